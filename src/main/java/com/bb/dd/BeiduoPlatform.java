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

/**
 * Static entry points that delegate to the LaunchManager singleton; the private constructor
 * prevents instances.
 */
public class BeiduoPlatform
{
	private BeiduoPlatform()
	{
	}

	public static String versionName()
	{
		return "5.7";
	}

	public static void showOfferWall(Context paramContext)
	{
		// The flag is true here and false in showMoreApps; everything else is the same call.
		LaunchManager.getInstance().setShowListener(paramContext, null, true);
	}

	public static void showMoreApps(Context paramContext)
	{
		LaunchManager.getInstance().setShowListener(paramContext, null, false);
	}

	public static String getCurrencyUnit()
	{
		return LaunchManager.getInstance().getDeviceId();
	}

	public static void setActiveAppListener(IActiveListener paramIActiveListener)
	{
		LaunchManager.getInstance().setActiveListener(paramIActiveListener);
	}

	public static void setUserId(String paramString)
	{
		LaunchManager.getInstance().setKey(paramString);
	}

	public static void setAppId(Context paramContext, String paramString1, String paramString2)
	{
		// The three-argument form passes 0 as the last value.
		setAppId(paramContext, paramString1, paramString2, Integer.valueOf(0));
	}

	/**
	 * With a stored config file, loads it if needed, initialises and flushes pending work, then
	 * registers again only if the file is stale. With no file, it registers straight away. A null
	 * paramInteger throws when unboxed.
	 */
	public static void setAppId(Context paramContext, String paramString1, String paramString2, Integer paramInteger)
	{
		ContextHolder.setContext(paramContext.getApplicationContext());
		ConfigFile.getInstance();
		boolean configExists = ConfigFile.getConfigFile(paramContext).exists();
		if (configExists) {
			if (!ConfigFile.getInstance().isLoaded()) {
				ConfigFile.getInstance().load();
			}
			LaunchManager.getInstance().init(paramContext, paramString1, paramString2, paramInteger.intValue());
			LaunchManager.getInstance().flushPending();
			ConfigFile.getInstance();
			// register again only when the stored config is older than three days
			boolean expired = Math.abs(System.currentTimeMillis() - ConfigFile.getConfigFile(paramContext).lastModified()) > 259200000L;
			if (!expired) return;
		}
		AppRegistrar registrar = AppRegistrar.getInstance();
		registrar.register(paramString1, paramString2, paramInteger);
	}

	public static void addMoney(Integer paramInteger, IAddListener paramIAddListener)
	{
		// A null amount throws when unboxed; reduceMoney behaves the same way.
		LaunchManager.getInstance().requestAdd(paramInteger.intValue(), paramIAddListener);
	}

	public static void getMoney(IGetListener paramIGetListener)
	{
		LaunchManager.getInstance().requestReward(paramIGetListener);
	}

	public static void reduceMoney(Integer paramInteger, IReduceListener paramIReduceListener)
	{
		LaunchManager.getInstance().requestReduce(paramInteger.intValue(), paramIReduceListener);
	}

	public static void downAd(Activity paramActivity, String paramString)
	{
		LaunchManager.getInstance().openApp(paramActivity, paramString);
	}

	public static void downAd(Activity paramActivity, String paramString, IDownRateListener paramIDownRateListener, boolean paramBoolean)
	{
		LaunchManager.getInstance().downloadApp(paramActivity, paramString, paramIDownRateListener, paramBoolean);
	}

	public static void signAd(Activity paramActivity, String paramString)
	{
		LaunchManager.getInstance().closeApp(paramActivity, paramString);
	}

	public static void getOfferSource(IRequestSourceListener paramIRequestSourceListener)
	{
		LaunchManager.getInstance().setSourceListener(paramIRequestSourceListener);
	}
}
