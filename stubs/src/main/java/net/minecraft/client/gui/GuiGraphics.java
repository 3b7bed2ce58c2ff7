// Stand-in for Minecraft's GUI renderer: each draw adds a readable line to lines, which the host prints.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    private String tint = "1.00,1.00,1.00,1.00";

    public void setColor(float red, float green, float blue, float alpha) {
        tint = String.format("%.2f,%.2f,%.2f,%.2f", red, green, blue, alpha);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        blitSprite(sprite, width, height, 0, 0, x, y, width, height);
    }

    public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {
        // Nothing is drawn: the PNG is only looked up on the classpath and reported found or
        // missing, where the game draws from its sprite atlas.
        String file = "assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
        lines.add(String.format("sprite %s (%s) %dx%d from %d,%d of %dx%d at %d,%d tint %s", sprite,
                getClass().getClassLoader().getResource(file) != null ? "found" : "missing", width, height, u, v, textureWidth, textureHeight, x, y, tint));
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        lines.add(String.format("text \"%s\" centred at %d,%d colour %08x", text, x, y, color));
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        lines.add(String.format("text \"%s\" at %d,%d colour %08x", text.getString(), x, y, color));
    }
}
