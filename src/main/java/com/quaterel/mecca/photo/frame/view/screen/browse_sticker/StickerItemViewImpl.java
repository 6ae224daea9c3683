/*
 * Renders one sticker cell from an int that Picasso loads as a drawable resource, scaled to 256
 * pixels wide, with a lock overlay. Premium users, meaning any nonzero stored premium value, see
 * no locks. Otherwise, positions divisible by four are locked unless Utils.stickerList holds that
 * position. Both branches attach a click handler that forwards the sticker and position to
 * listeners, so taps arrive even on locked cells and lock handling is left to the listener.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.Utils;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class StickerItemViewImpl extends ObservableBaseViewMvc<StickerItemView.Listener> implements StickerItemView {

    private ImageView ivPreview;
    private FrameLayout lockedContainer, content;

    public StickerItemViewImpl(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        setRootView(layoutInflater.inflate(R.layout.item_sticker, viewGroup, false));
        content = findViewById(R.id.container);
        ivPreview = findViewById(R.id.preview);
        lockedContainer = findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindSticker(final int sticker, final int position) {

        // Read on every bind, so a premium change applies to cells bound afterwards.
        Prefs prefs = new Prefs(getContext());
        int isPremium = prefs.getPremium();

        if (isPremium != 0) {
            lockedContainer.setVisibility(View.GONE);
            // A height of 0 keeps the aspect ratio while the width is fixed at 256 pixels.
            Picasso.get().load(sticker).resize(256, 0).into(ivPreview);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Listener listener : getListeners()) {
                        listener.onStickerItemClicked(sticker, position);
                    }
                }
            });
        } else {

            // every fourth sticker is locked unless it was unlocked before
            if (position % 4 == 0) {
                // Reached for positions 0, 4, 8 and so on. The lock is shown first, then hidden if
                // the list records this position. Positions such as 1, 2, 3 or 5 take the else
                // branch and are never locked.
                lockedContainer.setVisibility(View.VISIBLE);
                // A linear scan over the stored positions; the overlay stays visible only if no
                // entry equals this position.
                for (int i = 0; i < Utils.stickerList.size(); i++) {
                    if (Utils.stickerList.get(i) == position) {
                        lockedContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                // Hidden here as well because a recycled cell may still show the lock from an
                // earlier bind at a position divisible by four.
                lockedContainer.setVisibility(View.GONE);
            }
            Picasso.get().load(sticker).resize(256, 0).into(ivPreview);
            // The handler is attached even when the lock is visible, so locked stickers still
            // report clicks.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Listener listener : getListeners()) {
                        listener.onStickerItemClicked(sticker, position);
                    }
                }
            });
        }
    }
}
