package com.belvarex.app.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.belvarex.bolanggu.R;

public class UserAgreementActivity extends Activity implements View.OnClickListener {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        initWebView();
    }


    private void initWebView() {
        WebView myWeb = (WebView) findViewById(R.id.useragreement);
        final RelativeLayout close = (RelativeLayout) findViewById(R.id.rl_useragreement_back);
        close.setOnClickListener(this);

        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        myWeb.getSettings().setAllowFileAccess(true);
        myWeb.setInitialScale(100);

        myWeb.getSettings().setAppCacheEnabled(true);
        myWeb.loadUrl("file:///android_asset/web/useragreement.html");
        WebSettings setting = myWeb.getSettings();
        setting.setSupportZoom(true);
        setting.setDefaultFontSize(42);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_useragreement_back:{
                finish();
                break;
            }
        }
    }
}
