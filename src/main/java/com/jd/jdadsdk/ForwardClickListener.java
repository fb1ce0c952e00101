/*
 * Moves the browser's web view forward one page and clears the page-loaded flag until loading
 * finishes.
 */
package com.jd.jdadsdk;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

  final JDAdBrowser browser;

  ForwardClickListener(JDAdBrowser browser) {
    this.browser = browser;
  }

  @Override
  public void onClick(View view) {
    browser.webView.goForward();
    browser.setPageLoaded(false);
  }
}
