package com.mirage.livewallpaper.glLibrary;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the GL live-wallpaper library's service, outside code that no registry serves. Its
 * engine keeps what it is given to render with; no GL thread runs and nothing is drawn here.
 */
public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		ContextFactory contextFactory;
		ConfigChooser configChooser;
		GLES20Unity renderer;
		int renderMode;

		public GLEngine(GLWallpaperService wallpaperService) {
		}

		public void setEGLContextFactory(ContextFactory factory) {
			contextFactory = factory;
		}

		public void setEGLConfigChooser(ConfigChooser chooser) {
			configChooser = chooser;
		}

		public void setRenderer(GLES20Unity renderer) {
			this.renderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			this.renderMode = renderMode;
		}
	}
}
