/* Stand-in for the Google Maps add-on for Android, a renderer and online service that cannot be had
 * here: it keeps the map's centre, zoom and overlays so the app runs, and draws no tiles. */
package com.google.android.maps;

public abstract class Overlay {
	/** The map hands a tap at point p to each of its overlays. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
