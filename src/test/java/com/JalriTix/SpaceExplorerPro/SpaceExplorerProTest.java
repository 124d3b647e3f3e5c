/*
 * Runs SpaceExplorerPro under Robolectric, attaching its engine through the service's own
 * IWallpaperService binder. It then feeds the engine touches, offsets, visibility changes and
 * preference edits, and checks the calls that the UnityPlayer stub logged. start builds a fresh
 * service and engine on each call, so one test can compare preview and normal modes. Preferences
 * go into the same file the service reads, and ShadowLog is cleared before each step so that
 * unity() returns only that step's calls. The static liveWallpaperSet flag, reset in setUp,
 * decides whether WallpaperManager reports this package's wallpaper as the current one.
 */
package com.JalriTix.SpaceExplorerPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Drives the wallpaper the way Android does and reads what Unity receives from the Unity log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpaceExplorerProTest.ShadowLiveWallpaperManager.class)
public class SpaceExplorerProTest {
	/**
	 * These are in the order the service sends them, since sentSettings compares only the last
	 * DEFAULTS.size() calls. Tests change entries by index: 0 is the ship, 7 follows mPartActive
	 * and 8 follows mLookAt.
	 */
	private static final List<String> DEFAULTS = Arrays.asList("ShowShip(1)", "ShowPlanets(1)",
			"ShowNebula(0)", "ShowStar(1)", "SetAutoRotate(0.03)", "SetCamMove(2)", "SetCamEffect(00)",
			"ShowStars(yes)", "CameraLookAt(1)", "ShowLoading(aaa)");

	/** The system's part of WallpaperManager: this package's wallpaper is set, unless turned off. */
	@Implements(WallpaperManager.class)
	public static class ShadowLiveWallpaperManager {
		/**
		 * The field is static so tests can set it without reaching the shadow instance; it
		 * outlives a test, which is why setUp turns it back on.
		 */
		static boolean liveWallpaperSet;

		@Implementation
		protected WallpaperInfo getWallpaperInfo() throws Exception {
			// A null result is how the double-tap test checks that no settings screen opens when
			// another wallpaper is current.
			if (!liveWallpaperSet) {
				return null;
			}
			Context context = RuntimeEnvironment.getApplication();
			Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
			// This takes the first service that answers the wallpaper action in this package's
			// manifest; an empty result would throw IndexOutOfBoundsException here.
			return new WallpaperInfo(context, context.getPackageManager()
					.queryIntentServices(intent, PackageManager.GET_META_DATA).get(0));
		}
	}

	private SpaceExplorerPro service;
	/**
	 * This is the engine that SpaceExplorerPro created, taken out of the framework's wrapper by
	 * start.
	 */
	private WallpaperService.Engine engine;

	@Before
	public void setUp() {
		ShadowLiveWallpaperManager.liveWallpaperSet = true;
		ShadowLog.clear();
	}

