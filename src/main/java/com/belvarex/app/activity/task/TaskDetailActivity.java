/*
 * Fills an app-download task detail screen from one of four sources, chosen by the int extra
 * "channel" against DownloadActivity's constants. For the DL, DC and BD channels the details come
 * as intent extras: bindBundle fills the shared views, then each branch sets its own step adapter
 * and download listener. The YM channel instead reads a serialized TaskInfo and requests the
 * detail asynchronously, and bindTaskDetail fills the same views from a TaskDetail. A channel
 * matching no case leaves the views empty.
 */
package com.belvarex.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import aga.fdf.grd.os.notify.DownloadManager;
import aga.fdf.grd.os.notify.TaskDetail;
import aga.fdf.grd.os.notify.TaskInfo;
import aga.fdf.grd.os.notify.TaskItemList;
import com.android.volley.toolbox.NetworkImageView;
import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.api.net.HttpController;
import com.belvarex.api.vo.TasksDianCai;
import com.belvarex.api.vo.TasksList;
import com.belvarex.app.adapter.RewardRecordAdapter;
import com.belvarex.app.adapter.SignRuleAdapter;
import com.belvarex.app.adapter.TaskListAdapter;
import com.belvarex.app.adapter.TaskRewardAdapter;
import com.belvarex.app.util.AppHelper;
import com.belvarex.app.util.JsonUtil;
import com.belvarex.app.util.StringUtil;
import com.belvarex.app.util.CommaListUtil;
import com.belvarex.app.view.ToScrollListView;
import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

import java.util.List;

/**
 * 填充所有详情需要的字段
 *
 */

public class TaskDetailActivity extends Activity {

