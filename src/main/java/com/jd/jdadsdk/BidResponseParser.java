/*
 * Extracts the markup of the first bid from a JSON body shaped as seatbid.bid[0].adm.
 */
package com.jd.jdadsdk;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidResponseParser {
  private String adMarkup;
  private AdResponse response;

  public BidResponseParser(AdResponse response) {
    this.response = response;
    // parse Json
    if (this.response != null && !TextUtils.isEmpty(this.response.getBody())) {
      // A null response or an empty body skips parsing and leaves adMarkup null.
      try {
        JSONObject rootObj = new JSONObject(response.getBody());
        JSONObject seatBid = (JSONObject) rootObj.get("seatbid");
        JSONArray bids = (JSONArray) seatBid.get("bid");
        JSONObject firstBid = (JSONObject) bids.get(0);
        adMarkup = firstBid.get("adm").toString();
      } catch (JSONException e) {
        AdLog.error("Error when parsing JSon response");
      }
    }
  }

  public String getAdMarkup() {
    return adMarkup;
  }
}
