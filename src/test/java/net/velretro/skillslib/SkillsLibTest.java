package net.velretro.skillslib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.player.Player;
import net.velretro.skillslib.skills.SkillHelper;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;
import org.junit.jupiter.api.Test;

class SkillsLibTest {
    @Test
    void loginGivesEverySkillAtItsDefaultsAndKeepsProgress() {
        Player player = TestGame.login(new Player());
        assertEquals(2, SkillHelper.getPlayerData(player).size());
        assertInstance(player, TestGame.MINING, 0, 0, 3, 20);
        assertInstance(player, TestGame.COMBAT, 0, 1, 5, 50);

        SkillHelper.getSkillInstanceFromSkill(player, TestGame.COMBAT).addXp(7);
        TestGame.login(player);
        assertEquals(2, SkillHelper.getPlayerData(player).size());
        assertInstance(player, TestGame.COMBAT, 7, 1, 5, 50);
    }

    static void assertInstance(Player player, Skill skill, int xp, int level, int maxLevel, int maxXp) {
        SkillInstance instance = SkillHelper.getSkillInstanceFromSkill(player, skill);
        assertEquals(xp, instance.getXp());
        assertEquals(level, instance.getLevel());
        assertEquals(maxLevel, instance.getMaxLevel());
        assertEquals(maxXp, instance.getMaxXp());
    }
}
