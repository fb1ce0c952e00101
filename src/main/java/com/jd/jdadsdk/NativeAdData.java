/*
 * Holds one native ad's title, image and click URLs, description, deep link, rating and an
 * attached view. The setters are protected, so values are filled inside the package or by
 * subclasses, while callers read them through the public getters. A click on the attached view
 * opens clickUrl in JDAdBrowser, and openDeepLink hands the deep link to LinkUtil.
 */
package com.jd.jdadsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.util.LinkUtil;

public class NativeAdData {

  private String title;
  private String imageUrl;
  private String clickUrl;
  private String description;
  private String deepLink;
  private double rating;
  private View view;

  public String getTitle() {
    return title;
  }

  protected void setTitle(String title) {
    this.title = title;
  }

  public double getRating() {
    return rating;
  }

  protected void setRating(double rating) {
    this.rating = rating;
  }

  public String getDescription() {
    return description;
  }

  protected void setDescription(String description) {
    this.description = description;
  }

  public String getDeepLink() {
    return deepLink;
  }

  protected void setDeepLink(String deepLink) {
    this.deepLink = deepLink;
  }


  public View getView() {
    return view;
  }

  /**
   * The view is always stored. When it is non-null and clickUrl is non-empty, a click on it opens
   * clickUrl in JDAdBrowser.
   */
  public void attachView(View view) {
    this.view = view;
    // The emptiness check reads clickUrl at attach time, so set it before calling attachView; the
    // listener itself reads the field again when clicked.
    if (this.view != null && !TextUtils.isEmpty(clickUrl)) {
      this.view.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          JDAdBrowser.open(v.getContext(), clickUrl);
        }
      });
    }
  }

  public String getClickUrl() {
    return clickUrl;
  }

  protected void setClickUrl(String clickUrl) {
    this.clickUrl = clickUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  protected void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void openDeepLink(Activity activity) {
    // Does nothing when the deep link is null or empty or the activity is null.
    if (!TextUtils.isEmpty(deepLink) && activity != null) {
      LinkUtil.open(activity, deepLink);
    }
  }
}
