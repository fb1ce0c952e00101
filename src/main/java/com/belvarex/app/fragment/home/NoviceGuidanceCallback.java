/*
 * Stores a fetched novice-guidance list on the ShakeFragment and asks the fragment to load one
 * recommend image per entry, by index. An empty list shows a short toast instead. A failed request
 * is only logged.
 */
package com.belvarex.app.fragment.home;

import android.util.Log;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.vo.NoviceGuidanceVo;

import java.util.List;

class NoviceGuidanceCallback extends ApiCallback {
    final ShakeFragment fragment;

    NoviceGuidanceCallback(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object vo) {
        showNoviceGuidance((List<NoviceGuidanceVo>) vo);
    }

    public void showNoviceGuidance(List<NoviceGuidanceVo> list) {
        // The list is stored before the loop so that loadRecommendImage can read entry i from the
        // fragment's field.
        fragment.noviceGuidances = list;

        if (fragment.noviceGuidances.size() > 0) {

            for (int i = 0; i < fragment.noviceGuidances.size(); i++)
                fragment.loadRecommendImage(i);

        } else {
            // The toast reports that task information could not be fetched, which is shown for an
            // empty result.
            AppHelper.showShortToast(fragment.activity, "获取任务信息失败！");
        }
    }

    @Override
    public void onFailure(int code, String message) {
        Log.e("ShakeFragment", "获取新手指引信息失败");
    }
}
