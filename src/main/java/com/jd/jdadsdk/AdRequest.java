/*
 * Turns a RequestKey parameter map into an OpenRTB-style JSON body, stored as bytes, and pairs it
 * with fixed JSON headers for the POST that HttpPostTask sends. The constructor builds the body
 * and headers at once, so later changes to the map are not seen. The state starts at Ads_Start and
 * is moved by setDefaultState and setAdsState. init, onRefresh, onResult and onFinish are empty
 * hooks for subclasses, and reload only calls onRefresh.
 */
package com.jd.jdadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest {
	protected AdState state;
	protected AdRequestListener listener;
	protected Activity activity;
	protected String url;
	protected Map headers;
	/**
	 * Stays null when the constructor is given a null map, since buildBody then does nothing.
	 */
	protected byte body[];
	protected int timeout;
	/**
	 * Names the JSON object inside the impression that holds size and count, for example "banner".
	 * The constructor replaces this default with its argument.
	 */
	private String adType = "banner";
	protected boolean test;

	/**
	 * prepare builds the body before initHeaders and init run. init is called from the
	 * constructor, so a subclass override runs before that subclass's own field initializers.
	 */
	public AdRequest(Activity activity, String url, Map params, boolean test,
			String adType) {
		this.test = test;
		this.url = url;
		timeout = 20000;
		this.activity = activity;
		state = AdState.Ads_Start;
		this.adType = adType;
		prepare(params);
		initHeaders();
		init();
	}

	public void setListener(AdRequestListener adRequestListener) {
		listener = adRequestListener;
	}

	protected void init() {

	}

	public void onResult(AdResponse response) {

	}

	protected void onFinish() {

	}

	protected void setDefaultState() {
		state = AdState.Ads_Default;
	}

	protected void setAdsState() {
		state = AdState.Ads_Ads;
	}

	public void reload() {
		onRefresh();
	}

	public void onRefresh() {

	}

	protected void initHeaders() {
		headers = new HashMap();
		headers.put("Content-Type", "application/json");
		headers.put("Accept", "application/json");
		headers.put("x-openrtb-version", "2.0");
	}

	protected void prepare(Map params) {
		buildBody(params);
	}

	/**
	 * Present keys go to the top level (request id, test flag, custom data, SDK version) or to the
	 * nested imp, app, device and user parts. app and device are always added, even when empty.
	 */
	public void buildBody(Map params) {
		if (params != null) {
			JSONObject jbody = new JSONObject();
			try {
				jbody.put("", params.get(RequestKey.RequestId));
				// Test and Custom are checked with containsKey because AdParams writes them only
				// when set. RequestId and SDKVersion are read without a check.
				if (params.containsKey(RequestKey.Test)) {
					jbody.put("isTest", params.get(RequestKey.Test));
				}
				if (params.containsKey(RequestKey.Custom)) {
					jbody.put("", params.get(RequestKey.Custom));
				}
				jbody.put("", params.get(RequestKey.SDKVersion));
				JSONArray imp = new JSONArray();
				JSONObject jimp = new JSONObject();
				jimp.put("", params.get(RequestKey.AdId));
				jimp.put("tagid", params.get(RequestKey.AdPosId));
				JSONObject jadType = new JSONObject();
				// Width, height and count are put without checks. org.json removes a key that is
				// put with a null value, so a map lacking them leaves these fields out.
				jadType.put("", params.get(RequestKey.AdWidth));
				jadType.put("", params.get(RequestKey.AdHeight));
				jadType.put("count", params.get(RequestKey.Count));
				jimp.put(adType, jadType);
				imp.put(jimp);
				jbody.put("", imp);

				JSONObject japp = new JSONObject();
				if (params.containsKey(RequestKey.PkgName)) {
					japp.put("bundle", params.get(RequestKey.PkgName));
				}
				if (params.containsKey(RequestKey.AppName)) {
					japp.put("name", params.get(RequestKey.AppName));
				}
				if (params.containsKey(RequestKey.AppVersion)) {
					japp.put("", params.get(RequestKey.AppVersion));
				}
				if (params.containsKey(RequestKey.AppCode)) {
					japp.put("", params.get(RequestKey.AppCode));
				}
				if (params.containsKey(RequestKey.AppCategory)) {
					japp.put("contextcat", params.get(RequestKey.AppCategory));
				}
				if (params.containsKey(RequestKey.AppKeyWord)) {
					japp.put("keywords", params.get(RequestKey.AppKeyWord));
				}
				jbody.put("app", japp);

				JSONObject jdev = new JSONObject();
				if (params.containsKey(RequestKey.OS)) {
					jdev.put("", params.get(RequestKey.OS));
				}
				if (params.containsKey(RequestKey.IMEI)) {
					jdev.put("did", params.get(RequestKey.IMEI));
				}
				if (params.containsKey(RequestKey.AndroidId)) {
					jdev.put("dpid", params.get(RequestKey.AndroidId));
				}
				if (params.containsKey(RequestKey.OSVer)) {
					jdev.put("", params.get(RequestKey.OSVer));
				}
				if (params.containsKey(RequestKey.Make)) {
					jdev.put("make", params.get(RequestKey.Make));
				}
				if (params.containsKey(RequestKey.Model)) {
					jdev.put("model", params.get(RequestKey.Model));
				}
				if (params.containsKey(RequestKey.Carrier)) {
					jdev.put("carrier", params.get(RequestKey.Carrier));
				}
				if (params.containsKey(RequestKey.UserAgent)) {
					jdev.put("", params.get(RequestKey.UserAgent));
				}
				if (params.containsKey(RequestKey.DeviceType)) {
					jdev.put("devicetype", params.get(RequestKey.DeviceType));
				}
				if (params.containsKey(RequestKey.IP)) {
					jdev.put("", params.get(RequestKey.IP));
				}
				if (params.containsKey(RequestKey.PxRatio)) {
					jdev.put("pxratio", params.get(RequestKey.PxRatio));
				}
				if (params.containsKey(RequestKey.DNT)) {
					jdev.put("", params.get(RequestKey.DNT));
				}
				if (params.containsKey(RequestKey.ScreenHeight)) {
					jdev.put("", params.get(RequestKey.ScreenHeight));
				}
				if (params.containsKey(RequestKey.ScreenWidth)) {
					jdev.put("", params.get(RequestKey.ScreenWidth));
				}
				if (params.containsKey(RequestKey.NetworkType)) {
					jdev.put("connectiontype",
							params.get(RequestKey.NetworkType));
				}
				jbody.put("device", jdev);

				JSONObject juser = new JSONObject();
				if (params.containsKey(RequestKey.UserId)) {
					juser.put("", params.get(RequestKey.UserId));
				}
				if (params.containsKey(RequestKey.Gender)) {
					juser.put("gender", params.get(RequestKey.Gender));
				}
				if (params.containsKey(RequestKey.YOB)) {
					juser.put("", params.get(RequestKey.YOB));
				}
				if (params.containsKey(RequestKey.UserKwd)) {
					juser.put("keywords", params.get(RequestKey.UserKwd));
				}
				if (params.containsKey(RequestKey.UserCat)) {
					juser.put("categories", params.get(RequestKey.UserCat));
				}
				// An empty user object is dropped, so the body has no user field when no user
				// targeting was set.
				if (juser.length() > 0)
					jbody.put("user", juser);
			} catch (JSONException e) {
				AdLog.error("construct JSON request error");
			}

			String requestParams = jbody.toString();
			AdLog.debug("myTag requestParams is : " + requestParams);
			// getBytes uses the platform default charset.
			body = requestParams.getBytes();
		}

	}

	public String getUrl() {
		return url;
	}

	public Map getHeaders() {
		return headers;
	}

	public byte[] getBody() {
		return body;
	}

}
