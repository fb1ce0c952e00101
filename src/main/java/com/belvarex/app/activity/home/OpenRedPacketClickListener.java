/*
 * Click handler for one red-packet image on the sign-money screen. It asks the activity's gift-log
 * API to open the bound gift by id, passing an OpenRewardCallback built on itself so the callback
 * can reach the stored gift, text and image.
 */
package com.belvarex.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.app.vo.GiftLogVo;

class OpenRedPacketClickListener implements View.OnClickListener {
    final SignMoneyActivity activity;
    final GiftLogVo gift;
    final TextView rewardText;
    final ImageView rewardImage;

    OpenRedPacketClickListener(SignMoneyActivity activity, GiftLogVo gift, TextView rewardText, ImageView rewardImage) {
        this.activity = activity;
        this.gift = gift;
        this.rewardText = rewardText;
        this.rewardImage = rewardImage;
    }

    @Override
    public void onClick(View view) {
        activity.giftLogApi.openGift(gift.getId(), new OpenRewardCallback(this));
    }
}
