/*
 * Runs a Unity scene as an OpenGL live wallpaper and keeps it in step with the user's settings and
 * touches. onCreate builds the player, renderer, fling listener and preferences before any engine
 * exists, because each WallpaperEngine constructor uses them and calls getInitPref. getInitPref
 * reads every preference and sends each one as a message to the scene object "##GameControler",
 * and it runs again on any preference change. Each engine forwards touches, and home-screen
 * offsets when swipe emulation is off. It pauses or resumes the player with visibility and opens
 * the settings screen on a double tap.
 */
package com.JalriTix.SpaceExplorerPro;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

public class SpaceExplorerPro extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener{
	private UnityPlayer player;
	private GLES20Unity renderer;
	/**
	 * The default of 2 is replaced in onCreate by the player's "gles_mode" setting.
	 */
	private int glesVersion = 2;
	private GestureLstr simulateSwipe;
	public static final String SHARED_PREFS_NAME = "SpaceExplorerProLWSettings";
	private boolean enableDoubleTap = true;
	private boolean swipeEmul = true;
	private GestureDetector gestureDetector;
	private SharedPreferences pPrefs;

	/**
	 * These initial values hold only until getInitPref runs; after that, its own fallbacks apply
	 * to missing keys, for example "1" rather than "2" for mShipType.
	 */
	private String mPlanets ="1";
	private String mNebulaType="1";
	private String mStarType="1";
	private String mCamArotateType="0.03";
	private String mCamSpeedType="4";
			
	private String mShipType="2";
	
	private String mCamFXType="00";
	private boolean mPartActive= true ;
	private String mLookAt = "00";

	@Override
	public void onCreate() {
		super.onCreate();
		player = new UnityPlayer(this);
		// The same version goes to the renderer here and to ContextFactory in each engine, so the
		// two agree.
		glesVersion = player.getSettings().getInt("gles_mode", 2);
		renderer = new GLES20Unity(player, glesVersion);
		simulateSwipe = new GestureLstr();
		pPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Once registered, any change to any key reloads and resends all settings through
		// onSharedPreferenceChanged.
		pPrefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		// The toast is hidden and the listener dropped before super.onDestroy, and the player quits after it.
		if(renderer!=null){
			renderer.HideOpaqueToast();
		}
		pPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
		if(player!=null){
			player.quit();
		}
	}

	@Override
	public Engine onCreateEngine() {
			WallpaperEngine myEngine = new WallpaperEngine(this);
			myEngine.setTouchEventsEnabled(true);
			return myEngine;
	}


	class WallpaperEngine extends GLEngine {
		public WallpaperEngine(GLWallpaperService wallpaperService) {
			super(wallpaperService);
			setEGLContextFactory(new ContextFactory(glesVersion));
			setEGLConfigChooser(new ConfigChooser(5,6,5,0,16,0));
			setRenderer(renderer);
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			// This is a service-wide field, so each new engine, such as a preview, replaces the
			// detector that every engine's onTouchEvent uses.
			gestureDetector = new GestureDetector(wallpaperService, simulateSwipe);
			gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener(){

				@Override
				public boolean onDoubleTap(MotionEvent event) {
					if(enableDoubleTap){
						StartActivity();
					}
					// Returning false leaves the double tap unconsumed after the settings screen
					// is requested.
					return false;
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent event) {
					return false;
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent event) {
					return false;
				}

			});
			// Pushes the stored settings to the scene as soon as the engine is built.
			getInitPref() ;
			
		}
		@Override
		public void onVisibilityChanged(boolean visible){
			// A show is passed on only if isVisible() already agrees; a hide always passes, and
			// the player is then paused or resumed to match.
			if(isVisible() || !visible){
				super.onVisibilityChanged(visible);
				if(player!=null){
					if(visible){
						player.resume();
					}
					else {
						player.pause();
					}
				}				
			}
		}


		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// Only preview surfaces get the renderer's toast, placed at the bottom of the screen.
			if(isPreview()){
				renderer.CreateOpaqueToast(getApplicationContext(), Gravity.BOTTOM);
			}
			if(player!=null){
				// The player's paused state is set from the current visibility before the surface
				// reaches the base class.
				if(isVisible()){
					player.resume();
				}
				else {
					player.pause();
				}
			}
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			// Offsets drive the camera only on the home screen and only when flings are not
			// emulating swipes. xOffset is sent as text, for example "0.5".
			if(player!=null && !isPreview() && !swipeEmul){
				UnityPlayer.UnitySendMessage("##GameControler", "SetCamOffset", "" + xOffset);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if(player!=null){
				// Every touch is sent as "x,y", for example "120.0,480.5", and then goes to the
				// detector for fling and double-tap handling.
				UnityPlayer.UnitySendMessage("##GameControler", "SendTouchXY", "" + event.getX() + "," + event.getY());
			}
			gestureDetector.onTouchEvent(event);
		}
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// The changed key is ignored; every setting is read and sent again.
			getInitPref() ;
	}

	private void getInitPref() {
		enableDoubleTap = pPrefs.getBoolean("doubleTap", true);
		swipeEmul = pPrefs.getBoolean("swipeEmul", true);
		// When this is off, flings are ignored and onOffsetsChanged sends camera offsets instead.
		simulateSwipe.setEnabled(swipeEmul);

		mShipType = pPrefs.getString("mShipType", "1");
		UnityPlayer.UnitySendMessage("##GameControler", "ShowShip", mShipType);

		
		mPlanets = pPrefs.getString("mPlanets", "1");
		UnityPlayer.UnitySendMessage("##GameControler", "ShowPlanets", mPlanets);
		
		mNebulaType = pPrefs.getString("mNebulaType", "0");
		UnityPlayer.UnitySendMessage("##GameControler", "ShowNebula", mNebulaType);
		
		mStarType = pPrefs.getString("mStarType", "1");
		UnityPlayer.UnitySendMessage("##GameControler", "ShowStar", mStarType);

		
		mCamArotateType = pPrefs.getString("mCamArotateType", "0.03");
		UnityPlayer.UnitySendMessage("##GameControler", "SetAutoRotate", mCamArotateType);

		mCamSpeedType = pPrefs.getString("mCamSpeedType", "2");
		UnityPlayer.UnitySendMessage("##GameControler", "SetCamMove", mCamSpeedType);
		
		mCamFXType = pPrefs.getString("mCamFXType", "00");
		UnityPlayer.UnitySendMessage("##GameControler", "SetCamEffect", mCamFXType);

		mPartActive = pPrefs.getBoolean("mPartActive", true);
		// The boolean is sent as the text "yes" or "no".
		if(mPartActive){
			UnityPlayer.UnitySendMessage("##GameControler", "ShowStars", "yes");
		}
		else{
			UnityPlayer.UnitySendMessage("##GameControler", "ShowStars", "no");
		}
		
		mLookAt = pPrefs.getString("mLookAt", "1");
		UnityPlayer.UnitySendMessage("##GameControler", "CameraLookAt", mLookAt);
		
		// This is sent after all settings, so the scene has received every value by the time it
		// gets it.
		UnityPlayer.UnitySendMessage("##GameControler", "ShowLoading", "aaa");
	}

	public void StartActivity() {
		// getWallpaperInfo is null while a static image wallpaper is set, and names another package
		// while another live wallpaper is set. In either case nothing opens.
		WallpaperManager manager = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
        WallpaperInfo info = manager.getWallpaperInfo();

        if (info != null && getPackageName().equals(info.getPackageName())) {
            String settings = info.getSettingsActivity();
            if (settings != null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(info.getPackageName(), settings));
                // Starting an activity from a service context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
	}
}
