/*
 * Holds a response body, an extras map and an integer code, all set only in the constructor.
 */
package com.jd.jdadsdk;

import java.util.Map;

public class AdResponse {

    private String body;
    private Map extras;
    private int code;

    public AdResponse(String body, Map extras, int code) {
        this.body = body;
        this.extras = extras;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
