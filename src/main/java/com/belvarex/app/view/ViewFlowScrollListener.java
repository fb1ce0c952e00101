/*
 * Listener contract for a ViewFlow: it receives its flow through setViewFlow and gets
 * scroll-position changes on top of the FlowListener events.
 */
package com.belvarex.app.view;

public interface ViewFlowScrollListener extends ViewFlow.FlowListener {
    void setViewFlow(ViewFlow viewFlow);

    /**
     * 滚动位置变化时的监听事件
     */
    void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
