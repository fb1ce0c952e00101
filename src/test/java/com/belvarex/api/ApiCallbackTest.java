/*
 * Feeds Volley errors straight into ApiCallback.onErrorResponse, with no network, and checks the
 * code and text passed on to onFailure. The first test shows an account refusal arriving as 423
 * with the server's error_description. The second covers the status and error-type table. The
 * third covers translated OAuth texts and the default for an unreadable body.
 */
package com.belvarex.api;

import static org.junit.Assert.assertEquals;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    /**
     * Keeps the last failure; successes are ignored.
     */
    static class Recorder extends ApiCallback<Object> {
        int code;
        String message;

        @Override
        public void onFailure(int returnCode, String response) {
            code = returnCode;
            message = response;
        }

        @Override
        public void onSuccess(Object response) {
        }
    }

    /**
     * Runs the callback's error path directly, as if Volley had delivered the error.
     */
    private static Recorder fail(VolleyError error) {
        Recorder r = new Recorder();
        r.onErrorResponse(error);
        return r;
    }

    /**
     * A response with the given status and body, no headers and notModified false.
     */
    private static NetworkResponse response(int status, String body) {
        return new NetworkResponse(status, body.getBytes(), Collections.<String, String>emptyMap(), false);
    }

    @Test
    public void refusedAccountArrivesAs423WithTheServerText() {
        Recorder r = fail(new ServerError(response(423, "{\"error\":\"locked\",\"error_description\":\"账号已被冻结\"}")));
        assertEquals(423, r.code);
        assertEquals("账号已被冻结", r.message);
    }

    @Test
    public void statusCodesMapToTheCodesTheScreensWaitFor() {
        // Any well-formed error body; only the mapping of status and error type is checked.
        String body = "{\"error\":\"x\",\"error_description\":\"d\"}";
        assertEquals(400, fail(new ServerError(response(400, body))).code);
        // Not every status passes through: 401 becomes 402, and 403 becomes 500 like 503.
        assertEquals(402, fail(new AuthFailureError(response(401, body))).code);
        assertEquals(404, fail(new ServerError(response(404, body))).code);
        assertEquals(422, fail(new ServerError(response(422, body))).code);
        assertEquals(500, fail(new AuthFailureError(response(403, body))).code);
        assertEquals(500, fail(new ServerError(response(503, body))).code);
        // With no response at all, a ServerError gives 601. A timeout gives 408, a lost connection
        // 1000 and any other VolleyError 600.
        assertEquals(601, fail(new ServerError()).code);
        assertEquals(408, fail(new TimeoutError()).code);
        assertEquals(1000, fail(new NoConnectionError()).code);
        assertEquals(600, fail(new VolleyError("parse")).code);
    }

    @Test
    public void oauthErrorsAreTranslatedAndAnUnreadableBodyGivesTheDefault() {
        // A missing-user message becomes "用户名不存在" (no such username) and Bad credentials becomes
        // "密码错误" (wrong password).
        assertEquals("用户名不存在", fail(new ServerError(response(400,
                "{\"error\":\"unauthorized\",\"error_description\":\"Not found any user for username 1\"}"))).message);
        assertEquals("密码错误", fail(new ServerError(response(400,
                "{\"error\":\"invalid_grant\",\"error_description\":\"Bad credentials\"}"))).message);
        // An empty body can't be read, so the message falls back to "系统错误" (system error).
        assertEquals("系统错误", fail(new ServerError(response(422, ""))).message);
    }
}
