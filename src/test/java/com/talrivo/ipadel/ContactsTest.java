/*
 * Tests ContactsActivity and ContactReader against a fake contacts provider registered under the
 * ContactsContract authority. Provider's static tables are filled in setUp, and a test may replace
 * them before building the activity, because query reads them at call time. Judging by the
 * fixtures, a contact is kept when its display name or any of its data values contains "padel" in
 * any letter case. The screen lists those contacts and opens one by its lookup key, or leaves only
 * a no-contacts text when none match.
 */
package com.talrivo.ipadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	/** The device's contacts provider, as a phone holds its rows: contacts, and each one's data rows. */
	public static class Provider extends ContentProvider {
		/**
		 * Contact rows hold _id, lookup key and display name. Data rows start with the contact id,
		 * followed by data1 onward.
		 */
		static String[][] contacts = {};
		static String[][] data = {};

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Only the first path segment is checked: "contacts" gets the contact table, and every
			// other URI gets the data table.
			if (uri.getPathSegments().get(0).equals("contacts")) {
				MatrixCursor c = new MatrixCursor(new String[] {"_id", "lookup", "display_name"});
				for (String[] row : contacts) {
					c.addRow(row);
				}
				return c;
			}
			// The data cursor has 16 columns: contact_id, then data1 to data15.
			String[] columns = new String[16];
			columns[0] = "contact_id";
			for (int i = 1; i < 16; i++) {
				columns[i] = "data" + i;
			}
			MatrixCursor c = new MatrixCursor(columns);
			for (String[] row : data) {
				// Rows are returned only for the exact selection string "contact_id = ?". Any
				// other selection gets an empty cursor, and a null selection throws.
				if (selection.equals("contact_id = ?") && row[0].equals(args[0])) {
					// Arrays.copyOf pads short rows with nulls. For example, a two-value row
					// becomes the contact id, data1 and fourteen nulls.
					c.addRow(Arrays.copyOf(row, 16));
				}
			}
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		// Data is cleared first so that nothing cached by an earlier test carries into this one.
		TestSupport.resetData();
		Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
		// Two of the three contacts match: the first by its display name and the second by an
		// e-mail data value. The third has only "Tenis" among its values.
		Provider.contacts = new String[][] {{"1", "lk1", "Ana (Club PADEL)"}, {"2", "lk2", "Luis"}, {"3", "lk3", "Marta"}};
		Provider.data = new String[][] {{"2", "luis@padelclub.example"}, {"3", "Tenis", "Marta"}};
	}

	@Test
	public void listsPadelContactsAndOpensOne() {
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		ListView lv = contacts.findViewById(R.id.lvContacts);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("", ((TextView) contacts.findViewById(R.id.tvNoContacts)).getText().toString());

		// Position 1 is the second matching contact, so rows keep the provider's order. Its detail
		// button must start ACTION_VIEW on the lookup URI built from lk2.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("Luis", ((TextView) row.findViewById(R.id.tvContact)).getText().toString());
		row.findViewById(R.id.ImgButtonContactDetail).performClick();
		Intent open = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, "lk2"), open.getData());
	}

	@Test
	public void noPadelContactKeepsTheNoContactsText() {
		Provider.contacts = new String[][] {{"3", "lk3", "Marta"}};
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		// When nothing matches, no adapter is set at all, and the text view shows the message.
		assertNull(((ListView) contacts.findViewById(R.id.lvContacts)).getAdapter());
		assertEquals("No hay contactos de pádel", ((TextView) contacts.findViewById(R.id.tvNoContacts)).getText().toString());
	}

	@Test
	public void readerMatchesNameOrAnyDataValueInAnyCase() {
		// The match sits in data15, the last column, so the reader must look at every data column.
		// The null names show that a missing name doesn't stop the data check: contact 4 matches
		// through data15 and contact 5 through its name, while contact 6 is left out.
		String[] lastColumn = new String[16];
		lastColumn[0] = "4";
		lastColumn[15] = "Liga PaDeL";
		Provider.contacts = new String[][] {{"4", "lk4", null}, {"5", "lk5", "padelero"}, {"6", "lk6", null}};
		Provider.data = new String[][] {lastColumn, {"6", null, "Tenis"}};
		ContactData[] read = ContactReader.GetContactData(RuntimeEnvironment.getApplication().getContentResolver());
		assertEquals(2, read.length);
		assertEquals("lk4", read[0].strLookUpKey);
		assertEquals("padelero", read[1].strDisplayName);
	}
}
