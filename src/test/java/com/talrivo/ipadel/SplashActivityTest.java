/*
 * Checks that SplashActivity is the launcher entry point and shows the splash image. Starting it
 * must fill Data's caches with the hit groups, shops and paddle groups, and tapping the image
 * opens HitsActivity.
 */
package com.talrivo.ipadel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void launcherShowsSplashReadsDataAndOpensHits() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.talrivo.ipadel");
		// The launcher intent is resolved through the package manager, so this checks the
		// manifest's declaration.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

		// The caches are cleared just before the splash is built, so the arrays read below can
		// only come from its startup.
		TestSupport.resetData();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
		ImageView img = splash.findViewById(R.id.ImgSplash);
		assertEquals(R.drawable.splash, shadowOf(img.getDrawable()).getCreatedFromResId());

		// These counts match the shipped data: two hit categories, three shops and two paddle
		// levels.
		assertEquals(2, ((String[]) TestSupport.cached("arrHitGroups")).length);
		assertEquals(3, ((ShopData[]) TestSupport.cached("arrShopData")).length);
		assertEquals(2, ((String[]) TestSupport.cached("arrPaddleGroups")).length);

		img.performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HitsActivity.class.getName(), next.getComponent().getClassName());
	}
}
