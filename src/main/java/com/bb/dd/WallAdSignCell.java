/*
 * Represents one sign-in task parsed from a "signlist" JSON array, and builds a key string from
 * its fields. getAdSignList returns an empty list when the array is missing or empty. Otherwise it
 * returns one cell per element, including cells whose parsing threw.
 */
package com.bb.dd;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallAdSignCell
{
	public String adIconUrl;
	public String adName;
	public String adPackageName;
	public double currencyMoney;
	public int icurrencyMoney;
	public String currencyName;
	public int currentTaskIndex;
	public String currentTaskIntroduce;
	public String screatParam;
	public int currentSeconds;
	public static List getAdSignList(JSONObject json)
	{
		ArrayList signs = new ArrayList();
		JSONArray signArray = json.optJSONArray("signlist");
		if ((signArray == null) || (signArray.length() <= 0))
			return signs;
		for (int i = 0; i < signArray.length(); i++) {
			JSONObject signJson = signArray.optJSONObject(i);
			WallAdSignCell cell = new WallAdSignCell();
			try {
				cell.adIconUrl = signJson.optString("adIconUrl");
				cell.adName = signJson.optString("adName");
				cell.adPackageName = signJson.optString("adPackageName");
				cell.currencyMoney = signJson.optDouble("currencyMoney");
				// Same key as currencyMoney, truncated to int; for example, 3.7 gives 3.
				cell.icurrencyMoney = signJson.optInt("currencyMoney");
				cell.currencyName = signJson.optString("currencyName");
				cell.currentTaskIndex = signJson.optInt("currentTaskIndex");
				cell.currentTaskIntroduce = signJson.optString("currentTaskIntroduce");
				cell.screatParam = signJson.optString("screatParam");
				cell.currentSeconds = signJson.optInt("currentSeconds");
			} catch (Exception e) { Log.e("WallAdSignCell", e.toString()); }
			signs.add(cell);
		}
		return signs;
	}

	/**
	 * Joins screatParam, adPackageName, currentTaskIndex and currentSeconds after a "sign:"
	 * prefix. For example, p, a.b, 2 and 30 give sign:p,a.b,2,30. A null string field appears as
	 * the text null.
	 */
	public String getSignKey() {
		StringBuilder builder = new StringBuilder();
		builder.append("sign:").append(this.screatParam).append(",").append(this.adPackageName).append(",").append(this.currentTaskIndex).append(",").append(this.currentSeconds);
		return builder.toString();
	}
}
