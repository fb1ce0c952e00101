/*
 * Shows share choices, reading a title, description, link and image URL from the launching
 * Intent's extras. The two share targets pass those four values to shareToSession or
 * shareToTimeline and close the screen. The back text and the root layout close it without
 * sharing, and Back closes it with the page_out exit animation.
 */
package com.belvarex.app.activity.basic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.ShareAction;
import com.belvarex.action.ShareActionImpl;
import com.belvarex.bolanggu.R;

/**
 * 分享
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * Created in bindViews, so it is set before any click can reach onClick.
     */
    ShareAction shareService;
    String taskName;
    String taskDescription;
    String taskUrl;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Runs after setContentView so the window is full width but only as tall as its content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bindViews();
        readIntentExtras();
    }

    /** 读取目标界面传递的Intent参数 */
    private void readIntentExtras() {
        // Each extra is cast to String; a key that is absent leaves its field null, and that null
        // is passed on to the share call.
        taskName = (String) getIntent().getExtras().get("taskName");
        taskDescription = (String) getIntent().getExtras().get("taskDescription");
        taskUrl = (String) getIntent().getExtras().get("taskUrl");
        imageUrl = (String) getIntent().getExtras().get("imageUrl");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share:
            // A tap on the root layout rl_share falls through to the same branch as tv_back and
            // closes the screen.
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_wx_friend:
                shareService.shareToSession(taskUrl, taskName, taskDescription, imageUrl);
                finish();
                break;
            case R.id.tv_wx_zone:
                shareService.shareToTimeline(taskUrl, taskName, taskDescription, imageUrl);
                finish();
                break;
            default:
                break;
        }
    }

    private void bindViews() {
        TextView tv_wx_friend = (TextView) findViewById(R.id.tv_wx_friend);
        TextView tv_wx_zone = (TextView) findViewById(R.id.tv_wx_zone);
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        RelativeLayout rl_share = (RelativeLayout) findViewById(R.id.rl_share);

        tv_wx_friend.setOnClickListener(this);
        tv_wx_zone.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        rl_share.setOnClickListener(this);

        shareService = new ShareActionImpl(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses no enter animation and page_out as the exit animation for the closing screen.
        overridePendingTransition(0, R.anim.page_out);
    }

}
