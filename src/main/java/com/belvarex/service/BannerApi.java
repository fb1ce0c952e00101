/*
 * Fetches a page of banners and the novice guidance list, each delivered as a list through its
 * callback.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.BannerMsgVo;
import com.belvarex.app.vo.NoviceGuidanceVo;
import java.util.List;

/**
 * 系统广告与新手指导
 */
public interface BannerApi {
    void getBanners(int pageIndex, int pageSize, ApiCallback<List<BannerMsgVo>> callback);

    void getNoviceGuidance(ApiCallback<List<NoviceGuidanceVo>> callback);
}
