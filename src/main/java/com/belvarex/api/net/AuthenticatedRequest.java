/*
 * Adds a bearer token to the JSON request headers, on top of the content headers the base request
 * builds.
 */
package com.belvarex.api.net;

import com.android.volley.AuthFailureError;
import com.belvarex.api.ApiCallback;
import com.belvarex.data.UserSession;

import java.util.Map;

public abstract class AuthenticatedRequest<T> extends JsonRequest<T> {

    public AuthenticatedRequest(int method, String url,
                                ApiCallback<T> listener) {
        super(method, url, listener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The token is read from the session on every call, so a request retried after a token
        // refresh sends the new token.
        Map<String, String> header = super.getHeaders();
        header.put(
                "Authorization",
                "Bearer "
                        + UserSession.getInstance().getAccessToken());
        return header;
    }
}
