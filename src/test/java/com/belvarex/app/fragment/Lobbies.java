/*
 * Shared setup for the lobby tests. It starts the offer-wall SDKs the way the app does, signs a
 * user in, opens the lobby for a channel number, and taps rows and tabs. Every wait goes through
 * Backend.idleUntil with shown as its condition. shown is true once the current tab has either a
 * list adapter or a visible reload banner, so a success and a failure both end the wait. stop
 * undoes what startSignedIn set up.
 */
package com.belvarex.app.fragment;

import static org.robolectric.Shadows.shadowOf;

import adwall.sdk.core.AdManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bb.dd.BeiduoPlatform;
import com.belvarex.action.PlatformActionImpl;
import com.belvarex.app.Backend;
import com.belvarex.app.activity.task.TaskLobbyActivity;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;
import com.cytelin.DevInit;
import com.dc.wall.DianCai;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the app's start of the offer walls, a logged-in user, and the lobby screen. */
public class Lobbies {

    /** What SplashScreenActivity.initSdks and PlatformActionImpl.onStart do at the app's start. */
    public static void startOfferWalls(Context context) {
        // Each SDK reads its keys from the app's string resources. Tests that re-init an SDK with
        // null keys call this method again to restore the real ones.
        DevInit.initGoogleContext(null, context.getString(R.string.DIANJOY_APPKEY), "belvarex");
        DianCai.initApp(context, context.getString(R.string.DIANCAI_APPID), context.getString(R.string.DIANCAI_APPKEY));
        AdManager.getInstance(context).init(context.getString(R.string.YOOMII_APPID),
                context.getString(R.string.YOOMII_APPKEY), false);
        BeiduoPlatform.setAppId(context, context.getString(R.string.BEIDUO_APPID),
                context.getString(R.string.BEIDUO_SECRET));
        new PlatformActionImpl(context).onStart();
    }

    /**
     * The start of a lobby test with a user: the backend, the app's start of the offer walls
     * (before the login, as at the app's start), then a registered, logged-in user.
     */
    public static BackendServer startSignedIn(String phone) {
        BackendServer server = BackendServer.start();
        startOfferWalls(RuntimeEnvironment.getApplication());
        Backend.signIn(server, phone);
        return server;
    }

    /** Stops the backend and logs the user out. */
    public static void stop(BackendServer server) {
        server.stop();
        UserSession.getInstance().clearSession();
        // The id is also set to null after clearSession, so the next test starts with no user id.
        UserSession.getInstance().setUserId(null);
    }

    /** Opens the lobby of a channel as DownloadActivity does and lets its first load arrive. */
    public static Activity openLobby(int channel) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskLobbyActivity.class)
                .putExtra("channel", channel);
        // setup() runs create, start and resume, so the lobby's first load goes out here.
        Activity lobby = Robolectric.buildActivity(TaskLobbyActivity.class, intent).setup().get();
        Backend.idleUntil(() -> shown(lobby));
        return lobby;
    }

    /** Whether the lobby's current tab shows its list or its error banner. */
    static boolean shown(Activity lobby) {
        // Either condition ends the wait, so a test on a channel that fails to load does not hang.
        return list(lobby).getAdapter() != null || lobby.findViewById(R.id.rl_reload).getVisibility() == View.VISIBLE;
    }

    public static ListView list(Activity lobby) {
        return (ListView) lobby.findViewById(R.id.lv_task);
    }

    /** Taps row n of the lobby's list. */
    public static void tapRow(Activity lobby, int n) {
        ListView list = list(lobby);
        View row = list.getAdapter().getView(n, null, list);
        // Position and id are both n, so the item-click listener receives the same n for each.
        list.performItemClick(row, n, n);
    }

    public static void tapTab(Activity lobby, int tabId) throws InterruptedException {
        lobby.findViewById(tabId).performClick();
        // The wait uses the same condition as openLobby, so the tab's answer, or its error banner,
        // has arrived before the method returns.
        Backend.idleUntil(() -> shown(lobby));
    }

    /** The next screen the activity started. */
    public static Intent next(Activity activity) {
        // Robolectric removes the intent from its queue when it is read, so each started screen
        // can be taken only once. The result is null while nothing has started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
