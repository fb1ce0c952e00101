/*
 * Passes a fetched banner list to the ShakeFragment's banner adapter. When the list has at least
 * one banner, it asks the fragment to show the flow page for that many banners. Failures are only
 * logged.
 */
package com.belvarex.app.fragment.home;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.BannerMsgVo;

import java.util.List;

class BannerCallback extends ApiCallback {
    final ShakeFragment fragment;

    BannerCallback(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        showBanners((List<BannerMsgVo>) vo);
    }

    public void showBanners(List<BannerMsgVo> list) {
        fragment.bannerAdapter.setBanners(list);
        // The adapter always receives the list, even an empty one, but the flow page starts only
        // with one or more banners.
        if (list.size() > 0)
            fragment.showFlowPage(list.size());

    }

    @Override
    public void onFailure(int code, String message) {
        AppHelper.logError("ShakeFragment", message);
    }
}
