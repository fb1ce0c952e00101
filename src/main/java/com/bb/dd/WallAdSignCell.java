package com.bb.dd;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a sign list parsed from JSON.
 */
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
	public static List getAdSignList(JSONObject paramJSONObject)
	{
		ArrayList localArrayList = new ArrayList();
		JSONArray localJSONArray = paramJSONObject.optJSONArray("signlist");
		// A missing or empty list gives an empty list, never null.
		if ((localJSONArray == null) || (localJSONArray.length() <= 0))
			return localArrayList;
		for (int i = 0; i < localJSONArray.length(); i++) {
			JSONObject localJSONObject = localJSONArray.optJSONObject(i);
			WallAdSignCell localWallAdSignCell = new WallAdSignCell();
			try {
				localWallAdSignCell.adIconUrl = localJSONObject.optString("adIconUrl");
				localWallAdSignCell.adName = localJSONObject.optString("adName");
				localWallAdSignCell.adPackageName = localJSONObject.optString("adPackageName");
				// As in WallAdCell, the same key is read as double and as truncated int.
				localWallAdSignCell.currencyMoney = localJSONObject.optDouble("currencyMoney");
				localWallAdSignCell.icurrencyMoney = localJSONObject.optInt("currencyMoney");
				localWallAdSignCell.currencyName = localJSONObject.optString("currencyName");
				localWallAdSignCell.currentTaskIndex = localJSONObject.optInt("currentTaskIndex");
				localWallAdSignCell.currentTaskIntroduce = localJSONObject.optString("currentTaskIntroduce");
				localWallAdSignCell.screatParam = localJSONObject.optString("screatParam");
				localWallAdSignCell.currentSeconds = localJSONObject.optInt("currentSeconds");
			} catch (Exception localException) { Log.e("WallAdSignCell", localException.toString()); }
			localArrayList.add(localWallAdSignCell);
		}
		return localArrayList;
	}

	/**
	 * Builds "sign:" + param, package, task index and seconds joined by commas, e.g. "p", "a.b",
	 * 2, 30 gives "sign:p,a.b,2,30". Null fields print as "null".
	 */
	public String getSignKey() {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("sign:").append(this.screatParam).append(",").append(this.adPackageName).append(",").append(this.currentTaskIndex).append(",").append(this.currentSeconds);
		return localStringBuilder.toString();
	}
}
