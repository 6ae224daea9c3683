/*
 * Single place that creates every screen view and list-item view from one LayoutInflater, each
 * attached to the given parent. Screen views that show lists (my works, frame browsing, stickers,
 * frame editing, text editing) also get an AdapterFactory and this factory itself. Item views for
 * frames and filters take a RecyclerView.LayoutManager from the caller.
 */
package com.quaterel.mecca.photo.frame.controller.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.view.screen.browse_frame.BrowseFrameView;
import com.quaterel.mecca.photo.frame.view.screen.browse_frame.BrowseFrameViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.browse_frame.FilterItemViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.browse_frame.FrameItemView;
import com.quaterel.mecca.photo.frame.view.screen.browse_frame.FrameItemViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.browse_sticker.BrowseStickerView;
import com.quaterel.mecca.photo.frame.view.screen.browse_sticker.BrowseStickerViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.browse_sticker.StickerItemView;
import com.quaterel.mecca.photo.frame.view.screen.browse_sticker.StickerItemViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.font.FontItemView;
import com.quaterel.mecca.photo.frame.view.screen.font.FontItemViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.frame_editing.FrameEditingView;
import com.quaterel.mecca.photo.frame.view.screen.frame_editing.FrameEditingViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.home.HomeView;
import com.quaterel.mecca.photo.frame.view.screen.home.HomeViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.my_work.MyWorkItemView;
import com.quaterel.mecca.photo.frame.view.screen.my_work.MyWorkItemViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.my_work.MyWorkView;
import com.quaterel.mecca.photo.frame.view.screen.my_work.MyWorkViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.share.ShareView;
import com.quaterel.mecca.photo.frame.view.screen.share.ShareViewImpl;
import com.quaterel.mecca.photo.frame.view.screen.text_editing.TextEditingView;
import com.quaterel.mecca.photo.frame.view.screen.text_editing.TextEditingViewImpl;

public class ViewMvcFactory {

    /**
     * Supplied by ControllerCompositionRoot from the activity, so every view built here inflates
     * with that activity's inflater.
     */
    private LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        this.mLayoutInflater = layoutInflater;
    }

    /**
     * Plain screen views need only the inflater and parent; nothing else is shared with them.
     */
    public ShareView getShareView(ViewGroup parent) {
        return new ShareViewImpl(mLayoutInflater, parent);
    }

    public HomeView getHomeView(ViewGroup parent) {
        return new HomeViewImpl(mLayoutInflater, parent);
    }

    /**
     * Item view for one my-works entry; adapters from AdapterFactory receive a ViewMvcFactory,
     * which gives them access to item builders like this one.
     */
    public MyWorkItemView getMyWorkItemView(ViewGroup parent) {
        return new MyWorkItemViewImpl(mLayoutInflater, parent);
    }

    public MyWorkView getMyWorkView(ViewGroup parent, AdapterFactory adapterFactory) {
        // Passes this factory along with adapterFactory, matching the ViewMvcFactory parameter
        // that every AdapterFactory builder takes.
        return new MyWorkViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * The caller's layout manager goes to the item view, unlike the sticker, font and my-works
     * item views, which take only a parent.
     */
    public FrameItemView getFrameItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FrameItemViewImpl(mLayoutInflater, parent, layoutManager);
    }

    public BrowseFrameView getBrowseFrameView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseFrameViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public StickerItemView getStickerItemView(ViewGroup parent) {
        return new StickerItemViewImpl(mLayoutInflater, parent);
    }

    public BrowseStickerView getBrowseStickerView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseStickerViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public FrameEditingView getFrameEditingView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new FrameEditingViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public TextEditingView getTextEditingView(ViewGroup parent, AdapterFactory adapterFactory) {
        return new TextEditingViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    public FontItemView getFontItemView(ViewGroup parent) {
        return new FontItemViewImpl(mLayoutInflater, parent);
    }

    /**
     * Returns FrameItemView, the same type as getFrameItemView, so code handling frame items can
     * also take filter items; only the implementation class differs.
     */
    public FrameItemView getFilterItemView(ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        return new FilterItemViewImpl(mLayoutInflater, parent, layoutManager);
    }
}
