/*
 * Tests the shops map, pin taps, the shop detail screen and DataShopReader. Each shop becomes one
 * pin whose title is the shop's name, whose snippet is its address and whose point is its
 * location. A tap sends the name to ShopDetailActivity, which shows that shop, or the first shop
 * when the name is unknown. The reader needs a location element in every row, or the whole read
 * fails.
 */
package com.talrivo.ipadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
	private static String text(ShopDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void mapHasOnePinPerShopZoomAndAds() {
		ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class).setup().get();
		MapView map = shops.findViewById(R.id.mapView);
		// A single overlay holds all three pins, in data order.
		assertEquals(1, map.getOverlays().size());
		PushPinItemizedOverlay pins = (PushPinItemizedOverlay) map.getOverlays().get(0);
		assertEquals(3, pins.size());
		OverlayItem sevilla = pins.getItem(0);
		assertEquals("Pádel Sevilla", sevilla.getTitle());
		assertEquals("Calle Feria 12, 41003 Sevilla", sevilla.getSnippet());
		// GeoPoint takes microdegrees, so 37399000 and -5989000 mean latitude 37.399 and longitude
		// -5.989.
		assertEquals(new GeoPoint(37399000, -5989000), sevilla.getPoint());
		assertEquals("Pádel Las Rozas", pins.getItem(2).getTitle());

		LinearLayout zoom = shops.findViewById(R.id.zoom);
		// Zoom controls are added into the zoom layout and left visible, and an ad banner fills
		// layAds.
		assertTrue(zoom.getChildAt(0) instanceof ZoomControls);
		assertEquals(View.VISIBLE, zoom.getChildAt(0).getVisibility());
		assertTrue(((LinearLayout) shops.findViewById(R.id.layAds)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void tapOnAPinOpensThatShopsDetail() {
		ShopsActivity shops = Robolectric.buildActivity(ShopsActivity.class).setup().get();
		MapView map = shops.findViewById(R.id.mapView);
		PushPinItemizedOverlay pins = (PushPinItemizedOverlay) map.getOverlays().get(0);
		// The tap is made at the second pin's point through the map-level onTap, and it must
		// report the tap as handled.
		assertTrue(pins.onTap(pins.getItem(1).getPoint(), map));
		Intent open = shadowOf(shops).getNextStartedActivity();
		assertEquals(ShopDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Pádel Barcelona", open.getStringExtra("shop"));

		ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, open).setup().get();
		assertEquals("Pádel Barcelona", text(detail, R.id.tvTienda));
		assertEquals("Carrer de Mallorca 200, 08036 Barcelona", text(detail, R.id.tvDireccion));
		assertEquals("934 000 002", text(detail, R.id.tvTelefono));
		// The web address is shown with one UnderlineSpan over the text.
		Spanned web = (Spanned) ((TextView) detail.findViewById(R.id.tvWeb)).getText();
		assertEquals("www.padelbarcelona.example", web.toString());
		assertEquals(1, web.getSpans(0, web.length(), UnderlineSpan.class).length);
		assertEquals(R.drawable.barcelona, shadowOf(detail.findViewById(R.id.ImgShop).getBackground()).getCreatedFromResId());
	}

	@Test
	public void unknownShopFallsBackToTheFirst() {
		// A name that matches no shop makes the screen show the first shop.
		ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
				new Intent().putExtra("shop", "Ninguna")).setup().get();
		assertEquals("Pádel Sevilla", text(detail, R.id.tvTienda));
	}

	@Test
	public void webTapOpensTheShopsSite() {
		ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class,
				new Intent().putExtra("shop", "Pádel Las Rozas")).setup().get();
		// Tapping the web text starts ACTION_VIEW on the shop's site address as an http URI.
		detail.findViewById(R.id.tvWeb).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.padelrozas.example", web.getDataString());
	}

	@Test
	public void readerNeedsEachRowsLocation() {
		// A row gives the city, name, address, postal code and photo. The photo is resolved to a
		// drawable of the same name.
		String row = "<Ciudad>Palma</Ciudad><nombre>P</nombre><direccion>D</direccion><CP>07001</CP><foto>palma</foto>";
		// latitude and longitude are attributes of a location element, read as doubles.
		ShopData[] read = DataShopReader.GetShopData(TestSupport.withXml("<tiendas><row>" + row
				+ "<location latitude=\"39.5\" longitude=\"2.65\"/></row></tiendas>"));
		assertEquals(1, read.length);
		assertEquals(39.5, read[0].dblLatitud, 0);
		assertEquals(2.65, read[0].dblLongitud, 0);
		assertEquals(R.drawable.palma, read[0].nImgRes);
		assertNull(DataShopReader.GetShopData(TestSupport.withXml("<tiendas><row>" + row + "</row></tiendas>")));
	}
}
