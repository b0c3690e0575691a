/*
 * Checks the menu shared by the screens, the two web screens and the ad banner. Each of the five
 * menu buttons starts its own screen; the one with the blog id opens PaddlesActivity. A banner is
 * put into layAds on HitDetailActivity and taken out again when that activity is destroyed, while
 * the about screen gets none.
 */
package com.talrivo.ipadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void aboutLoadsTheShippedPage() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// About must load the bundled about.html asset. The asset is then opened directly to check
		// that it has the app's title heading.
		assertEquals("file:///android_asset/about.html", shadowOf((WebView) about.findViewById(R.id.wvAbout)).getLastLoadedUrl());
		try (InputStream page = about.getAssets().open("about.html")) {
			// The \A delimiter makes Scanner return the whole stream as one token.
			assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h1>iPadel</h1>"));
		}
	}

	@Test
	public void blogLoadsTheBlog() {
		BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
		assertEquals("http://blog.example", shadowOf((WebView) blog.findViewById(R.id.wvBlog)).getLastLoadedUrl());
	}

	@Test
	public void buttonsOpenTheirScreensAndAdsAreReleased() {
		// The controller is kept so that destroy can run the screen's teardown later in the test.
		ActivityController<HitDetailActivity> controller = Robolectric.buildActivity(HitDetailActivity.class).setup();
		Activity screen = controller.get();
		int[] buttons = {R.id.ImgButtonHits, R.id.ImgButtonContacts, R.id.ImgButtonShops, R.id.ImgButtonBlog, R.id.ImgButtonAbout};
		Class<?>[] opens = {HitsActivity.class, ContactsActivity.class, ShopsActivity.class, PaddlesActivity.class, AboutActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			assertEquals(opens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}

		LinearLayout ads = screen.findViewById(R.id.layAds);
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
		controller.destroy();
		// An empty layout after destroy shows that the banner is removed during teardown.
		assertEquals(0, ads.getChildCount());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(0, ((LinearLayout) about.findViewById(R.id.layAds)).getChildCount());
	}
}
