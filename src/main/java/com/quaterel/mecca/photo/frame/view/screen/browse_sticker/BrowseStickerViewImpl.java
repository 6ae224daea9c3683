/*
 * Builds the sticker sheet content: a three-column grid fed by a sticker adapter from the factory.
 * The view registers as the adapter's listener and forwards each sticker tap to its own listeners,
 * so callers depend on this view only. The grid is set up once in the constructor, and
 * bindStickers supplies the data.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.adapter.EqualSpacingItemDecoration;
import com.quaterel.mecca.photo.frame.controller.adapter.stickers.BrowseStickersAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.stickers.BrowseStickersAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.common.AdapterFactory;
import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;

public class BrowseStickerViewImpl extends ObservableBaseViewMvc<BrowseStickerView.Listener>
        implements BrowseStickerView, BrowseStickersAdapterImpl.Listener {

    private RecyclerView mListStickers;
    private BrowseStickersAdapter mStickersAdapter;


    public BrowseStickerViewImpl(LayoutInflater layoutInflater, ViewGroup viewGroup, AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(layoutInflater.inflate(R.layout.content_sticker_bottom_sheet, viewGroup, false));
        mListStickers = findViewById(R.id.listStickers);
        // Passing this makes onStickerItemClicked below the adapter's click callback.
        mStickersAdapter = adapterFactory.getBrowseStickersAdapter(this, viewMvcFactory);
        mListStickers.setHasFixedSize(true);
        // Three cells per row, so for example a nine-sticker array fills three rows.
        mListStickers.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListStickers.addItemDecoration(new EqualSpacingItemDecoration(13, 2));
        mListStickers.setAdapter(mStickersAdapter);
    }

    @Override
    public void bindStickers(int[] sticker) {
        // The array goes straight to the adapter with no changes made here.
        mStickersAdapter.setStickers(sticker);
    }

    @Override
    public void onStickerItemClicked(int sticker, int position) {
        // Forwards one adapter click to every listener registered on this view.
        for (Listener listener : getListeners()) {
            listener.onStickerItemClicked(sticker, position);
        }
    }


}
