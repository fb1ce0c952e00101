/*
 * Takes a DownUserMoneyVo from an API call and passes it to InvitationFragment.showProfit. A null
 * result changes nothing, and a failure only writes a log line.
 */
package com.belvarex.app.fragment.home;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.DownUserMoneyVo;

class DownUserMoneyCallback extends ApiCallback {
    final InvitationFragment fragment;

    DownUserMoneyCallback(InvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        updateDownUserMoney((DownUserMoneyVo)vo);
    }

    public void updateDownUserMoney(DownUserMoneyVo vo) {
    	// A null body is skipped rather than passed on to the fragment.
    	if(vo!=null) {
    		fragment.showProfit(vo);
    	}
    }

    @Override
    public void onFailure(int code, String message) {
       Log.e("InvitationFragment", "onFailure: "+message);
    }
}
