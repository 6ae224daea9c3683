/*
 * Builds the share screen. Each of the four share buttons sends its fixed target string to every
 * listener. The ad area is set up once from the stored premium value, and bindImage shows the
 * image and toggles the delete control. The host context must be an Activity, because it is cast
 * for the ad loader.
 */
package com.quaterel.mecca.photo.frame.view.screen.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ShareViewImpl extends ObservableBaseViewMvc<ShareView.Listener> implements ShareView {

    private ImageView preview;

    public ShareViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.activity_share, parent, false));
        preview = findViewById(R.id.preview);
        findViewById(R.id.btnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(FB);
                }
            }
        });
        findViewById(R.id.btnInstagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(INSTA);
                }
            }
        });
        findViewById(R.id.btnWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(WHATS_APP);
                }
            }
        });
        // The generic share button passes ALL instead of a package name.
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(ALL);
                }
            }
        });

        // Same premium check as the home screen: 0 loads a native ad, 1 hides the ad container and
        // progress bar, and other values leave the layout unchanged.
        Prefs prefs = new Prefs(getContext());
        if (prefs.getPremium() == 0) {
            AdAdmob adAdmob = new AdAdmob((Activity) getContext());
            adAdmob.loadNativeAd((Activity) getContext(), findViewById(R.id.container));
        }
        else if (prefs.getPremium() == 1)
        {
            findViewById(R.id.native_ad_container).setVisibility(View.GONE);
            findViewById(R.id.adProgress).setVisibility(View.GONE);
        }
    }

    @Override
    public void bindImage(final String imageLocation, boolean deletable) {
        // The file is loaded at full size here, unlike the grid cells, which resize to 420 px
        // wide.
        Picasso.get()
                .load(new File(imageLocation))
                .into(preview);
        // When the image is not deletable, the click listener is cleared with null, so a listener
        // from an earlier bind cannot fire a delete.
        findViewById(R.id.btnDelete).setOnClickListener(!deletable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageDeleteMenuClicked(imageLocation);
                }
            }
        });
        // The spacing view follows the delete button's visibility, so both appear or disappear
        // together.
        findViewById(R.id.btnDelete).setVisibility(deletable ? View.VISIBLE : View.GONE);
        findViewById(R.id.spacing).setVisibility(deletable ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onDestroy() {
    }

}
