/*
 * Click listener that passes each click, together with the fixed index it was built with, to a
 * ClickHandler, so one handler can tell several views apart.
 */
package com.lw.internalmarkiting.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int viewId;

    public IndexedClickListener(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(viewId, view);
    }
}
