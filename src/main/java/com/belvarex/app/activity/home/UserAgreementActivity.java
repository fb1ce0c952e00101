/*
 * Shows the user agreement page bundled in the app's assets in a WebView. JavaScript, file access,
 * app cache and zoom are enabled, and the default font size is 42. Tapping the back area finishes
 * the activity.
 */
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
        WebView webView = (WebView) findViewById(R.id.useragreement);
        final RelativeLayout close = (RelativeLayout) findViewById(R.id.rl_useragreement_back);
        close.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setAllowFileAccess(true);
        // An initial scale of 100 opens the page at 100 percent zoom.
        webView.setInitialScale(100);

        webView.getSettings().setAppCacheEnabled(true);
        webView.loadUrl("file:///android_asset/web/useragreement.html");
        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(true);
        setting.setDefaultFontSize(42);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.rl_useragreement_back:{
                finish();
                break;
            }
        }
    }
}
