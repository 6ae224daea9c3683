/*
 * Renders one saved work as a tile. bindImage loads the file into the preview and rewires the tap
 * handler so it reports the bound path to listeners.
 */
package com.quaterel.mecca.photo.frame.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MyWorkItemViewImpl extends ObservableBaseViewMvc<MyWorkItemView.Listener>
        implements MyWorkItemView {

    private ImageView ivPreview;

    public MyWorkItemViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.item_my_work, parent, false));
        ivPreview = findViewById(R.id.preview);
    }

    @Override
    public void bindImage(final String imageLocation) {
        // A width of 420 with a height of 0 makes Picasso scale the image to 420 px wide while
        // keeping its aspect ratio.
        Picasso.get()
                .load(new File(imageLocation))
                .resize(420, 0)
                .into(ivPreview);

        // The handler is set on every bind, so a reused cell reports the path it currently shows
        // rather than an earlier one.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onWorkItemClicked(imageLocation);
                }
            }
        });
    }

}
