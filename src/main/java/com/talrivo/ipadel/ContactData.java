/*
 * Holds the id, lookup key and display name of one contact.
 */
package com.talrivo.ipadel;

public class ContactData
{
	public String strId = "";
	public String strLookUpKey = "";
	public String strDisplayName = "";
}
