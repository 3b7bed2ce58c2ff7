package net.velretro.skillslib;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.velretro.skillslib.skills.Skills;
import net.velretro.skillslib.skills.skill.Skill;

/**
 * The game's part in the tests: loads the mod once per run, as the loader does, and registers two
 * skills as another mod would. The game's registries and buses are static, so every test shares them.
 */
final class TestGame {
    static final ModContainer CONTAINER = new ModContainer(SkillsLib.MOD_ID);
    static final Skill MINING = new Skill(ResourceLocation.fromNamespaceAndPath("other", "mining")).maxLevel(3).needsXp(20).setColor(0xFF0000);
    static final Skill COMBAT = new Skill(ResourceLocation.fromNamespaceAndPath("other", "combat")).maxLevel(5).needsXp(50).defaultLevel(1);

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

    static Player login(Player player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
