/*
 * Hooks SDK setup into the Lifecycle callbacks. onStart hands the stored user id and a true flag
 * to the UserConfig for this context and initializes the DownloadManager. onStop requests the
 * online value for openConfigKey, and OnlineConfigListener writes the result into UserSession.
 */
package com.belvarex.action;

import aga.fdf.grd.OnlineConfig;
import aga.fdf.grd.os.notify.DownloadManager;
import aga.fdf.grd.os.UserConfig;

import android.content.Context;
import android.text.TextUtils;

import com.belvarex.service.Lifecycle;
import com.belvarex.data.UserSession;

public class PlatformActionImpl implements Lifecycle {

    private static final String logTag = "PlatformActionImpl";

    Context context;

    final String openConfigKey = "isOpen";

    public PlatformActionImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        String userId = UserSession.getInstance().getUserId();
        // A null or empty user id skips only this call. The a(true) call and the DownloadManager
        // init below still run.
        if (!TextUtils.isEmpty(userId)) {
            UserConfig.a(context).a(userId);
        }
        UserConfig.a(context).a(true);
        DownloadManager.getInstance(context).init();
    }

    @Override
    public void onStop() {
        //获取有米在线参数
        OnlineConfig.a(context).a(openConfigKey, new OnlineConfigListener(this));
    }


}
