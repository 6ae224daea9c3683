/*
 * Declares a font preview row that binds a font resource id and reports which font was picked.
 */
package com.quaterel.mecca.photo.frame.view.screen.font;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface FontItemView extends ObservableViewMvc<FontItemView.Listener> {

    void bind(int fontId);

    interface Listener {

        void onFontIdSelected(int fontId);

    }
}
