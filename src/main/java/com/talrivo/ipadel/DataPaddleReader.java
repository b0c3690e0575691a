/*
 * Parses the palas XML resource into paddle records, one per pala element, using a pull parser and
 * one flag per field. A pala start tag reads the _id attribute and resets every field. Each child
 * tag sets a flag so that the next text fills that field. The pala end tag builds the record,
 * resolving the photo name to two drawable ids. Any exception is logged and null is returned.
 */
package com.talrivo.ipadel;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DataPaddleReader {
	public static PaddleData[] GetPaddleData(Resources res) {
		PaddleData[] arrPaddleData = null;
		XmlResourceParser xrp = null;
		
		try {
			String strId = "";
			String strNombre = "";
			boolean bNombre = false;
			String strMarca = "";
			boolean bMarca = false;
			String strNivel = "";
			boolean bNivel = false;
			String strDescripcion = "";
			boolean bDescripcion = false;
			String strFoto = "";
			boolean bFoto = false;
			int nId, nImg; 
					
			Field f;
			ArrayList<PaddleData> lista = new ArrayList<PaddleData>();
			
			xrp = res.getXml(R.xml.palas);
			xrp.next();
			
			int eventType = xrp.getEventType();
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		     if(eventType == XmlPullParser.START_TAG)  {
	    		 String s = xrp.getName();
	    		 // Resetting at each pala start keeps a paddle with a missing child element from
	    		 // inheriting the previous paddle's value.
	    		 if (s.equals("pala")) { 
	    			 strId = xrp.getAttributeValue(null, "_id"); 
	    			 strNombre = "";
	    			 bNombre = false;
	 				 strMarca = "";
	    			 bMarca = false;
		 			 strNivel = "";
		 			 bNivel = false;
		 			 strDescripcion = "";
		 			 bDescripcion = false;
		 			 strFoto = "";
		 			 bFoto = false;
	    		 }
	    		 else if (s.equals("nombre")) { bNombre = true; }
	    		 else if (s.equals("marca")) { bMarca = true; }
	    		 else if (s.equals("nivel")) { bNivel = true; }
	    		 else if (s.equals("desc")) { bDescripcion = true; }
	    		 else if (s.equals("foto")) { bFoto = true; }
		     }
		     else if(eventType == XmlPullParser.TEXT)  {
		    	 // Only the first text after an opening tag is taken, and every end tag clears all
		    	 // flags, so an empty element never passes text to a later field.
		    	 if (bNombre) { strNombre = xrp.getText(); bNombre = false; }
		    	 else if (bMarca) { strMarca = xrp.getText(); bMarca = false; }
		    	 else if (bNivel) { strNivel = xrp.getText(); bNivel = false; }
		    	 else if (bDescripcion) { strDescripcion = xrp.getText(); bDescripcion = false; }
		    	 else if (bFoto) { strFoto = xrp.getText(); bFoto = false; }
		     }
		     else if(eventType == XmlPullParser.END_TAG) {
	    		 String s = xrp.getName();
	    		 if (s.equals("pala")) {
	    			 // getAttributeValue returns null when _id is absent; parseInt then throws, as
	    			 // it does for non-numeric text, and the read ends with null.
	    			 nId = Integer.parseInt(strId);
					 nImg = 0;
					 int nImg_tb = 0;
					 f = R.drawable.class.getDeclaredField(strFoto);
					 if (f != null) {f.setAccessible(true); nImg = f.getInt(null);}
					 // Both the image and its _tb variant must exist as drawable fields: for foto
					 // p1, the fields p1 and p1_tb are both looked up.
					 f = R.drawable.class.getDeclaredField(strFoto + "_tb");
					 if (f != null) {f.setAccessible(true); nImg_tb = f.getInt(null);}
					 
	    			 lista.add(new PaddleData(nId, strNombre, strMarca, strNivel, strDescripcion, strFoto, nImg, nImg_tb));
	    		 }
	    		 bNombre = false;
	    		 bMarca = false;
	    		 bNivel = false;
	    		 bDescripcion = false;
	    		 bFoto = false;
		     }
		     eventType = xrp.next();
		    }
		    
		    //End document
		    xrp.close();
		    arrPaddleData = new PaddleData[lista.size()]; lista.toArray(arrPaddleData); return arrPaddleData;
		}
		catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e); if (xrp != null) {xrp.close();}}
		
		return arrPaddleData;
	}
}
