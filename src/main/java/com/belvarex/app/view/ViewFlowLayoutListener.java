/*
 * A one-shot layout listener: on the first global layout it unregisters itself and selects
 * initialPosition, so the selection is applied only after layout.
 */
package com.belvarex.app.view;

import android.view.ViewTreeObserver;

class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ViewFlow viewFlow;
    
    ViewFlowLayoutListener(ViewFlow flow) {
        viewFlow = flow;
    }

    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // Removal goes through viewFlow.globalLayoutListener, so that field must hold this
        // instance for the listener to stop.
        viewFlow.getViewTreeObserver().removeGlobalOnLayoutListener(viewFlow.globalLayoutListener);
        viewFlow.setSelection(viewFlow.initialPosition);
    }
    
}
