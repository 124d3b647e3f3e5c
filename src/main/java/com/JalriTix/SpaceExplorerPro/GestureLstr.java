/*
 * Turns fling gestures into camera-move messages for the Unity scene object "##GameControler".
 * onFling compares the start and end points on each axis and sends "MoveCamera" with a two-part
 * code. The first part is 0 for right-to-left, 1 for left-to-right and 9 for no horizontal move.
 * The second part is 0 for upward (bottom to top), 1 for downward and 9 for neither. setEnabled
 * turns this on or off, and every other callback does nothing.
 */
package com.JalriTix.SpaceExplorerPro;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

public class GestureLstr implements GestureDetector.OnGestureListener {

	private String TAG = "Uni2LwP-GestureLstr";
	private boolean DEBUG = false;
	private boolean isEnabled = true;
	/**
	 * Both limits are 1, so almost any fling counts: more than 1 pixel of travel on an axis at
	 * more than 1 pixel per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 1;
	private static final int SWIPE_THRESHOLD_VELOCITY = 1;

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Any exception is swallowed and the method still returns true, so every path, including
		// the disabled one, reports the fling as handled.
		try {
			if(isEnabled){
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if(DEBUG)Log.v(TAG, "LEFT"); // Right to left
					// Example: a start of (300,500), an end of (100,480) and fast velocities give
					// dx 200 and dy 20, so the message is "0,0". If the vertical speed were at or
					// below the limit, it would fall through to "0,9".
					if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { 
						if(DEBUG)Log.v(TAG, "LEFT,DOWN"); // Bottom to top
						UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "0,0"); return true; 
					} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { 
						if(DEBUG)Log.v(TAG, "LEFT,UP"); 
						UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "0,1");
						return true; 
					} else {
						UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "0,9"); return true; 
					}
					
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if(DEBUG)Log.v(TAG, "RIGHT");
					if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { 
						if(DEBUG)Log.v(TAG, "RIGHT,DOWN"); // Bottom to top
						UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "1,0"); return true; 
					} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { 
						if(DEBUG)Log.v(TAG, "RIGHT,UP"); 
						UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "1,1");
						return true; 
					} else {
						UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "1,9"); return true; 
					}
					
				} else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { 
					if(DEBUG)Log.v(TAG, "RIGHT,DOWN"); // Bottom to top
					UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "9,0");
				} else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) { 
					if(DEBUG)Log.v(TAG, "RIGHT,UP"); 
					UnityPlayer.UnitySendMessage("##GameControler", "MoveCamera", "9,1");
				}
			}
		} catch (Exception e) {
		}

		return true;
	}

	public void setEnabled(boolean isEnabled){
		this.isEnabled = isEnabled;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
