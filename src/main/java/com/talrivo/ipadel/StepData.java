/*
 * Holds one step: an image number, a description, and an image name.
 */
package com.talrivo.ipadel;

public class StepData {
	/**
	 * -1 marks that no image number has been set.
	 */
	public int nImg = -1;
	public String strDescripcion = "";
	public String strImagen = "";
}
