/* Stand-in for the Google Maps add-on for Android, a renderer and online service that cannot be had
 * here: it keeps the map's centre, zoom and overlays so the app runs, and draws no tiles. */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
