/*
 * Builds the home tab. createView inflates the layout and routes clicks on the task shortcuts, the
 * three recommendation images, the announcement strip and the "more" link through onClick, while
 * hot-task list item clicks go to ShakeItemClickListener. loadData sends four requests (novice
 * guidance, banners, announcements, hot tasks) at most once per fragment instance, and each
 * request gets a callback object built with this fragment. showFlowPage, loadRecommendImage and
 * openTask have package access, so other classes of this package can call them. A broadcast
 * receiver is registered in onCreate and unregistered in onDestroy, and the announcement list
 * auto-scrolls only between onResume and onPause.
 */
package com.belvarex.app.fragment.home;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvarex.service.AnnouncementApi;
import com.belvarex.service.AppUpdateApi;
import com.belvarex.service.BannerApi;
import com.belvarex.service.TaskApi;
import com.belvarex.action.AnnouncementAction;
import com.belvarex.action.AppAction;
import com.belvarex.action.BannerAction;
import com.belvarex.action.TaskActionImpl;
import com.belvarex.api.net.HttpController;
import com.belvarex.app.activity.basic.NetErrorActivity;
import com.belvarex.app.activity.home.AnnouncementActivity;
import com.belvarex.app.activity.home.LoginActivity;
import com.belvarex.app.activity.home.SignedActivity;
import com.belvarex.app.activity.task.DiscoverActivity;
import com.belvarex.app.activity.task.DownloadActivity;
import com.belvarex.app.activity.task.HighTaskDownloadActivity;
import com.belvarex.app.activity.task.HighTaskLobbyActivity;
import com.belvarex.app.activity.task.HighTaskRegisterActivity;
import com.belvarex.app.activity.task.MyWebActivity;
import com.belvarex.app.activity.task.SeeAdActivity;
import com.belvarex.app.activity.user.DetailActivity;
import com.belvarex.app.adapter.AnnouncementAdapter;
import com.belvarex.app.adapter.BannerAdapter;
import com.belvarex.app.adapter.HostTaskAdapter;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.NavigationUtil;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.app.view.AutoScrollListView;
import com.belvarex.app.view.CircleFlowIndicator;
import com.belvarex.app.view.ToScrollListView;
import com.belvarex.app.view.ViewFlow;
import com.belvarex.app.vo.NoviceGuidanceVo;
import com.belvarex.app.vo.TaskVo;
import com.belvarex.bolanggu.R;
import com.belvarex.data.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ShakeFragment extends BaseFragment implements View.OnClickListener {

    Vibrator vibrator;
    ProgressDialog progressDialog;
    private final String logTag = "ShakeFragment";

    AutoScrollListView autoScrollList;
    ToScrollListView hotTaskList;
    HostTaskAdapter hotTaskAdapter;
    AnnouncementAdapter announcementAdapter;
    ViewFlow viewFlow;
    CircleFlowIndicator flowIndicator;
    BannerAdapter bannerAdapter;

    /**
     * Null until loadNoviceGuidance replaces it with a new empty list; indexes 0, 1 and 2 back the
     * three recommendation images in that order.
     */
    List<NoviceGuidanceVo> noviceGuidances;
    ImageView recommendImage1;
    ImageView recommendImage2;
    ImageView recommendImage3;
    LinearLayout announceLayout;
    ScrollView homeScrollView;

    private BannerApi bannerApi = new BannerAction(activity);
    private AnnouncementApi announcementApi;
    private TaskApi taskApi = new TaskActionImpl(activity);

    private AppUpdateApi statsRecorder = new AppAction(activity);
    BroadcastReceiver homeUpdateReceiver = new ShakeRefreshReceiver(this);
    /**
     * Set as soon as the four load requests have been issued, not when their responses arrive, so
     * a request that later fails is not sent again by further loadData calls.
     */
    Boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The registration is paired with unregisterReceiver in onDestroy, which throws
        // IllegalArgumentException for a receiver that is not registered, so the two must stay in
        // these matching lifecycle methods.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bolaagoi.UPDATE_HOME_PAGE");
        activity.registerReceiver(homeUpdateReceiver, filter);
    }

    @Override
    public View createView() {
        // Created here rather than at declaration like the other APIs, so loadAnnouncements only
        // works after createView has run.
        announcementApi = new AnnouncementAction(activity);

        View view = View.inflate(activity, R.layout.activity_shake, null);

        recommendImage1 = (ImageView) view.findViewById(R.id.iv_recommend1);
        recommendImage2 = (ImageView) view.findViewById(R.id.iv_recommend2);
        recommendImage3 = (ImageView) view.findViewById(R.id.iv_recommend3);
        recommendImage1.setOnClickListener(this);
        recommendImage2.setOnClickListener(this);
        recommendImage3.setOnClickListener(this);

        TextView hotMoreText = (TextView) view.findViewById(R.id.tv_hot_more);
        announceLayout = (LinearLayout) view.findViewById(R.id.ll_announce);
        hotMoreText.setOnClickListener(this);
        announceLayout.setOnClickListener(this);

        ((TextView) view.findViewById(R.id.share_tasks)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_login)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.download_tasks)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.system_tasks)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.newguy_tasks)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.ad_tasks)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.sign_tasks)).setOnClickListener(this);

        autoScrollList = (AutoScrollListView) view.findViewById(R.id.lv_auto);

        hotTaskList = (ToScrollListView) view.findViewById(R.id.hottask_list);

        viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
        flowIndicator = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);

        announcementAdapter = new AnnouncementAdapter();

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        bannerAdapter = new BannerAdapter(activity).setInfinite(true);
        hotTaskAdapter = new HostTaskAdapter(activity);

        homeScrollView = (ScrollView) view.findViewById(R.id.sv_home);

        // Item clicks on the hot-task list go to ShakeItemClickListener, which is given this
        // fragment.
        hotTaskList.setOnItemClickListener(new ShakeItemClickListener(this));
        return view;
    }

    /**
     * Picks the target screen from the task's operation type and, for high tasks, its task type.
     * For example, operation type "7" with task type "1" opens HighTaskDownloadActivity with a
     * Bundle holding "taskId" and "url", while operation type "3" opens MyWebActivity with the
     * extras from putTaskExtras under the key "taskUrl".
     */
    void openTask(TaskVo task) {
        Intent intent;
        String operationType = task.getTaskOperationType();
        // A switch on a String throws NullPointerException when the value is null, so the
        // operation type (and the task type below) must be non-null.
        switch (operationType) {
            case "1":
            case "7":
                String taskType = task.getTaskType();
                switch (taskType) {
                    case "2":
                        intent = new Intent(activity, HighTaskRegisterActivity.class);
                        break;
                    case "1":
                        intent = new Intent(activity, HighTaskDownloadActivity.class);
                        break;
                    // An unknown task type under operation type "1" or "7" returns without
                    // starting anything.
                    default:
                        return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("taskId", task.getId());
                bundle.putString("url", task.getTaskUrl());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "3":
                intent = new Intent(activity, MyWebActivity.class);
                putTaskExtras(intent, task);
                startActivity(intent);
                break;
            // Any other operation type is ignored without starting an activity.
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // An offline call leaves loaded false, so a later call made once connected still loads
        // everything.
        if(NetworkUtil.isConnected(activity) && !loaded) {
            loadNoviceGuidance();
            loadBanners();
            loadAnnouncements();
            loadHotTasks();
            loaded = true;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_login:
                NavigationUtil.startPageIfLoggedIn(activity, DetailActivity.class);
                break;
            case R.id.sign_tasks:
                NavigationUtil.startPageIfLoggedIn(activity, SignedActivity.class);
                break;
            case R.id.newguy_tasks:
                // The checks run in order: no access token opens login, then no network opens the
                // error page, and only then is the lobby opened, with "type" 7 here and 0 for
                // system tasks.
                if (UserSession.getInstance().getAccessToken() == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else if (!NetworkUtil.isConnected(activity)) {
                    startActivity(new Intent(activity, NetErrorActivity.class));
                } else {
                    // With a token and a connection but an empty user id, the click does nothing.
                    if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                        intent = new Intent(activity, HighTaskLobbyActivity.class);
                        intent.putExtra("type", 7);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.share_tasks:
                NavigationUtil.startPageIfLoggedIn(activity, DiscoverActivity.class);
                break;
            case R.id.download_tasks:
                AppHelper.startPage(activity, DownloadActivity.class);
                break;
            case R.id.system_tasks:
                if (UserSession.getInstance().getAccessToken() == null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else if (!NetworkUtil.isConnected(activity)) {
                    startActivity(new Intent(activity, NetErrorActivity.class));
                } else {
                    if (!TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                        intent = new Intent(activity, HighTaskLobbyActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ad_tasks:
                NavigationUtil.startPageIfLoggedIn(activity, SeeAdActivity.class);
                break;
            case R.id.ll_announce:
                AppHelper.startPage(activity, AnnouncementActivity.class);
                break;
            case R.id.iv_recommend1:
                try {
                    intent = new Intent(activity, MyWebActivity.class);
                    // If guidance has not arrived yet, get throws (IndexOutOfBoundsException on
                    // the empty list, or NullPointerException before loadData ever ran); the catch
                    // only logs it, so the click does nothing.
                    NoviceGuidanceVo guidanceVo = noviceGuidances.get(0);
                    putNoviceExtras(intent, guidanceVo);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e(logTag, "onClick: " + ex.getMessage());
                }
                break;
            case R.id.iv_recommend2:
                try {
                    intent = new Intent(activity, MyWebActivity.class);
                    NoviceGuidanceVo guidanceVo = noviceGuidances.get(1);
                    putNoviceExtras(intent, guidanceVo);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e(logTag, "onClick: " + ex.getMessage());
                }
                break;
            case R.id.iv_recommend3:
                try {
                    intent = new Intent(activity, MyWebActivity.class);
                    NoviceGuidanceVo guidance = noviceGuidances.get(2);
                    putNoviceExtras(intent, guidance);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e(logTag, "onClick: " + ex.getMessage());
                }
                break;
            case R.id.tv_hot_more:
                AppHelper.startPage(activity, DiscoverActivity.class);
                break;
        }
    }

    /**
     * Fills the extras MyWebActivity reads for a task, with needShare set to 1; putNoviceExtras
     * uses the same "taskName" and "taskUrl" keys but sets needShare to 0 and leaves out the id
     * and description.
     */
    void putTaskExtras(Intent intent, TaskVo task) {
        intent.putExtra("needShare", 1);
        intent.putExtra("taskName", task.getTaskName());
        intent.putExtra("taskDescription", task.getDescription());
        intent.putExtra("taskId", task.getId());
        intent.putExtra("taskUrl", task.getTaskUrl());
    }

    void putNoviceExtras(Intent intent, NoviceGuidanceVo guidanceVo) {
        intent.putExtra("needShare", 0);
        intent.putExtra("taskName", guidanceVo.getNoviceGuidanceName());
        intent.putExtra("taskUrl", guidanceVo.getNoviceGuidanceUrl());
    }

    private void loadHotTasks() {
        taskApi.getHotTasks(0, 6, new TaskListCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll is stopped here and restarted in onResume, so it runs only while the
        // fragment is resumed.
        autoScrollList.stopAutoScroll();
        // Operation code 28 is reported on every pause of this tab; UserFragment reports 2.
        statsRecorder.reportOperation(28);
    }

    /**
     * The adapter is infinite (setInfinite(true)), so the start position is scaled up to sit far
     * from the first item. For example, bannerCount 3 selects position 3000. The adapter and
     * indicator must be wired before setSelection and startAutoFlow.
     */
    void showFlowPage(int bannerCount) {
        viewFlow.setAdapter(bannerAdapter);
        viewFlow.setSideBuffer(bannerCount);
        flowIndicator.setViewFlow(viewFlow);
        viewFlow.setFlowIndicator(flowIndicator);
        viewFlow.setTimeSpan(5000L);
        viewFlow.setSelection(bannerCount * 1000);
        viewFlow.startAutoFlow();
    }

    private void loadBanners() {
        bannerApi.getBanners(0, 10, new BannerCallback(this));
    }

    private void loadNoviceGuidance() {
        // The list is reset to empty before the request, so clicks on the recommendation images
        // until the response arrives find no entry and are only logged.
        noviceGuidances = new ArrayList<NoviceGuidanceVo>();
        bannerApi.getNoviceGuidance(new NoviceGuidanceCallback(this));
    }

    /**
     * Index 0, 1 or 2 selects the matching image view; any other index does nothing.
     * noviceGuidances must already hold at least index + 1 entries, because get is not guarded
     * here and would throw.
     */
    void loadRecommendImage(int index) {
        switch (index) {
            case 0:
                // The same placeholder drawable is passed for both drawable arguments.
                HttpController.getInstance().loadImage(recommendImage1, noviceGuidances.get(0).getNoviceGuidancePhoto(),
                        R.drawable.home_guid_placeholder, R.drawable.home_guid_placeholder);
                break;
            case 1:
                HttpController.getInstance().loadImage(recommendImage2, noviceGuidances.get(1).getNoviceGuidancePhoto(),
                        R.drawable.home_guid_placeholder, R.drawable.home_guid_placeholder);
                break;
            case 2:
                HttpController.getInstance().loadImage(recommendImage3, noviceGuidances.get(2).getNoviceGuidancePhoto(),
                        R.drawable.home_guid_placeholder, R.drawable.home_guid_placeholder);
                break;
        }
    }

    private void loadAnnouncements() {
        // 加载首页公告
        announcementApi.getAnnouncements(0, 6, new AnnouncementCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScrollList.startAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        activity.unregisterReceiver(homeUpdateReceiver);
    }
}
