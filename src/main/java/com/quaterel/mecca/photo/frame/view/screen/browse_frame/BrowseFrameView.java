/*
 * Defines the frame-browsing screen contract: a presenter binds a list of frames, switches the
 * loading state, refreshes the list and gets the toolbar. Registered listeners hear which frame
 * was tapped and at what position.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_frame;

import androidx.appcompat.widget.Toolbar;

import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

import java.util.List;

public interface BrowseFrameView extends ObservableViewMvc<BrowseFrameView.Listener> {

    interface Listener {
        void onFrameItemClicked(Frame frame, int position);
    }

    void bindFrames(List<Frame> frame);

    Toolbar getToolbar();

    void showProgressBar();

    void notifyDatasetChanged();

    void bindEmptyView();
}
