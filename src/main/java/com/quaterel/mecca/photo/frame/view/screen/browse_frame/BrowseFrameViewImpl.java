/*
 * Builds the frames screen from its layout and wires a two-column staggered list to a frame
 * adapter from the factory. The view registers itself as the adapter's listener and passes each
 * item click on to its own listeners, so callers observe this view rather than the adapter.
 * Loading and content are shown one at a time: showProgressBar hides the list, and bindFrames
 * hides the spinner, shows the list and hands the frames to the adapter.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.adapter.EqualSpacingItemDecoration;
import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.frames.BrowseFrameAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.common.AdapterFactory;
import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;

import java.util.List;

public class BrowseFrameViewImpl extends ObservableBaseViewMvc<BrowseFrameView.Listener>
        implements BrowseFrameView, BrowseFrameAdapterImpl.Listener {

    private RecyclerView mListFrames;
    private ProgressBar mProgressBar;
    private BrowseFrameAdapter mBrowseFrameAdapter;

    public BrowseFrameViewImpl(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(layoutInflater.inflate(R.layout.activity_browse_frame, viewGroup, false));
        mListFrames = findViewById(R.id.listFrame);
        mProgressBar = findViewById(R.id.adProgress);
        // Passing this makes onFrameItemClicked below the method the adapter calls back on item
        // clicks.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(true, this, viewMvcFactory);
        // The list type and ad interval are set before the adapter is attached at the end of the
        // constructor, so the first layout already uses them.
        mBrowseFrameAdapter.setListType(InfiniteRecyclerViewAdapter.LIST_TYPE_STAGGER);
        mBrowseFrameAdapter.setNativeAdItemInterval(6);
        mListFrames.addItemDecoration(new EqualSpacingItemDecoration(12, 2));
        // Two vertical columns whose items may differ in height.
        mListFrames.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Tells RecyclerView that adapter content changes do not alter the list's own size, so it
        // can skip relaying out itself on item updates.
        mListFrames.setHasFixedSize(true);
        mListFrames.setAdapter(mBrowseFrameAdapter);
    }

    @Override
    public void bindFrames(List<Frame> frame) {
        // Mirror of showProgressBar: the spinner goes and the list comes back before the adapter
        // gets the new data.
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.VISIBLE);
        mBrowseFrameAdapter.setFrames(frame);
    }

    @Override
    public void showProgressBar() {
        mListFrames.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up on every call rather than cached; the toolbar is part of the same inflated
        // layout.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        // Forwards one adapter click to every listener registered on this view, with the frame and
        // position unchanged.
        for (Listener listener : getListeners()) {
            listener.onFrameItemClicked(frame, position);
        }
    }

    @Override
    public void notifyDatasetChanged() {
        // Makes the adapter rebind every item, which re-runs per-item binding without replacing
        // the data.
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindEmptyView() {

    }
}
