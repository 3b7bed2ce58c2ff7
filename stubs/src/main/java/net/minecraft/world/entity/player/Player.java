// Stand-in for Minecraft's Player: keeps its data attachments; the host saves, loads, respawns and syncs them.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Player {
    private final Map<AttachmentType, Object> attachments = new HashMap<>();

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue().get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
        attachments.put(type.get(), data);
    }

    /** Host: the attachments that have a serializer (the copyOnDeath ones alone on death), keyed by their type's registered name. */
    public Map<String, Object> save(boolean onDeath) {
        Map<String, Object> tree = new HashMap<>();
        attachments.forEach((type, data) -> {
            if (type.serializer() != null && (type.copyOnDeath() || !onDeath)) {
                tree.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.serializer().encode(data));
            }
        });
        return tree;
    }

    /** Host: reads a tree written by save. */
    public void load(Map<String, Object> tree) {
        tree.forEach((name, data) -> {
            AttachmentType type = NeoForgeRegistries.ATTACHMENT_TYPES.getHolder(ResourceLocation.parse(name)).value();
            attachments.put(type, type.serializer().decode(data));
        });
    }

    /** Host: the player that respawns after this one dies. */
    public Player respawn() {
        Player respawned = new Player();
        respawned.load(save(true));
        return respawned;
    }

    /** Host: sends the synced attachments to the client-side player. */
    public void syncTo(Player clientPlayer) {
        attachments.forEach((type, data) -> {
            if (type.sync() != null) {
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
                type.sync().encode(buf, data);
                clientPlayer.attachments.put(type, type.sync().decode(buf));
            }
        });
    }
}
