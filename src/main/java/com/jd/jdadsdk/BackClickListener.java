/*
 * Steps the browser's web view back one page and clears its page-loaded flag until the next load
 * finishes.
 */
package com.jd.jdadsdk;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final JDAdBrowser browser;

  BackClickListener(JDAdBrowser browser) {
    this.browser = browser;
  }

  @Override
  public void onClick(View view) {
    browser.webView.goBack();
    browser.setPageLoaded(false);
  }
}
