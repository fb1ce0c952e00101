/*
 * Ends the browser screen by calling its finish method on click.
 */
package com.jd.jdadsdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final JDAdBrowser browser;

  CloseClickListener(JDAdBrowser browser) {
    this.browser = browser;
  }

  @Override
  public void onClick(View view) {
    browser.finish();
  }
}
