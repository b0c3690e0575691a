/* Stand-in for the OpenYouTubePlayer library's player activity: the video streams from a server
 * that cannot be had here, so it shows the id of the video it was asked to play (its ytv://ID data)
 * and plays nothing. */
package com.keyes.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OpenYouTubePlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText(getIntent().getData().getAuthority());
		setContentView(tv);
	}
}
