/*
 * Lists the contacts returned by Data.GetContactData, one row per contact with its display name
 * and a detail button. The button starts a view intent for the contact's lookup URI. The
 * no-contacts text is cleared only when the fetch returned a non-null array.
 */
package com.talrivo.ipadel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class ContactsActivity extends Activity
{
	private lv_Adapter contactsAdapter = null;
	private Menu mMenu = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.contacts_layout);
			
			mMenu = new Menu(this, true);
			
			ContactData[] arrContactData = Data.GetContactData(getContentResolver());
			
	        // A null result leaves the list without an adapter and keeps the no-contacts text as
	        // the layout defines it.
	        if (arrContactData != null)
	        {
	        	contactsAdapter = new lv_Adapter(this, 1, arrContactData);
	        	 
	        	ListView contactsListView = (ListView) findViewById(R.id.lvContacts);
	        	contactsListView.setAdapter(contactsAdapter);
	        	
				TextView tvNoContacts = (TextView) findViewById(R.id.tvNoContacts);
				tvNoContacts.setText("");
	        }
		}
		catch (Exception e)
		{
			Log.e("DEBUGTAG", "Exception ocurred", e);
		}
	}
	
	@Override
	public void onDestroy()
	{
		mMenu.destroy();
		
		super.onDestroy();
	}

	private class lv_Adapter extends ArrayAdapter<ContactData>
	{
		private ContactData[] arrContactData = null;
		private Context context;

		public lv_Adapter(Context context, int textViewResourceId, ContactData[] objects)
		{
			super(context, textViewResourceId, objects);

			this.context = context;
			arrContactData = objects;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ContactData cd = arrContactData[position];
			
			View v = convertView;

			// Reuses the row view passed in; only a null convertView is inflated.
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				v = vi.inflate(R.layout.contact_data_child_layout, null);
			}
			
			TextView tvContact = (TextView) v.findViewById(R.id.tvContact);
			tvContact.setText(cd.strDisplayName);
			
			ImageButton ImgButtonContactDetail = (ImageButton) v.findViewById(R.id.ImgButtonContactDetail);
			// The listener registers itself on the button in its constructor, replacing any
			// listener left from the row's previous contact, so a recycled row opens the contact
			// it now shows.
			new ImgButtonContactDetail_Listener(cd, ImgButtonContactDetail);

			return v;
		}
	}

	private class ImgButtonContactDetail_Listener extends ButtonListener
	{
		private ContactData mCd;

		/**
		 * This constructor attaches to no view, so clicks reach it only if it is registered
		 * elsewhere.
		 */
		public ImgButtonContactDetail_Listener(ContactData cd)
		{
			mCd = cd;
		}

		public ImgButtonContactDetail_Listener(ContactData cd, ImageButton imgB)
		{
			super(imgB);
			
			mCd = cd;
		}

		@Override
		public void onClick(View v)
		{
			try
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				
				// Appends the lookup key to the contacts lookup URI. Any exception is logged and
				// shown as a long toast.
				Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, mCd.strLookUpKey);

				i.setData(uri);
				
				ContactsActivity.this.startActivity(i);
			}
			catch (Exception e)
			{
				Log.e("DEBUGTAG", "Exception ocurred", e);
				Toast.makeText(ContactsActivity.this.getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	};
}
