/* Stand-in for the DianCai offer-wall SDK (ad service, not rebuilt): receives the data source
 * ({"a": [tasks], "b": [sign tasks]}). */
package com.dc.wall;

import org.json.JSONObject;

public interface IAdSourceNotifier {

    void getAdListSuccess(JSONObject content);

    void getAdListFailed(int errorCode);
}
