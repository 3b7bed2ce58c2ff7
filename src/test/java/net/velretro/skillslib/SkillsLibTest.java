/*
 * Checks the skill rules end to end: the static block loads the mod once and registers two skills
 * under the other namespace, and each test logs in a new Player, feeds xp through
 * SkillHelper.updateSkillWithContext and reads instances back with getSkillInstanceFromSkill. The
 * registries, the game bus and the client player are static, so all tests share both skills and
 * the sync test writes into the one client player.
 */
package net.velretro.skillslib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.velretro.skillslib.skills.SkillContext;
import net.velretro.skillslib.skills.SkillHelper;
import net.velretro.skillslib.skills.Skills;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;
import org.junit.jupiter.api.Test;

/** The game's registries and buses are static, as in the game, so the mod is loaded once for every test. */
class SkillsLibTest {
    static final ModContainer CONTAINER = new ModContainer();
    /**
     * Mining: 20 xp a level, cap 3, red; combat: 50 a level, cap 5, starts at 1; every expected
     * value below follows from these.
     */
    static final Skill MINING = new Skill(ResourceLocation.parse("other:mining")).maxLevel(3).needsXp(20).setColor(0xFF0000);
    static final Skill COMBAT = new Skill(ResourceLocation.parse("other:combat")).maxLevel(5).needsXp(50).defaultLevel(1);

    static {
        IEventBus modBus = BusBuilder.builder().build();
        new SkillsLib(modBus, CONTAINER);
        new SkillsLibClient(CONTAINER);
        modBus.register(SkillsLibClient.class);
        NeoForge.EVENT_BUS.register(SkillsLibClient.class);
        modBus.post(new NewRegistryEvent());
        DeferredRegister<Skill> skills = DeferredRegister.create(Skills.SKILL_REGISTRY, "other");
        skills.register("mining", () -> MINING);
        skills.register("combat", () -> COMBAT);
        skills.register(modBus);
    }

    @Test
    void loginGivesEverySkillAtItsDefaultsAndKeepsProgress() {
        Player player = login(new Player());
        assertInstance(player, MINING, 0, 0, 3);
        assertInstance(player, COMBAT, 0, 1, 5);
        // An instance's max xp is its skill's needed xp.
        assertEquals(20, SkillHelper.getSkillInstanceFromSkill(player, MINING).getMaxXp());
        assertEquals(50, SkillHelper.getSkillInstanceFromSkill(player, COMBAT).getMaxXp());
        gain(player, COMBAT, 7);
        // A second login keeps the 7 xp and adds no duplicate instance.
        assertInstance(login(player), COMBAT, 7, 1, 5);
        assertEquals(2, SkillHelper.getPlayerData(player).size());
    }

    @Test
    void everyWholeNeededXpIsALevelUpToTheMaxLevel() {
        Player player = login(new Player());
        // With 20 a level and cap 3: 19 stays as xp; +1 makes level 1 with 0; +45 makes two levels
        // and leaves 5 at the cap; a further 40 changes nothing.
        gain(player, MINING, 19);
        assertInstance(player, MINING, 19, 0, 3);
        gain(player, MINING, 1);
        assertInstance(player, MINING, 0, 1, 3);
        gain(player, MINING, 45);
        assertInstance(player, MINING, 5, 3, 3);
        gain(player, MINING, 40);
        assertInstance(player, MINING, 5, 3, 3);
    }

    @Test
    void unknownSkillsChangeAndFindNothing() {
        Player player = login(new Player());
        // An unknown id must leave both registered skills untouched.
        SkillHelper.updateSkillWithContext(new SkillContext(player, ResourceLocation.parse("other:none"), 50));
        assertInstance(player, MINING, 0, 0, 3);
        assertInstance(player, COMBAT, 0, 1, 5);
        // Lookup goes by the registered skill object: a new Skill with mining's id finds nothing.
        assertNull(SkillHelper.getSkillInstanceFromSkill(player, new Skill(MINING.getId())));
    }

    @Test
    void savedAndRespawnedPlayersKeepTheirSkillsAndLevelAtTheNeededXp() {
        Player player = login(new Player());
        gain(player, MINING, 25);
        gain(player, COMBAT, 30);
        Player loaded = new Player();
        loaded.load(player.save(false));
        // 25 xp gives mining level 1 with 5 left; both the loaded copy and the copy-on-death
        // respawn keep it, and combat's 30 + 5 stays below 50 as 35 xp.
        for (Player copy : List.of(login(loaded), player.respawn())) {
            assertInstance(copy, MINING, 5, 1, 3);
            gain(copy, COMBAT, 5);
            assertInstance(copy, COMBAT, 35, 1, 5);
        }
    }

    @Test
    void syncedSkillsArriveEqualAndTheHudDrawsThem() {
        Player player = login(new Player());
        gain(player, MINING, 10);
        gain(player, COMBAT, 60);
        Player client = Minecraft.getInstance().player;
        // 60 combat xp arrives as level 2 with 10 left.
        player.syncTo(client);
        assertInstance(client, MINING, 10, 0, 3);
        assertInstance(client, COMBAT, 10, 2, 5);

        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
        String drawn = String.join("\n", graphics.lines);
        // Mining's 10 of 20 xp draws 60 of the 120-pixel bar, tinted red from 0xFF0000; (?s) lets
        // .* span the other lines, and y is left open.
        assertTrue(drawn.matches("(?s).*sprite skillslib:hud/experience_nugget_bar_full \\(found\\) 60x9 from 0,0 of 120x9 at 4,\\d+ tint 1.00,0.00,0.00,1.00\n"
                + "text \"0\" centred at 61,\\d+ colour 00ff0000\ntext \"other:mining\" at 5,\\d+ colour 00ff0000.*"), drawn);
    }

    @Test
    void configScreenFactoryMakesAConfigurationScreen() {
        // orElseThrow fails the test if the mod registered no factory.
        IConfigScreenFactory factory = CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(CONTAINER, new Screen()));
    }

    static Player login(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    static void gain(Player player, Skill skill, int xp) {
        SkillHelper.updateSkillWithContext(new SkillContext(player, skill.getId(), xp));
    }

    static void assertInstance(Player player, Skill skill, int xp, int level, int maxLevel) {
        SkillInstance instance = SkillHelper.getSkillInstanceFromSkill(player, skill);
        // A missing instance throws here instead of failing an assertion.
        assertEquals(List.of(xp, level, maxLevel), List.of(instance.getXp(), instance.getLevel(), instance.getMaxLevel()));
    }
}
