/*
 * Receives the gift-log API result for the sign-money screen. On success it writes a count message
 * into the given TextView and hands the list to the activity for display. On failure it toasts the
 * server's message.
 */
package com.belvarex.app.activity.home;

import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.GiftLogVo;

import java.util.List;

class GiftLogCallback extends ApiCallback {
    final SignMoneyActivity activity;
    final TextView resultView;

    GiftLogCallback(SignMoneyActivity activity, TextView resultView) {
        this.activity = activity;
        this.resultView = resultView;
    }

    @Override
    public void onSuccess(Object data) {
        showGiftLogs((List<GiftLogVo>) data);
    }

    public void showGiftLogs(List<GiftLogVo> gifts) {
        // A null list leaves both the text and the activity's gift display untouched. An empty
        // list still shows a count of 0.
        if (gifts != null) {
            String text = "恭喜！获得" + gifts.size() + "个红包";
            resultView.setText(text);
            activity.showGifts(gifts);
        }
    }

    @Override
    public void onFailure(int code, String info) {
        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
    }
}
