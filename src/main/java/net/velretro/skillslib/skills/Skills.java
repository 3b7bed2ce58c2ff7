/*
 * Owns the custom skill registry; SkillsLib adds registerRegistry to the mod bus so NeoForge
 * creates it during loading.
 */
package net.velretro.skillslib.skills;

import net.velretro.skillslib.SkillsLib;
import net.velretro.skillslib.skills.skill.Skill;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

public class Skills {
    public static final ResourceKey<Registry<Skill>> SKILL_RESOURCE_KEY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath(SkillsLib.MOD_ID, "skills"));
    /**
     * Synced to clients so the holder ids in MAP_STREAM_CODEC resolve there; ids are capped at 1
     * << 4, which is 16.
     */
    public static final Registry<Skill> SKILL_REGISTRY = new RegistryBuilder<Skill>(SKILL_RESOURCE_KEY)
            .sync(true)
            .maxId(1 << 4)
            .defaultKey(ResourceLocation.fromNamespaceAndPath(SkillsLib.MOD_ID, "skills"))
            .create();

    public static void registerRegistry(NewRegistryEvent event) {
        event.register(SKILL_REGISTRY);
    }
}
