/*
 * Lists paddles in an ExpandableListView, with group titles and PaddleData children from Data
 * indexed as [group][child]. Each child row shows the thumbnail nImgRes_tb, the name, and a detail
 * button that opens PaddleDetailActivity with the paddle's nId as the "Id" extra. A Menu with ads
 * is built in onCreate and released in onDestroy, mirroring HitsActivity.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

public class PaddlesActivity extends Activity  {

    private ElvPaddles_Adapter elvPaddlesAdapter = null;
    private Menu mMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	try
    	{
            super.onCreate(savedInstanceState);
            // The layout must be set before Menu is built, because Menu looks up its buttons and
            // ad container in it.
            setContentView(R.layout.paddles_layout);
  
            //Init menu
            mMenu = new Menu(this, true);
  
            //Get the data
            String[] groups = Data.GetPaddleGroups(getResources());
            // Row g of children must match groups[g]; the group count comes from groups.length and
            // each child count from the matching row.
            PaddleData[][] children = Data.GetPaddleData(getResources());
            elvPaddlesAdapter = new ElvPaddles_Adapter(this, groups, children);

            ExpandableListView elvPaddlesView = (ExpandableListView)findViewById(R.id.elvPaddles);
            elvPaddlesView.setAdapter(elvPaddlesAdapter);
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
     * Serves paddle group titles and children to the list and builds the rows, wiring each detail
     * button with that paddle's id.
     */
    private class ElvPaddles_Adapter extends BaseExpandableListAdapter 
    {
        private Context context = null;
        private String[] groups = null;
        private PaddleData[][] children = null;

        public ElvPaddles_Adapter(Context context, String[] groups,
                PaddleData[][] children) 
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
        	// children: with 4 titles but 3 rows, group 3 expands to nothing.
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
	            PaddleData chd = (PaddleData) getChild(groupPosition, childPosition);
	
	            // Reuses a recycled row and inflates paddle_child_layout only when none is given.
	            if (convertView == null) 
	            {
	                    LayoutInflater infl = (LayoutInflater) context
	                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    convertView = infl.inflate(R.layout.paddle_child_layout, null);
	            }
	            
	            Resources res = getResources();
	            // The list uses the thumbnail resource; the full image nImgRes is shown only on
	            // the detail screen.
	            Drawable dw = res.getDrawable(chd.nImgRes_tb);
	            
	            //ImageButton Image
	            ImageButton imgButtonPaddle = (ImageButton) convertView.findViewById(R.id.ImgButtonPaddle);
	            // This image button only gets a background; no listener is set for it here.
	            imgButtonPaddle.setBackgroundDrawable(dw);
	    			
	            //Description
	            TextView tvDescripcion = (TextView) convertView.findViewById(R.id.tvPaddleDescription);
	            tvDescripcion.setText(chd.strNombre);
	            
	            //ButtonDetail
	            ImageButton imgButtonPaddleDetail = (ImageButton) convertView.findViewById(R.id.ImgButtonPaddleDetail);
	            // A new listener is made on every bind, so a recycled row's button is handed the
	            // id of the paddle it now shows.
	            new ImgButtonPaddleDetail_Listener(chd.nId, imgButtonPaddleDetail);
     			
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
                LinearLayout layout = new LinearLayout(PaddlesActivity.this);
                layout.setLayoutParams(lp);
                layout.setPadding(64, 0, 0, 0);

                TextView textView = new TextView(PaddlesActivity.this);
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
     * Opens the detail screen for one paddle, passing its id in the "Id" extra, which
     * PaddleDetailActivity reads with a default of -1.
     */
    private class ImgButtonPaddleDetail_Listener extends ButtonListener 
    {
    	private int nId;

    	public ImgButtonPaddleDetail_Listener(int Id)
    	{
    		this.nId = Id;
    	}
    	
		public ImgButtonPaddleDetail_Listener(int Id, ImageButton imgB)
    	{
    		super(imgB);
    		this.nId = Id;
    	}
		
		public void onClick(View v) 
		{
			try
			{
				Intent i = new Intent(PaddlesActivity.this, PaddleDetailActivity.class);
				i.putExtra("Id", nId);
				startActivity(i);
			}
			catch (Exception e)
			{
                Log.e("DEBUGTAG", "Exception ocurred", e);
			}
		}
    }
}
