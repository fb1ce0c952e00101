/*
 * Completes opening a red packet. On success it fills the reward text through the activity, sets
 * the gift's status to 1, switches the image to the opened drawable and disables further clicks.
 * On failure it toasts the server message.
 */
package com.belvarex.app.activity.home;

import android.widget.Toast;

import com.belvarex.api.ApiCallback;
import com.belvarex.app.vo.ResponseVo;
import com.belvarex.bolanggu.R;

class OpenRewardCallback extends ApiCallback {
    final OpenRedPacketClickListener holder;

    OpenRewardCallback(OpenRedPacketClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        onRewardOpened((ResponseVo) data);
    }

    public void onRewardOpened(ResponseVo response) {
        holder.activity.setRewardText(holder.gift, holder.rewardText);
        holder.gift.setStatus(1);
        holder.rewardImage.setImageResource(R.drawable.sign_reward_open);
        // Turning off clicks stops a second open request for the same gift.
        holder.rewardImage.setClickable(false);
    }

    @Override
    public void onFailure(int code, String info) {
        Toast.makeText(holder.activity, info, Toast.LENGTH_SHORT).show();
    }
}
