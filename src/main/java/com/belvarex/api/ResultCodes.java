package com.belvarex.api;

/**
 * Codes that the action classes pass to onFailure when an argument is refused before any request
 * is built: a blank user or task id, or any other bad argument.
 */
public class ResultCodes {
	public static final int INVALID_ID = 2000;
	public static final int INVALID_ARGUMENT = 2001;
}
