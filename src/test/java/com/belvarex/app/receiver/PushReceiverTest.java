/*
 * Checks push handling against a BackendServer with a signed-in user. After the push SDK is
 * initialized, AppStore must hold a client id equal to the server's push alias for the current
 * user id. A payload handed to PushReceiver must start WarningDialog with the payload text and log
 * the user out, clearing the stored user and the client id.
 */
package com.belvarex.app.receiver;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belvarex.app.Backend;
import com.belvarex.app.activity.basic.WarningDialog;
import com.belvarex.app.util.UserUtil;
import com.belvarex.data.AppStore;
import com.belvarex.data.UserSession;
import com.belvarex.stub.backend.BackendServer;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** Getui's client id is bound to the user; a pushed payload logs the user out with its text. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    BackendServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Backend.startSignedIn("13800000028");
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().clearSession();
    }

    @Test
    public void theClientIdIsBoundToTheUser() {
        PushManager.getInstance().initialize(app);

        // The null check comes first, so equals is not called while the SDK has not yet stored an
        // id.
        idleUntil(() -> AppStore.getInstance().getClientId() != null
                && AppStore.getInstance().getClientId().equals(server.pushAlias(UserSession.getInstance().getUserId())));
    }

    @Test
    public void aPayloadLogsOutAndShowsItsText() {
        // The payload travels as UTF-8 bytes, and the "info" extra must match the original text
        // exactly.
        new PushReceiver().onReceive(app, new Intent("com.igexin.sdk.action.getui_appid")
                .putExtra("action", 10001).putExtra("payload", "您的账号已在别处登录".getBytes(StandardCharsets.UTF_8)));

        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(WarningDialog.class.getName(), warning.getComponent().getClassName());
        assertEquals("您的账号已在别处登录", warning.getStringExtra("info"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(UserUtil.getUser()[1]);
        assertNull(AppStore.getInstance().getClientId());
    }
}
