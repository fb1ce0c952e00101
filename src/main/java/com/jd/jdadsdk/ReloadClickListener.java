/*
 * Reloads the current page in the browser's web view and clears the page-loaded flag until it
 * finishes.
 */
package com.jd.jdadsdk;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

  final JDAdBrowser browser;

  ReloadClickListener(JDAdBrowser browser) {
    this.browser = browser;
  }

  @Override
  public void onClick(View view) {
    browser.webView.reload();
    browser.setPageLoaded(false);
  }
}
