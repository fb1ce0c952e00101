/*
 * Collects ad targeting and device details and flattens them into a map keyed by RequestKey, with
 * every value a String. The setters only store values, and nothing is read until buildParams runs.
 * Subclasses such as BannerAd extend buildParams before the map goes to AdRequest.buildBody.
 */
package com.jd.jdadsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class AdParams {
	public static final String GENDER_MALE = "";
	public static final String GENDER_FEMALE = "";
	public static final String GENDER_UNKNOWN = "UNKNOWN";

	/**
	 * Every DeviceInfo lookup in buildParams goes through this activity, so it must stay non-null
	 * until the map is built.
	 */
	protected Activity activity;
	protected String requestId;
	protected String adId;
	protected String adPosId;
	protected String custom;
	protected String gender = GENDER_UNKNOWN;
	protected String yob;
	protected String userKeywords;
	protected String userCategories;
	protected String userId;
	protected String appKeywords;
	protected String appCategory;

	/**
	 * Defaults to true, so the map carries the Test key unless setTest(false) is called before
	 * buildParams.
	 */
	protected boolean test = true;

	public AdParams(Activity activity, String adPosId) {
		this.activity = activity;
		this.adPosId = adPosId;
	}

	public void setUserKeywords(String userKeywords) {
		this.userKeywords = userKeywords;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setYob(String yob) {
		this.yob = yob;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public void setAppCategory(String appCategory) {
		this.appCategory = appCategory;
	}

	public void setAppKeywords(String appKeywords) {
		this.appKeywords = appKeywords;
	}

	public void setUserCategories(String userCategories) {
		this.userCategories = userCategories;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns a new map on each call. Optional user and app fields are put only when they are
	 * non-null and non-empty. Because AdRequest.buildBody checks containsKey, a skipped key also
	 * leaves its JSON field out. The SDK version, the ids and the device fields are always put.
	 */
	protected Map buildParams() {
		Map params = new HashMap();
		params.put(RequestKey.SDKVersion, SdkUtil.getSdkVersion());
		// When test is false no Test key is written at all, which makes buildBody leave out
		// isTest.
		if (test) {
			params.put(RequestKey.Test, test ? "1" : "0");
		}
		params.put(RequestKey.RequestId, requestId);
		if (custom != null && !custom.equals("")) {
			params.put(RequestKey.Custom, custom);
		}
		params.put(RequestKey.AdId, adId);
		params.put(RequestKey.AdPosId, adPosId);
		if (yob != null && !yob.equals("")) {
			params.put(RequestKey.YOB, yob);
		}
		// Gender is put only when it equals one of the two named constants, and that constant
		// itself is the value written.
		if (GENDER_MALE.equals(gender)) {
			params.put(RequestKey.Gender, GENDER_MALE);
		} else if (GENDER_FEMALE.equals(gender)) {
			params.put(RequestKey.Gender, GENDER_FEMALE);
		}
		if (!TextUtils.isEmpty(userKeywords)) {
			params.put(RequestKey.UserKwd, userKeywords);
		}
		if (!TextUtils.isEmpty(userCategories)) {
			params.put(RequestKey.UserCat, userCategories);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put(RequestKey.UserId, userId);
		}
		params.put(RequestKey.PkgName, DeviceInfo.getPackageName(activity));
		params.put(RequestKey.AppName, DeviceInfo.getAppName(activity));
		params.put(RequestKey.AppVersion, DeviceInfo.getAppVersion(activity));
		// Numeric values become Strings here: an app code of 12 becomes "12", and a density of 2.0
		// becomes "2.0".
		params.put(RequestKey.AppCode, String.valueOf(DeviceInfo.getAppCode(activity)));
		if (!TextUtils.isEmpty(appCategory)) {
			params.put(RequestKey.AppCategory, appCategory);
		}
		if (!TextUtils.isEmpty(appKeywords)) {
			params.put(RequestKey.AppKeyWord, appKeywords);
		}
		// device
		params.put(RequestKey.IMEI, DeviceInfo.getImei(activity));
		params.put(RequestKey.AndroidId, DeviceInfo.getAndroidId(activity));
		params.put(RequestKey.OS, "Android");
		params.put(RequestKey.OSVer, DeviceInfo.getOsVersion(activity));
		params.put(RequestKey.Make, DeviceInfo.getMake(activity));
		params.put(RequestKey.Model, DeviceInfo.getModel(activity));
		params.put(RequestKey.Carrier, DeviceInfo.getCarrier(activity));
		params.put(RequestKey.UserAgent, DeviceInfo.getUserAgent(activity));
		params.put(RequestKey.IP, DeviceInfo.getIpAddress());
		params.put(RequestKey.ScreenHeight,
				String.valueOf(DeviceInfo.getScreenHeight(activity)));
		params.put(RequestKey.ScreenWidth, String.valueOf(DeviceInfo.getScreenWidth(activity)));
		params.put(RequestKey.PxRatio, String.valueOf(DeviceInfo.getDensity(activity)));
		params.put(RequestKey.NetworkType, DeviceInfo.getNetworkType(activity));
		return params;
	}
}
