/*
 * Shows one saved image and lets the user share it with a chosen app or delete it. onCreate fixes
 * the screen orientation from resource integers, falling back to the shape of the selected frame.
 * It then reads the image path and the from-my-works flag from the intent, or after recreation
 * from the saved state that onSaveInstanceState writes under the same keys. onStart binds the
 * image and registers for view events. Sharing turns the path into a FileProvider content URI and
 * sends an ACTION_SEND intent. Delete opens a confirmation dialog whose callback removes the file
 * and finishes.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.util.AppConstants;
import com.quaterel.mecca.photo.frame.util.BitmapUtil;
import com.quaterel.mecca.photo.frame.util.Utils;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;
import com.quaterel.mecca.photo.frame.view.dialog.DeleteConfirmationDialog;
import com.quaterel.mecca.photo.frame.view.screen.share.ShareView;

import java.io.File;

public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {

    private ShareView mShareView;
    private DialogViewMvc mDialogViewMvc;
    private String imageLocation;
    private boolean fromMyWorks;

    int mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any orientation_mode value other than the portrait and landscape values means the
        // frame's shape decides.
        if (getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.portrait_mode)) {
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.landscape_mode)) {
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            if (AppConstants.SELECTED_FRAME != null) {
                // Only width strictly less than height gives portrait. A 1080x1920 frame is
                // portrait, while a 1000x1000 square or a 1920x1080 frame is landscape.
                Pair<Integer, Integer> originalDimension = BitmapUtil.originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());
                int width = originalDimension.first;
                int height = originalDimension.second;
                if (width < height) {
                    mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else {
                // With no frame selected, the screen defaults to portrait.
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        setRequestedOrientation(mCurrentOrientationMode);
        // savedInstanceState is null only on first creation, so a recreated activity keeps the
        // path it was last given, including one changed by onImageDeleteMenuClicked.
        if (savedInstanceState == null) {
            imageLocation = getIntent().getStringExtra("_image_location_");
            fromMyWorks = getIntent().getBooleanExtra("_from_my_works_", false);
        } else {
            imageLocation = savedInstanceState.getString("_image_location_");
            fromMyWorks = savedInstanceState.getBoolean("_from_my_works_", false);
        }
        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);
        setContentView(mShareView.getRootView());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("_image_location_", imageLocation);
        outState.putBoolean("_from_my_works_", fromMyWorks);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mShareView.bindImage(imageLocation, fromMyWorks);
        mShareView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShareView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view and any open dialog are released after super.onDestroy.
        mShareView.onDestroy();
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then StartActivity is launched with CLEAR_TOP so activities
        // above an existing StartActivity in the task are cleared.
        super.onBackPressed();
        Intent startStartActivity = new Intent(this, StartActivity.class);
        startStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startStartActivity);
    }

    @Override
    public void onImageShare(String targetPackage) {
        onSaveAndShareActionHandler(getUriFromImagePath(imageLocation),targetPackage,ShareActivity.this);
    }

    @Override
    public void onImageDeleteMenuClicked(String imageLocation) {
        // The path reported by the view replaces the stored one, so the later delete callback
        // removes that file. Any open dialog is dismissed first so only one is shown.
        this.imageLocation = imageLocation;
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getDeleteConfirmationDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    Uri getUriFromImagePath(String imagePath) {
        String packageName = getApplicationContext().getPackageName();
        // The authority is the package name plus ".provider"; FileProvider.getUriForFile throws if
        // no provider with that authority covers the file.
        return FileProvider.getUriForFile(ShareActivity.this, packageName + ".provider", new File(imagePath));
    }

    protected void onSaveAndShareActionHandler(Uri imageUri, String targetPackage, Context context) {

        String shareTarget;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType(getResources().getString(R.string.image_type));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // Fall back to Facebook Lite when the main Facebook app can't handle the share
        if (targetPackage.equalsIgnoreCase("com.facebook.katana") && !Utils.filterByPackageName(context, shareIntent, targetPackage)) {
            shareTarget = getResources().getString(R.string.pkg_fb_lite);
        } else {
            shareTarget = targetPackage;
        }

        // An empty target goes straight to the chooser. A target that no app matches also ends in
        // the chooser, with the "not found" toast shown unless the target is "all".
        if (shareTarget.length() > 0) {
            if (Utils.filterByPackageName(context, shareIntent, shareTarget)) {
                shareIntent.setPackage(shareTarget);
                context.startActivity(shareIntent);
            } else {
                if (!targetPackage.equalsIgnoreCase("all")) {
                    Toast.makeText(context, getResources().getString(R.string.app_not_found), Toast.LENGTH_LONG).show();
                }
                context.startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_image_title)));
            }
        } else {
            context.startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_image_title)));
        }
    }

    @Override
    public void onDeleteMenuClicked() {
        try {
            // A failed delete shows no toast and any exception is swallowed; the finally block
            // closes the screen in every case.
            File image = new File(imageLocation);
            if (image.delete())
                Toast.makeText(getContext(), getResources().getString(R.string.toast_image_deleted), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) { } finally {
            finish();
        }
    }
}
