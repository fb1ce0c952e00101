/*
 * Base for API calls whose reply body is JSON. The constructor prefixes the path with the base URL
 * and installs TokenRetryPolicy, and getUrl appends encoded query parameters for GET. The reply is
 * parsed by Gson into the type a subclass names in getResponseType and handed to the callback on
 * delivery.
 */
package com.belvarex.api.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvarex.api.ApiCallback;
import com.belvarex.api.HttpUtil;
import com.belvarex.json.date.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class JsonRequest<T> extends Request<T> {
    /**
     * Serves as both the Volley error listener and the success callback.
     */
    ApiCallback<T> listener;
    private Map<String, String> queryParams = null;
    /**
     * Dates in replies go through DateDeserializer.
     */
    Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new
            DateDeserializer()).setDateFormat(DateFormat.LONG).create();

    public JsonRequest(int method, String url,
                       ApiCallback<T> listener) {
        // url is a path relative to the base URL.
        super(method, HttpUtil.getBaseUrl() + url, listener);
        this.listener = listener;
        // Every subclass retries an auth failure after a token refresh, as TokenRetryPolicy
        // handles it.
        setRetryPolicy(new TokenRetryPolicy());
    }

    public void setQueryParams(Map<String, String> value) {
        this.queryParams = value;
    }

    @Override
    protected final void deliverResponse(T object) {
        listener.onResponse(object);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new mutable map on each call, so subclasses can add to what this returns.
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type",
                "application/json;charset=utf-8");
        header.put("Connection",
                "keep-alive");
        header.put("Response-Type",
                "json");
        return header;
    }

    @Override
    public String getUrl() {
        String url;
        // Other methods, and GET with no map set, use the plain URL.
        if (getMethod() == Method.GET && queryParams != null) {
            StringBuilder sb = new StringBuilder(super.getUrl());
            sb.append("?");
            Iterator<String> it = queryParams.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                sb.append(key);
                sb.append("=");
                try {
                    // Values are URL-encoded and keys appended as given; e.g. {a="1 2", b="c"}
                    // gives /tasks?a=1+2&b=c, in the map's iteration order.
                    sb.append(URLEncoder.encode(queryParams.get(key),
                            "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                sb.append("&");
            }
            // Drops the last '&'; with an empty map it drops the '?' and leaves the plain URL.
            url = sb.substring(0, sb.length() - 1);
        } else {
            url = super.getUrl();
        }
        return url;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded with the platform default charset.
        String json = new String(response.data);
        return Response.success(gson.fromJson(json, getResponseType()),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    protected abstract Type getResponseType();
}
