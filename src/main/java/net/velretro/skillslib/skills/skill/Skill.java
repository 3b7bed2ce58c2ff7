/*
 * Describes one skill type: its id, colour, level cap, xp per level, starting level and the HUD
 * bar sprites with their sizes. Setters return this so definitions chain, and SkillsLib reads
 * these values when it creates a player's SkillInstance, as the client HUD does when it draws each
 * bar.
 */
package net.velretro.skillslib.skills.skill;

import net.velretro.skillslib.SkillsLib;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Skill {

    private final ResourceLocation id;
    /**
     * Packed RGB, read by the HUD as bits 16 to 23 red, 8 to 15 green and 0 to 7 blue; the default
     * -1 sets every bit, giving white.
     */
    private int color;
    /**
     * Null means no cap; SkillInstance.addLevel requires a non-null cap, so a skill that gains
     * levels needs maxLevel called.
     */
    @Nullable private Integer maxLevel;
    /**
     * Xp per level, default 20, copied into each instance by SkillInstance.needsXp.
     */
    private int maxXp;
    private ResourceLocation background = ResourceLocation.fromNamespaceAndPath(SkillsLib.MOD_ID, "hud/experience_nugget_bar_empty");
    private ResourceLocation foreground = ResourceLocation.fromNamespaceAndPath(SkillsLib.MOD_ID, "hud/experience_nugget_bar_full");
    private int background_width = 122;
    private int background_height = 9;
    /**
     * Width of a full bar; the HUD scales it by xp over neededXp, so xp 10 of 20 draws 60 of 120
     * pixels.
     */
    private int foreground_width = 120;
    private int foreground_height = 9;

    private int defaultLevel = 0;

    public Skill(ResourceLocation id) {
        this.id = id;
        this.color = -1;
        this.maxLevel = null;
        this.maxXp = 20;
    }
    public ResourceLocation getId() {
        return id;
    }
    /**
     * Uses the id's string form, namespace:path, as the translation key.
     */
    public Component getTranslatableName() {
        return Component.translatable(String.valueOf(this.getId()));
    }
    public int getColor() {
        return color;
    }
    public ResourceLocation getBackground() {
        return background;
    }
    public ResourceLocation getForeground() {
        return foreground;
    }
    @Nullable
    public Integer getMaxLevel() {
        return maxLevel;
    }
    public int neededXp() {
        return maxXp;
    }
    public int getBackgroundWidth() {
        return background_width;
    }
    public int getBackgroundHeight() {
        return background_height;
    }
    public int getForegroundWidth() {
        return foreground_width;
    }
    public int getForegroundHeight() {
        return foreground_height;
    }
    public int getDefaultLevel() {
        return defaultLevel;
    }
    public Skill maxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        return this;
    }
    public Skill setBackground(ResourceLocation background, int width, int height) {
        this.background = background;
        this.background_width = width;
        this.background_height = height;
        return this;
    }
    public Skill setForeground(ResourceLocation foreground, int width, int height) {
        this.foreground = foreground;
        this.foreground_width = width;
        this.foreground_height = height;
        return this;
    }
    public Skill needsXp(int maxXp) {
        this.maxXp = maxXp;
        return this;
    }
    public Skill setColor(int color) {
        this.color = color;
        return this;
    }
    public Skill defaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
        return this;
    }
}
