/*
 * Renders one frame entry as a filter thumbnail: the frame's bitmap loaded with Glide, the frame's
 * name, and a lock overlay driven only by the frame's locked flag. The row layout is chosen once,
 * at construction, from the list's layout manager. Each bind attaches a fresh click handler. That
 * handler first records the tapped position in a static field shared by every instance, then
 * notifies this item's listeners.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;

public class FilterItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener> implements FrameItemView {

    private ImageView ivPreview;
    private FrameLayout lockedContainer;
    private TextView labelFilterName;
    private DialogViewMvc mDialogViewMvc;
    /**
     * Static, so it holds the last position tapped on any filter item, not one per item. It is
     * written before listeners run so they can read it.
     */
    public  static int tappedPosition;

    public FilterItemViewImpl(LayoutInflater layoutInflater, ViewGroup viewGroup, RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grid lists take this branch too. Only
        // managers outside that hierarchy, such as StaggeredGridLayoutManager, get item_filter.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(layoutInflater.inflate(R.layout.item_filter_horizontalmanager, viewGroup, false));
        } else {
            setRootView(layoutInflater.inflate(R.layout.item_filter, viewGroup, false));
        }
        ivPreview = findViewById(R.id.preview);
        labelFilterName = findViewById(R.id.labelFilterName);
        lockedContainer = findViewById(R.id.lockedContainer);

    }

    @Override
    public void bindFrameItem(final Frame frame, final int position) {
// Visibility is set on both outcomes because a recycled view keeps whatever state its previous
// bind left.
lockedContainer.setVisibility(frame.isLocked() ? View.VISIBLE : View.GONE);
        Glide.with(getContext()).load(frame.getBitmap()).into(ivPreview);
labelFilterName.setText(frame.getName());
        // A new listener replaces the one from the previous bind, so the captured frame and
        // position match the current contents.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tappedPosition=position;
                for (Listener listener : getListeners()) {
                    listener.onFrameItemClicked(frame, position);
                }
            }
        });
    }
}
