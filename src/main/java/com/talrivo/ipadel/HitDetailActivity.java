/*
 * Shows one hit's category, name, description and type, found by the url extra. It also sets up
 * two image buttons. One opens the video player activity with a ytv URI built from the URL; the
 * other opens the step activity with the same url extra. Setup errors are logged, which leaves the
 * screen partly filled instead of ending onCreate with an exception.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.keyes.youtube.OpenYouTubePlayerActivity;

public class HitDetailActivity extends Activity {
	private Menu mMenu = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hit_detail_layout);
        
        mMenu = new Menu(this, true);
        
        String url = getIntent().getStringExtra("url");
        // The url extra is matched against each hit's net video URL. If nothing matches, hd is
        // null, and the first field access throws into the catch below, leaving the text views
        // unset.
        HitData hd = Data.GetHitDataFromUrl(url, this.getResources());
        
        TextView tv = (TextView) findViewById(R.id.Name);
        tv.setText(hd.strCategoriaGolpe + ": " + hd.strNombreGolpe);
        
        tv = (TextView) findViewById(R.id.Description);
        tv.setText(hd.strDetalleGolpe);
        
        tv = (TextView) findViewById(R.id.Type);
        tv.setText("Tipo: " + hd.strTipoGolpe);
        
        ImageButton imgB = (ImageButton) findViewById(R.id.ImgButtonPlay);
        new ImgButtonPlay_Listener(url, imgB);
        
        imgB = (ImageButton) findViewById(R.id.ImgButtonSteps);
        new ImgButtonSteps_Listener(url, imgB);
		}
		catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e);}
	}
	
	@Override
	public void onDestroy()
	{
		mMenu.destroy();
		super.onDestroy();
	}
	
	private class ImgButtonPlay_Listener extends ButtonListener {
		private String strUrl;
		
		public ImgButtonPlay_Listener(String Url) {strUrl = Url;}
		public ImgButtonPlay_Listener(String Url, ImageButton imgB) { super(imgB); strUrl = Url; }
		
		@Override
		public void onClick(View v) {
			try {
				Uri uri = Uri.parse("ytv://" + strUrl.replace("http://www.youtube.com/watch?v=", ""));
				Intent lVideoIntent = new Intent(HitDetailActivity.this, OpenYouTubePlayerActivity.class);
				lVideoIntent.setData(uri);
				HitDetailActivity.this.startActivity(lVideoIntent);
			}
			catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e);}
		}
	}
	
	private class ImgButtonSteps_Listener extends ButtonListener {
		private String strUrl;
		
		public ImgButtonSteps_Listener(String Url) {strUrl = Url;}
		public ImgButtonSteps_Listener(String Url, ImageButton imgB) { super(imgB); strUrl = Url; }
		
		@Override
		public void onClick(View v) {
			try {
				Intent i = new Intent(HitDetailActivity.this, HitStepActivity.class);
				// The step screen receives the same url extra this screen was opened with.
				i.putExtra("url", strUrl);
				HitDetailActivity.this.startActivity(i);
			}
			catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e);}
		}
	}
}
