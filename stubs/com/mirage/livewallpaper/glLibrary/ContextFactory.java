/*
 * The GLES version passed in is neither stored nor used.
 */
package com.mirage.livewallpaper.glLibrary;

/**
 * Stand-in for the GL live-wallpaper library's EGL context factory, outside code that no registry
 * serves. No EGL context is made here.
 */
public class ContextFactory {

	public ContextFactory(int glesVersion) {
	}
}
