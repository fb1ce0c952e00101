/*
 * Static entry points that mostly forward each call to the LaunchManager singleton. setAppId is
 * the exception: it stores the application context, checks the config file, and then initialises,
 * registers, or does both. setAppId is the only method here that calls LaunchManager.init; the
 * others only pass their arguments on.
 */
package com.bb.dd;

import android.app.Activity;
import android.content.Context;

import com.bb.dd.common.ContextHolder;
import com.bb.dd.launch.AppRegistrar;
import com.bb.dd.launch.ConfigFile;
import com.bb.dd.launch.LaunchManager;
import com.bb.dd.listener.IActiveListener;
import com.bb.dd.listener.IAddListener;
import com.bb.dd.listener.IDownRateListener;
import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;
import com.bb.dd.listener.IRequestSourceListener;

public class BeiduoPlatform
{
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private BeiduoPlatform()
	{
	}

	public static String versionName()
	{
		return "5.7";
	}

	public static void showOfferWall(Context context)
	{
		// Same call as showMoreApps except for the last flag, which is true here and false there.
		LaunchManager.getInstance().setShowListener(context, null, true);
	}

	public static void showMoreApps(Context context)
	{
		LaunchManager.getInstance().setShowListener(context, null, false);
	}

	public static String getCurrencyUnit()
	{
		return LaunchManager.getInstance().getDeviceId();
	}

	public static void setActiveAppListener(IActiveListener listener)
	{
		LaunchManager.getInstance().setActiveListener(listener);
	}

	public static void setUserId(String userId)
	{
		LaunchManager.getInstance().setKey(userId);
	}

	public static void setAppId(Context context, String appId, String secret)
	{
		// Defaults the channel to 0, boxed so that the Integer overload takes it.
		setAppId(context, appId, secret, Integer.valueOf(0));
	}

	/**
	 * With a stored config file, loads it if needed, initialises and flushes pending work, then
	 * registers again only if the file is stale. With no file, it registers straight away. A null
	 * channel throws when unboxed.
	 */
	public static void setAppId(Context context, String appId, String secret, Integer channel)
	{
		ContextHolder.setContext(context.getApplicationContext());
		ConfigFile.getInstance();
		boolean configExists = ConfigFile.getConfigFile(context).exists();
		if (configExists) {
			if (!ConfigFile.getInstance().isLoaded()) {
				ConfigFile.getInstance().load();
			}
			LaunchManager.getInstance().init(context, appId, secret, channel.intValue());
			LaunchManager.getInstance().flushPending();
			ConfigFile.getInstance();
			// register again only when the stored config is older than three days
			boolean expired = Math.abs(System.currentTimeMillis() - ConfigFile.getConfigFile(context).lastModified()) > 259200000L;
			// A fresh file ends the call here, so registration runs only when the file is stale or
			// missing. The limit is 259200000 ms, which is 3 × 86400000. Math.abs also counts a
			// modification time more than three days ahead of the clock as stale.
			if (!expired) return;
		}
		// Reached when there is no config file, or a stale one after init has already run. The
		// channel goes on boxed, while init above took it unboxed.
		AppRegistrar registrar = AppRegistrar.getInstance();
		registrar.register(appId, secret, channel);
	}

	public static void addMoney(Integer amount, IAddListener listener)
	{
		// A null amount throws NullPointerException at intValue(), before LaunchManager is
		// reached.
		LaunchManager.getInstance().requestAdd(amount.intValue(), listener);
	}

	public static void getMoney(IGetListener listener)
	{
		LaunchManager.getInstance().requestReward(listener);
	}

	public static void reduceMoney(Integer amount, IReduceListener listener)
	{
		// As in addMoney, a null amount throws at intValue() before the request is made.
		LaunchManager.getInstance().requestReduce(amount.intValue(), listener);
	}

	public static void downAd(Activity activity, String secretParam)
	{
		LaunchManager.getInstance().openApp(activity, secretParam);
	}

	/**
	 * Unlike the two-argument overload, which calls openApp, this one calls downloadApp with the
	 * listener and the openAfter flag.
	 */
	public static void downAd(Activity activity, String secretParam, IDownRateListener listener, boolean openAfter)
	{
		LaunchManager.getInstance().downloadApp(activity, secretParam, listener, openAfter);
	}

	public static void signAd(Activity activity, String signKey)
	{
		LaunchManager.getInstance().closeApp(activity, signKey);
	}

	public static void getOfferSource(IRequestSourceListener listener)
	{
		LaunchManager.getInstance().setSourceListener(listener);
	}
}
