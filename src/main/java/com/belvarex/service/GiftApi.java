/*
 * Sign-in and gift calls that all return their result through an ApiCallback: ResponseVo for the
 * actions signIn and openGift, and lists or a schedule for the reads.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.GiftLogVo;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.app.vo.SigngoScheduleVo;
import java.util.List;

/**
 * 签到与礼包
 */
public interface GiftApi {
    void getSigngoSchedule(ApiCallback<SigngoScheduleVo> callback);

    void signIn(ApiCallback<ResponseVo> callback);

    void getRecentGifts(ApiCallback<List<GiftLogVo>> callback);

    void openGift(String giftId, ApiCallback<ResponseVo> callback);

    void getGiftLogs(int pageIndex, int pageSize, ApiCallback<List<GiftLogVo>> callback);
}
