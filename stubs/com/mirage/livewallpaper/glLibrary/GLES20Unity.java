/*
 * Keeps only the most recently created opaque toast, so HideOpaqueToast cancels that one alone and
 * does nothing before any has been created. The constructor ignores both the player and the GLES
 * version.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Stand-in for the GL live-wallpaper library's renderer of the Unity player, outside code that no
 * registry serves. Nothing is drawn here; the opaque toast is a real toast holding a black view.
 */
public class GLES20Unity {
	private Toast opaqueToast;

	public GLES20Unity(UnityPlayer player, int glesVersion) {
	}

	public void CreateOpaqueToast(Context context, int gravity) {
		View view = new View(context);
		view.setBackgroundColor(Color.BLACK);
		opaqueToast = new Toast(context);
		opaqueToast.setView(view);
		opaqueToast.setGravity(gravity, 0, 0);
		opaqueToast.show();
	}

	public void HideOpaqueToast() {
		if (opaqueToast != null) {
			opaqueToast.cancel();
		}
	}
}
