/*
 * Exercises the hit screens with Robolectric: the category-grouped expandable list, the detail and
 * steps screens, the hand-off to the video player, and the DataHitReader and Data lookups. Hits
 * are passed between screens by their network video URL in the "url" extra. The shipped data holds
 * three hits, two in the first category and one in the second. Other tests feed key/value XML
 * through TestSupport.withXml to show how the reader treats key order, empty step lists and
 * failures.
 */
package com.talrivo.ipadel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keyes.youtube.OpenYouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HitsTest {
	static final String URL = "http://www.youtube.com/watch?v=dPl4nA01";

	/**
	 * Builds the view of the first hit in the first group through the adapter, as the list would
	 * show it, without expanding any group.
	 */
	private static View firstRow(HitsActivity hits) {
		ExpandableListView elv = hits.findViewById(R.id.elvHits);
		return elv.getExpandableListAdapter().getChildView(0, 0, false, null, elv);
	}

	/**
	 * Takes the next started intent and checks its target class by name. The intent is returned so
	 * the test can read its extras or build the next screen from it.
	 */
	private static Intent next(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void listGroupsHitsByCategoryInFirstSeenOrder() {
		HitsActivity hits = Robolectric.buildActivity(HitsActivity.class).setup().get();
		ExpandableListView elv = hits.findViewById(R.id.elvHits);
		ExpandableListAdapter adapter = elv.getExpandableListAdapter();

		assertEquals(2, adapter.getGroupCount());
		assertEquals("Fondo", adapter.getGroup(0));
		assertEquals("Volea", adapter.getGroup(1));
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("Revés plano", ((HitData) adapter.getChild(0, 1)).strNombreGolpe);
		assertEquals(1, adapter.getChildrenCount(1));

		View row = firstRow(hits);
		// The thumbnail is the drawable with the _tb suffix, and it is set as the video button's
		// background rather than as an image.
		assertEquals(R.drawable.derechaplana2_tb, shadowOf(row.findViewById(R.id.ImgButtonVideo).getBackground()).getCreatedFromResId());
		assertEquals("Derecha plana", ((TextView) row.findViewById(R.id.Description)).getText().toString());
		assertEquals("Plano", ((TextView) row.findViewById(R.id.Type)).getText().toString());
	}

	@Test
	public void videoButtonsOpenThePlayerWithTheVideoId() {
		HitsActivity hits = Robolectric.buildActivity(HitsActivity.class).setup().get();
		firstRow(hits).findViewById(R.id.ImgButtonVideo).performClick();
		Intent play = next(hits, OpenYouTubePlayerActivity.class);
		// The player receives only the video id from the watch URL, under its own scheme.
		assertEquals("ytv://dPl4nA01", play.getDataString());
		// The player activity is expected to show that id as the text of its single content view.
		Activity player = Robolectric.buildActivity(OpenYouTubePlayerActivity.class, play).setup().get();
		assertEquals("dPl4nA01", textOf(player));

		// The detail screen's play button must produce the same player URI from the URL extra
		// alone.
		HitDetailActivity detail = Robolectric.buildActivity(HitDetailActivity.class, new Intent().putExtra("url", URL)).setup().get();
		detail.findViewById(R.id.ImgButtonPlay).performClick();
		assertEquals("ytv://dPl4nA01", next(detail, OpenYouTubePlayerActivity.class).getDataString());
	}

	/**
	 * Reads child 0 of the activity's content frame, cast to a TextView.
	 */
	private static String textOf(Activity player) {
		return ((TextView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void detailShowsTheHitAndOpensItsSteps() {
		HitsActivity hits = Robolectric.buildActivity(HitsActivity.class).setup().get();
		firstRow(hits).findViewById(R.id.ImgButtonDetail).performClick();
		Intent open = next(hits, HitDetailActivity.class);
		assertEquals(URL, open.getStringExtra("url"));

		HitDetailActivity detail = Robolectric.buildActivity(HitDetailActivity.class, open).setup().get();
		// The detail screen prefixes the name with its category and the type with "Tipo: ".
		assertEquals("Fondo: Derecha plana", ((TextView) detail.findViewById(R.id.Name)).getText().toString());
		assertEquals("Golpe de derecha desde el fondo de la pista, con la pala plana.",
				((TextView) detail.findViewById(R.id.Description)).getText().toString());
		assertEquals("Tipo: Plano", ((TextView) detail.findViewById(R.id.Type)).getText().toString());

		detail.findViewById(R.id.ImgButtonSteps).performClick();
		assertEquals(URL, next(detail, HitStepActivity.class).getStringExtra("url"));
	}

	/**
	 * The three step images differ at pixel 1,1, so that color tells which step is shown.
	 */
	private static int shownColor(Activity a) {
		ImageView img = a.findViewById(R.id.imgHit);
		return ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void stepsShowEachStepsImageAndToggleItsDescription() {
		HitStepActivity steps = Robolectric.buildActivity(HitStepActivity.class, new Intent().putExtra("url", URL)).setup().get();
		LinearLayout gallery = steps.findViewById(R.id.layGallery);
		TextView tvStep = steps.findViewById(R.id.tvStep);
		View info = steps.findViewById(R.id.imbStepInfo);

		// Each step has one button, labeled from 1, so the third reads "3". Step 1 is shown first.
		assertEquals(3, gallery.getChildCount());
		assertEquals("3", ((Button) gallery.getChildAt(2)).getText().toString());
		assertEquals(0xff90caf9, shownColor(steps));

		gallery.getChildAt(1).performClick();
		assertEquals(0xff1e88e5, shownColor(steps));

		// The info button toggles the description. While it is on, changing step shows the new
		// step's text. Once it is off, the text stays empty across step changes.
		info.performClick();
		assertEquals("Golpea la bola delante del cuerpo con la pala plana.", tvStep.getText().toString());
		gallery.getChildAt(2).performClick();
		assertEquals(0xff0d47a1, shownColor(steps));
		assertEquals("Acompaña el golpe hacia la red.", tvStep.getText().toString());
		info.performClick();
		assertEquals("", tvStep.getText().toString());
		gallery.getChildAt(0).performClick();
		assertEquals("", tvStep.getText().toString());
	}

	@Test
	public void readerMapsEachKeyAndTheSteps() {
		// Index 1 is the second hit in file order, and it carries all the keys the reader maps.
		HitData[] hits = DataHitReader.GetHitData(RuntimeEnvironment.getApplication().getResources());
		assertEquals(3, hits.length);
		HitData hd = hits[1];
		assertEquals("Volea", hd.strCategoriaGolpe);
		assertEquals("Volea de derecha baja", hd.strNombreGolpe);
		assertEquals("Cortado", hd.strTipoGolpe);
		assertEquals("voleabajadcha.mp4", hd.strUrlVideoGolpeLocal);
		assertEquals("http://www.youtube.com/watch?v=vB4jaD02", hd.strUrlVideoGolpeNet);
		assertEquals(R.drawable.voleabajadcha2_tb, hd.nImg);
		int[] stepImages = new int[hd.arrPasosGolpe.length];
		for (int i = 0; i < stepImages.length; i++) {
			stepImages[i] = hd.arrPasosGolpe[i].nImg;
		}
		assertArrayEquals(new int[] {R.drawable.voleabajadcha1, R.drawable.voleabajadcha2, R.drawable.voleabajadcha3}, stepImages);
		assertEquals("Recupera la posición en la red.", hd.arrPasosGolpe[2].strDescripcion);
	}

	@Test
	public void readerNeedsTheVideoUrlLastAndStepsAfterAnotherKey() {
		String step = "<array><dict><key>descripPaso</key><string>d</string><key>imagenPaso</key><string>remate1.png</string></dict></array>";
		// urlVideoGolpeNet closes a hit, so keys after it start the next one, which is never stored.
		Resources urlFirst = TestSupport.withXml("<array><dict><key>urlVideoGolpeNet</key><string>u</string>"
				+ "<key>nombreGolpe</key><string>n</string></dict></array>");
		HitData[] read = DataHitReader.GetHitData(urlFirst);
		assertEquals(1, read.length);
		// The one hit stored keeps the empty default name, because its name came after the URL.
		assertEquals("", read[0].strNombreGolpe);
		// Steps before any other key have no hit to go to: the whole read fails.
		assertNull(DataHitReader.GetHitData(TestSupport.withXml("<array><dict><key>pasosGolpe</key>" + step
				+ "<key>urlVideoGolpeNet</key><string>u</string></dict></array>")));
		// An unknown image name fails the whole read too.
		assertNull(DataHitReader.GetHitData(TestSupport.withXml("<array><dict><key>imagenGolpe</key><string>nada</string>"
				+ "<key>urlVideoGolpeNet</key><string>u</string></dict></array>")));
		// An empty step list leaves the hit with no steps.
		HitData[] noSteps = DataHitReader.GetHitData(TestSupport.withXml("<array><dict><key>nombreGolpe</key><string>n</string>"
				+ "<key>pasosGolpe</key><array></array><key>urlVideoGolpeNet</key><string>u</string></dict></array>"));
		// An empty step array gives a zero-length array rather than null.
		assertEquals(0, noSteps[0].arrPasosGolpe.length);
	}

	@Test
	public void aFailedReadGivesNoGroups() throws Exception {
		// Data keeps what it has read, so the cache is cleared before the test so the failing XML
		// is really parsed. It is cleared again afterwards so later tests don't get this empty
		// result.
		TestSupport.resetData();
		try {
			// A failed read, which returns null from the reader, comes out of GetHitGroups as zero
			// groups instead of an exception.
			assertEquals(0, Data.GetHitGroups(TestSupport.withXml("<array><dict><key>imagenGolpe</key><string>nada</string>"
					+ "<key>urlVideoGolpeNet</key><string>u</string></dict></array>")).length);
		}
		finally {
			TestSupport.resetData();
		}
	}

	@Test
	public void urlLookupFindsTheHitOrNull() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Lookup matches the exact network URL, and an unknown URL gives null.
		assertEquals("Revés plano", Data.GetHitDataFromUrl("http://www.youtube.com/watch?v=rPl4nO03", res).strNombreGolpe);
		assertNull(Data.GetHitDataFromUrl("http://www.youtube.com/watch?v=none", res));
	}
}
