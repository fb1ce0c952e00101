/* Stand-in for the Beiduo offer-wall SDK (ad service, not rebuilt): receives the offer source
 * ({"beiduoAds": [...], "signlist": [...]}). */
package com.bb.dd.listener;

import org.json.JSONObject;

public interface IRequestSourceListener {

    void requestSuccess(JSONObject content);

    void requestFailed(String message);
}
