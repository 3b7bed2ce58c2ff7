/*
 * Declares the per-player data attachment, a map from skill holder to that player's SkillInstance,
 * through a DeferredRegister that SkillsLib binds to the mod bus.
 */
package net.velretro.skillslib.attachments;

import java.util.Map;
import java.util.function.Supplier;

import net.velretro.skillslib.SkillsLib;
import net.velretro.skillslib.skills.skill.Skill;
import net.velretro.skillslib.skills.skill.SkillInstance;
import net.minecraft.core.Holder;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
           DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SkillsLib.MOD_ID);

    /**
     * Defaults to an empty immutable Map.of, so writers copy it before editing; saved with
     * MAP_CODEC, sent to clients with MAP_STREAM_CODEC, and kept across death.
     */
    public static final Supplier<AttachmentType<Map<Holder<Skill>, SkillInstance>>> SKILL_INSTANCE_ATTACHMENT =
            ATTACHMENT_TYPES.register(
                    "skill_instance",
                    () -> AttachmentType.<Map<Holder<Skill>, SkillInstance>>builder(Map::of)
                            .serialize(SkillInstance.MAP_CODEC)
                            .sync(SkillInstance.MAP_STREAM_CODEC)
                            .copyOnDeath()
                            .build()
            );
}
