/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): the ids older SDK versions asked for. */
package aga.fdf.grd.os.notify;

public class LegacyInfo {

    public final String appId;
    public final String sdkId;

    LegacyInfo(String appId, String sdkId) {
        this.appId = appId;
        this.sdkId = sdkId;
    }
}
