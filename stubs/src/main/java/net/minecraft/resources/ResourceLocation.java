// Stand-in for Minecraft's ResourceLocation: a namespace:path name, equal by value.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation parse(String location) {
        // Without a colon this throws; the game's parse uses the minecraft namespace.
        int colon = location.indexOf(':');
        return new ResourceLocation(location.substring(0, colon), location.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
