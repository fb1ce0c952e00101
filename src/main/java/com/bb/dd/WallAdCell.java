/*
 * Holds one ad entry and builds a list of them from the "beiduoAds" array of a JSON response,
 * turning each nested "signrules" entry into a WallSignRule. Parsing is lenient: missing keys take
 * the defaults of the opt calls, and any exception while filling a cell is logged, with the partly
 * filled cell still added. The returned list therefore has exactly one cell per array element, in
 * array order.
 */
package com.bb.dd;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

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
	/**
	 * Read from the same JSON key as itotalCurrcy, once as a double and once truncated to int. For
	 * example, 12.5 gives 12.5 here and 12 there.
	 */
	public double totalCurrcy;
	public int itotalCurrcy;
	public String currencyName;
	public static List getAdList(JSONObject json)
	{
		ArrayList ads = new ArrayList();
		JSONArray adArray = json.optJSONArray("beiduoAds");
		// A missing list gives an empty list.
		if (adArray == null)
			return ads;
		for (int i = 0; i < adArray.length(); i++) {
			// A non-object element gives null here. The first field read then throws inside the
			// try, and a cell with default field values is still added.
			JSONObject adJson = adArray.optJSONObject(i);
			WallAdCell cell = new WallAdCell();
			try {
				cell.fileSizeByte = adJson.optInt("fileSizeByte");
				cell.adappPackageName = adJson.optString("adappPackageName");
				cell.title = adJson.optString("title");
				cell.adVersion = adJson.optString("adVersion");
				cell.introduction = adJson.optString("introduction");
				cell.subTitle = adJson.optString("subTitle");
				cell.earnStep = adJson.optString("earnStep");
				cell.name = adJson.optString("name");
				cell.secretParam = adJson.optString("secretParam");
				// The JSON key is "adIconUrl", while the field is named iconUrl.
				cell.iconUrl = adJson.optString("adIconUrl");
				cell.subTitle = adJson.optString("subTitle");
				cell.title = adJson.optString("title");
				cell.totalCurrcy = adJson.optDouble("totalCurrcy");
				cell.itotalCurrcy = adJson.optInt("totalCurrcy");
				JSONArray imageArray = adJson.optJSONArray("appImageUrls");
				// A missing list reads as an empty one.
				if (imageArray == null)
					imageArray = new JSONArray();
				// The array length matches the JSON list, with one string per index in the same
				// order.
				cell.appImageUrls = new String[imageArray.length()];
				for (int k = 0; k < imageArray.length(); k++) {
					cell.appImageUrls[k] = imageArray.optString(k);
				}
				JSONArray ruleArray = adJson.optJSONArray("signrules");
				if (ruleArray == null)
					ruleArray = new JSONArray();
				cell.signRules = new ArrayList();
				for (int m = 0; m < ruleArray.length(); m++) {
					// A null rule throws inside the outer try. Rules parsed before it stay in
					// signRules, and the rest are skipped.
					JSONObject ruleJson = ruleArray.optJSONObject(m);
					WallSignRule rule = new WallSignRule();
					// Like the cell's totalCurrcy, each rule keeps its amount both as a double and
					// as a truncated int. A missing amount gives 0.0 and 0.
					rule.currencyMoney = ruleJson.optDouble("currencyMoney", 0.0D);
					rule.icurrencyMoney = ruleJson.optInt("currencyMoney", 0);
					rule.currencyName = ruleJson.optString("currencyName", "分");
					rule.intro = ruleJson.optString("intro", "");
					cell.signRules.add(rule);
				}
			}
			catch (Exception e) {
				// Only logs the exception. The cell is still added with whatever fields were set
				// before the failure.
				Log.e("WallAdCell", e.toString());
			}
			ads.add(cell);
		}
		return ads;
	}
	@Override
	public final String toString() {
		// Shows the first image URL only, or null when there is none.
		return "\nfileSizeByte = " + this.fileSizeByte + "\nadappPackageName = " + this.adappPackageName + "\nappImageUrls = " + (this.appImageUrls != null && this.appImageUrls.length > 0 ? this.appImageUrls[0] : null) + "\ntitle = " + this.title + "\nadVersion = " + this.adVersion + "\nintroduction = " + this.introduction + "\nsubTitle = " + this.subTitle + "\nearnStep = " + this.earnStep + "\nname = " + this.name + "\nsecretParam = " + this.secretParam + "\niconUrl = " + this.iconUrl + "\nsignRules = " + (this.signRules != null ? this.signRules.size() : 0);
	}
}
