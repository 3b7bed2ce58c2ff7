/*
 * Bundles a player, a skill id and an xp amount for SkillHelper.
 */
package net.velretro.skillslib.skills;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public record SkillContext(Player player, ResourceLocation id, int xpAmt) {
}
