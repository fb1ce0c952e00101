/*
 * Drives DownloadManager on Robolectric against the backend helper: it reads the offer lists,
 * loads a detail, downloads it, and watches the events reach a listener. The second test covers a
 * download that fails for lack of a link and the settings saved on the device. It also checks that
 * queryTasks needs an initialised AdManager, and that an install broadcast marks an offer done.
 * Every asynchronous answer is awaited with Backend.idleUntil, which runs the main looper until a
 * value appears. A check that something did not happen uses Backend.settle instead.
 */
package aga.fdf.grd.os.notify;

import static com.belvarex.app.Backend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import adwall.sdk.core.AdManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.belvarex.app.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    /**
     * Fresh per test; setUp fills these before each test runs.
     */
    private Application app;
    private DownloadManager manager;
    private Activity activity;

    /** Records the download events, in order. */
    static class Recorder implements TaskStatusListener {
        final List<String> events = new ArrayList<>();
        /**
         * Progress calls only overwrite these two values and add no event, so the events list
         * holds just start, completion, reset and error lines.
         */
        long lastDownloaded;
        long lastSpeed;

        public void onStarted(int taskId) { events.add("started " + taskId); }
        public void onProgress(int taskId, long fileSize, long downloadedSize, int rate, long speed) {
            lastDownloaded = downloadedSize;
            lastSpeed = speed;
        }
        public void onCompleted(int taskId) { events.add("completed " + taskId); }
        public void onReset(int taskId) { events.add("reset " + taskId); }
        public void onError(int taskId) { events.add("error " + taskId); }
    }

    /**
     * Keeps the list an info request delivers; a failure or cancel ends the test at once.
     */
    static class ListResult implements TaskListener {
        final AtomicReference<TaskInfoList> list = new AtomicReference<>();
        public void onResult(Context context, TaskInfoList result) { list.set(result); }
        public void onFailed(int errorCode) { fail("failed " + errorCode); }
        public void onCancel() { fail("cancelled"); }
    }

    /**
     * Asks for page 1 with 10 items of the given kind, then blocks until onResult has stored a
     * non-null list.
     */
    private TaskInfoList list(int kind) throws InterruptedException {
        ListResult result = new ListResult();
        manager.requestInfo(kind, 1, 10, result);
        return idleUntil(result.list::get);
    }

    /**
     * AdManager gets an app id and key before the manager is built and initialised. The second
     * test shows that nulls here make queryTasks throw code 1.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdManager.getInstance(app).init("app", "key", false);
        manager = DownloadManager.getInstance(app);
        // The static context is set by hand after getInstance, before init runs.
        DownloadManager.appContext = app;
        manager.init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void listDetailAndDownloadEventsReachTheListener() throws Exception {
        // Kind 4 is the normal list. Item 0 has a download link and is used for the detail and the
        // download below; item 1 has none.
        TaskInfoList normal = list(4);
        assertEquals(2, normal.size());
        assertEquals("Notes Pad", normal.getItem(0).getName());
        assertEquals(1, list(6).size());

        final AtomicReference<TaskDetail> detail = new AtomicReference<>();
        manager.requestDetail(normal.getItem(0), new ActionListener() {
            public void onResult(Context context, TaskDetail result) { detail.set(result); }
            public void onFailed(int errorCode) { fail("failed " + errorCode); }
            public void onCancel() { fail("cancelled"); }
        });
        // The detail carries its size as display text; the finished download below reports 2048000
        // bytes.
        assertEquals("2.0M", idleUntil(detail::get).getSize());
        assertEquals(1, detail.get().getItems().size());

        Recorder recorder = new Recorder();
        manager.addListener(recorder);
        manager.launchRequest(activity, detail.get());
        // Waits for completion; progress calls add no events, so the list starts with "started
        // 101" and ends with "completed 101".
        idleUntil(() -> recorder.events.contains("completed 101"));
        assertEquals("started 101", recorder.events.get(0));
        assertEquals("completed 101", recorder.events.get(recorder.events.size() - 1));
        assertEquals(2048000L, recorder.lastDownloaded);
        // At least one progress call reported a positive speed before completion.
        assertTrue(recorder.lastSpeed > 0);

        // Once the listener is removed, a new launch must reach it no more. settle runs the looper
        // a fixed number of times, since there is no event to wait for.
        manager.removeListener(recorder);
        recorder.events.clear();
        manager.launchPlacement(activity, normal.getItem(0));
        Backend.settle();
        assertTrue(recorder.events.isEmpty());
        manager.destroy();
    }

    /** A download with no link ends in onError; remote settings (flag 4 inverted); queryTasks
     * needs an initialised SDK; an installed app marks its offer done. */
    @Test
    public void errorsSettingsQueriesAndInstalls() throws Exception {
        Recorder recorder = new Recorder();
        manager.addListener(recorder);
        // Item 1 of kind 4 has no download link.
        manager.launchPlacement(activity, list(4).getItem(1));
        idleUntil(() -> recorder.events.contains("error 102"));
        // Exactly one event: the failing download never reports a start.
        assertEquals("[error 102]", recorder.events.toString());
        manager.removeListener(recorder);

        // The remote settings fetched during the calls above are kept under these keys; the -1
        // defaults show that both keys were written.
        SharedPreferences settings = app.getSharedPreferences("offerwall_settings", 0);
        assertEquals(20, settings.getInt("setting.list.count", -1));
        assertEquals(0, settings.getInt("setting.list.flag", -1));

        // Re-initialising without an app id and key makes queryTasks throw a CodedException with
        // code 1. The SDK is then set up again for the rest of the test.
        AdManager.getInstance(app).init(null, null, false);
        try {
            manager.queryTasks(1, 0);
            fail("queried before init");
        } catch (CodedException e) {
            assertEquals(1, e.getErrorCode());
        }
        AdManager.getInstance(app).init("app", "key", false);
        // queryTasks answers synchronously, unlike requestInfo.
        TaskList spots = manager.queryTasks(1, 0);
        assertEquals(1, spots.size());
        assertTrue(manager.tryShowAd(activity, spots.getItem(0)));
        // An empty TaskInfo2 that the query did not return is not shown.
        assertFalse(manager.tryShowAd(activity, new TaskInfo2()));

        // Status 1 before the install; the list is requested again after the package-added
        // broadcast and reads 2 for the same offer.
        assertEquals(1, list(4).getItem(0).getStatus());
        manager.handleIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        assertEquals(2, list(4).getItem(0).getStatus());
    }
}
