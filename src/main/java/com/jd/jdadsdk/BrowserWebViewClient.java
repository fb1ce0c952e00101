/*
 * Routes the browser web view's events back to JDAdBrowser: a finished page refreshes navigation
 * and sets the loaded flag, while load errors are ignored.
 */
package com.jd.jdadsdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

  final JDAdBrowser browser;

  BrowserWebViewClient(JDAdBrowser browser) {
    super();
    this.browser = browser;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    browser.updateNavigation();
    browser.setPageLoaded(true);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    browser.openUrl(url);
    return true;
  }
}
