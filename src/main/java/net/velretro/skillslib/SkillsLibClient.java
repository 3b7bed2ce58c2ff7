package net.velretro.skillslib;

import java.util.Map;

import net.velretro.skillslib.skills.SkillHelper;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = SkillsLib.MOD_ID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = SkillsLib.MOD_ID, value = Dist.CLIENT)
public class SkillsLibClient {
    public SkillsLibClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.

        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }

    // Draws one coloured xp bar with level and name per skill, stacked around the vertical centre
    @SubscribeEvent
    static void onRender(RenderGuiEvent.Pre event) {
        GuiGraphics guiGraphics = event.getGuiGraphics();
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;

        Player player = minecraft.player;

        //Not Robust
        var data = SkillHelper.getPlayerData(player);

        for (int i = 0; i < data.size(); i++){
            // Total block height, 22 per skill as the rows are spaced, used to centre the stack:
            // e.g. 3 skills give 66, so y starts 33 above the scaled centre plus 8.
            int height = data.size() * 22;
            int y = (minecraft.getWindow().getGuiScaledHeight() / 2 + 8) - height / 2;
            // keySet and values of the same unchanged map iterate in matching order, so index i
            // pairs each key with its own value.
            Holder<Skill> holder = (Holder<Skill>) (data.keySet().toArray()[i]);
            Skill skill = holder.value();
            SkillInstance skillInstance = (SkillInstance)(data.values().toArray()[i]);

            float xp = skillInstance.getXp();
            // The bar is scaled by the skill's neededXp, not the instance's maxXp.
            float maxXp = skill.neededXp();
            int level = skillInstance.getLevel();

            int color = skill.getColor();

            // Splits the low 24 bits into 0..1 channels; the default color -1 gives 1, 1, 1, so
            // the bar is untinted.
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;

            guiGraphics.setColor(r, g, b, 1f);

            // Rows are 22 pixels apart. The background sits at x 3 and the fill at x 4, so the
            // default 122-wide background frames the 120-wide fill by one pixel on each side.
            guiGraphics.blitSprite(
                    skill.getBackground(),
                    3, y + 8 + i * 22,
                    skill.getBackgroundWidth(),
                    skill.getBackgroundHeight());

            // Only the filled fraction of the sprite is drawn: e.g. 10 of 20 xp on a 120-wide
            // foreground draws 60 pixels.
            guiGraphics.blitSprite(
                    skill.getForeground(),
                    skill.getForegroundWidth(),
                    skill.getForegroundHeight(),
                    0, 0,
                    4, y + 8 + i * 22,
                    (int) (xp / maxXp * skill.getForegroundWidth()),
                    skill.getForegroundHeight());

            // Resets the tint so later GUI drawing is not coloured by this skill.
            guiGraphics.setColor(1f, 1f, 1f, 1f);


            guiGraphics.drawCenteredString(font, String.valueOf(level), skill.getBackgroundWidth() / 2, y + 9 + i * 22, color);

            // With the default background height 9 this puts the name at y - 1, above the bar at y
            // + 8.
            guiGraphics.drawString(font, skill.getTranslatableName(), 5, y - (10 - skill.getBackgroundHeight()) + i * 22, color);

        }

    }
}
