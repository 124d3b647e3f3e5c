/*
 * Takes the six channel and buffer sizes and keeps none of them.
 */
package com.mirage.livewallpaper.glLibrary;

/**
 * Stand-in for the GL live-wallpaper library's EGL config chooser, outside code that no registry
 * serves. No EGL config is chosen here.
 */
public class ConfigChooser {

	public ConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
	}
}
