/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): its top-level init, which keeps the
 * app id and key. */
package adwall.sdk.core;

import android.content.Context;

public class AdManager {

    private static AdManager instance;

    private String appId;
    private String appKey;
    private boolean testMode;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(String appId, String appKey, boolean testMode) {
        this.appId = appId;
        this.appKey = appKey;
        this.testMode = testMode;
    }

    public String getAppId() {
        return appId;
    }
}
