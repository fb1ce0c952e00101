package com.bb.dd;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One offer-wall ad parsed from a JSON response; serializable so it can be passed around as a
 * whole.
 */
public class WallAdCell
implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int fileSizeByte;
	public String adappPackageName;
	public String[] appImageUrls;
	public String title;
	public String adVersion;
	public String introduction;
	public String subTitle;
	public String earnStep;
	public String name;
	public String secretParam;
	public String iconUrl;
	public String token;
	public List signRules;
	public double totalCurrcy;
	public int itotalCurrcy;
	public String currencyName;
	/**
	 * Builds one cell per array entry. If filling a cell throws, the error is logged and the
	 * partly filled cell is still added.
	 */
	public static List getAdList(JSONObject paramJSONObject)
	{
		ArrayList localArrayList = new ArrayList();
		JSONArray localJSONArray = paramJSONObject.optJSONArray("beiduoAds");
		// A missing list gives an empty list.
		if (localJSONArray == null)
			return localArrayList;
		for (int i = 0; i < localJSONArray.length(); i++) {
			JSONObject localJSONObject = localJSONArray.optJSONObject(i);
			WallAdCell localWallAdCell = new WallAdCell();
			try {
				localWallAdCell.fileSizeByte = localJSONObject.optInt("fileSizeByte");
				localWallAdCell.adappPackageName = localJSONObject.optString("adappPackageName");
				localWallAdCell.title = localJSONObject.optString("title");
				localWallAdCell.adVersion = localJSONObject.optString("adVersion");
				localWallAdCell.introduction = localJSONObject.optString("introduction");
				localWallAdCell.subTitle = localJSONObject.optString("subTitle");
				localWallAdCell.earnStep = localJSONObject.optString("earnStep");
				localWallAdCell.name = localJSONObject.optString("name");
				localWallAdCell.secretParam = localJSONObject.optString("secretParam");
				// The icon comes from the key "adIconUrl", not "iconUrl".
				localWallAdCell.iconUrl = localJSONObject.optString("adIconUrl");
				localWallAdCell.subTitle = localJSONObject.optString("subTitle");
				localWallAdCell.title = localJSONObject.optString("title");
				// The same key is read twice. A missing value gives NaN here and 0 from optInt,
				// and optInt truncates, e.g. 2.5 becomes 2.
				localWallAdCell.totalCurrcy = localJSONObject.optDouble("totalCurrcy");
				localWallAdCell.itotalCurrcy = localJSONObject.optInt("totalCurrcy");
				JSONArray localJSONArray2 = localJSONObject.optJSONArray("appImageUrls");
				// A missing list reads as an empty one.
				if (localJSONArray2 == null)
					localJSONArray2 = new JSONArray();
				localWallAdCell.appImageUrls = new String[localJSONArray2.length()];
				for (int k = 0; k < localJSONArray2.length(); k++) {
					localWallAdCell.appImageUrls[k] = localJSONArray2.optString(k);
				}
				JSONArray localJSONArray3 = localJSONObject.optJSONArray("signrules");
				if (localJSONArray3 == null)
					localJSONArray3 = new JSONArray();
				localWallAdCell.signRules = new ArrayList();
				for (int m = 0; m < localJSONArray3.length(); m++) {
					JSONObject localJSONObject2 = localJSONArray3.optJSONObject(m);
					WallSignRule localWallSignRule = new WallSignRule();
					// Absent values default to 0 and the fixed currency name given here.
					localWallSignRule.currencyMoney = localJSONObject2.optDouble("currencyMoney", 0.0D);
					localWallSignRule.icurrencyMoney = localJSONObject2.optInt("currencyMoney", 0);
					localWallSignRule.currencyName = localJSONObject2.optString("currencyName", "分");
					localWallSignRule.intro = localJSONObject2.optString("intro", "");
					localWallAdCell.signRules.add(localWallSignRule);
				}
			}
			catch (Exception localException) {
				Log.e("WallAdCell", localException.toString());
			}
			localArrayList.add(localWallAdCell);
		}
		return localArrayList;
	}
	@Override
	public final String toString() {
		// Shows the first image URL only, or null when there is none.
		return "\nfileSizeByte = " + this.fileSizeByte + "\nadappPackageName = " + this.adappPackageName + "\nappImageUrls = " + (this.appImageUrls != null && this.appImageUrls.length > 0 ? this.appImageUrls[0] : null) + "\ntitle = " + this.title + "\nadVersion = " + this.adVersion + "\nintroduction = " + this.introduction + "\nsubTitle = " + this.subTitle + "\nearnStep = " + this.earnStep + "\nname = " + this.name + "\nsecretParam = " + this.secretParam + "\niconUrl = " + this.iconUrl + "\nsignRules = " + (this.signRules != null ? this.signRules.size() : 0);
	}
}
