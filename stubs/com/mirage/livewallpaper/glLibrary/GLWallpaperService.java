/*
 * Every GLEngine setter has an empty body and the constructor ignores the service passed in, so an
 * engine built here acts as a plain WallpaperService.Engine with no renderer.
 */
package com.mirage.livewallpaper.glLibrary;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the GL live-wallpaper library's service, outside code that no registry serves. Its
 * engine takes what it would render with, but no GL thread runs and nothing is drawn here.
 */
public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {

		public GLEngine(GLWallpaperService wallpaperService) {
		}

		public void setEGLContextFactory(ContextFactory factory) {
		}

		public void setEGLConfigChooser(ConfigChooser chooser) {
		}

		public void setRenderer(GLES20Unity renderer) {
		}

		public void setRenderMode(int renderMode) {
		}
	}
}
