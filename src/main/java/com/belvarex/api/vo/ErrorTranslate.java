/*
 * Maps an ErrorVo to a message for the user: two known error and description pairs get fixed
 * texts, any other gives back the description as sent.
 */
package com.belvarex.api.vo;

import com.belvarex.app.vo.ErrorVo;

public class ErrorTranslate
{
	public static String getErrorTip(ErrorVo vo)
	{
		if(vo == null)
			throw new NullPointerException();
		String tip;
		// Only the start of the description is matched, so the username after it may vary.
		if("unauthorized".equals(vo.getError())
				&& vo.getError_description().startsWith("Not found any user for username"))
		{
			tip = "用户名不存在";
		}
		else if("invalid_grant".equals(vo.getError())
				&& vo.getError_description().equals("Bad credentials"))
		{
			tip = "密码错误";
		}
		else
		{
			tip = vo.getError_description();
		}
		return tip;
	}
}
