/*
 * Reads and writes the player's skill attachment and adds xp to the entry whose skill id matches a
 * SkillContext.
 */
package net.velretro.skillslib.skills;

import java.util.HashMap;
import java.util.Map;

import net.velretro.skillslib.attachments.ModAttachments;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;

public class SkillHelper {
    public static void updateSkillWithContext(SkillContext context) {

        // The copy is shallow, so its SkillInstance objects are the stored ones and are changed in
        // place.
        Map<Holder<Skill>, SkillInstance> data = new HashMap<>(getPlayerData(context.player()));

        for (int i = 0; i < data.size(); i++) {
            // HashMap keySet and values iterate in the same order, so index i pairs each key with
            // its own value.
            Holder<Skill> holder = (Holder<Skill>) (data.keySet().toArray()[i]);
            Skill skill = holder.value();
            SkillInstance instance = (SkillInstance) data.values().toArray()[i];

            if (skill.getId().equals(context.id())) {
                // needsXp first sets the threshold from the Skill, because the codecs don't store
                // it and a decoded instance holds 20; a skill needing 50 xp would otherwise level
                // every 20.
                instance.needsXp(skill.neededXp()).addXp(context.xpAmt());
            }
        }

        setPlayerData(data, context.player());
    }

    public static Map<Holder<Skill>, SkillInstance> getPlayerData(Player player) {
        return player.getData(ModAttachments.SKILL_INSTANCE_ATTACHMENT);
    }
    public static void setPlayerData(Map<Holder<Skill>, SkillInstance> data, Player player) {
        player.setData(ModAttachments.SKILL_INSTANCE_ATTACHMENT, data);
    }

    public static SkillInstance getSkillInstanceFromSkill(Player player, Skill referenceSkill) {
        Map<Holder<Skill>, SkillInstance> data = getPlayerData(player);

        for (int i = 0; i < data.size(); i++) {
            Holder<Skill> holder = (Holder<Skill>) (data.keySet().toArray()[i]);
            SkillInstance instance = (SkillInstance) data.values().toArray()[i];
            Skill skill = holder.value();

            // Matches by Skill equality and returns null when the player has no entry for it.
            if (skill.equals(referenceSkill)) {
                return instance;
            }
        }
        return null;
    }
}
