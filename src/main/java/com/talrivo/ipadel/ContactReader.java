/*
 * Scans every contact in the contacts provider and returns those whose display name, or any DATA1
 * to DATA15 column of any of their data rows, contains "padel" in any letter case. The name is
 * tested first, and the per-contact data query runs only when the name does not match. Matches are
 * copied into ContactData objects, and the result is null rather than an empty array when nothing
 * matches.
 */
package com.talrivo.ipadel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;

public class ContactReader
{
	/**
	 * Needs permission to read contacts, and both cursors are closed after use. A column missing
	 * from the cursor leaves that field as an empty string.
	 */
	public static ContactData[] GetContactData(ContentResolver cr)
	{
		ArrayList<ContactData> arlContactData = new ArrayList<ContactData>();
		
		Cursor contactCursor = cr.query(Contacts.CONTENT_URI, null, null, null, null);
		
		if (0 < contactCursor.getCount())
		{
			while (contactCursor.moveToNext())
			{
				String strId = "";
				String strLookUpKey = "";
				String strDisplayName = "";
				boolean bPadel = false;
				int col;
	
				col = contactCursor.getColumnIndex(BaseColumns._ID);
				if (col != -1)
				{
					strId = contactCursor.getString(col);
				}
	
				col = contactCursor.getColumnIndex(Contacts.LOOKUP_KEY);
				if (col != -1)
				{
					strLookUpKey = contactCursor.getString(col);
				}
	
				col = contactCursor.getColumnIndex(Contacts.DISPLAY_NAME);
				if (col != -1)
				{
					strDisplayName = contactCursor.getString(col);
				}
	
				if (ContactReader.isPadel(strDisplayName))
				{
					bPadel = true;
				}
	
				if (!bPadel)
				{
					// Filters on the contact_id column, so all the contact's data rows are checked.
					Cursor conts = cr.query(
							ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.CONTACT_ID + " = ?",
							new String[] { strId }, null);

					if (0 < conts.getCount())
					{
						while (conts.moveToNext()) // Read the contents data one by one
						{
							col = conts.getColumnIndex(ContactsContract.Data.DATA1);
							// getString is called only when the column exists, and a null value
							// from the cursor is handled by isPadel.
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								// continue skips the remaining columns of this row but still reads
								// the later rows, so bPadel stays true once any column has
								// matched.
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA2);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA3);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA4);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA5);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA6);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA7);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA8);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA9);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA10);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA11);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA12);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA13);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA14);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}

							col = conts.getColumnIndex(ContactsContract.Data.DATA15);
							if ((col != -1) && ContactReader.isPadel(conts.getString(col)))
							{
								bPadel = true;
								continue;
							}
						}
					}
					conts.close();
				}
				
				if (bPadel)
				{
					ContactData cd = new ContactData();
					cd.strId = strId;
					cd.strLookUpKey = strLookUpKey;
					cd.strDisplayName = strDisplayName;
					
					arlContactData.add(cd);
				}
			}
		}
		contactCursor.close();
		
		ContactData[] arrContactData = null;

		// When no contact matched, null is returned rather than a zero-length array, so callers
		// must check for null.
		if (0 < arlContactData.size())
		{
			arrContactData = new ContactData[arlContactData.size()];

			arlContactData.toArray(arrContactData);
		}
		
		return arrContactData;
	}

	/**
	 * Upper-cases with the default locale and tests for PADEL anywhere in the string, and null
	 * gives false. Because matches needs the whole string to fit and . does not match line
	 * terminators, "Padel club" matches but "Club\nPadel" does not.
	 */
	private static boolean isPadel(String str)
	{
		if (str == null)
		{
			return false;
		}
		else
		{
			String strUp = str.toUpperCase();

			if (strUp.matches(".*PADEL.*"))
			{
				return true;
			}
			else
			{
				return false;
			}	
		}
	}
}
