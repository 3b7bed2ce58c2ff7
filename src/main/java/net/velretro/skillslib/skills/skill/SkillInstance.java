/*
 * Holds one player's progress in one skill: current xp, level and an optional level cap, plus the
 * xp needed per level. The codecs save and sync only xp, level and max level, so maxXp is 20 after
 * every decode and callers set it with needsXp before adding xp. addXp turns whole multiples of
 * maxXp into levels, and addLevel clamps to the cap.
 */
package net.velretro.skillslib.skills.skill;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.velretro.skillslib.skills.Skills;
import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

public class SkillInstance {
    public static final Codec<SkillInstance> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.INT.fieldOf("xp").forGetter(SkillInstance::getXp),
                    Codec.INT.fieldOf("level").forGetter(SkillInstance::getLevel),
                    Codec.INT.fieldOf("max_level").forGetter(SkillInstance::getMaxLevel)
            ).apply(instance, SkillInstance::new));
    /**
     * Keys are written as the skill's registry name, so saved data refers to skills by id rather
     * than by numeric id.
     */
    public static final Codec<Map<Holder<Skill>, SkillInstance>> MAP_CODEC =
            Codec.unboundedMap(Skills.SKILL_REGISTRY.holderByNameCodec(), SkillInstance.CODEC);

    public static final StreamCodec<ByteBuf, SkillInstance> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SkillInstance::getXp,
            ByteBufCodecs.INT, SkillInstance::getLevel,
            ByteBufCodecs.INT, SkillInstance::getMaxLevel,
            SkillInstance::new);
    /**
     * The network form keys skills by registry holder and rebuilds a mutable HashMap on receipt.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Map<Holder<Skill>, SkillInstance>> MAP_STREAM_CODEC =
            ByteBufCodecs.map(
                    HashMap::new,
                    ByteBufCodecs.holderRegistry(Skills.SKILL_RESOURCE_KEY),
                    SkillInstance.STREAM_CODEC
            );
    public static final SkillInstance EMPTY = new SkillInstance(0, 0, null);
    private int xp = 0;
    private int level = 0;
    private @Nullable final Integer maxLevel;
    private int maxXp;
    public SkillInstance(int xp, int level, @Nullable Integer maxLevel) {
        this.xp = xp;
        this.level = level;
        this.maxLevel = maxLevel;
        this.maxXp = 20;
    }
    public int getXp() {
        return xp;
    }
    /**
     * Every whole maxXp in the total is a level; leftover xp wraps by modulo: e.g. maxXp 20, xp 15,
     * adding 30 gives 45, leaving xp 5 and level + 2.
     */
    public void addXp(int xpAmt) {
        xp += xpAmt;
        // Expects maxXp above zero, as it divides by it; a negative amount only lowers xp and
        // never reduces the level.
        if(xp >= getMaxXp()){
            addLevel(xp / getMaxXp());
            xp = xp % getMaxXp();
        }
    }
    public void addLevel(int levelAmt) {
        level += levelAmt;
        // Requires a non-null cap, which the assert checks only when assertions are enabled; the
        // level is then clamped, so level 9 plus 3 with cap 10 gives 10.
        assert maxLevel != null;
        if(level > maxLevel) {
            level = maxLevel;
        }
    }

    public int getLevel() {
        return level;
    }
    public @Nullable Integer getMaxLevel() {
        return maxLevel;
    }
    public int getMaxXp() {
        return maxXp;
    }
    public SkillInstance needsXp(int maxXp) {
        this.maxXp = maxXp;
        return this;
    }


}
