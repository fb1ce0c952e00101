/*
 * Captures the OauthVo type for Gson through TypeToken subclassing, and keeps the request it was
 * made for in owner.
 */
package com.belvarex.api.net;

import com.belvarex.api.vo.OauthVo;
import com.google.gson.reflect.TypeToken;

class OauthTypeToken extends TypeToken<OauthVo> {
    final OauthRequest owner;

    OauthTypeToken(OauthRequest request) {
        super();
        owner = request;
    }
}
