/*
 * Tests the paddle list and detail screens, DataPaddleReader, and the Data lookups. Paddles are
 * grouped by level, and a paddle's detail is opened with its numeric id as the "Id" extra. The
 * reader resolves each photo name to a drawable and to that name's _tb thumbnail. A paddle lacking
 * either drawable makes the whole read fail, which Data turns into zero groups.
 */
package com.talrivo.ipadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaddlesTest {
	@Test
	public void menuOpensPaddlesGroupedByLevelWithThumbnails() {
		HitsActivity hits = Robolectric.buildActivity(HitsActivity.class).setup().get();
		// The button with the blog id is the one that opens the paddle list.
		hits.findViewById(R.id.ImgButtonBlog).performClick();
		Intent open = shadowOf(hits).getNextStartedActivity();
		assertEquals(PaddlesActivity.class.getName(), open.getComponent().getClassName());

		PaddlesActivity paddles = Robolectric.buildActivity(PaddlesActivity.class, open).setup().get();
		ExpandableListView elv = paddles.findViewById(R.id.elvPaddles);
		ExpandableListAdapter adapter = elv.getExpandableListAdapter();
		assertEquals(2, adapter.getGroupCount());
		assertEquals("Avanzado", adapter.getGroup(0));
		assertEquals("Iniciación", adapter.getGroup(1));
		assertEquals("Sioux", ((PaddleData) adapter.getChild(0, 1)).strNombre);

		// The first paddle of the first group shows its thumbnail as the button background and its
		// name in the description field.
		View row = adapter.getChildView(0, 0, false, null, elv);
		assertEquals(R.drawable.blade_tb, shadowOf(row.findViewById(R.id.ImgButtonPaddle).getBackground()).getCreatedFromResId());
		assertEquals("Blade", ((TextView) row.findViewById(R.id.tvPaddleDescription)).getText().toString());
	}

	@Test
	public void detailShowsTheFullImageAndTogglesTheDescription() {
		PaddlesActivity paddles = Robolectric.buildActivity(PaddlesActivity.class).setup().get();
		ExpandableListView elv = paddles.findViewById(R.id.elvPaddles);
		// The first paddle of the second group has id 2, which is sent as the "Id" extra.
		elv.getExpandableListAdapter().getChildView(1, 0, false, null, elv).findViewById(R.id.ImgButtonPaddleDetail).performClick();
		Intent open = shadowOf(paddles).getNextStartedActivity();
		assertEquals(PaddleDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("Id", -1));

		PaddleDetailActivity detail = Robolectric.buildActivity(PaddleDetailActivity.class, open).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.imgPaddle)).getDrawable()).getBitmap();
		// The detail screen shows the full 120x200 image, not the thumbnail, and pixel 1,1
		// identifies which image it is.
		assertEquals(120, shown.getWidth());
		assertEquals(200, shown.getHeight());
		assertEquals(0xff2e7d32, shown.getPixel(1, 1));

		TextView info = detail.findViewById(R.id.tvPaddleInfo);
		// The info button toggles the text: the first click shows the description and the second
		// clears it.
		detail.findViewById(R.id.imbPaddleInfo).performClick();
		assertEquals("Pala redonda y ligera, de control, con gran punto dulce.", info.getText().toString());
		detail.findViewById(R.id.imbPaddleInfo).performClick();
		assertEquals("", info.getText().toString());
	}

	@Test
	public void readerNeedsEachPhotosThumbnail() {
		// The _id attribute becomes nId, and foto names both the drawable and its _tb variant.
		PaddleData[] read = DataPaddleReader.GetPaddleData(TestSupport.withXml("<palas><pala _id=\"7\"><nombre>Marlin</nombre>"
				+ "<marca>M</marca><nivel>Medio</nivel><desc>d</desc><foto>s2fussion</foto></pala></palas>"));
		assertEquals(1, read.length);
		assertEquals(7, read[0].nId);
		assertEquals("Medio", read[0].strNivel);
		assertEquals(R.drawable.s2fussion, read[0].nImgRes);
		assertEquals(R.drawable.s2fussion_tb, read[0].nImgRes_tb);
		// marlin has no marlin_tb thumbnail: the whole read fails.
		assertNull(DataPaddleReader.GetPaddleData(TestSupport.withXml("<palas><pala _id=\"7\"><foto>marlin</foto></pala></palas>")));
	}

	@Test
	public void aFailedReadGivesNoGroups() throws Exception {
		// The cache is cleared before and after, as in the hit tests, so the failing XML is really
		// read and its empty result doesn't leak into other tests.
		TestSupport.resetData();
		try {
			assertEquals(0, Data.GetPaddleGroups(TestSupport.withXml("<palas><pala _id=\"7\"><foto>marlin</foto></pala></palas>")).length);
		}
		finally {
			TestSupport.resetData();
		}
	}

	@Test
	public void idLookupFindsThePaddleOrNull() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Lookup is by numeric id, and an unknown id gives null.
		assertEquals("Sioux", Data.GetPaddleDataFromId(3, res).strNombre);
		assertNull(Data.GetPaddleDataFromId(99, res));
	}
}
