/*
 * Runs a daily ad-viewing task. Interstitial ads are requested one at a time until the day's quota
 * of clicks is used, and a row of dots shows progress. State is kept in the private "config"
 * preferences: AD_LAST_TIME, the quota, the click count and the AD_MONEY string. When
 * isDifferentDay reports a new day, getNetData asks the server for the task through SeeAdCallback;
 * otherwise the stored quota and count rebuild the dots and getAd requests an ad. Each ad click
 * raises and saves the count, reports completion through SeeAdRewardCallback and calls getAd
 * again.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.TaskApi;
import com.belvarex.action.AppAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.app.util.NavigationUtil;
import com.belvarex.app.util.StringUtil;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;
import com.galribex.interfaces.AdViewInstlListener;
import com.galribex.manager.AdViewInstlManager;

import java.util.ArrayList;
import java.util.List;

public class SeeAdActivity extends Activity implements View.OnClickListener, AdViewInstlListener {

    TaskApi taskAction;
    ImageView ivTip;
    LinearLayout container;
    FrameLayout fl;
    TextView contentOne, contentTwo;
    SharedPreferences sp;
    /**
     * numSet is the day's ad quota and numClicked the clicks made so far; on a same-day open both
     * are restored from preferences, otherwise they stay 0 until the server response is handled.
     */
    int numClicked, numSet;
    final String AD_NUMBER_CLICKED = "AD_NUMBER_CLICKED";
    /**
     * The stored key is "AD_NUMBER", not the constant's name; renaming the string would lose
     * values already saved.
     */
    final String AD_NUMBER_TODAY = "AD_NUMBER";
    final String AD_MONEY = "AD_MONEY";
    String money, key;

    List<ImageView> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_ad);
        initView();
        if (StringUtil.isDifferentDay(sp.getLong("AD_LAST_TIME", 0))) {
            getNetData();
        } else {
            money = sp.getString(AD_MONEY, "");
            numSet = sp.getInt(AD_NUMBER_TODAY, 0);
            numClicked = sp.getInt(AD_NUMBER_CLICKED, 0);
            // createCircle must run before setCircleState, which only walks the images list built
            // there; with quota 3 and 1 click, three dots are built and the dot at index 1 is
            // highlighted.
            createCircle(numSet);
            setCircleState(numClicked);
            getAd();
        }
    }

    private void initView() {
        key = NavigationUtil.getStringRes(R.string.ADVIEW_KEY);
        fl = (FrameLayout) findViewById(R.id.fl);
        findViewById(R.id.rl_back).setOnClickListener(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        taskAction = new TaskActionImpl(this);
        ivTip = (ImageView) findViewById(R.id.iv_tip);
        contentOne = (TextView) findViewById(R.id.tv_content1);
        contentTwo = (TextView) findViewById(R.id.tv_content2);
        container = (LinearLayout) findViewById(R.id.ll_container);
    }

    public void getAd() {
        // The day check is repeated here because getAd also runs after every click, so a screen
        // left open past the day change fetches the task again instead of using the old counts.
        if (StringUtil.isDifferentDay(sp.getLong("AD_LAST_TIME", 0))) {
            getNetData();
        } else if (numClicked < numSet) {
            // The activity is both the context and the listener, so results come back through
            // onAdRecieved, onAdDisplay, onAdFailed and onAdClick below.
            AdViewInstlManager.getInstance(this).requestAd(this, key, this);
        } else {
            // Clearing the frame removes any ad view still shown before the come-back-tomorrow tip
            // replaces it.
            fl.removeAllViews();
            ivTip.setVisibility(View.VISIBLE);
            contentOne.setText("明天再来吧！");
            contentTwo.setText("还有更多广告等你");
        }
    }

    private void getNetData() {
        taskAction.getLookAdTask(UserSession.getInstance().getUserId(), new SeeAdCallback(this));
    }


    //创建指示器
    final void createCircle(int targetNum) {
        images.clear();
        container.removeAllViews();
        // Each dot is 10dp square, and every dot after the first gets a 10dp left margin, giving
        // 10dp gaps; a target of 0 or less builds no dots.
        for (int i = 0; i < targetNum; i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(StringUtil.dpToPx(10), StringUtil.dpToPx(10));
            if (i != 0) {
                lp.setMargins(StringUtil.dpToPx(10), 0, 0, 0);
            }
            image.setLayoutParams(lp);
            images.add(image);
            container.addView(image);
        }
    }

    //设置指示器状态
    final void setCircleState(int position) {
        for (int i = 0; i < images.size(); i++) {
            // At most one dot, the one at index position, gets circle_one_shape; when position
            // equals the dot count, as after the last click, none matches and all show
            // circle_two_shape.
            if (position == i) {
                images.get(i).setImageResource(R.drawable.circle_one_shape);
            } else {
                images.get(i).setImageResource(R.drawable.circle_two_shape);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onAdClick(String adKey) {
        numClicked++;
        // The count is written with apply() right away, so reopening the screen the same day
        // resumes from it.
        sp.edit().putInt(AD_NUMBER_CLICKED, numClicked).apply();
        setCircleState(numClicked);
        // The completion request is sent on every click and its result goes to
        // SeeAdRewardCallback, while getAd runs at once without waiting for it.
        taskAction.completeTask(UserSession.getInstance().getUserId(), new SeeAdRewardCallback(this));
        getAd();
    }

    @Override
    public void onAdDismiss(String adKey) {
    }

    @Override
    public void onAdDisplay(String adKey) {
        fl.addView(AdViewInstlManager.getInstance(this).getInstlView(adKey));
    }

    @Override
    public void onAdRecieved(String adKey) {
        // On receipt the ad view is only looked up to check that one exists and to report the
        // impression; it is added to the frame later, in onAdDisplay.
        View adView = AdViewInstlManager.getInstance(this).getInstlView(adKey);
        fl.removeAllViews();
        if (adView == null) {
            Toast.makeText(this, "没有广告了", Toast.LENGTH_SHORT).show();
        } else {
            AdViewInstlManager.getInstance(this).reportImpression(adKey);
        }
    }

    @Override
    public void onAdFailed(String adKey) {
        Toast.makeText(this, "获取广告失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reporter is typed as the AppUpdateApi interface, and code 45 is reported on every
        // onStart.
        AppUpdateApi reporter = new AppAction(this);
        reporter.reportOperation(45);
    }
}
