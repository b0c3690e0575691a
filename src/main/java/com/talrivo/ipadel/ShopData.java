/*
 * Holds one shop's image resource, coordinates in degrees and text fields, and measures how far a
 * map point lies from it.
 */
package com.talrivo.ipadel;

import com.google.android.maps.GeoPoint;

public class ShopData {

	public int nImgRes = -1;
	public double dblLatitud = 0.0;
	public double dblLongitud = 0.0;
	public String strName = "";
	public String strAddress = "";
	public String strPhone = "";
	public String strUrl = "";
	
	public ShopData(
			int ImgRes,
			double Latitud, 
			double Longitud,
			String Name,
			String Address,
			String Phone,
			String Url)
	{
		nImgRes = ImgRes;
		dblLatitud =Latitud; 
		dblLongitud = Longitud;
		strName = Name;
		strAddress = Address;
		strPhone = Phone;
		strUrl = Url;
	}
	
	//Obtenemos lo cercano que esta un punto en función de las coordenadas
	public double lejania(GeoPoint p){
		// Returns the sum of absolute latitude and longitude differences in degrees, with no
		// projection, so smaller means closer. Example: a point with E6 values 40500000 and
		// -3700000 (40.5, -3.7) against a shop at 40.4, -3.6 gives 0.1 + 0.1 = 0.2.
		return (Math.abs(p.getLatitudeE6()/1e6 - this.dblLatitud) + Math.abs(p.getLongitudeE6()/1e6 - this.dblLongitud));
	}

}
