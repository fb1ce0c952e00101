/*
 * Queues two requests on the shared HttpController queue: the down-users' bill list and one down
 * user's money. Both requests are built by one BillApi instance that lives as long as this object.
 * Results arrive only through the callbacks.
 */
package com.belvarex.action;

import android.content.Context;

import com.belvarex.api.ApiCallback;
import com.belvarex.api.BillApi;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.vo.DownUserMoneyVo;
import com.belvarex.app.vo.MentoringLogVo;
import com.belvarex.service.MentoringApi;

import java.util.List;

/**
 * 徒弟列表与徒弟收益
 */
public class MentoringAction implements MentoringApi {

    private Context context;
    private BillApi billApi = new BillApi();

    public MentoringAction(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getMentoringLogs(int pageIndex, int pageSize, BillApi.BillState state,
                                 ApiCallback<List<MentoringLogVo>> callback) {
        // state selects which bills are listed. pageIndex and pageSize are passed through without
        // checks.
        HttpController.getInstance().addToRequestQueue(billApi.getDownUsersBill(pageIndex, pageSize, state, callback));
    }

    @Override
    public void getDownUserMoney(String userId, ApiCallback<DownUserMoneyVo> callback) {
        HttpController.getInstance().addToRequestQueue(billApi.getDownUserMoney(userId, callback));
    }
}
