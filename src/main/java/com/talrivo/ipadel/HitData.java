/*
 * Record for one hit, filled field by field by the hit reader; until a field is set, strings are
 * empty, nImg is -1 and the steps array is null.
 */
package com.talrivo.ipadel;

public class HitData {
	public int nImg;
	public String strCategoriaGolpe;
	public String strDetalleGolpe;
	public String strImagenGolpe;
	public String strNombreGolpe;
	public StepData[] arrPasosGolpe;
	public String strTipoGolpe;
	public String strUrlVideoGolpeLocal;
	public String strUrlVideoGolpeNet;
	
	public HitData() {
		nImg = -1;
		strCategoriaGolpe = "";
		strDetalleGolpe = "";
		strImagenGolpe = "";
		strNombreGolpe = "";
		arrPasosGolpe = null;
		strTipoGolpe = "";
		strUrlVideoGolpeLocal = "";
		strUrlVideoGolpeNet = "";
	}
}