    private String logTag = TaskDetailActivity.class.getName();
    private RelativeLayout backLayout;
    private ImageView appIcon;
    private TextView titleView, sizeView, awardView, descView, typeView, contentDesView, headerDesView,summaryView;
    TextView downloadView;
    private ToScrollListView taskListView;
    private NetworkImageView thumbOne, thumbTwo;
    String appName, userId;
    ScrollView scrollView;
    private AppUpdateApi reporter;
    private Intent intent;
    Handler handler = new TaskDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        initViews();
        intent = getIntent();
        // A missing channel extra reads as 0, which reaches a branch only if one of the constants
        // equals 0.
        switch (intent.getIntExtra("channel", 0)) {
            case DownloadActivity.CHANNEL_DL:
                showTaskList();
                break;
            case DownloadActivity.CHANNEL_YM:
                showYooMiiDetail();
                break;
            case DownloadActivity.CHANNEL_DC:
                showDianCaiSteps();
                break;
            case DownloadActivity.CHANNEL_BD:
                showBeiduoSteps();
                break;
        }
        // This runs after the chosen branch has filled the views and jumps the scroll view back to
        // the top; for YM it runs before the asynchronous detail arrives.
        scrollView.smoothScrollTo(0, 0);
        backLayout.setOnClickListener(new TaskDetailCloseClickListener(this));
    }

    /**
     * 初始化
     */
    private void initViews() {

        reporter = new AppAction(this);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView = (TextView) findViewById(R.id.tv_name);
        sizeView = (TextView) findViewById(R.id.tv_size);
        downloadView = (TextView) findViewById(R.id.tv_download);
        appIcon = (ImageView) findViewById(R.id.iv_app);
        awardView = (TextView) findViewById(R.id.tv_award);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        typeView = (TextView) findViewById(R.id.tv_type);
        contentDesView = (TextView) findViewById(R.id.tv_content_des);
        headerDesView = (TextView) findViewById(R.id.tv_header_des);
        taskListView = (ToScrollListView) findViewById(R.id.lv_task_list);
        thumbOne = (NetworkImageView) findViewById(R.id.iv_detail_one);
        thumbTwo = (NetworkImageView) findViewById(R.id.iv_detail_two);
        descView = (TextView) findViewById(R.id.tv_des);
        scrollView = (ScrollView) findViewById(R.id.sv_detail);
    }

    private void bindBundle(Bundle data) {
        // Concatenating with "" turns a missing icon extra into the string "null" rather than
        // passing null to loadImage.
        HttpController.getInstance().loadImage(appIcon, "" + data.get("icon"));
        appName = data.getString("name");
        titleView.setText(appName);
        sizeView.setText("大小：" + data.getString("size"));
        typeView.setText("类型：" + data.getString("type"));
        summaryView.setText(appName+"简述");
        // The reward is formatted by formatPrice with the system parameter and then suffixed with
        // "元"; the first-download reward and the YM points use the same pattern.
        String formatString = StringUtil.formatPrice(data.getString("total_number"), AppHelper.getSystemParam());
        awardView.setText(formatString + "元");
        descView.setText(data.getString("des"));
    }

    /**
     * 加载任务列表
     */
    public void showTaskList() {
        Bundle data = intent.getExtras();
        bindBundle(data);
        // The "tasks" extra is a JSON array string parsed into TasksList items.
        List<TasksList> tasks = JsonUtil.fromJsonArray(data.getString("tasks"), TasksList.class);
        TaskListAdapter adapter = new TaskListAdapter(TaskDetailActivity.this);
        adapter.setItems(tasks);
        taskListView.setAdapter(adapter);
        String firstOpenReward = StringUtil.formatPrice(data.getString("number"), AppHelper.getSystemParam());
        // The setup tips are followed by a span holding the first-download reward, rendered
        // through Html.fromHtml.
        String taskHeaderString = data.getString("setup_tips") + "<span> 首次下载：+" + firstOpenReward + "元</ span>";
        headerDesView.setText(Html.fromHtml(taskHeaderString));
        downloadView.setOnClickListener(new TaskDetailDownloadClickListener(this));
        try {
            // A missing thumbnail extra throws here and is only logged; the adapter and download
            // listener are set earlier, so only the thumbnails are skipped.
            String[] thumbnails = CommaListUtil.split(data.get("thumbnail").toString());
            if (thumbnails == null) return;
            // Only the first two non-empty entries are loaded; an empty entry leaves its thumbnail
            // unset, and further entries are ignored.
            if (thumbnails.length > 0 && !thumbnails[0].equals(""))
                HttpController.getInstance().loadNetworkImage(thumbOne,thumbnails[0]);
            if (thumbnails.length > 1 && !thumbnails[1].equals(""))
                HttpController.getInstance().loadNetworkImage(thumbTwo,thumbnails[1]);
        } catch (Exception e) {
            Log.e(logTag, String.valueOf(e.getMessage()));
        }
    }

    public void showDianCaiSteps() {
        Bundle data = intent.getExtras();
        bindBundle(data);
        if (data.getString("image_first") != null) {
            HttpController.getInstance().loadNetworkImage(thumbOne,data.getString("image_first"));
        }
        // Only the first comma-separated entry of image_second is shown, in the second thumbnail.
        String[] imgs = data.getString("image_second").split(",");
        if (imgs[0] != null) {
            HttpController.getInstance().loadNetworkImage(thumbTwo,imgs[0]);
        }
        // The DC and BD channels hide both description views, since neither binds setup text into
        // them.
        contentDesView.setVisibility(View.GONE);
        headerDesView.setVisibility(View.GONE);
        List<TasksDianCai> steps = JsonUtil.fromJsonArray(data.getString("step"), TasksDianCai.class);
        TaskRewardAdapter adapter = new TaskRewardAdapter(this);
        adapter.setItems(steps);
        taskListView.setAdapter(adapter);
        downloadView.setOnClickListener(new DianCaiDownloadClickListener(this,data));
    }

    public void showYooMiiDetail() {
        // The YM item travels as a Serializable TaskInfo; requestDetail answers later through
        // TaskDetailDownloadListener.
        TaskInfo item = (TaskInfo) intent.getSerializableExtra("item");
        DownloadManager.getInstance(this).requestDetail(item, new TaskDetailDownloadListener(this));
    }

    /**
     * Package-private so that the download listener can call it once the detail arrives; it fills
     * the same views that bindBundle fills for the other channels.
     */
    void bindTaskDetail(TaskDetail detail) {
        String title = detail.getName();
        String size = detail.getSize();
        String icon = detail.getIcon();
        int amount = detail.getPoints();
        String type = detail.getType();
        String desc = detail.getDescription();
        String[] thumbnails = detail.getScreenshots();
        String contentDes = detail.getSetupText();
        TaskItemList itemsList = detail.getItems();
        //填入数据
        titleView.setText(title);
        summaryView.setText(title+"简述");
        // The integer points are turned into a string before formatting, e.g. 150 becomes "150"
        // and then the formatted amount plus "元".
        awardView.setText(StringUtil.formatPrice(amount + "", AppHelper.getSystemParam()) + "元");
        sizeView.setText("大小：" + size);
        descView.setText(StringUtil.toHalfWidth(desc));
        headerDesView.setText(contentDes);
        typeView.setText("类型：" + type);
        HttpController.getInstance().loadImage(appIcon,icon);
        // Example: one screenshot fills only thumbOne; an empty array fills neither thumbnail.
        if (thumbnails.length != 0)
            HttpController.getInstance().loadNetworkImage(thumbOne,thumbnails[0]);
        if (thumbnails.length != 0 && thumbnails.length > 1)
            HttpController.getInstance().loadNetworkImage(thumbTwo,thumbnails[1]);
        RewardRecordAdapter adapter = new RewardRecordAdapter(this);
        adapter.setRecords(itemsList);
        taskListView.setAdapter(adapter);
        // Unlike the bundle channels, the button here gets an open listener that carries the
        // fetched TaskDetail.
        downloadView.setOnClickListener(new TaskDetailOpenClickListener(this,detail));
    }
    private void showBeiduoSteps() {
        Bundle data = intent.getExtras();
        bindBundle(data);
        contentDesView.setVisibility(View.GONE);
        headerDesView.setVisibility(View.GONE);
        // BD loads image_first and image_second as single URLs without a presence check, unlike
        // the DC branch.
        HttpController.getInstance().loadNetworkImage(thumbOne,data.getString("image_first"));
        HttpController.getInstance().loadNetworkImage(thumbTwo,data.getString("image_second"));
        downloadView.setOnClickListener(new BeiduoDownloadClickListener(this,data));
        SignRuleAdapter adapter = new SignRuleAdapter(this);
        // For BD, "step" is a Parcelable ArrayList, whereas DC passes its steps as a JSON string.
        adapter.setItems(data.getParcelableArrayList("step"));
        taskListView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        reporter.reportOperation(20);
        // userId is re-read on every onStart rather than once, so it follows a login or logout
        // made while the screen was hidden.
        userId = UserSession.getInstance().getUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
