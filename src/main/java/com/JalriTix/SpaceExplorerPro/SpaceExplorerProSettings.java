/*
 * Loads the wallpaper's preference screen from R.xml.wallpaper_settings into the shared
 * preferences file that SpaceExplorerPro names.
 */
package com.JalriTix.SpaceExplorerPro;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings activity, named in res/xml/wallpaper.xml. Its preferences are stored
 * where SpaceExplorerPro reads them, so each change reaches the running wallpaper.
 */
public class SpaceExplorerProSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource; otherwise the screen's values and
		// defaults would load from and save to the app's default preferences file.
		getPreferenceManager().setSharedPreferencesName(SpaceExplorerPro.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
