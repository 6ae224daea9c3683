/*
 * Renders one frame cell: the frame's drawable resource, scaled by Picasso, plus a lock overlay.
 * The overlay shows only when the stored premium value is zero and the frame is locked; any
 * nonzero premium value hides it for every frame. Clicks go to listeners whatever the lock state.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

public class FrameItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener> implements FrameItemView {

    private ImageView ivPreview;
    private FrameLayout lockedContainer;

    public FrameItemViewImpl(LayoutInflater layoutInflater, ViewGroup viewGroup, RecyclerView.LayoutManager layoutManager) {
        // Grid managers subclass LinearLayoutManager, so they also get the horizontal layout here.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(layoutInflater.inflate(R.layout.item_frame_horizontalmanager, viewGroup, false));
        } else {
            setRootView(layoutInflater.inflate(R.layout.item_frame, viewGroup, false));
        }
        ivPreview = findViewById(R.id.preview);
        lockedContainer = findViewById(R.id.lockedContainer);
    }

    @Override
    public void bindFrameItem(final Frame frame, final int position) {
        // Prefs is read again on each bind, so a change in premium state shows on the next rebind,
        // for example after notifyDatasetChanged.
        Prefs prefs=new Prefs(getContext());
        int isPremium=prefs.getPremium();

        // Example: premium 0 with a locked frame shows the lock; premium 1 hides it even for a
        // locked frame.
        if(isPremium!=0){
            lockedContainer.setVisibility(View.GONE);
        }else{ lockedContainer.setVisibility(frame.isLocked() ? View.VISIBLE : View.GONE); }




        // A target height of 0 tells Picasso to keep the aspect ratio, so images come out 420
        // pixels wide with a proportional height.
        Picasso.get().load(frame.getDrawableId()).resize(420,0).into(ivPreview);
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onFrameItemClicked(frame, position);
                }
            }
        });
    }
}
