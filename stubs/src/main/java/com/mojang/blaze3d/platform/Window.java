// Stand-in for Minecraft's game window: only its GUI-scaled height.
package com.mojang.blaze3d.platform;

public record Window(int getGuiScaledHeight) {
}
