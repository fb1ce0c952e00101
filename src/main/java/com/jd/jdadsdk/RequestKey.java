/*
 * Keys of the parameter map that AdParams and BannerAd fill and that AdRequest.buildBody reads to
 * place each value in its JSON field.
 */
package com.jd.jdadsdk;

public enum RequestKey {
	AdWidth, AdHeight, NetworkType, PhoneNumber, AdPosId, RequestId, PkgName, AdId, AppName, AppVersion, AppCode, AppKeyWord, AppCategory, OS, IP, IMEI, AndroidId, OSVer, // OS version
	Make, // device maker
	Carrier, Model, // device model
	UserAgent, DeviceType, PxRatio, DNT, ScreenWidth, ScreenHeight, LocationLat, LocationLon, Geo,
	UserKwd, Gender, YOB, Test, SDKVersion, UserId, UserCat, Custom, Count

}
