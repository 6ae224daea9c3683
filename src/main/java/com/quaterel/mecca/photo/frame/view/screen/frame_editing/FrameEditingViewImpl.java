/*
 * Builds the frame editing screen from a sticker canvas, a background photo view, a foreground
 * frame view, a horizontal frame picker list and menu buttons that forward clicks to registered
 * listeners. A resource boolean picks between two layout variants. The constructor measures the
 * sticker view once after its first layout and then calls the host activity's
 * onGlobalLayoutFinished. bindFrame scales the frame against that measured size and then gives all
 * three layers the loaded bitmap's size. The frame list fades in when a non-empty list is bound
 * and fades out on back press, a background tap, a touch outside it, or picking a frame of type 2.
 */
package com.quaterel.mecca.photo.frame.view.screen.frame_editing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.controller.activity.StartActivity;
import com.quaterel.mecca.photo.frame.controller.adapter.EqualSpacingItemDecoration;
import com.quaterel.mecca.photo.frame.controller.adapter.frames.BrowseFrameAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.common.AdapterFactory;
import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.BitmapUtil;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;
import com.quaterel.mecca.photo.frame.view.customview.MultiTouchListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.Arrays;
import java.util.List;

public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener> implements FrameEditingView, BrowseFrameAdapterImpl.Listener {


    /**
     * Sticker canvas; it is returned by getImageContent and resized together with the two image
     * layers in bindFrame.
     */
    private StickerView mStickerView;

    /**
     * Horizontal frame picker. Back presses, background taps and outside touches check whether it
     * is visible before hiding it.
     */
    private RecyclerView mListFrame;

    private BrowseFrameAdapter mBrowseFrameAdapter;

    private ImageView background;
    private ImageView foreground;

    /**
     * Sticker view size taken at its first layout. Both stay 0 until then, and bindFrame uses them
     * as the box a frame is fitted into.
     */
    private int originContentHeight;
    private int originContentWidth;

    public FrameEditingViewImpl(LayoutInflater inflater,
                                ViewGroup parent,
                                AdapterFactory adapterFactory,
                                ViewMvcFactory viewMvcFactory) {
        // R.bool.frame_in_front chooses the layout whose ids are looked up below, so both layouts
        // must define sticker_view, background, foreground and listFrame.
        setRootView(inflater.inflate(inflater.getContext().getResources().getBoolean(R.bool.frame_in_front)
                ? R.layout.activity_frame_editing_front_1 : R.layout.activity_frame_editing_back_1, parent, false));

        mStickerView = findViewById(R.id.sticker_view);
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setBackgroundColor(Color.WHITE);

        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Tapping a text sticker reopens the text editor for it
                if (sticker instanceof TextDrawableSticker) {
                    TextDrawableSticker ts = ((TextDrawableSticker) sticker);

                    for (Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(ts.getTextEntity());
                    }
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
            }
        });

        BitmapStickerIcon deleteIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_close_white_18dp),
                        BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_flip_white_18dp),
                        BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Each icon sits at a different corner (delete at left-top, zoom at right-bottom, flip at
        // right-top) and carries the event it triggers.
        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        // The buttons are wired in this order. If any step throws, the remaining buttons stay
        // unwired and construction still continues.
        try {
            findViewById(R.id.btnPickImage).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Listener listener : getListeners()) {
                                listener.onImagePickMenuClicked();
                            }
                        }
                    });

            findViewById(R.id.btnPickSticker).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Listener listener : getListeners()) {
                                listener.onStickerPickMenuClicked();
                            }
                        }
                    });

            findViewById(R.id.btnAddText).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Listener listener : getListeners()) {
                                // Passes null where a tapped text sticker passes its TextEntity,
                                // so listeners can tell a new text from an edit.
                                listener.onAddTextMenuClicked(null);
                            }
                        }
                    });


            findViewById(R.id.btnSaveImage).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Casts the context to Activity when the button is tapped, which is
                            // outside the try block, so the host must be an Activity.
                            // AdAdmob.FullscreenAd runs before the listeners hear about the save.
                            AdAdmob fullAd = new AdAdmob((Activity) getContext());
                            fullAd.FullscreenAd((Activity) getContext(), StartActivity.adIdsis, "");
                            for (Listener listener : getListeners()) {
                                listener.onSaveMenuClicked();
                            }
                        }
                    });

            findViewById(R.id.btnFrame).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Listener listener : getListeners()) {
                                listener.onFrameMenuClicked();
                            }
                        }
                    });

            findViewById(R.id.btnFilter).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (Listener listener : getListeners()) {
                                listener.onFilterMenuClicked();
                            }
                        }
                    });
        } catch (Exception e) {
        }


        background = findViewById(R.id.background);

        // A touch on the background photo hides the frame list if it is showing. The photo view
        // itself is driven by MultiTouchListener.
        background.setOnTouchListener(new MultiTouchListener(
                new MultiTouchListener.OnTouch() {

                    @Override
                    public void onTouched() {
                        if (mListFrame.getVisibility() == View.VISIBLE) {
                            hideFrameList();
                        }
                    }
                }
        ));

        foreground = findViewById(R.id.foreground);

        mListFrame = findViewById(R.id.listFrame);
        // Passes this view as the adapter's item listener, so frame clicks arrive in
        // onFrameItemClicked.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(false, this, viewMvcFactory);

        mListFrame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListFrame.setHasFixedSize(true);
        mListFrame.addItemDecoration(new EqualSpacingItemDecoration(13, 0));
        mListFrame.setAdapter(mBrowseFrameAdapter);

        // Remember the content size once laid out, then notify the activity
        mStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the size is captured only once and the
                // activity is notified only once. Later layout changes, including the resizes made
                // in bindFrame, do not update it.
                mStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The context must be a FrameEditingActivity, or the cast in this callback throws.
                originContentHeight = mStickerView.getMeasuredHeight();
                originContentWidth = mStickerView.getMeasuredWidth();

                ((FrameEditingActivity) getContext()).onGlobalLayoutFinished();
            }
        });
    }

    @Override
    public void bindFrames(List<Frame> frames) {
        // The adapter always receives the list. Visibility changes only for a non-empty list, so
        // null or an empty list leaves the list's current visibility as it is.
        mBrowseFrameAdapter.setFrames(frames);

        if (frames != null && frames.size() != 0) {
            showFrameList();
        }
    }

    @Override
    public void bindFrame(int frameId) {
        // Fits the frame's original size into the measured content box, then loads it at the
        // fitted width. A height of 0 in resize lets Picasso keep the aspect ratio.
        Pair<Integer, Integer> size = BitmapUtil.originalSizeOfImage(getContext().getResources(), frameId);
        Pair<Integer, Integer> fitSize = BitmapUtil.getImageViewSizeBasedOnBitmapSize(new Pair<>(originContentWidth, originContentHeight), size);
        Picasso.get()
                .load(frameId)
                .resize(fitSize.first, 0)
                .into(foreground, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Resize all layers to match the loaded frame bitmap
                        Bitmap bitmap = ((BitmapDrawable) foreground.getDrawable()).getBitmap();

                        // All three layers take the bitmap's pixel size, so the photo, the
                        // stickers and the frame overlay share one area.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        foreground.getLayoutParams().height = height;
                        foreground.getLayoutParams().width = width;

                        background.getLayoutParams().height = height;
                        background.getLayoutParams().width = width;

                        mStickerView.getLayoutParams().height = height;
                        mStickerView.getLayoutParams().width = width;
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the layers keep their earlier sizes.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void bindImage(String path) {
        // Width is capped at 640 and height 0 keeps the aspect ratio. The same scaling applies to
        // the Uri overload.
        Picasso.get().load(path).resize(640, 0).into(background);
    }

    @Override
    public void bindImage(Uri uri) {
        Picasso.get().load(uri).resize(640, 0).into(background);
        // Only BrowseFrameAdapterImpl is given the Uri; other adapter types ignore it.
        if (mBrowseFrameAdapter instanceof BrowseFrameAdapterImpl) {
            ((BrowseFrameAdapterImpl) mBrowseFrameAdapter).setUri(uri);
        }
    }

    @Override
    public void bindImage(Bitmap bitmap) {
        // Sets the bitmap as given, without the 640-wide resize used for paths and Uris.
        background.setImageBitmap(bitmap);
    }

    @Override
    public void addSticker(DrawableSticker drawableSticker) {
        mStickerView.addSticker(drawableSticker);
    }

    @Override
    public void addSticker(TextDrawableSticker textDrawableSticker) {
        mStickerView.addSticker(textDrawableSticker);
    }

    @Override
    public void replaceSticker(TextDrawableSticker textDrawableSticker) {
        mStickerView.replace(textDrawableSticker);
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public StickerView getImageContent() {
        return mStickerView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false once the back press has been used to hide the list, and true when this
        // view did nothing with it.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            hideFrameList();
            return false;
        }
        return true;
    }

    // Hides the frame list when a touch lands outside of it
    @Override
    public void dispatchTouchEvent(MotionEvent event) {
        // The event is only inspected and never consumed. Example: a list at window position (0,
        // 1500) sized 1080×300 gives the rectangle (0, 1500, 1080, 1800), so a touch at y 1400
        // hides it while y 1600 does not.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            float x = event.getX();
            float y = event.getY();
            int[] location = new int[2];
            mListFrame.getLocationInWindow(location);
            int rx = location[0];
            int ry = location[1];
            int w = mListFrame.getWidth();
            int h = mListFrame.getHeight();
            // The rectangle uses the list's position in the window, as the touch has it, and its
            // current size.
            RectF listFrameRectF = new RectF(rx, ry, rx + w, ry + h);
            if (!listFrameRectF.contains(x, y)) {
                hideFrameList();
            }
        }
    }

    @Override
    public void onFrameItemClicked(Frame frame, int position) {
        // A frame of type 2 closes the picker. The listeners are notified for every type either
        // way.
        if (frame.getType() == 2) {
            hideFrameList();
        }
        for (Listener listener : getListeners()) {
            listener.onFrameItemSelected(frame, position);
        }
    }

    /**
     * Hiding also applies when the list is already hidden. It then runs a fade to alpha 0 and
     * finishes by setting it GONE again.
     */
    private void hideFrameList() {
        setFadeVisible(mListFrame, false);
    }

    private void showFrameList() {
        setFadeVisible(mListFrame, true);
    }

    void setFadeVisible(final View view, boolean visible) {
        // Cancels any fade still running on this view so a show and a hide do not overlap.
        view.animate().cancel();

        // Each branch sets its own listener, replacing the one kept by the view's shared animator,
        // so only the end action of the current fade runs.
        if (visible) {
            view.setVisibility(View.VISIBLE);
            // Starts from fully transparent so the fade-in is visible even if the last hide left
            // alpha at 1.
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setAlpha(1f);
                        }
                    });
        } else {
            view.animate()
                    .alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Alpha goes back to 1 once the view is GONE. The next show sets alpha
                            // to 0 itself before fading in.
                            view.setAlpha(1f);
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
