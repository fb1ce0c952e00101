/*
 * Handles the version-check result. When an update is needed, it packs the download URL and file
 * size into a Message under the keys URL and SIZE and posts MSG_UPDATE to the UserFragment
 * handler. Otherwise a toast says the app is current. On failure the server message is shown as a
 * toast.
 */
package com.belvarex.app.fragment.home;

import android.os.Bundle;
import android.os.Message;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.VersionVo;

class VersionCallback extends ApiCallback {
    final UserFragment fragment;

    VersionCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        handleVersion((VersionVo)vo);
    }

    public void handleVersion(VersionVo vo) {
        // A null vo also falls to the else branch, so it too reports the app as up to date.
        if (vo != null && vo.getNeedUpdate()) {
            Message message = new Message();
            message.what = UserFragment.MSG_UPDATE;
            // UpdateConfirmListener later receives the URL and size read back from these keys.
            Bundle data = new Bundle();
            data.putString("URL", vo.getDownloadUrl());
            data.putInt("SIZE", vo.getFileSize());
            message.setData(data);
            // The handler is cleared when the fragment is destroyed before the answer arrives.
            if (fragment.handler != null) fragment.handler.sendMessage(message);
        } else {
            AppHelper.showShortToast(fragment.activity ,"您已是最新版本");
        }
    }

    @Override
    public void onFailure(int code, String message) {
        AppHelper.showShortToast(fragment.activity, message);
    }
}
