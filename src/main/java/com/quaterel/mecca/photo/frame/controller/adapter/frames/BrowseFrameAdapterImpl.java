/*
 * Lists Frame objects in a RecyclerView, choosing one of two item views per frame and forwarding
 * clicks. getViewType reads each frame's type, and getViewHolder turns that type into a frame or
 * filter item view wired to this adapter. doBindViewHolder passes the frame and its position to
 * the view. Clicks travel from the item view to onFrameItemClicked and on to the outer Listener.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.frames;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.view.screen.browse_frame.FrameItemView;

import java.util.List;

public class BrowseFrameAdapterImpl extends BrowseFrameAdapter implements FrameItemView.Listener {

    public interface Listener {
        void onFrameItemClicked(Frame frame, int position);
    }

    private List<Frame> mFrames;
    private Uri mUri;
    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        if(mListener != null) {
            mListener.onFrameItemClicked(frame,position);
        }
    }

    public BrowseFrameAdapterImpl(Context context, boolean isInfinite,
                                  Listener listener,ViewMvcFactory viewMvcFactory) {

        super(context,isInfinite);
        this.mListener = listener;
        this.mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setFrames(List<Frame> frames) {
        // Stores the list reference and refreshes all rows; until then, getCount is 0.
        this.mFrames = frames;
        notifyDataSetChanged();
    }

    public void setUri(Uri uri) {
        this.mUri = uri;
        notifyDataSetChanged();
    }

    @Override
    protected int getViewType(int position) {
        // The view type is the frame's own type value, which getViewHolder then maps to a layout.
        return mFrames.get(position).getType();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup layoutView, int viewType) {
        // Type 2 gets the frame item view and every other type gets the filter item view; both
        // receive the adapter's layout manager.
        FrameItemView frameItemView = viewType == 2
                ? mViewMvcFactory.getFrameItemView(layoutView, getLayoutManager())
                : mViewMvcFactory.getFilterItemView(layoutView,getLayoutManager());
        frameItemView.registerListener(this);
        return new ViewHolder(frameItemView);
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameItemView frameItemView = ((ViewHolder) holder).mFrameItemView;
        frameItemView.bindFrameItem(mFrames.get(position),position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected int getCount() {
        return mFrames == null ? 0 : mFrames.size();
    }

    @Override
    public boolean isPremiumItem(int position) {
        // Reports no position as premium.
        return false;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final FrameItemView mFrameItemView;

        public ViewHolder(FrameItemView frameItemView) {
            super(frameItemView.getRootView());
            this.mFrameItemView = frameItemView;
        }
    }
}
