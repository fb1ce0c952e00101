/*
 * Drives the SDK's interstitial (BannerAdDialog), banner (BannerAd), native loader
 * (NativeAdLoader) and in-app browser (JDAdBrowser) against a local BackendServer that is started
 * before each test and stopped after it. Loads finish asynchronously, so each test waits with
 * Backend.idleUntil until a listener has recorded something. It then compares the recorded list,
 * which is in callback order. Failures are recorded with their numeric code, and each failure case
 * expects its own code. The ad server address comes from the system property
 * bolanggu.ad.server.url, which one test changes and then puts back.
 */
package com.jd.jdadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvarex.app.Backend;
import com.belvarex.stub.backend.BackendServer;
import com.jd.view.AdWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JdAdTest {
    private BackendServer server;
    private Activity activity;
    /**
     * One string per callback, in arrival order. A failure is kept as "failed" plus its code, so
     * the whole list compares directly against List.of(...).
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        public void onAdReceived() { events.add("received"); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdFailed(int code, String message) { events.add("failed " + code); }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // A set-up Activity gives the ads a context that can show dialogs and start the browser
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void interstitialShowsTheAdServersMarkupAndReportsClickAndClose() throws Exception {
        BannerAdDialog ad = new BannerAdDialog(activity, "slot-7", BannerAdDialog.SIZE_320X480);
        ad.setAdListener(listener);
        ad.loadAd();
        // Test mode is on by default, and a test request says so.
        assertEquals("1", new JSONObject(new String(ad.adRequest.getBody())).getString("isTest"));
        Backend.idleUntil(() -> !events.isEmpty());
        // Exactly one entry: loading reports only received, and shown waits for onShow.
        assertEquals(List.of("received"), events);

        // The markup is the bid BackendServer's /adx/sdk answered: the bid request reached the ad server.
        ad.onShow();
        // The dialog that onShow opened is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AdWebView web = Backend.find(dialog.getWindow().getDecorView(), AdWebView.class);
        // The server writes its own base URL into the ad's link, so the expected href is built
        // from getBaseUrl.
        String link = server.getBaseUrl() + "/page/Invitationhtml";
        // The markup (with "#" in its colours) goes in as a page, not as a data: URL that "#" would end.
        String markup = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The markup is the assert's message, printed when either part is missing.
        assertTrue(markup, markup.contains("<a href=\"" + link + "\"") && markup.contains("示例广告"));
        assertEquals(List.of("received", "shown"), events);

        // A link followed in the ad is a click, and opens in the in-app browser.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // Index 2, after received and shown.
        assertEquals("clicked", events.get(2));
        // The click starts JDAdBrowser with the link in its "url" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(JDAdBrowser.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("url"));

        // The X closes the ad and tells the listener.
        ad.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("closed", events.get(3));
    }

    @Test
    public void adServerErrorsReachTheListenerWithTheirCodes() throws Exception {
        // An address the server doesn't know is answered 404: a non-200 answer is 2002.
        String adServer = System.getProperty("bolanggu.ad.server.url");
        // Points the ad server address at a path the server does not serve. It is put back for the
        // third case.
        System.setProperty("bolanggu.ad.server.url", adServer + "/none");
        BannerAdDialog ad = new BannerAdDialog(activity, "slot-7", BannerAdDialog.SIZE_320X480);
        ad.setAdListener(listener);
        ad.loadAd();
        Backend.idleUntil(() -> !events.isEmpty());
        assertEquals(List.of("failed 2002"), events);

        // The banner posts to its own (blank) address: the URL is refused before anything is sent.
        events.clear();
        // A BannerAd posts to its own address, which is blank here, so the load fails before any
        // request is made.
        BannerAd banner = new BannerAd(activity, "slot-8", "320x48");
        banner.setAdListener(listener);
        banner.loadAd();
        Backend.idleUntil(() -> !events.isEmpty());
        assertEquals(List.of("failed 2000"), events);
        // A banner whose load failed has no view to place.
        assertNull(banner.getView());

        // A server that is down refuses the connection: 404.
        server.stop();
        // With the server stopped and the address restored, the same ad's next load meets a
        // refused connection.
        System.setProperty("bolanggu.ad.server.url", adServer);
        events.clear();
        // The same dialog ad is loaded again; its earlier failure does not block a new load.
        ad.loadAd();
        Backend.idleUntil(() -> !events.isEmpty());
        assertEquals(List.of("failed 404"), events);
    }

    @Test
    public void bannerLoadedAgainAfterAFailureShowsItsMarkupWhole() throws Exception {
        BannerAd banner = new BannerAd(activity, "slot-8", "320x48");
        banner.setAdListener(listener);
        banner.loadAd();
        Backend.idleUntil(() -> !events.isEmpty());
        // The first load fails as in the error test and leaves no view.
        assertNull(banner.getView());

        // Loaded again, the banner has its view back; its ad is answered here, as its address is blank.
        banner.loadAd();
        // Read right after loadAd with no waiting, so the view is back as soon as the load begins.
        View view = banner.getView();
        assertNotNull(view);
        // A data: URL would misread "#" and "%". Equality below therefore shows the markup went in
        // whole through loadDataWithBaseURL.
        String markup = "<p style=\"color:#fff\">100% 示例广告</p>";
        // Builds {"seatbid":{"bid":[{"adm":markup}]}} and hands it to the banner as a loaded ad,
        // whose markup is the first bid's adm.
        banner.onAdLoaded(new BidResponseParser(new AdResponse(
                new JSONObject().put("seatbid", new JSONObject().put("bid", new JSONArray()
                        .put(new JSONObject().put("adm", markup)))).toString(), null, 1000)));
        AdWebView web = Backend.find(view, AdWebView.class);
        assertEquals(markup, shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Once the page finishes, the list holds the earlier failure, then received and shown,
        // each once.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertEquals(List.of("failed 2000", "received", "shown"), events);
    }

    @Test
    public void nativeLoadReturnsTheAnsweredAdAndItsViewOpensTheBrowser() throws Exception {
        // Uses a raw List, as NativeAdListener does. A failure adds null, so every callback adds
        // exactly one entry and the size counts callbacks.
        List<List> loaded = new ArrayList<>();
        NativeAdListener nativeListener = new NativeAdListener() {
            public void onLoadAd(List ads) { loaded.add(ads); }
            public void onLoadFailed(int code) { loaded.add(null); }
        };
        new NativeAdLoader(activity, "slot-n", nativeListener).loadNativeAds(1, 50);
        Backend.idleUntil(() -> !loaded.isEmpty());

        List ads = loaded.get(0);
        assertEquals(1, ads.size());
        NativeAdData ad = (NativeAdData) ads.get(0);
        // Title and description are checked by prefix only, so any text after the prefix passes.
        assertTrue(ad.getTitle(), ad.getTitle().startsWith("示例广告"));
        assertTrue(ad.getDescription(), ad.getDescription().startsWith("广告位"));
        // The image URL is absolute, on the server's own address.
        assertEquals(server.getBaseUrl() + "/img/3070d0.png", ad.getImageUrl());

        // The browser opens when the ad's view is clicked, not when it is attached.
        View view = new View(activity);
        ad.attachView(view);
        assertNull(shadowOf(activity).getNextStartedActivity());
        view.performClick();
        assertEquals(server.getBaseUrl() + "/page/Invitationhtml",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Counts outside 1..20 send nothing, so the listener hears nothing more.
        new NativeAdLoader(activity, "slot-n", nativeListener).loadNativeAds(21, 120);
        new NativeAdLoader(activity, "slot-n", nativeListener).loadNativeAds(0, 120);
        // settle runs whatever is pending, so a callback from either rejected load would already
        // be in the list before the size check.
        Backend.settle();
        assertEquals(1, loaded.size());
    }

    @Test
    public void inAppBrowserNavigatesReloadsAndCloses() {
        // Robolectric's WebView loads nothing, so this address needs no server; only the URLs
        // asked for are checked.
        Intent intent = new Intent(activity, JDAdBrowser.class).putExtra("url", "http://127.0.0.1/click/1");
        // setup() takes the browser through create, start and resume, so its views and WebView
        // exist.
        ActivityController<JDAdBrowser> controller = Robolectric.buildActivity(JDAdBrowser.class, intent).setup();
        JDAdBrowser browser = controller.get();
        WebView web = browser.webView;
        // The BrowserView, holding the title and buttons, is the first child of the content frame.
        BrowserView view = (BrowserView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/click/1", shadowOf(web).getLastLoadedUrl());
        // Before any page has finished, reload shows its inactive view.
        assertEquals(View.VISIBLE, view.getUpdateInactive().getVisibility());

        // Links inside the browser load in it; a finished page enables reload and shows its title.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/click/2");
        // The link loads in the same WebView rather than starting another activity.
        assertEquals("http://127.0.0.1/click/2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/click/1"); // Robolectric's WebView keeps no history itself
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/click/2");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/click/2");
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Ad page");
        assertEquals("Ad page", view.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, view.getUpdateActive().getVisibility());
        // With two history entries, back shows active.
        assertEquals(View.VISIBLE, view.getBackActive().getVisibility());

        view.getBackActive().performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Going back makes reload inactive again until the next page finishes.
        assertEquals(View.VISIBLE, view.getUpdateInactive().getVisibility());
        view.getForwardActive().performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        view.getUpdateActive().performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        view.getCloseButton().performClick();
        // Close finishes the browser activity.
        assertTrue(browser.isFinishing());
    }
}
