/*
 * Copies each page title the browser's web view receives into the browser's title view when that
 * view exists; progress updates are ignored.
 */
package com.jd.jdadsdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

  final JDAdBrowser browser;

  BrowserChromeClient(JDAdBrowser browser) {
    super();
    this.browser = browser;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    if (browser.titleView != null) {
      browser.titleView.setText(title);
    }
  }
}
