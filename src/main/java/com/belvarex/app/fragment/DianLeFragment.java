/*
 * Lobby for DianLe tasks built on DevInit. Tab one pages through the app list with pageIndex and
 * PAGE_SIZE: DianLeAdListener sets the first page and DianLeMoreListener appends later ones, and
 * each advances pageIndex on success. Tab two fetches deep tasks through DianLeTaskListener on
 * every switch. Item clicks turn a list entry's map into detail-page extras, and action clicks
 * start a deep task download whose result DianLePointsListener reports.
 */
package com.belvarex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.belvarex.app.activity.task.DownloadActivity;
import com.belvarex.app.activity.task.TaskDetailActivity;
import com.belvarex.app.adapter.AdTaskAdapter;
import com.belvarex.app.adapter.DeepTaskAdapter;
import com.belvarex.data.UserSession;
import com.cytelin.AdType;
import com.cytelin.DevInit;

import java.util.HashMap;

public class DianLeFragment extends LobbyFragment {

	private static final String TAG = "DianLeFragment";

	AdTaskAdapter listAdapter;
	DeepTaskAdapter taskAdapter;

	/**
	 * A deep task's task_type indexes this array directly, so only types 0, 1 and 2 are accepted.
	 */
	final AdType[] adTypes = {AdType.ADSIGNTASKLIST, AdType.ADTIMETASKLIST, AdType.ADINSTALLTASKLIST};

	final String[] categoryNames = {"单击游戏", "网络游戏", "系统", "社交", "影音", "地图",
			"浏览器", "生活", "输入法", "阅读", "拍照", "词典", "美化", "健康", "通信",
			"办公", "理财", "购物", "信用卡广告", "其他"};

	final int categoryCount = 20;

	@Override
	public void loadData() {
		if (listAdapter == null) {
			listAdapter = new AdTaskAdapter(activity);
		}
		if (taskAdapter == null) {
			taskAdapter = new DeepTaskAdapter(activity);
		}
		DevInit.getList(activity, pageIndex, PAGE_SIZE, new DianLeAdListener(this));
	}

	@Override
	public void loadFirstTab() {
		if (listAdapter.isEmpty()) {
			loadData();
		} else {
			listView.setAdapter(listAdapter);
		}
	}

	@Override
	public void loadSecondTab() {
		DevInit.getTaskAdList(activity, new DianLeTaskListener(this));
	}

	@Override
	public void loadMore() {
		// pageIndex is not advanced here. The listener advances it after a non-empty page arrives,
		// so a failed load asks for the same page again.
		DevInit.getList(activity, pageIndex, PAGE_SIZE, new DianLeMoreListener(this));
	}

	@Override
	public void onItemClick(int position) {
		HashMap<String, Object> map = listAdapter.getItems().get(position);
		Intent intent = new Intent(activity, TaskDetailActivity.class);

		Bundle options = new Bundle();
		fillTaskBundle(options, map);
		intent.putExtra("channel", DownloadActivity.CHANNEL_DL);
		intent.putExtras(options);
		startActivity(intent);
	}

	@Override
	public void onActionClick(int position) {
		HashMap<String, Object> map = taskAdapter.getItems().get(position);
		String id = map.get("task_id").toString();
		// For example, a task_type of "1" selects ADTIMETASKLIST, and a value outside 0 to 2
		// throws ArrayIndexOutOfBoundsException.
		int taskType = Integer.valueOf(map.get("task_type").toString());
		AdType type = adTypes[taskType];
		DevInit.setCurrentUserID(activity, UserSession.getInstance().getUserId());
		DevInit.download(activity, id, type, new DianLePointsListener(this));

	}

	private void fillTaskBundle(Bundle options, HashMap<String, Object> map) {

		options.putString("name", map.get("name").toString());
		options.putString("des", Html.fromHtml(map.get("description").toString()).toString());
		options.putString("size", map.get("size").toString());
		options.putString("task_count", map.get("task_count").toString());
		options.putString("total_number", map.get("total_number").toString());
		options.putString("setup_tips", map.get("setup_tips").toString());
		options.putString("icon", map.get("icon").toString());
		Integer categoryId = Integer.valueOf(map.get("ad_type").toString());
		// Ids 1 to 19 map to categoryNames[id - 1]; for example, ad_type "3" gives index 2. Zero,
		// negative ids and ids of 20 or more fall back to "其他", the same text as the last entry.
		if (categoryId < categoryCount && categoryId > 0) {
			options.putString("type", categoryNames[categoryId - 1]);
		} else {
			options.putString("type", "其他");
		}
		options.putString("tasks", map.get("tasks").toString());
		options.putString("number", map.get("number").toString());
		options.putString("thumbnail", map.get("thumbnail").toString());
	}

    @Override
    public void onStart() {
        super.onStart();
        statsReporter.reportOperation(22);
    }
  

}
