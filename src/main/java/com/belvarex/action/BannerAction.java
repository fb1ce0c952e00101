/*
 * Queues the banner list and the novice-guidance requests on the shared HttpController queue and
 * returns at once. Results arrive only through the caller's callback. BannerSortRequest sends the
 * banner paging values, while NoviceGuidanceApi builds the guidance request.
 */
package com.belvarex.action;

import android.content.Context;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.BannerSortRequest;
import com.belvarex.api.NoviceGuidanceApi;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.BannerMsgVo;
import com.belvarex.app.vo.NoviceGuidanceVo;
import com.belvarex.service.BannerApi;

import java.util.List;

/**
 * 系统广告与新手指导
 */
public class BannerAction implements BannerApi {

    private Context context;

    public BannerAction(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getBanners(int pageIndex, int pageSize, ApiCallback<List<BannerMsgVo>> callback) {
        HttpController.getInstance().addToRequestQueue(new BannerSortRequest(pageIndex, pageSize, callback));
    }

    @Override
    public void getNoviceGuidance(ApiCallback<List<NoviceGuidanceVo>> callback) {
        // A new NoviceGuidanceApi is created on each call just to build the request.
        HttpController.getInstance().addToRequestQueue(new NoviceGuidanceApi().fetchNoviceGuidance(callback));
    }
}
