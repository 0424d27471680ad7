/*
 * Applies one frame when its cell is tapped, passing the bound resource id, true, and the binder's
 * frame list to FrameBorderView.selectFrame.
 */
package com.cyrira.components;

import android.view.View;

class FrameItemClickListener implements View.OnClickListener {
    final int frameResId;
    final FrameItemBinder parent;

    FrameItemClickListener(FrameItemBinder frameItemBinder, int i) {
        this.parent = frameItemBinder;
        this.frameResId = i;
    }

    @Override
    public void onClick(View view) {
        this.parent.owner.selectFrame(this.frameResId, true, this.parent.frames);
    }
}
