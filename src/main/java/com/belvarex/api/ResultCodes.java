package com.belvarex.api;

/**
 * Each constant's name equals its value; keep the two in step if either changes.
 */
public class ResultCodes {
	public static final int CODE_2000 = 2000;
	public static final int CODE_2001 = 2001;
}
