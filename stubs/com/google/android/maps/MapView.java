/* Stand-in for the Google Maps add-on for Android, a renderer and online service that cannot be had
 * here: it keeps the map's centre, zoom and overlays so the app runs, and draws no tiles. */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private ZoomControls zoomControls = null;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overlays here get no taps or drawing, unlike Google Maps.
	 */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public View getZoomControls() {
		if (zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(new OnClickListener() {
				public void onClick(View v) { controller.setZoom(zoom + 1); }
			});
			zoomControls.setOnZoomOutClickListener(new OnClickListener() {
				public void onClick(View v) { controller.setZoom(zoom - 1); }
			});
			zoomControls.setVisibility(View.GONE);
		}
		return zoomControls;
	}

	public void displayZoomControls(boolean takeFocus) {
		getZoomControls().setVisibility(View.VISIBLE);
		if (takeFocus) {
			zoomControls.requestFocus();
		}
	}
}
