/*
 * Lazily loads the shop, hit, contact and paddle lists from their readers and caches them in
 * static fields, so later calls reuse the same arrays. Hit and paddle records are also split into
 * groups. Each grouping is a pair: an array of group names, and a matrix whose row i holds the
 * records of group i in file order. Every getter checks both halves of a pair and rebuilds both
 * together. The lookup methods scan the matrix linearly and return null when nothing matches.
 */
package com.talrivo.ipadel;

import android.content.ContentResolver;
import android.content.res.Resources;

import java.util.ArrayList;

public class Data {
	/**
	 * Each cache starts null and is filled on first request; no code in this class resets it
	 * afterwards.
	 */
	private static ShopData[] arrShopData = null;
	/**
	 * matHitData[i] holds every hit whose category equals arrHitGroups[i]; both arrays are built
	 * in one pass and have the same length.
	 */
	private static HitData[][] matHitData = null;
	private static String[] arrHitGroups = null;
	private static ContactData[] arrContactData = null;
	private static PaddleData[][] matPaddleData = null;
	private static String[] arrPaddleGroups = null;
	
	public static ShopData[] GetShopData(Resources res) {
		// If the reader returns null, the cache stays null, so the next call reads the resource
		// again.
		if (arrShopData == null) {arrShopData = DataShopReader.GetShopData(res);}
		return arrShopData;
	}
	
	public static HitData[][] GetHitData(Resources res) {
		if (matHitData == null || arrHitGroups == null) {CalculateGroupedHitData(res);}
		return matHitData;
	}
	
	public static String[] GetHitGroups(Resources res) {
		if (matHitData == null || arrHitGroups == null) {CalculateGroupedHitData(res);}
		return arrHitGroups;
	}
	
	public static HitData GetHitDataFromUrl(String url, Resources res) {
		if (matHitData == null || arrHitGroups == null) {CalculateGroupedHitData(res);}
		
		// The first hit in group order whose net video URL equals url is returned, so a later
		// duplicate is never reached; a null url matches nothing and gives null.
		for (int i = 0; i < matHitData.length; i++) {
			for (int j = 0; j < matHitData[i].length; j++) {
				if (matHitData[i][j].strUrlVideoGolpeNet.equals(url)) {return matHitData[i][j];}
			}
		}
		return null;
	}
	
	private static void CalculateGroupedHitData(Resources res) {
		// A failed read returns null and gives no groups; the reader has logged its cause.
		HitData[] arrHitData = DataHitReader.GetHitData(res);
		if (arrHitData == null) {arrHitData = new HitData[0];}
		ArrayList<String> arlHitGroups = new ArrayList<String>();
		ArrayList<ArrayList<HitData>> arlHitDataGroups = new ArrayList<ArrayList<HitData>>();
		int nIndex;
		
		// Groups get indexes in order of first appearance: categories A, B, A give groups [A, B]
		// with rows [[h1, h3], [h2]].
		for (HitData hd : arrHitData) {
			nIndex = arlHitGroups.indexOf(hd.strCategoriaGolpe);
			if (nIndex == -1) {
				arlHitGroups.add(hd.strCategoriaGolpe);
				arlHitDataGroups.add(new ArrayList<HitData>());
				nIndex = arlHitGroups.size() - 1;
				arlHitDataGroups.get(nIndex).add(hd);
			}
			else {
				arlHitDataGroups.get(nIndex).add(hd);
			}
		}
		
		// A failed or empty read gives zero-length arrays, not null, so getters return empty
		// results and lookups return null without throwing.
		arrHitGroups = new String[arlHitGroups.size()];
		arlHitGroups.toArray(arrHitGroups);
		
		// Rows are filled in the same order as arlHitGroups, which keeps matHitData[i] aligned
		// with arrHitGroups[i].
		matHitData = new HitData[arlHitGroups.size()][];
		nIndex = 0;
		for (ArrayList<HitData> arlHitData : arlHitDataGroups) {
			arrHitData = new HitData[arlHitData.size()];
			arlHitData.toArray(arrHitData);
			matHitData[nIndex] = arrHitData;
			nIndex++;
		}
	}
	
	public static ContactData[] GetContactData(ContentResolver cr) {
		// Contacts come from the content resolver, not app resources. The first result is cached,
		// and every later caller gets it even after the device's contacts change.
		if (arrContactData == null) {arrContactData = ContactReader.GetContactData(cr);}
		return arrContactData;
	}
	
	public static PaddleData[][] GetPaddleData(Resources res) {
		if (matPaddleData == null || arrPaddleGroups == null) {CalculateGroupedPaddleData(res);}
		return matPaddleData;
	}
	
	public static String[] GetPaddleGroups(Resources res) {
		if (matPaddleData == null || arrPaddleGroups == null) {CalculateGroupedPaddleData(res);}
		return arrPaddleGroups;
	}
	
	public static PaddleData GetPaddleDataFromId(int nId, Resources res) {
		if (matPaddleData == null || arrPaddleGroups == null) {CalculateGroupedPaddleData(res);}
		
		for (int i = 0; i < matPaddleData.length; i++) {
			for (int j = 0; j < matPaddleData[i].length; j++) {
				// Matching is on the numeric id; the first paddle with that id in group order is
				// returned, or null if there is none.
				if (matPaddleData[i][j].nId == nId) {return matPaddleData[i][j];}
			}
		}
		return null;
	}
	
	private static void CalculateGroupedPaddleData(Resources res) {
		PaddleData[] arrPaddleData = DataPaddleReader.GetPaddleData(res);
		if (arrPaddleData == null) {arrPaddleData = new PaddleData[0];}
		ArrayList<String> arlPaddleGroups = new ArrayList<String>();
		ArrayList<ArrayList<PaddleData>> arlPaddleDataGroups = new ArrayList<ArrayList<PaddleData>>();
		int nIndex;
		
		for (PaddleData pd : arrPaddleData) {
			// Paddles are grouped by exact level string, in order of first appearance, the same
			// way hits are grouped by category.
			nIndex = arlPaddleGroups.indexOf(pd.strNivel);
			if (nIndex == -1) {
				arlPaddleGroups.add(pd.strNivel);
				arlPaddleDataGroups.add(new ArrayList<PaddleData>());
				nIndex = arlPaddleGroups.size() - 1;
				arlPaddleDataGroups.get(nIndex).add(pd);
			}
			else {
				arlPaddleDataGroups.get(nIndex).add(pd);
			}
		}
		
		arrPaddleGroups = new String[arlPaddleGroups.size()];
		arlPaddleGroups.toArray(arrPaddleGroups);
		
		matPaddleData = new PaddleData[arlPaddleGroups.size()][];
		nIndex = 0;
		for (ArrayList<PaddleData> arlPaddleData : arlPaddleDataGroups) {
			arrPaddleData = new PaddleData[arlPaddleData.size()];
			arlPaddleData.toArray(arrPaddleData);
			matPaddleData[nIndex] = arrPaddleData;
			nIndex++;
		}
	}
}
