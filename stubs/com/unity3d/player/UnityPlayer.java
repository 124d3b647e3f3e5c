/*
 * Only records calls: resume, pause and quit log just their own name, and getSettings returns one
 * Bundle per player that nothing here reads. The constructor ignores its context.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is outside code that no registry serves. It runs no
 * scene: every call is written to the Android log under the tag "Unity", a message as
 * "object.method(message)", so a run shows what Unity would receive.
 */
public class UnityPlayer {
	private static final String TAG = "Unity";
	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context) {
	}

	public Bundle getSettings() {
		return settings;
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	/**
	 * No receiving object is looked up, so a message to any name is logged the same way.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i(TAG, object + "." + method + "(" + message + ")");
	}
}
