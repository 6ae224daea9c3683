/*
 * Shows a list of integer font ids in a RecyclerView and reports the chosen one. setFonts supplies
 * the data, getViewHolder builds one FontItemView per holder and registers this adapter on it, and
 * doBindViewHolder hands each view its font id. A selection in any item view comes back through
 * onFontIdSelected and goes on to the outer Listener.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.fonts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.view.screen.font.FontItemView;

import java.util.List;

public class FontsAdapterImpl extends FontsAdapter implements FontItemView.Listener {

    public interface Listener {
        void onFontIdSelected(int selectedFontId);
    }

    private ViewMvcFactory mViewMvcFactory;
    private Listener mListener;
    private List<Integer> mFontList;

    public FontsAdapterImpl(Context context, ViewMvcFactory viewMvcFactory, Listener listener) {
        // Passes false as the base class's isInfinite flag.
        super(context,false);
        this.mViewMvcFactory = viewMvcFactory;
        this.mListener = listener;
    }

    @Override
    public void setFonts(List<Integer> fontList) {
        // Keeps the caller's list reference and redraws every row; until this is called, getCount
        // reports 0.
        this.mFontList = fontList;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup layoutView, int viewType) {
        FontItemView fontItemView =
                mViewMvcFactory.getFontItemView(layoutView);
        fontItemView.registerListener(this);
        return new ViewHolder(fontItemView);
    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontItemView fontItemView = ((ViewHolder) holder).mFontItemView;
        fontItemView.bind(mFontList.get(position));
    }

    @Override
    protected int getViewType(int position) {
        // Only one row layout exists, so getViewHolder ignores viewType.
        return 0;
    }

    @Override
    protected int getCount() {
        return mFontList == null ? 0 : mFontList.size();
    }

    @Override
    public void onFontIdSelected(int selectedFontId) {
        // A null listener silently drops the selection.
        if(mListener != null) {
            mListener.onFontIdSelected(selectedFontId);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final FontItemView mFontItemView;

        public ViewHolder(FontItemView fontItemView) {
            super(fontItemView.getRootView());
            this.mFontItemView = fontItemView;
        }
    }
}
