/*
 * Inflates one font preview row, draws its label in the font given by resource id, and reports
 * that id to every registered listener when the label is tapped. The row must be bound before it
 * responds to taps, because the click listener is set only in bind.
 */
package com.quaterel.mecca.photo.frame.view.screen.font;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;

public class FontItemViewImpl extends ObservableBaseViewMvc<FontItemView.Listener> implements FontItemView {

    private TextView labelFontPreview;

    public FontItemViewImpl(LayoutInflater inflater, ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_font, parent, false));

        labelFontPreview = findViewById(R.id.labelFontPreview);
    }

    @Override
    public void bind(int fontId) {
        // fontId must be a font resource; it is resolved against the root view's context on each
        // bind.
        labelFontPreview.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        // Every bind replaces the click listener, so a recycled row reports only the font from its
        // latest bind.
        labelFontPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onFontIdSelected(fontId);
                }
            }
        });
    }
}
