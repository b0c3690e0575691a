package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.keyes.youtube.OpenYouTubePlayerActivity;

public class HitsActivity extends Activity  {

    private ElvHits_Adapter elvHitsAdapter = null;
    private Menu mMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	try
    	{
            super.onCreate(savedInstanceState);
            // The layout must be set before Menu is built, because Menu finds its buttons and ad
            // container with findViewById on this activity.
            setContentView(R.layout.hits_layout);
  
            //Init menu
            mMenu = new Menu(this, true);
  
            //Get the data
            String[] groups = Data.GetHitGroups(getResources());
            // Row g of children must match groups[g]; the group count comes from groups.length and
            // each child count from the matching row.
            HitData[][] children = Data.GetHitData(getResources());
            elvHitsAdapter = new ElvHits_Adapter(this, groups, children);

            ExpandableListView elvHitsView = (ExpandableListView)findViewById(R.id.elvHits);
            elvHitsView.setAdapter(elvHitsAdapter);
    	}
    	catch (Exception e)
    	{
            Log.e("DEBUGTAG", "Exception ocurred", e);
    	}
    }
    
	@Override 
	public void onDestroy()
	{
		// Releases the ad view through Menu before the activity goes away.
		mMenu.destroy();
		super.onDestroy();
	}

	
    /**
     * Serves the group titles and HitData children to the list and builds the rows, wiring each
     * child's buttons with that hit's URL.
     */
    private class ElvHits_Adapter extends BaseExpandableListAdapter 
    {
        private Context context = null;
        private String[] groups = null;
        private HitData[][] children = null;

        public ElvHits_Adapter(Context context, String[] groups,
                HitData[][] children) 
        {
                this.context = context;
                this.groups = groups;
                this.children = children;
        }// End of Con

        public Object getChild(int groupPosition, int childPosition) 
        {
                // An out-of-range position throws; the list only asks for positions within the
                // counts this adapter reports.
                return children[groupPosition][childPosition];
        }// End of getChild

        public long getChildId(int groupPosition, int childPosition) 
        {
                // Ids are unique only within a group, since the child index is reused across
                // groups.
                return childPosition;
        }// End of getChildId

        public int getChildrenCount(int groupPosition) 
        {
        	int i = 0;
        	
        	// Any exception, such as a group index past the last row or a null row, gives 0
        	// children: with 3 titles but 2 rows, group 2 expands to nothing.
        	try{
        		i = children[groupPosition].length;
        	}
        	catch (Exception e)
        	{
        		i = 0;
        	}
        	
            return i;
        }// End of getChildrenCount

        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) 
        {
            View view;
            try
            {
	            HitData chd = (HitData) getChild(groupPosition, childPosition);
	
	            // Reuses a recycled row and inflates child_layout only when none is given.
	            if (convertView == null) 
	            {
	                    LayoutInflater infl = (LayoutInflater) context
	                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    convertView = infl.inflate(R.layout.child_layout, null);
	            }
	            
	            Resources res = getResources();
	            // The thumbnail is the drawable whose resource id is in chd.nImg.
	            Drawable dw = res.getDrawable(chd.nImg);
	            
	            //ImageButton Video
	            ImageButton imgButtonVideo = (ImageButton) convertView.findViewById(R.id.ImgButtonVideo);
	            imgButtonVideo.setBackgroundDrawable(dw);
	            // A new listener is made on every bind, so a recycled row's button is handed the
	            // URL of the hit it now shows.
	            new ImgButtonVideo_Listener(chd.strUrlVideoGolpeNet, imgButtonVideo); 
	    			
	            //Description
	            TextView tvDescripcion = (TextView) convertView.findViewById(R.id.Description);
	            tvDescripcion.setText(chd.strNombreGolpe);
	            
	            //Type
	            TextView tvType = (TextView) convertView.findViewById(R.id.Type);
	            tvType.setText(chd.strTipoGolpe);
	            
	            //ButtonDetail
	            ImageButton imgButtonDetail = (ImageButton) convertView.findViewById(R.id.ImgButtonDetail);
	            // The detail button is given the same video URL that HitDetailActivity receives as
	            // "url".
	            new ImgButtonDetail_Listener(chd.strUrlVideoGolpeNet, imgButtonDetail);
      			
	            view = convertView;
            }
            catch (Exception e)
            {
                Log.e("DEBUGTAG", "Exception ocurred", e);
                // On failure the row is logged and null is returned to the list.
                view = null;
            }
            
            return view;
        }// End of getChildView

        public Object getGroup(int groupPosition) 
        {
                return groups[groupPosition];
        }// End of getGroup

        public int getGroupCount() 
        {
                return groups.length;
        }// End of getGroupCount

        public long getGroupId(int groupPosition) 
        {
                return groupPosition;
        }// End of getGroupId

        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) 
        {
                // Group rows are built new on every call and convertView is ignored; the row is 48
                // px high with 64 px of left padding.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.FILL_PARENT, 48);
                LinearLayout layout = new LinearLayout(HitsActivity.this);
                layout.setLayoutParams(lp);
                layout.setPadding(64, 0, 0, 0);

                TextView textView = new TextView(HitsActivity.this);
                textView.setLayoutParams(lp);
                // Center the text vertically
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setText(getGroup(groupPosition).toString());
                layout.addView(textView);
                
                return (layout);
        }// End of getGroupView

        public boolean isChildSelectable(int groupPosition, int childPosition) 
        {
                return true;
        }// End of isChildSelectable

        public boolean hasStableIds()
        {
                return true;
        }// End of hasStableIds

    }// End of Expandable List Adapter
    
    /**
     * Opens the detail screen for one hit, passing its URL in the "url" extra.
     */
    private class ImgButtonDetail_Listener extends ButtonListener 
    {
    	private String strUrl;

    	public ImgButtonDetail_Listener(String Url)
    	{
    		this.strUrl = Url;
    	}
    	
		public ImgButtonDetail_Listener(String Url, ImageButton imgB)
    	{
    		super(imgB);
    		this.strUrl = Url;
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(HitsActivity.this, HitDetailActivity.class);
				i.putExtra("url", strUrl);
				startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
    
    /**
     * Plays a hit's video in OpenYouTubePlayerActivity.
     */
    private class ImgButtonVideo_Listener extends ButtonListener 
    {
    	private String strUrl;

    	public ImgButtonVideo_Listener(String Url)
    	{
    		this.strUrl = Url;
    	}
    	
		public ImgButtonVideo_Listener(String Url, ImageButton imgB)
    	{
    		super(imgB);
    		this.strUrl = Url;
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Uri uri = Uri.parse("ytv://" + strUrl.replace("http://www.youtube.com/watch?v=", ""));
	            Intent lVideoIntent = new Intent(HitsActivity.this, OpenYouTubePlayerActivity.class);
	            lVideoIntent.setData(uri);
	            startActivity(lVideoIntent);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
		
    }
}
