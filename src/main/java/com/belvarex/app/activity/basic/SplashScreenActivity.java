/*
 * Runs the launch screen. onCreate reads a first-launch flag from preferences, starts a version
 * check, restores a stored user and requests its info, queues message 0 with a 3000 ms delay,
 * loads startup data and initializes the SDKs. Replies arrive in VersionCheckCallback,
 * UserInfoCallback and SystemParameterCallback, which read this activity's package-level fields.
 * When the delay ends, SplashHandler calls navigateNext, which opens GuideActivity on a first
 * launch or HostdisplayActivity otherwise, then finishes this screen.
 */
package com.belvarex.app.activity.basic;

import adwall.sdk.core.AdManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.bb.dd.BeiduoPlatform;
import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.Lifecycle;
import com.belvarex.action.AppAction;
import com.belvarex.action.PlatformActionImpl;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.action.UpdateAction;
import com.belvarex.action.UserAction;
import com.belvarex.app.activity.home.HostdisplayActivity;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.NavigationUtil;
import com.belvarex.app.util.UserUtil;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;
import com.cytelin.DevInit;
import com.dc.wall.DianCai;
import com.igexin.sdk.PushManager;
import com.galribex.InitConfiguration;
import com.galribex.manager.AdViewInstlManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Loading Page
 */
public class SplashScreenActivity extends MyActivity {

    /**
     * Set to this activity in onCreate; the callbacks use it as the context for new objects and
     * intents.
     */
    Context appContext;
    /**
     * Created in onCreate and stopped in initSdks; a successful user fetch replaces it in
     * UserInfoCallback.
     */
    Lifecycle platform;
    AppUpdateApi appService;

    /**
     * Computed once in onCreate and read later by navigateNext to choose the next screen.
     */
    private boolean isFirstLaunch;
    final String tag = "SplashScreenActivity";
    final String prefsName = "my_pref";
    final String commissionRatioKey = "commissionratio";
    final String firstLaunchKey = "first";
    /**
     * Error code on which UserInfoCallback clears the stored login and shows WarningDialog.
     */
    final int deniedErrorCode = 423;


    /**
     * Message 0, sent once from onCreate with a 3000 ms delay, triggers navigateNext; onDestroy
     * drops it.
     */
    public Handler handler = new SplashHandler(this);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash);
        appContext = this;
        platform = new PlatformActionImpl(this);
        appService = new AppAction(appContext);

        // Check First launch
        isFirstLaunch = checkFirstLaunch(this, this.getClass().getName());

        // appService is already assigned above, and checkVersion depends on it.
        checkVersion();
        String[] user = UserUtil.getUser();
        // Only element 1 is null-checked; elements 1, 2 and 0 are passed in that order.
        if (user[1] != null) {
            UserSession.getInstance().saveTokensWithPhone(user[1], user[2], user[0]);
            // 访问服务器获取用户信息
            loadUserInfo();
        }
        // Navigation depends only on time: it fires after 3000 ms whether or not the requests
        // started here have answered.
        handler.sendEmptyMessageDelayed(0, 3000);

        loadStartupData();

        initSdks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending navigation message, so a splash destroyed early does not open another
        // screen.
        handler.removeMessages(0);
    }

    /** loads data when startup */
    private void loadStartupData() {
        TaskActionImpl taskService = new TaskActionImpl(this);
        taskService.getItemParameter(commissionRatioKey, new SystemParameterCallback(this));

        UpdateAction updateService = new UpdateAction(this);
        updateService.cancelDownload();
    }

    /**
     * 判断是否是第一次使用本应用程序
     */
    private boolean checkFirstLaunch(Context context, String pageName) {
        boolean isFirst = false;
        // A null context or a null or empty name returns false without touching preferences.
        // Otherwise an absent flag reads as true and is then stored as false. For example, the
        // first run reads true and writes false, and the next run reads false.
        if (context != null && pageName != null && !"".equalsIgnoreCase(pageName)) {
            SharedPreferences sp = getSharedPreferences(prefsName, MODE_PRIVATE);
            isFirst = sp.getBoolean(firstLaunchKey, true);

            SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
            editor.putBoolean(firstLaunchKey, false);
            // apply writes to disk asynchronously, but the in-memory value changes at once.
            editor.apply();
        }
        return isFirst;
    }

    private void initSdks() {
        // diandian init
        DevInit.initGoogleContext(this, getResources().getString(R.string.DIANJOY_APPKEY),
                "belvarex");

        // dc init
        DianCai.initApp(this, getResources().getString(R.string.DIANCAI_APPID),
                getResources().getString(R.string.DIANCAI_APPKEY));

        // yoomi init
        AdManager.getInstance(this).init(getResources().getString(R.string.YOOMII_APPID),
        												getResources().getString(R.string.YOOMII_APPKEY), false);

        // UserInfoCallback may later replace platform with a new instance and call onStart
        // on it.
        platform.onStop();

        // weixin init
        final String appid = getResources().getString(R.string.WX_APPID);
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(this, appid);
        wxapi.registerApp(appid);

        // initialize pushmanager
        PushManager.getInstance().initialize(this.getApplicationContext());

        // beiduo init
        BeiduoPlatform.setAppId(
                this,
                NavigationUtil.getStringRes(R.string.BEIDUO_APPID),
                NavigationUtil.getStringRes(R.string.BEIDUO_SECRET)
        );


        // Builds an interstitial configuration with the default switcher and user-controlled mode,
        // then initializes AdViewInstlManager with the single key from resources.
        final InitConfiguration configuration = new InitConfiguration.Builder(this)
                .setInstlCloseble(InitConfiguration.InstlSwitcher.DEFAULT)
                .setInstlControlMode(InitConfiguration.InstlControlMode.USERCONTROL).build();
        final String id = NavigationUtil.getStringRes(R.string.ADVIEW_KEY);
        AdViewInstlManager.getInstance(this).init(configuration, new String[]{id});
    }

    /*
     * 完成紧接着的Activity的启动，通常是HostdisplayActivity
     */
    final void navigateNext() {
        // The flag was read before the preference was set to false, so the first run goes to the
        // guide and later runs skip it.
        if (isFirstLaunch) {
            AppHelper.startPage(appContext, GuideActivity.class);
        } else {
            AppHelper.startPage(appContext, HostdisplayActivity.class);

        }
        // Finishing removes the splash from the back stack.
        finish();
    }

    /**
     * 访问服务器获取用户信息
     */
    private void loadUserInfo() {
        UserAction userService = new UserAction(this);
        UserSession session = UserSession.getInstance();
        userService.getUserInfo(session.getPhone(), new UserInfoCallback(this));
    }

    // 版本检测
    private void checkVersion() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionCode = String.valueOf(packageInfo.versionCode);
            // A null versionName becomes the text "null" through String.valueOf.
            String versionName = String.valueOf(packageInfo.versionName);
            appService.checkVersion(versionCode, versionName, new VersionCheckCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
