/*
 * Serializable holder for one sign rule's reward amount, currency name and intro text.
 */
package com.bb.dd;

import java.io.Serializable;

public class WallSignRule
implements Serializable
{
	private static final long serialVersionUID = 1L;
	public double currencyMoney;
	public int icurrencyMoney;
	public String currencyName;
	public String intro;
}
