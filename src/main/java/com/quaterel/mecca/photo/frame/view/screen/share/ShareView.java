/*
 * Contract for the share screen, which reports share and delete taps to its listeners.
 */
package com.quaterel.mecca.photo.frame.view.screen.share;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface ShareView extends ObservableViewMvc<ShareView.Listener> {

    interface Listener {

        void onImageDeleteMenuClicked(String imageLocation);

        void onImageShare(String target);

    }

    /**
     * Target meaning a generic share rather than one app; the other three constants are app
     * package names.
     */
    String ALL = "all";

    String INSTA = "com.instagram.android";
    String FB = "com.facebook.katana";
    String WHATS_APP = "com.whatsapp";


    void bindImage(String imageLocation, boolean deletable);

    void onDestroy();


}
