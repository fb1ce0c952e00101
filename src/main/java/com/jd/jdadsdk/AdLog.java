/*
 * Prefixes each message with a tag and passes it to print only when the static level is within
 * that method's threshold.
 */
package com.jd.jdadsdk;

public class AdLog {
	private static int level=1;



	public static void info(String log){
		if(level<=2)print("INFO:" +log);
	}

	public static void error(String log){
		if(level<=4)print("ERROR:" + log);
	}

	public static void debug(String log){
		if(level<=1)print("DEBUG:" + log);
	}

	public static void print(String log){
	}
}
