/*
 * Posts a form to the token endpoint and parses the JSON reply into an OauthVo. The constructor
 * seeds the client credential fields; callers add the remaining fields with addParam before
 * queueing, and the reply reaches the callback through deliverToken.
 */
package com.belvarex.api.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.HttpUtil;
import com.belvarex.api.vo.OauthVo;
import com.belvarex.json.date.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OauthRequest extends Request<OauthVo> {
    /**
     * Sent as the form body; a repeated key replaces the earlier value.
     */
    Map<String, String> params = new HashMap<String, String>();
    Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new
            DateDeserializer()).setDateFormat(DateFormat.LONG).create();
    ApiCallback<OauthVo> listener;

    @Override
    protected void deliverResponse(OauthVo object) {
        deliverToken(object);
    }

    public OauthRequest(ApiCallback<OauthVo> listener) {
        super(Method.POST, HttpUtil.getBaseUrl() + HttpUtil.OAUTH_TOKEN_PATH, listener);
        this.listener = listener;
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        // Uses a 30 s timeout with Volley's default retry count instead of TokenRetryPolicy, so a
        // failing token request never enters the token wait.
        setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<OauthVo> parseNetworkResponse(NetworkResponse response) {
        String json = new String(response.data);
        // The type token supplies the OauthVo type to Gson.
        return Response.success(gson.fromJson(json, new OauthTypeToken(this).getType()),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * A subclass can override this to act on the token before or instead of the callback.
     */
    protected void deliverToken(OauthVo response) {
        listener.onResponse(response);
    }

}
