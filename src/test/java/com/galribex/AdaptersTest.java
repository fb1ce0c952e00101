/*
 * Exercises the ad adapters against a BackendServer under a plain Application. An anonymous
 * AdViewManager stores each ad list it is given in returned and each failure in events. The
 * interstitial listener writes to that same events list, so tests compare exact sequences of
 * "event key" entries. Each test requests an ad under its own key and waits with Backend.idleUntil
 * for the first callback before checking what arrived.
 */
package com.galribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.belvarex.app.Backend;
import com.belvarex.stub.backend.BackendServer;
import com.galribex.interfaces.AdViewInstlListener;
import com.galribex.manager.AdViewInstlManager;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.obj.AdRationInfo;
import com.jd.jdadsdk.JDAdBrowser;
import com.jd.jdadsdk.NativeAdData;
import com.jd.view.AdWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdaptersTest {
    private BackendServer server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Holds raw Lists, as onAdReturned hands them over; each entry is one callback's whole batch.
     */
    private final List<List> returned = new ArrayList<>();
    private final AdViewManager manager = new AdViewManager() {
        @Override public void onAdReturned(String key, AdRationInfo r, List ads) { returned.add(ads); }
        @Override public void onAdFailed(String key, AdRationInfo r) { events.add("failed " + key); }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void interstitialManagerServesTheJdInterstitialAndReportsItsClick() throws Exception {
        AdViewInstlListener listener = new AdViewInstlListener() {
            public void onAdClick(String key) { events.add("click " + key); }
            public void onAdDismiss(String key) { events.add("dismiss " + key); }
            public void onAdDisplay(String key) { events.add("display " + key); }
            public void onAdRecieved(String key) { events.add("received " + key); }
            public void onAdFailed(String key) { events.add("failed " + key); }
        };
        AdViewInstlManager instl = AdViewInstlManager.getInstance(activity);
        instl.requestAd(activity, "instl-key", listener);
        Backend.idleUntil(() -> !events.isEmpty());
        // Exactly one entry so far: receiving an ad reports it but does not show it yet.
        assertEquals(List.of("received instl-key"), events);

        // Showing is triggered by reportImpression, which opens the dialog and adds the display
        // event.
        instl.reportImpression("instl-key");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("display instl-key", events.get(1));
        instl.reportImpression("instl-key"); // a received ad shows once
        assertEquals(2, events.size());

        // Finds the AdWebView inside the dialog's window and feeds its WebViewClient a server page
        // URL as a followed link. That must report the click and open JDAdBrowser from the
        // activity.
        AdWebView web = Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdWebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.getBaseUrl() + "/page/Invitationhtml");
        assertEquals("click instl-key", events.get(2));
        assertEquals(JDAdBrowser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // destoryInstlView closes the dialog that the impression opened.
        instl.destoryInstlView("instl-key");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerAdapterPutsTheJdBannerIntoTheManagersView() throws Exception {
        manager.requestAd(activity, "banner-key", "72_banner", 1);
        // The manager's view for the key already holds the banner as its single child. This is
        // checked right after requestAd, before waiting for the load.
        FrameLayout view = (FrameLayout) manager.getView(manager, "banner-key");
        assertEquals(1, view.getChildCount());
        // The banner's own ad address is a blank (hidden) string, so its load fails and the manager hears of it.
        Backend.idleUntil(() -> !events.isEmpty());
        assertEquals(List.of("failed banner-key"), events);
    }

    @Test
    public void jdNativeAdapterReturnsOneInfoPerAd() throws Exception {
        // With a count of 1 the answer must hold one NativeAdInfo whose origin is the SDK's
        // NativeAdData and whose image URL points back at the server.
        manager.requestAd(activity, "native-key", "7_native", 1);
        Backend.idleUntil(() -> !returned.isEmpty());
        List ads = returned.get(0);
        assertEquals(1, ads.size());
        NativeAdInfo info = (NativeAdInfo) ads.get(0);
        assertTrue(info.getTitle(), info.getTitle().startsWith("示例广告"));
        assertEquals(server.getBaseUrl() + "/img/3070d0.png", info.getImageUrl());
        assertTrue(info.getOrigin() instanceof NativeAdData);
    }

    @Test
    public void bidNativeAdapterReturnsInfosWithImageAndIcon() throws Exception {
        // A count of 3 yields three infos, and the third carries #3 in its title.
        manager.requestAd(activity, "bid-key", "998_native", 3);
        Backend.idleUntil(() -> !returned.isEmpty());
        List ads = returned.get(0);
        assertEquals(3, ads.size());
        NativeAdInfo info = (NativeAdInfo) ads.get(2);
        // BackendServer answers one bid per requested count, named after the request's tagid.
        assertEquals("示例广告 bid-key #3", info.getTitle());
        assertEquals("广告位 bid-key", info.getDescription());
        assertEquals(server.getBaseUrl() + "/img/3070d0.png", info.getImageUrl());
        assertEquals(server.getBaseUrl() + "/img/3070d0.png", info.getIconUrl());
        // The first and third infos share one origin object rather than each wrapping its own.
        assertSame(info.getOrigin(), ((NativeAdInfo) ads.get(0)).getOrigin());
    }
}