	/** Binds the service and attaches an engine as the system does. */
	private void start(boolean preview) throws Exception {
		service = Robolectric.setupService(SpaceExplorerPro.class);
		IBinder binder = service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE));
		Object[] wrapper = new Object[1];
		// The proxy stands in for the system's side of the connection and keeps only the wrapper
		// handed to attachEngine.
		IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] {IWallpaperConnection.class},
				(proxy, method, args) -> {
					if (method.getName().equals("attachEngine")) {
						wrapper[0] = args[0];
					}
					// Every other callback returns null, while asBinder gets a fresh Binder so
					// that callers receive a non-null object.
					return method.getName().equals("asBinder") ? new Binder() : null;
				});
		// This makes the same call the system makes on the service's binder: a wallpaper window of
		// 1080 by 1920, with empty padding, on the default display.
		IWallpaperService.Stub.asInterface(binder).attach(connection, new Binder(),
				WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 1920, new Rect(),
				Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
		// attach posts its work to the main looper, so the engine exists and attachEngine has run
		// only after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		// mEngine is a hidden field of the framework's wrapper, so it is read by reflection.
		engine = ReflectionHelpers.getField(wrapper[0], "mEngine");
	}

	/** What Unity received since the log was last cleared, without the object's name. */
	private static List<String> unity() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// For example, "##GameControler.ShowShip(1)" becomes "ShowShip(1)".
			calls.add(item.msg.replace("##GameControler.", ""));
		}
		return calls;
	}

	/** The last settings sent, without the player's resume and pause. */
	private static List<String> sentSettings() {
		List<String> calls = new ArrayList<>(unity());
		// removeAll drops every occurrence, not just the first one.
		calls.removeAll(Arrays.asList("resume", "pause"));
		// With 12 calls left, this keeps indices 2 to 11. With fewer than DEFAULTS.size() calls,
		// the negative start index throws.
		return calls.subList(calls.size() - DEFAULTS.size(), calls.size());
	}

	/** Saves settings where the settings screen stores them. */
	private static SharedPreferences.Editor prefs() {
		// The callers use commit rather than apply, so the write and the service's change listener
		// finish before the next assertion.
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(SpaceExplorerPro.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
	}

	private void touch(int action, long time, float x, float y) {
		// All events share downTime 0 and differ only in eventTime; the metaState is 0.
		engine.onTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	@Test
	public void startSendsDefaultsOrSavedSettingsToUnity() throws Exception {
		start(false);
		assertEquals(DEFAULTS, sentSettings());

		prefs().putString("mShipType", "2").putBoolean("mPartActive", false)
				.putString("mLookAt", "00").commit();
		// The second start builds a new service, which reads the committed values at startup.
		ShadowLog.clear();
		start(false);
		List<String> expected = new ArrayList<>(DEFAULTS);
		expected.set(0, "ShowShip(2)");
		expected.set(7, "ShowStars(no)");
		expected.set(8, "CameraLookAt(00)");
		assertEquals(expected, sentSettings());
	}

	@Test
	public void touchSendsItsCoordinates() throws Exception {
		start(false);
		ShadowLog.clear();
		touch(MotionEvent.ACTION_DOWN, 0, 120.5f, 300f);
		// The coordinates are formatted by Java's float toString, so 300f appears as "300.0".
		assertEquals(Arrays.asList("SendTouchXY(120.5,300.0)"), unity());
	}

	/**
	 * This moves 400 pixels right in 40 ms with y unchanged, a horizontal fling.
	 */
	private void flingRight(long time) {
		touch(MotionEvent.ACTION_DOWN, time, 100, 500);
		touch(MotionEvent.ACTION_MOVE, time + 20, 300, 500);
		touch(MotionEvent.ACTION_UP, time + 40, 500, 500);
	}

	@Test
	public void flingMovesCameraOnlyWithSwipeEmulation() throws Exception {
		start(false);
		ShadowLog.clear();
		flingRight(0);
		// contains is used because every touch event also sends a SendTouchXY.
		assertTrue(unity().contains("MoveCamera(1,9)"));

		prefs().putBoolean("swipeEmul", false).commit();
		ShadowLog.clear();
		flingRight(1000);
		// That is one SendTouchXY for each of the three events, with no MoveCamera added.
		assertEquals(3, unity().size());
		assertTrue(unity().stream().allMatch(call -> call.startsWith("SendTouchXY")));
	}

	@Test
	public void flingDirectionsGiveTheirMoves() {
		GestureLstr listener = new GestureLstr();
		// Each row is downX, downY, upX, upY. The last row does not move, so it is accepted but
		// sends nothing, which leaves six moves for seven flings.
		float[][] flings = {{300, 300, 100, 100}, {100, 100, 300, 300}, {300, 100, 100, 300},
				{100, 300, 300, 100}, {100, 300, 100, 100}, {100, 100, 100, 300}, {100, 100, 100, 100}};
		for (float[] fling : flings) {
			assertTrue(listener.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fling[0], fling[1], 0),
					MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, fling[2], fling[3], 0), 500, 500));
		}
		// Going by these results and the horizontal fling above, the first number is 0 when x
		// decreases, 1 when it increases and 9 when it is unchanged, and the second number follows
		// y the same way.
		assertEquals(Arrays.asList("MoveCamera(0,0)", "MoveCamera(1,1)", "MoveCamera(0,1)",
				"MoveCamera(1,0)", "MoveCamera(9,0)", "MoveCamera(9,1)"), unity());
	}

	@Test
	public void homeScreenScrollMovesCameraOnlyWithoutSwipeEmulationOutsidePreview() throws Exception {
		start(false);
		ShadowLog.clear();
		// The arguments are xOffset, yOffset, xOffsetStep, yOffsetStep, xPixels and yPixels. Swipe
		// emulation is on by default, so this scroll sends nothing.
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, -270, 0);
		assertEquals(0, unity().size());

		prefs().putBoolean("swipeEmul", false).commit();
		ShadowLog.clear();
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
		// The xOffset of 0.5 is passed through unchanged.
		assertEquals(Arrays.asList("SetCamOffset(0.5)"), unity());

		// The new preview service still reads swipeEmul as false, so only preview mode keeps this
		// scroll from sending anything.
		start(true);
		ShadowLog.clear();
		engine.onOffsetsChanged(0.75f, 0, 0.25f, 0, -810, 0);
		assertEquals(0, unity().size());
	}

	@Test
	public void visibilityPausesAndResumesUnityAndPreviewShowsOpaqueToast() throws Exception {
		start(false);
		assertNull(ShadowToast.getLatestToast());
		ShadowLog.clear();
		engine.onVisibilityChanged(false);
		// Engine.isVisible() returns this field, which stays false without a real window, so it is
		// set by hand before the engine is shown again.
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onVisibilityChanged(true);
		assertEquals(Arrays.asList("pause", "resume"), unity());

		// The system creates the preview's surface while it attaches the engine.
		start(true);
		// The toast was shown during start(true) itself, since the preview's surface is created
		// while the engine attaches.
		Toast toast = ShadowToast.getLatestToast();
		assertNotNull(toast);
		assertEquals(Gravity.BOTTOM, toast.getGravity());
	}

	@Test
	public void destroyHidesToastAndQuitsUnity() throws Exception {
		start(true);
		ShadowLog.clear();
		service.onDestroy();
		// The toast is the one shown by start(true).
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
		// This checks only the last call, so other calls before quit do not fail the test.
		assertEquals("quit", unity().get(unity().size() - 1));
	}

	@Test
	public void settingsScreenHoldsEveryKeyAndItsChangesReachUnity() throws Exception {
		start(false);
		ShadowLog.clear();
		// setupActivity runs onCreate, which writes the XML defaults into the shared file, and the
		// running service's listener then resends them.
		PreferenceActivity settings = Robolectric.setupActivity(SpaceExplorerProSettings.class);
		for (String key : new String[] {"doubleTap", "swipeEmul", "mPartActive"}) {
			assertTrue(key, settings.findPreference(key) instanceof CheckBoxPreference);
		}
		for (String key : new String[] {"mShipType", "mPlanets", "mNebulaType", "mStarType",
				"mCamArotateType", "mCamSpeedType", "mCamFXType", "mLookAt"}) {
			assertTrue(key, settings.findPreference(key) instanceof ListPreference);
		}
		// Opening the screen stores its defaults, which are getInitPref's.
		assertEquals(DEFAULTS, sentSettings());

		((ListPreference) settings.findPreference("mShipType")).setValue("2");
		// Changing one value resends the whole set, with only the ship entry changed.
		List<String> expected = new ArrayList<>(DEFAULTS);
		expected.set(0, "ShowShip(2)");
		assertEquals(expected, sentSettings());
	}

	private Intent doubleTap() {
		// Both taps are at one spot, and the second down comes 100 ms after the first up, which is
		// inside GestureDetector's double-tap window of 40 to 300 ms.
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, now, 200, 200);
		touch(MotionEvent.ACTION_UP, now + 50, 200, 200);
		touch(MotionEvent.ACTION_DOWN, now + 150, 200, 200);
		touch(MotionEvent.ACTION_UP, now + 200, 200, 200);
		// This returns null when nothing was started, and it consumes the intent, so each double
		// tap is judged on its own.
		return shadowOf(service).getNextStartedActivity();
	}

	@Test
	public void doubleTapOpensSettingsUnlessOffOrNoLiveWallpaper() throws Exception {
		start(false);
		Intent intent = doubleTap();
		assertEquals(SpaceExplorerProSettings.class.getName(), intent.getComponent().getClassName());
		// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		ShadowLiveWallpaperManager.liveWallpaperSet = false;
		assertNull(doubleTap());

		ShadowLiveWallpaperManager.liveWallpaperSet = true;
		prefs().putBoolean("doubleTap", false).commit();
		assertNull(doubleTap());
	}
}
