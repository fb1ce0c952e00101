/*
 * Mutable pair of an error string and its description. The accessor names keep the underscore of
 * the error_description field.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 服务器错误信息; field names are the JSON keys.
 */
public class ErrorVo implements Serializable {

    private String error;
    private String error_description;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
