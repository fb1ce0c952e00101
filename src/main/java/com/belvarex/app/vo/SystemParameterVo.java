/*
 * Serializable holder for one system parameter row: a key name, its value and a company field, all
 * Strings with getters and setters named after the underscored fields.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

public class SystemParameterVo implements Serializable {

    private String key_name;
    private String pvalues;
    private String company;

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getPvalues() {
        return pvalues;
    }

    public void setPvalues(String pvalues) {
        this.pvalues = pvalues;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
