package com.belvarex.bolanggu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.belvarex.data.UserSession;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private Application app;
    private final List<String> codes = new ArrayList<>();

    @Before
    public void listenForBindCodes() {
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("code"));
            }
        }, new IntentFilter(UserSession.BIND_WX_ACTION), Context.RECEIVER_NOT_EXPORTED);
        UserSession.getInstance().setBindPending(true);
    }

    private WXEntryActivity answerFromWeChat() {
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void authAnswerBringsTheBindCodeToTheApp() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "belvarex";
        assertTrue(WXAPIFactory.createWXAPI(app, "wxbolanggu").sendReq(req));

        WXEntryActivity activity = answerFromWeChat();
        assertEquals(1, codes.size());
        assertTrue(codes.get(0).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAnswerAfterABindClosesWithoutACode() {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = "https://app.example/s";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "1";
        req.message = new WXMediaMessage(page);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        assertTrue(WXAPIFactory.createWXAPI(app, "wxbolanggu", false).sendReq(req));

        WXEntryActivity activity = answerFromWeChat();
        assertEquals(0, codes.size());
        assertTrue(activity.isFinishing());
    }
}
