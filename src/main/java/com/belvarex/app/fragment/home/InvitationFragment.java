/*
 * Shows the invitation reward page: invited-friend count, today's and total earnings, level badge
 * and avatar, plus a web view with scripts enabled. createView inflates the layout and builds two
 * loaders. loadData, which BaseFragment runs after it, asks them for data only for a signed-in
 * user and passes callbacks that hold this fragment; showProfit fills the fields. Two links open
 * the QR code and mentoring pages, and each resume reports a visit.
 */
package com.belvarex.app.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.MentoringAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.activity.user.MentoringrelationshipActivity;
import com.belvarex.app.activity.user.QRCodeActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.view.CircleImageView;
import com.belvarex.app.view.ProgressWebView;
import com.belvarex.app.vo.DownUserMoneyVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.AppConfig;
import com.belvarex.data.UserSession;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * <p>
 * 邀请有奖.
 */
public class InvitationFragment extends BaseFragment implements View.OnClickListener {

    private final String logTag = "InvitationFragment";

    TextView friendNumText;
    TextView profitTodayText;
    TextView profitSumText;
    ImageView levelIcon;
    CircleImageView avatarView;
    /**
     * Indexed by user level minus one, so showProfit expects levels 1 to 11: level 1 gives
     * ico_lvl1, and level 11 gives index 10.
     */
    private int[] levelIcons = { R.drawable.ico_lvl1, R.drawable.ico_lvl2,
            R.drawable.ico_lvl3, R.drawable.ico_lvl4, R.drawable.ico_lvl5,
            R.drawable.ico_lvl6, R.drawable.ico_lvl7, R.drawable.ico_lvl8,
            R.drawable.ico_lvl9, R.drawable.ico_lvl10,R.drawable.ico_lvl11 };
   
    MentoringAction inviteLoader;//招徒数据
    TaskActionImpl htmlLoader;
    ProgressWebView htmlView;
    
    @Override
    public View createView() {
        View v = View.inflate(activity, R.layout.activity_invitation, null);

        TextView qrCodeText = (TextView) v.findViewById(R.id.tv_qr_code);
        TextView masterBenefitText = (TextView) v
                .findViewById(R.id.tv_master_benefit);
        friendNumText = (TextView) v.findViewById(R.id.tv_friend_num);
        profitTodayText = (TextView) v.findViewById(R.id.tv_profit_today);
        profitSumText = (TextView) v.findViewById(R.id.tv_profit_sum);
        levelIcon=(ImageView)v.findViewById(R.id.iv_level);
        avatarView=(CircleImageView)v.findViewById(R.id.iv_photo);
        qrCodeText.setOnClickListener(this);
        masterBenefitText.setOnClickListener(this);
        htmlView=(ProgressWebView) v.findViewById(R.id.wv);
        WebSettings settings=htmlView.getSettings();
        settings.setJavaScriptEnabled(true);
     
        // Built here, so loadData depends on createView having run first, as BaseFragment ensures.
        inviteLoader=new MentoringAction(activity);
        htmlLoader=new TaskActionImpl(activity);
        
        return v;
    }

    @Override
    public void loadData() {
    	String userId=UserSession.getInstance().getUserId();
    	// With no user id nothing is requested, and the fields keep their layout defaults.
    	if(!TextUtils.isEmpty(userId)){
    		inviteLoader.getDownUserMoney(userId,new DownUserMoneyCallback(this));
    		// Requests the item parameter keyed Invitationhtml; SystemParamCallback receives it.
    		htmlLoader.getItemParameter("Invitationhtml", new SystemParamCallback(this));
    	}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_qr_code:
            startActivity(new Intent(activity, QRCodeActivity.class));
            // Fades in the QR code page; 0 means no exit animation for this one.
            activity.overridePendingTransition(R.anim.fade_in, 0);
            break;
        case R.id.tv_master_benefit:
            startActivity(new Intent(activity,
                    MentoringrelationshipActivity.class));
            break;
        default:
            break;
        }
    }

    void showProfit(DownUserMoneyVo profitInfo) {
        // The count gets a 人 suffix: 3 becomes 3人.
        friendNumText.setText(String.valueOf(profitInfo.getDownPeopleNum()) + "人");
        // Cut to cents: 1.5 becomes 1.50, 1.505 becomes 1.50.
        BigDecimal todayProfit = profitInfo.getDayMoney().setScale(2, RoundingMode.DOWN);
        BigDecimal allProfit = profitInfo.getDownMoney().setScale(2, RoundingMode.DOWN);
        // Concatenation uses BigDecimal.toString, so the scale of 2 always shows: 3 becomes 3.00.
        profitTodayText.setText(todayProfit + "");
        profitSumText.setText(allProfit + "");
        int level=UserSession.getInstance().getLevel();
        levelIcon.setImageResource(levelIcons[level-1]);
        String avatar=UserSession.getInstance().getAvatarUrl();
        // The avatar string is decoded as base64 image data; without one the default head icon is
        // shown.
        if(avatar!=null){
        	Bitmap avatarBmp=AppHelper.base64ToBitmap(UserSession.getInstance().getAvatarUrl());
        	avatarView.setImageBitmap(avatarBmp);
        }else{
        	avatarView.setImageResource(R.drawable.detail_head_icon);
        }
    }

    @Override
	public void onResume() {
		super.onResume();
		// A new reporter is built on each resume and used through the AppUpdateApi type.
		AppUpdateApi statsReporter=new AppAction(activity);
		// Set on every resume, so the operation is reported again each time this page returns.
		statsReporter.reportOperation(AppConfig.OPERATION_INVITATION);
	}
    
}
