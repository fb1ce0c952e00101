/*
 * Auto-advances a ViewFlow by re-posting itself. Each message moves to the next screen, wrapping
 * after the last child, and schedules the next one after autoScrollInterval. With one item or
 * fewer nothing is posted, so the loop stops.
 */
package com.belvarex.app.view;

import android.os.Handler;
import android.os.Message;

class ViewFlowAutoScrollHandler extends Handler {
    
    final ViewFlow viewFlow;

    ViewFlowAutoScrollHandler(ViewFlow flow) {
        viewFlow = flow;
    }

    @Override
    public void handleMessage(Message msg) {
        if (viewFlow.itemCount > 1) {
            // For example, currentIndex 2 with 3 children gives (2 + 1) % 3 = 0, the first screen.
            viewFlow.scrollToScreen((viewFlow.currentIndex + 1) % viewFlow.getChildCount());            
            sendMessageDelayed(viewFlow.autoScrollHandler.obtainMessage(0), viewFlow.autoScrollInterval);
        }
    }
    
}
