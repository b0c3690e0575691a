/* Stand-in for the Google Maps add-on for Android, a renderer and online service that cannot be had
 * here: it keeps the map's centre, zoom and overlays so the app runs, and draws no tiles. */
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		// Jumps at once; Google Maps animates there.
		mapView.center = point;
		mapView.invalidate();
	}

	/** Keeps the level within the map's 1 to 21 and returns the level set. */
	public int setZoom(int zoomLevel) {
		mapView.zoom = Math.max(1, Math.min(21, zoomLevel));
		mapView.invalidate();
		return mapView.zoom;
	}
}
