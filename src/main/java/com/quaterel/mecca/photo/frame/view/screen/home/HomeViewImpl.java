/*
 * Inflates the home screen, wires its buttons and decides whether to show a native ad. The frame
 * button checks media and camera permissions first, choosing the set by OS level, and notifies
 * listeners only once all are granted. The my-work button either opens the saved works or goes
 * through a fullscreen ad call, depending on the stored premium value. The rate button forwards
 * straight to listeners. The host context must be an Activity, because it is cast for permission
 * requests and ads.
 */
package com.quaterel.mecca.photo.frame.view.screen.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.activity.MyWorksActivity;
import com.quaterel.mecca.photo.frame.controller.activity.StartActivity;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;

public class HomeViewImpl extends ObservableBaseViewMvc<HomeView.Listener> implements HomeView {

    private AdView mAdView;

    /**
     * Permission set used on Android 13 (TIRAMISU) and later, where the granular media permissions
     * apply.
     */
    private static String[] permissions13 = {
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.CAMERA
    };

    /**
     * Permission set for older releases, which rely on the storage permissions instead.
     */
    private static String[] permissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };

    public HomeViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setRootView(layoutInflater.inflate(R.layout.activity_home, parent, false));
        findViewById(R.id.btn_selectframe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selects the permission set by OS level, so the check matches the permissions the
                // running release actually grants.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){
                    // If any permission is missing, this asks the system for it with request code
                    // 789 and notifies no listener on this tap. After granting, the user taps
                    // again to proceed.
                    if (!hasPermissions(permissions13)) {
                        ActivityCompat.requestPermissions((Activity) getContext(), permissions13, 789);
                        Toast.makeText(getContext(), "Please allow the permission", Toast.LENGTH_SHORT).show();
                    } else {
                        for (Listener listener : getListeners()) {
                            listener.onBrowseFrameMenuClicked();
                        }

                    }
                }else {
                    if (!hasPermissions(permissions)) {
                        // Same flow for older releases, with request code 456 so the activity's
                        // result callback can tell the two requests apart.
                        ActivityCompat.requestPermissions((Activity) getContext(), permissions, 456);
                        Toast.makeText(getContext(), "Please allow the permission", Toast.LENGTH_SHORT).show();
                    } else {
                        for (Listener listener : getListeners()) {
                            listener.onBrowseFrameMenuClicked();
                        }

                    }
                }


            }
        });


        findViewById(R.id.btn_mywork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs prefs = new Prefs(getContext());
                // Any nonzero premium value opens the saved works directly. Zero goes through the
                // fullscreen ad call tagged "mywork" instead.
                if (prefs.getPremium() != 0) {
                    Intent intent = new Intent(getContext(), MyWorksActivity.class);
                    getContext().startActivity(intent);
                } else {
                    AdAdmob adAdmob = new AdAdmob((Activity) getContext());
                    adAdmob.FullscreenAd((Activity) getContext(), StartActivity.adIdsis,
                            "mywork");
                }
            }
        });

        findViewById(R.id.btn_rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onRateUsMenuClicked();
                }
            }
        });

        // Ad setup runs once, at construction. A value of 0 loads a native ad into the container,
        // 1 hides the ad container and its progress bar, and any other value leaves both as
        // inflated.
        Prefs prefs = new Prefs(getContext());
        if (prefs.getPremium() == 0) {
            AdAdmob adAdmob = new AdAdmob((Activity) getContext());
            adAdmob.loadNativeAd((Activity) getContext(), findViewById(R.id.container));
        } else if (prefs.getPremium() == 1) {
            findViewById(R.id.native_ad_container).setVisibility(View.GONE);
            findViewById(R.id.adProgress).setVisibility(View.GONE);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }


    /**
     * Returns false at the first permission that is not granted. A null or empty argument yields
     * true.
     */
    public boolean hasPermissions(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


}
