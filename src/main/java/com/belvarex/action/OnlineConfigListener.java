package com.belvarex.action;

import aga.fdf.grd.d.OnlineConfigCallback;

import android.util.Log;

import com.belvarex.data.UserSession;

/**
 * 有米在线参数监听器
 */
class OnlineConfigListener implements OnlineConfigCallback {

    final PlatformActionImpl owner;

    OnlineConfigListener(PlatformActionImpl owner) {
        this.owner = owner;
    }

    @Override
    public void a(String key, String value) {

        // Only the key "isOpen" with exactly "true" or "false" (case-sensitive) changes the
        // wall-open flag. Any other key or value leaves it unchanged.
        if (owner.openConfigKey.equals(key) && "true".equals(value)) {
            UserSession.getInstance().setWallOpen(true);
        }
        if (owner.openConfigKey.equals(key) && "false".equals(value)) {
            UserSession.getInstance().setWallOpen(false);
        }

    }

    @Override
    public void a(String errCode) {
        // A failure is only logged, and the session flag keeps its previous value.
        Log.e("PlatformActionImpl", "onGetOnlineConfigFailed: " + errCode + "，获取有米在线参数失败");
    }

}
