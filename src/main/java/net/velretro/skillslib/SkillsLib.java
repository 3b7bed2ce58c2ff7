/*
 * Mod entry point: its constructor hooks the skill registry and the per-player skill attachment
 * into mod loading and subscribes this instance to the game bus, where each player login fills in
 * missing skill entries.
 */
package net.velretro.skillslib;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.velretro.skillslib.attachments.ModAttachments;
import net.velretro.skillslib.skills.Skills;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(SkillsLib.MOD_ID)
public class SkillsLib {
    public static final String MOD_ID = "skillslib";

    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    public SkillsLib(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // Creates SKILL_REGISTRY at NewRegistryEvent; playerLogin iterates it.
        modEventBus.addListener(Skills::registerRegistry);

        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        NeoForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    // Gives the player an instance of every registered skill they do not have yet
    @SubscribeEvent
    void playerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();

        // Copied into a HashMap because the attachment's default is the immutable Map.of, which
        // rejects putIfAbsent.
        Map<Holder<Skill>, SkillInstance> skillInstanceMap = new HashMap<>(player.getData(ModAttachments.SKILL_INSTANCE_ATTACHMENT));

        // Walks numeric ids 0 to size minus one; requireNonNull throws if an id in that range has
        // no holder.
        for (int i = 0; i < Skills.SKILL_REGISTRY.asHolderIdMap().size(); i++) {
            var holder = Objects.requireNonNull(Skills.SKILL_REGISTRY.asHolderIdMap().byId(i)).getDelegate();

            Skill skill = holder.value();

            // putIfAbsent keeps existing progress; a new entry starts at xp 0 and the skill's
            // default level, with its cap and xp per level taken from the Skill.
            skillInstanceMap.putIfAbsent(holder, new SkillInstance(0, skill.getDefaultLevel(), skill.getMaxLevel()).needsXp(skill.neededXp()));
        }

        // Writing the map back replaces the attachment, which is synced, so the client HUD gets
        // the same entries.
        player.setData(ModAttachments.SKILL_INSTANCE_ATTACHMENT, skillInstanceMap);
    }
}
