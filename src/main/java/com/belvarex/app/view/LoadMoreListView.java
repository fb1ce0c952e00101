/*
 * A ListView that calls an OnLoadMoreListener when scrolling comes to rest with the last item
 * visible. The loading flag blocks further calls until finishLoading is called. The complete flag
 * stops all calls until it is cleared.
 */
package com.belvarex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 当listview滑到最底的时候去做一个新数据加载的事件
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;
    private OnLoadMoreListener loadMoreListener;
    private Boolean loading=false;
    private Boolean complete=false;

    public LoadMoreListView(Context context) {
        super(context);
        registerScrollListener();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerScrollListener();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerScrollListener();
    }

    public void registerScrollListener() {
        setOnScrollListener(this);
    }

    public interface OnLoadMoreListener {

        public void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {

        loadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }
    
    /**
     * 当前loading是否停止
     * @param isComplete 是否已全部加载完成
     */
    public void finishLoading(boolean isComplete) {
        // Calls made while no load is in progress are ignored, including their isComplete value;
        // setCompleteData sets the flag unconditionally.
        if(loading) {
            loading=false;
            complete=isComplete;
        }
    }
    
    public void setCompleteData(boolean isComplete) {
    	complete = isComplete;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (loading || complete)
                return ;
            int lastVisibleitem = this.getLastVisiblePosition();
            // 顶部为0
            if (this.getCount() - 1 == lastVisibleitem) {
                // The flag is set even when no listener is registered, and it stays set until
                // finishLoading is called.
                loading=true;
                if(null!=loadMoreListener) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

}
