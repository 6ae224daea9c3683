/*
 * Builds the adapters for the my-works, frame, sticker and font lists, each bound to one shared
 * Context and to the caller's listener and ViewMvcFactory. ControllerCompositionRoot creates it
 * with the activity as that Context, and screen views built by ViewMvcFactory receive it so they
 * can get their own adapters.
 */
package com.quaterel.mecca.photo.frame.controller.common;

import android.content.Context;

import com.quaterel.mecca.photo.frame.controller.adapter.fonts.FontsAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.fonts.FontsAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.adapter.frames.BrowseFrameAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.adapter.myworks.MyWorksAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.myworks.MyWorksAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.adapter.stickers.BrowseStickersAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.stickers.BrowseStickersAdapterImpl;

public class AdapterFactory {
    /**
     * Context passed into every adapter built here; ControllerCompositionRoot supplies the
     * activity.
     */
    private Context mContext;

    public AdapterFactory(Context context) {
        this.mContext = context;
    }

    /**
     * isFullImage is passed through unchanged, so the caller picks the mode and this factory adds
     * only the Context.
     */
    public MyWorksAdapter getMyWorksAdapter(boolean isFullImage, MyWorksAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new MyWorksAdapterImpl(mContext, isFullImage, listener, viewMvcFactory);
    }

    public BrowseFrameAdapter getBrowseFrameAdapter(boolean isFilter, BrowseFrameAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new BrowseFrameAdapterImpl(mContext, isFilter, listener, viewMvcFactory);
    }

    public BrowseStickersAdapter getBrowseStickersAdapter(BrowseStickersAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new BrowseStickersAdapterImpl(mContext, listener, viewMvcFactory);
    }

    /**
     * The font adapter constructor takes the view factory before the listener, unlike the other
     * builders, so keep this argument order if that constructor changes.
     */
    public FontsAdapter getFontAdapter(FontsAdapterImpl.Listener listener, ViewMvcFactory viewMvcFactory) {
        return new FontsAdapterImpl(mContext, viewMvcFactory, listener);
    }
}
