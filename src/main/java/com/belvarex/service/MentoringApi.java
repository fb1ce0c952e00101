/*
 * Reads a page of mentoring logs filtered by a BillApi.BillState, and one user's DownUserMoneyVo
 * by user id, both through callbacks.
 */
package com.belvarex.service;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.BillApi;
import com.belvarex.app.vo.DownUserMoneyVo;
import com.belvarex.app.vo.MentoringLogVo;
import java.util.List;

/**
 * 徒弟
 */
public interface MentoringApi {
    void getMentoringLogs(int pageIndex, int pageSize, BillApi.BillState state, ApiCallback<List<MentoringLogVo>> callback);

    void getDownUserMoney(String userId, ApiCallback<DownUserMoneyVo> callback);
}
