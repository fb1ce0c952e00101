/*
 * Holds the token reply, whose fields Gson fills by matching their names to JSON keys.
 */
package com.belvarex.api.vo;

import java.io.Serializable;

public class OauthVo implements Serializable,Cloneable
{

	public String access_token;
	public String token_type;
	public String refresh_token;
	public Integer expires_in;
	public String scope;
}
