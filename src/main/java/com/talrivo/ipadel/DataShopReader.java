/*
 * Parses the tiendas XML resource into shop records, one per row element, with the same
 * flag-per-field pull-parsing pattern as the paddle reader. Coordinates come from the latitude and
 * longitude attributes of a location element; the other fields come from child element text. At
 * each row end the coordinates are parsed and the photo name is resolved to a drawable id.
 * Address, postal code and city are joined into one string. Any exception is logged and null is
 * returned.
 */
package com.talrivo.ipadel;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DataShopReader {
	public static ShopData[] GetShopData(Resources res) {
		ShopData[] arrShopData = null;
		XmlResourceParser xrp = null;
		
		try {
			// The Comunidad text is read and discarded; no record field keeps it.
			boolean bComunidad = false;
			String strCiudad = "";
			boolean bCiudad = false;
			String strNombre = "";
			boolean bNombre = false;
			String strDireccion = "";
			boolean bDireccion = false;
			String strCP = "";
			boolean bCP = false;
			String strTelefono = "";
			boolean bTelefono = false;
			String strWeb = "";
			boolean bWeb = false;
			String strLatitude = "";
			String strLongitude = "";
			double dblLatitude, dblLongitude;
			String strFoto = "";
			boolean bFoto = false;
						
			Field f;
			ArrayList<ShopData> lista = new ArrayList<ShopData>();
			
			xrp = res.getXml(R.xml.tiendas);
			xrp.next();
			
			int eventType = xrp.getEventType();
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		     if(eventType == XmlPullParser.START_TAG)  {
	    		 String s = xrp.getName();
	    		 // Every field is reset at row start, so a row missing an element gets an empty
	    		 // value rather than the previous row's.
	    		 if (s.equals("row")) { 
	    			 bComunidad = false;
	    			 strCiudad = "";
	    			 bCiudad = false;
	 				 strNombre = "";
	    			 bNombre = false;
		 			 strDireccion = "";
		 			 bDireccion = false;
		 			 strCP = "";
		 			 bCP = false;
		 			 strTelefono = "";
		 			 bTelefono = false;
		 			 strWeb = "";
		 			 bWeb = false;
		 			 strLatitude = "";
		 			 strLongitude = "";
		 			 strFoto = "";
		 			 bFoto = false;
	    		 }
	    		 else if (s.equals("Comunidad")) { bComunidad = true; }
	    		 else if (s.equals("Ciudad")) { bCiudad = true; }
	    		 else if (s.equals("nombre")) { bNombre = true; }
	    		 else if (s.equals("direccion")) { bDireccion = true; }
	    		 else if (s.equals("CP")) { bCP = true; }
	    		 else if (s.equals("telefono")) { bTelefono = true; }
	    		 else if (s.equals("web")) { bWeb = true; }
	    		 else if (s.equals("location")) { 
	    			 // Coordinates are attributes, not text, so they are read at the start tag and
	    			 // need no flag.
	    			 strLatitude = xrp.getAttributeValue(null, "latitude");
	    			 strLongitude = xrp.getAttributeValue(null, "longitude");
	    		 }
	    		 else if (s.equals("foto")) { bFoto = true; }
		     }
		     else if(eventType == XmlPullParser.TEXT)  {
		    	 if (bComunidad) { xrp.getText(); bComunidad = false; }
		    	 else if (bCiudad) { strCiudad = xrp.getText(); bCiudad = false; }
		    	 else if (bNombre) { strNombre = xrp.getText(); bNombre = false; }
		    	 else if (bDireccion) { strDireccion = xrp.getText(); bDireccion = false; }
		    	 else if (bCP) { strCP = xrp.getText(); bCP = false; }
		    	 else if (bTelefono) { strTelefono = xrp.getText(); bTelefono = false; }
		    	 else if (bWeb) { strWeb = xrp.getText(); bWeb = false; }
		    	 else if (bFoto) { strFoto = xrp.getText(); bFoto = false; }
		     }
		     else if(eventType == XmlPullParser.END_TAG) {
	    		 String s = xrp.getName();
	    		 if (s.equals("row")) {
	    			 // parseDouble throws on an empty or null coordinate, so a row without a
	    			 // location element ends the whole read with null.
	    			 dblLatitude = Double.parseDouble(strLatitude);
	    			 dblLongitude = Double.parseDouble(strLongitude);
	    			 
	    			 int nImg = 0;
					 f = R.drawable.class.getDeclaredField(strFoto);
					 if (f != null) {f.setAccessible(true); nImg = f.getInt(null);}
	    			 
	    			 // The address is built as "direccion, CP Ciudad": "Calle 1", "28001" and
	    			 // "Villa" give "Calle 1, 28001 Villa". Empty parts still leave the
	    			 // separators.
	    			 lista.add(new ShopData(nImg, dblLatitude, dblLongitude, strNombre, strDireccion + ", " + strCP + " " + strCiudad, strTelefono, strWeb));
	    		 }
	    		 bComunidad = false;
	    		 bCiudad = false;
	    		 bNombre = false;
	    		 bDireccion = false;
	    		 bCP = false;
	    		 bTelefono = false;
	    		 bWeb = false;
	    		 bFoto = false;
		     }
		     eventType = xrp.next();
		    }
		    
		    //End document
		    xrp.close();
		    arrShopData = new ShopData[lista.size()]; lista.toArray(arrShopData); return arrShopData;
		}
		catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e); if (xrp != null) {xrp.close();}}
		
		return arrShopData;
	}
}
