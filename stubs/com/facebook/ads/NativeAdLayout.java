/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * reaches no server: a load answers onAdLoaded on the main thread, and show completes the video and
 * closes it; ad layouts show nothing of their own.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
