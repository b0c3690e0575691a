/*
 * Parses the golpes XML resource into hit records with a pull parser, reading key/string pairs
 * from a nested array layout. Array depth tells the level: string values at depth 1 fill the
 * current hit, and values at depth 2 fill its steps. When a depth-2 array closes, the collected
 * steps are stored on that hit. A hit is added to the result when its urlVideoGolpeNet value is
 * read, so that key must come last in each record. Any exception is logged, and the method then
 * returns null rather than a partial list.
 */
package com.talrivo.ipadel;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class DataHitReader {
	public static HitData[] GetHitData(Resources res) {
		HitData[] arrHitData = null;
		XmlResourceParser xrp = null;
		
		try {
			HitData hd = null;
			// nArray counts open array elements: 1 means inside the list of hits, 2 means inside
			// one hit's steps.
			int nArray = 0;
			String strKey = "";
			// These flags route the next TEXT event to the key or the value. They are cleared on
			// the first text and on every end tag, and an empty tag leaves the field as the empty
			// string set at its start.
			boolean bKey = false;
			String strValue = "";
			boolean bValue = false;
			StepData sd = null;
			Field f;
			ArrayList<StepData> arlPasosGolpe = null;
			ArrayList<HitData> lista = new ArrayList<HitData>();
			
			xrp = res.getXml(R.xml.golpes);
			// Advances past the start-of-document event before the loop reads events.
			xrp.next();
			
			int eventType = xrp.getEventType();
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		     if(eventType == XmlPullParser.START_TAG)  {
	    		 String s = xrp.getName();
	    		 if (s.equals("array")) { nArray++; }
	    		 else if (s.equals("key")) { strKey = ""; bKey = true; }
	    		 else if (s.equals("string")) { strValue = ""; bValue = true; }
		     }
		     else if(eventType == XmlPullParser.TEXT)  {
		    	 if (bKey) {strKey = xrp.getText(); bKey = false;}
		    	 else if (bValue) {strValue = xrp.getText(); bValue = false;}
		     }
		     else if(eventType == XmlPullParser.END_TAG) {
	    		 String s = xrp.getName();
	    		 if (s.equals("array")) {
	    			 // A closing depth-2 array ends a hit's steps list; an empty list becomes a
	    			 // zero-length array, not null.
	    			 if (nArray == 2) {
	    				 if (arlPasosGolpe == null) {arlPasosGolpe = new ArrayList<StepData>();}
	    				 hd.arrPasosGolpe = new StepData[arlPasosGolpe.size()]; 
	    				 arlPasosGolpe.toArray(hd.arrPasosGolpe);
	    				 arlPasosGolpe.clear();
	    				 arlPasosGolpe = null;
	    			 }
	    			 nArray--;
	    		 }
	    		 else if (s.equals("string")) {
	    			 // The value is assigned to the last read key when its string tag closes
	    			 if (nArray == 1) {
	    				 // A hit is created on its first depth-1 value and dropped from hd once
	    				 // its last key is stored.
	    				 if (hd == null) {hd = new HitData();}
			    		 if (strKey.equals("categoriaGolpe")) { hd.strCategoriaGolpe = strValue; }
			    		 else if (strKey.equals("detalleGolpe")) { hd.strDetalleGolpe = strValue; }
			    		 else if (strKey.equals("imagenGolpe")) { 
			    			 hd.strImagenGolpe = strValue;
			    			 // The image value is used as a drawable field name unchanged;
			    			 // getDeclaredField throws if there is no such field, which aborts the
			    			 // whole read.
			    			 f = R.drawable.class.getDeclaredField(strValue);
			 				 if (f != null) {f.setAccessible(true); hd.nImg = f.getInt(null);}
			    		 }
			    		 else if (strKey.equals("nombreGolpe")) { hd.strNombreGolpe = strValue; }
			    		 else if (strKey.equals("pasosGolpe")) { arlPasosGolpe = new ArrayList<StepData>(); }
			    		 else if (strKey.equals("tipoGolpe")) { hd.strTipoGolpe = strValue; }
			    		 else if (strKey.equals("urlVideoGolpeLocal")) { hd.strUrlVideoGolpeLocal = strValue; }
			    		 else if (strKey.equals("urlVideoGolpeNet")) { hd.strUrlVideoGolpeNet = strValue; lista.add(hd); hd = null; }
	    			 }
	    			 else if (nArray == 2) {
	    				 if (arlPasosGolpe == null) {arlPasosGolpe = new ArrayList<StepData>();}
	    				 if (sd == null) {sd = new StepData();}
			    		 if (strKey.equals("descripPaso")) { sd.strDescripcion = strValue; }
			    		 else if (strKey.equals("imagenPaso")) { 
			    			 sd.strImagen = strValue;
			    			 // The step image name is cut at its first dot before the lookup, so
			    			 // "paso1.png" is looked up as "paso1". A value with no dot makes
			    			 // substring throw and aborts the read.
			    			 f = R.drawable.class.getDeclaredField(strValue.substring(0, strValue.indexOf(".")));
			    			 if (f != null) {f.setAccessible(true); sd.nImg = f.getInt(null);}
			    			 // A step is committed when imagenPaso is read, so descripPaso must
			    			 // come before it within each step.
			    			 arlPasosGolpe.add(sd); sd = null;
			    		 }
	    			 }
	    		 }
	    		 bKey = false; bValue = false;
		     }
		     eventType = xrp.next();
		    }
		    
		    //End document
		    xrp.close();
		    arrHitData = new HitData[lista.size()]; lista.toArray(arrHitData); return arrHitData;
		}
		catch (Exception e) {Log.e("DEBUGTAG", "Exception ocurred", e); if (xrp != null) {xrp.close();}}
		
		return arrHitData;
	}
}
