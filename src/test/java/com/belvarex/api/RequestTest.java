/*
 * Builds requests with LoginActionApi and WalletActionApi and inspects them without sending: URLs,
 * method, the Authorization header and the JSON body. The base URL comes from a system property
 * and the token from UserSession. clear() resets both after each test so later tests see neither.
 */
package com.belvarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.belvarex.api.net.JsonRequest;
import com.belvarex.app.vo.UserAccountVo;
import com.belvarex.app.vo.UserVo;
import com.belvarex.data.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * A callback that ignores everything, since only the built requests are checked.
     */
    static class Nothing<T> extends ApiCallback<T> {
        @Override
        public void onFailure(int returnCode, String response) {
        }

        @Override
        public void onSuccess(T response) {
        }
    }

    @After
    public void clear() {
        System.clearProperty("bolanggu.api.base");
        UserSession.getInstance().saveTokens(null, null);
    }

    @Test
    public void getParametersGoIntoTheEncodedQueryAndPostUrlsStayPlain() {
        // Request URLs start with this property's value.
        System.setProperty("bolanggu.api.base", "http://127.0.0.1:1/app-services");
        JsonRequest<UserVo> get = new LoginActionApi().requestRegistSecurityCode("138 0000&1", new Nothing<UserVo>());
        // A space becomes + and & becomes %26, so "138 0000&1" can't split into a second
        // parameter.
        assertEquals("http://127.0.0.1:1/app-services/registSecurityCode?phoneNum=138+0000%261", get.getUrl());

        JsonRequest post = new LoginActionApi().validateSecurityCode("13800000000", "1234", 1, new Nothing());
        assertEquals(Request.Method.POST, post.getMethod());
        // The POST's parameters are not in the URL, which stays bare.
        assertEquals("http://127.0.0.1:1/app-services/securityCodeIsValid", post.getUrl());
    }

    @Test
    public void userRequestsCarryTheSessionTokenAndPostBodiesAreJson() throws Exception {
        // Access and refresh tokens; only the access token appears in the header.
        UserSession.getInstance().saveTokens("tok", "ref");
        Map<String, String> headers = new WalletActionApi().getMyAccount("u1", new Nothing<UserAccountVo>()).getHeaders();
        assertEquals("Bearer tok", headers.get("Authorization"));

        String body = new String(new WalletActionApi().withDraw("u1", "5", new Nothing()).getBody(), "UTF-8");
        // The values are sent as JSON strings, even the fee.
        assertTrue(body, body.contains("\"userId\":\"u1\"") && body.contains("\"fee\":\"5\""));
    }
}
