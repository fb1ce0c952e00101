/* Stand-in for the YooMii offer-wall SDK (ad service, not rebuilt): loads LegacyInfo. */
package aga.fdf.grd.os.notify;

import adwall.sdk.core.AdManager;
import aga.fdf.grd.base.core.system.service.ServiceHelper;

import android.content.Context;

class LegacyInfoLoader {

    private final Context context;

    LegacyInfoLoader(Context context) {
        this.context = context;
    }

    LegacyInfo load() {
        return new LegacyInfo(AdManager.getInstance(context).getAppId(), ServiceHelper.getSdkId(context));
    }
}
