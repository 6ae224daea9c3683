/*
 * Shows an int array of sticker ids in a RecyclerView and forwards clicks. setStickers supplies
 * the array, getViewHolder creates a StickerItemView registered to this adapter, and
 * doBindViewHolder gives each view its id and position. A click comes back through
 * onStickerItemClicked with both values and is passed to the outer Listener.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.stickers;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.view.screen.browse_sticker.StickerItemView;

public class BrowseStickersAdapterImpl extends BrowseStickersAdapter implements StickerItemView.Listener {

    public interface Listener {
        void onStickerItemClicked(int stickerId, int position);
    }

    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;
    private int[] mStickers;

    @Override
    public void onStickerItemClicked(int stickerId, int position) {
        if(mListener != null) {
            this.mListener.onStickerItemClicked(stickerId,position);
        }
    }

    public BrowseStickersAdapterImpl(Context context,
                                     Listener listener,ViewMvcFactory viewMvcFactory) {

        // Uses the base constructor without an isInfinite argument, leaving that choice to the
        // base class.
        super(context);
        this.mListener = listener;
        this.mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setStickers(int[] stickerList) {
        // Keeps the caller's array and refreshes all rows; getCount is 0 while the array is null.
        this.mStickers = stickerList;
        notifyDataSetChanged();
    }

    @Override
    protected int getViewType(int position) {
        // Every sticker uses one layout, so viewType is unused in getViewHolder.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup layoutView, int viewType) {
        StickerItemView stickerItemView = mViewMvcFactory.getStickerItemView(layoutView);
        stickerItemView.registerListener(this);
        return new ViewHolder(stickerItemView);
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerItemView stickerItemView = ((ViewHolder) holder).mStickerItemView;
        // The position must lie within the array, since it indexes mStickers directly.
        stickerItemView.bindSticker(mStickers[position],position);
    }

    @Override
    protected int getCount() {
        return mStickers == null ? 0 : mStickers.length;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final StickerItemView mStickerItemView;

        public ViewHolder(StickerItemView stickerItemView) {
            super(stickerItemView.getRootView());
            this.mStickerItemView = stickerItemView;
        }
    }
}
