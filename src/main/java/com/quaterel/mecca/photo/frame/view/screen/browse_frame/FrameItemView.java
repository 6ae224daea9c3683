/*
 * Contract for one frame cell: bound with a frame and its list position, it reports clicks to its
 * listeners with that same pair.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_frame;

import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface FrameItemView extends ObservableViewMvc<FrameItemView.Listener> {

    interface Listener {
        void onFrameItemClicked(Frame frame, int position);
    }

    void bindFrameItem(Frame frame, int position);
}
