/*
 * Base for the task lobby pages. It inflates one list with two tabs and an error layout, wires the
 * tab, load-more and item listeners, and holds the state that subclasses and their request
 * listeners share: currentTab, pageIndex, the list view and a message handler. Subclasses supply
 * loadData and the two tab loaders, and their response listeners read currentTab to decide whether
 * to touch the list. switchTab clears the list and moves the indicator lines, and showError
 * reveals the error layout only for the tab still shown.
 */
package com.belvarex.app.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.service.AppUpdateApi;
import com.belvarex.action.AppAction;
import com.belvarex.app.util.NetworkUtil;
import com.belvarex.app.view.LoadMoreListView;
import com.belvarex.bolanggu.R;

/**
 * 任务大厅基类Fragment
 * 1. 默认分页请求任务列表, 首次显示第一个类型的Tab
 * 2. 监听Tab切换, 上拉加载更多数据事件, 点击事件
 * 3. 加载出错时显示出错提示, 网络没有连接的话提示用户检查网络
 *
 */
@SuppressWarnings("UnusedDeclaration")  // Intellij warning 忽略
public abstract class LobbyFragment extends BaseFragment {

    protected LoadMoreListView listView; // ListView

    protected AppUpdateApi statsReporter = new AppAction(activity);

    private RadioGroup tabGroup; // RadioGroup
    private ImageView normalLineIcon; // 第一个Tab的指示线
    private ImageView deepLineIcon; // 第二个Tab的指示线
    RelativeLayout reloadLayout; // 加载出错布局
    private TextView tipText; // 加载出错提示文本框

    /**
     * These final int fields have constant initializers, which makes them constant variables, so
     * switchTab can use them as case labels.
     */
    protected final int TAB_ONE = 1; // 默认第一个Tab
    protected final int TAB_TWO = 2; // 第二个Tab
    protected int currentTab = TAB_ONE; // 当前Tab
    /**
     * Starts at 1, and subclass listeners advance it after each page they add.
     */
    protected int pageIndex = 1;    // 分页索引

    protected final int PAGE_SIZE = 10;      // 分页大小
    /**
     * LobbyMessageHandler switches on these codes as literal 1, 2 and 3, so the values must not
     * change.
     */
    protected final int MSG_NET_ERROR = 1;
    protected final int MSG_LOAD_ERROR = 2;
    protected final int MSG_EMPTY = 3;

    protected Handler handler;

    @Override
    public abstract void loadData();

    public abstract void onItemClick(int position);

    public abstract void onActionClick(int position);

    public abstract void loadFirstTab();

    public abstract void loadSecondTab();

    public abstract void loadMore();

    /**
     * 初始化handler处理加载错误信息
     */
    public LobbyFragment() {
        // The handler is created with the fragment, so it exists before loadData starts any
        // request. onDestroy later sets it to null, which is why listeners test it before use.
        handler = new LobbyMessageHandler(this);
    }

    /**
     * 加载线程错误则更新UI
     */
    void showError(int tabId, String msg) {
        // Errors for a tab the user has already left are ignored.
        if (currentTab == tabId) {
            reloadLayout.setVisibility(View.VISIBLE);
            // When the device is offline, the given message is replaced by a hint to check the
            // network.
            if (NetworkUtil.isNetworkConnected(activity)) {
                tipText.setText(msg);
            } else {
                tipText.setText("请检查网络");
            }
        }
    }

    final void switchTab(int tabIndex) {
        // Clears the list first, so the previous tab's items are not shown while the new tab
        // loads, and ends a load-more left open on the previous tab.
        listView.setAdapter(null);
        listView.finishLoading(false);
        currentTab = tabIndex;
        switch (tabIndex) {
            case TAB_ONE:
                deepLineIcon.setVisibility(View.INVISIBLE);
                normalLineIcon.setVisibility(View.VISIBLE);
                break;
            case TAB_TWO:
                deepLineIcon.setVisibility(View.VISIBLE);
                normalLineIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * View初始化
     */
    @Override
    public View createView() {
        View contentView = View.inflate(activity, R.layout.fragment_lobby, null);
        reloadLayout = (RelativeLayout) contentView.findViewById(R.id.rl_reload);
        tipText = (TextView) contentView.findViewById(R.id.tv_tip);
        listView = (LoadMoreListView) contentView.findViewById(R.id.lv_task);
        tabGroup = (RadioGroup) contentView.findViewById(R.id.rg_tasklobby);
        normalLineIcon = (ImageView) contentView.findViewById(R.id.iv_nline);
        deepLineIcon = (ImageView) contentView.findViewById(R.id.iv_dline);

        // Listeners are attached only after findViewById has filled the fields they use.
        initListeners();

        return contentView;
    }

    /**
     * 初始化监听事件
     */
    private void initListeners() {
        // Tab切换监听
        tabGroup.setOnCheckedChangeListener(new LobbyCheckedChangeListener(this));
        // ListView设置刷新监听
        listView.setOnLoadMoreListener(new LobbyLoadMoreListener(this));
        // Item点击事件
        listView.setOnItemClickListener(new LobbyItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so none of them runs against
        // the destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
