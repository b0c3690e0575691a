/*
 * Holds one paddle as public fields: nId, five strings and two image resource ids. PaddlesActivity
 * shows nImgRes_tb as the list thumbnail, and PaddleDetailActivity shows nImgRes zoomable with
 * strDescripcion on demand.
 */
package com.talrivo.ipadel;

public class PaddleData
{
	public int nId = -1;
	public String strNombre = "";
	public String strMarca = "";
	public String strNivel = "";
	public String strDescripcion = "";
	public String strFoto = "";
	public int nImgRes = -1;
	public int nImgRes_tb = -1;
	
	//Constructor
	public PaddleData(int Id, String Nombre, String Marca, String Nivel, String Descripcion, String Foto, int ImgRes, int ImgRes_tb){
		nId = Id;
		strNombre = Nombre;
		strMarca = Marca;
		strNivel = Nivel;
		strDescripcion = Descripcion;
		strFoto = Foto;
		nImgRes = ImgRes;
		nImgRes_tb = ImgRes_tb;
	}
}
