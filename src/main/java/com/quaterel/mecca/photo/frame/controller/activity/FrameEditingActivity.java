/*
 * Drives the frame-editing screen. It picks a screen orientation from resource settings or from
 * the selected frame's shape, builds the editing view and its tasks, and reacts to their
 * callbacks. A photo comes from the camera or the gallery, always passes through cropping, and the
 * cropped URI is both shown and given to the filter task for previews. Frames, filters, stickers
 * and text are added through the view. For non-premium users, locked frames and stickers at
 * positions divisible by four go through a watch-ad dialog, and the pending choice is held in
 * static and shared state until the reward arrives. Saving writes the composed image to a new file
 * and hands its path to the share screen.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.ad.AdmobRewardAdController;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.controller.fragment.StickerBottomSheetFragment;
import com.quaterel.mecca.photo.frame.controller.fragment.TextEditingFragment;
import com.quaterel.mecca.photo.frame.model.FilterTask;
import com.quaterel.mecca.photo.frame.model.FrameEditingTask;
import com.quaterel.mecca.photo.frame.model.FrameTask;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AppConstants;
import com.quaterel.mecca.photo.frame.util.BitmapUtil;
import com.quaterel.mecca.photo.frame.util.Utils;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;
import com.quaterel.mecca.photo.frame.view.dialog.AppSettingsDialog;
import com.quaterel.mecca.photo.frame.view.dialog.ImagePickerDialog;
import com.quaterel.mecca.photo.frame.view.dialog.WatchAdDialog;
import com.quaterel.mecca.photo.frame.view.screen.frame_editing.FrameEditingView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.TextEntity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FrameEditingActivity extends BaseActivity
        implements StickerBottomSheetFragment.Listener,
        FrameEditingView.Listener, FrameEditingTask.Listener, FrameTask.Listener,
        ImagePickerDialog.Listener, AdmobRewardAdController.OnRewardedAdListener,
        WatchAdDialog.Listener, AppSettingsDialog.Listener, TextEditingFragment.Listener {

    /**
     * Request codes told apart in onActivityResult. They must stay distinct from the crop
     * library's request code, or a result would take the wrong branch.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String AUTH_PROVIDER = "com.quaterel.mecca.photo.frame.provider";

    /**
     * The orientation requested in onCreate. A newly chosen frame's orientation is compared with
     * it to decide whether the activity must restart.
     */
    private int mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Set to "sticker" or "frame" when the watch-ad dialog is opened, and passed to the ad
     * controller when the user agrees to watch. It stays empty until one of those dialogs has been
     * shown.
     */
    String type = "";

    private FrameEditingView mFrameEditingView;
    private FrameEditingTask mFrameEditingTask;
    private FrameTask mFrameTask;

    private FilterTask mFilterTask;

    private DialogViewMvc mDialogViewMvc;

    /**
     * URI of the cropped photo. It is null until the first crop succeeds, and while it is null,
     * filters cannot be applied.
     */
    private Uri mImageUri;
    /**
     * The camera's or the gallery's picture on its way to the crop; mImageUri, the shown photo,
     * is set only from the crop result.
     */
    private Uri mCropSourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target under the same key written in onSaveInstanceState, so
        // a camera result arriving after recreation still has a file to crop.
        if (savedInstanceState != null)
            mCropSourceUri = savedInstanceState.getParcelable("_crop_source_uri_");
        // A fixed portrait or landscape mode in resources wins. Otherwise the selected frame's
        // drawable size decides: when first is smaller than second (e.g. 1080, 1920) the screen is
        // portrait, and otherwise, including square sizes such as 1000, 1000, it is landscape.
        if (getResources().getInteger(R.integer.orientation_mode)
                == getResources().getInteger(R.integer.portrait_mode))
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (getResources().getInteger(R.integer.orientation_mode)
                == getResources().getInteger(R.integer.landscape_mode))
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        else if (AppConstants.SELECTED_FRAME != null) {
            Pair<Integer, Integer> imageSize = BitmapUtil.originalSizeOfImage(getContext().getResources(),
                    AppConstants.SELECTED_FRAME.getDrawableId());

            if (imageSize.first < imageSize.second)
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // The orientation is requested before the content view is set, so the layout is built for
        // it.
        setRequestedOrientation(mCurrentOrientationMode);
        mFrameEditingView = getControllerCompositionRoot().getViewMvcFactory()
                .getFrameEditingView(null, getControllerCompositionRoot().getAdapterFactory());
        mFrameEditingTask = new FrameEditingTask();
        // The frame task gets this activity as its listener at construction; onStop later
        // unregisters it.
        mFrameTask = new FrameTask(this);
        mFilterTask = new FilterTask();

        setContentView(mFrameEditingView.getRootView());
    }

    @Override
    protected void onResume() {

        super.onResume();

        IronSource.onResume(this);

    }

    @Override
    protected void onPause() {

        super.onPause();

        IronSource.onPause(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. For the camera, data is not read, because the
        // photo was written to the mCropSourceUri set before launch. Both gallery and camera
        // images then go through cropping.
        if (resultCode == RESULT_OK) {
            // Only a gallery result carries the picked image in data; a camera result relies on
            // the URI prepared before launch.
            if (REQUEST_GALLERY == requestCode)
                mCropSourceUri = data.getData();

            if (REQUEST_GALLERY == requestCode || REQUEST_CAMERA == requestCode)
                openCropIntent();
            else if (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // The cropped image becomes the shown photo. Filter previews are started from it
                // before it is shown.
                mImageUri = result.getUri();
                mFilterTask.loadFilteredPreviews(mImageUri);
                mFrameEditingView.bindImage(mImageUri);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera writes to mCropSourceUri, so it must outlive a process killed meanwhile.
        outState.putParcelable("_crop_source_uri_", mCropSourceUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are registered on every start and removed in onStop, so callbacks only reach a
        // visible activity. The frame list is reloaded on each start.
        mFrameEditingView.registerListener(this);
        mFrameEditingTask.registerListener(this);
        mFrameTask.loadFrames();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFrameEditingView.unregisterListener(this);
        mFrameEditingTask.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The view decides whether back leaves the screen. If it does, HomeActivity is started
        // with CLEAR_TOP, so when it is already in the task, the activities above it are removed.
        // super is not called, so back never finishes this activity directly.
        if (mFrameEditingView.onBackPressed()) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private int[] getStickers() {
        // Reads the sticker resource IDs from an array resource. An entry that is not a resource
        // becomes 0. The TypedArray is recycled once the IDs are copied out.
        TypedArray ta = getContext().getResources().obtainTypedArray(R.array.stickers);
        int[] stickerIds = new int[ta.length()];

        for (int i = 0; i < stickerIds.length; i++)
            stickerIds[i] = ta.getResourceId(i, 0);

        ta.recycle();
        return stickerIds;
    }

    @Override
    public void onStickerItemClicked(int sid, int sposs) {

        // The tapped sticker is kept in static fields so stickerreword can add it after the ad
        // reward arrives.
        FrameEditingActivity.sid = sid;
        FrameEditingActivity.sposs = sposs;

        Prefs prefs = new Prefs(getContext());

        // A premium value of 0 means the user is not premium, and only then can a sticker be
        // gated.
        if (prefs.getPremium() == 0) {

            // Positions already in Utils.stickerList were unlocked by an earlier reward and are
            // added at once, without the dialog.
            for (int i = 0; i < Utils.stickerList.size(); i++) {


                if (Utils.stickerList.get(i) == sposs) {


                    mFrameEditingView.addSticker(new DrawableSticker(
                            ContextCompat.getDrawable(getContext(), sid)));


                    return;
                }
            }


            // Every fourth sticker is unlocked by watching an ad
            if (sposs % 4 == 0) {


                // Any open dialog is dismissed first, because mDialogViewMvc holds only one dialog
                // at a time.
                if (mDialogViewMvc != null)
                    mDialogViewMvc.dismissDialog();
                mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
                mDialogViewMvc.openDialog(null);


                type = "sticker";

            } else {
                // Example: position 5 is added right away, while position 8 (or 0) opens the ad
                // dialog.
                mFrameEditingView.addSticker(new DrawableSticker(
                        ContextCompat.getDrawable(getContext(), sid)));
            }


        } else {


            mFrameEditingView.addSticker(new DrawableSticker(
                    ContextCompat.getDrawable(getContext(), sid)));
        }


    }



    /**
     * Shared by all instances of this activity. They hold the last tapped sticker's drawable ID
     * and its position.
     */
    public static int sid, sposs;

    @Override
    public void onStickerPickMenuClicked() {
        // Passes the sticker IDs to a bottom sheet; a tap there comes back through
        // onStickerItemClicked.
        StickerBottomSheetFragment.getInstance(getStickers()).show(getSupportFragmentManager(), "_tag_sticker_bottom_nav_");
    }

    @Override
    public void onImagePickMenuClicked() {
        if (mDialogViewMvc != null)
            mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getImagePickerDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onSaveMenuClicked() {
        // Without a selected frame there is nothing to compose, so saving is skipped.
        if (AppConstants.SELECTED_FRAME == null) return;
        requesetStorageWritePermission();
    }

    @Override
    public void onFramesLoaded(List<Frame> frameList) {

    }

    @Override
    public void onFramesEmpty() {

    }

    @Override
    public void onFrameItemSelected(final Frame frame, int position) {
        // Type 4 items come from the filter list rather than the frame list. A filter is applied
        // to the cropped photo on a background thread, and the bitmap is bound on the main thread
        // in onPostExecute. With no photo yet, the tap does nothing.
        if (frame.getType() == 4) {
            if (mImageUri != null)
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        return mFilterTask.getFilteredBitmap(frame, mImageUri);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        mFrameEditingView.bindImage(bitmap);
                    }
                }.execute();
        } else {
            // The tapped frame is held in TEMP_FRAME until it is known to be usable. Only then is
            // it copied to SELECTED_FRAME.
            AppConstants.TEMP_FRAME = frame;




            if (AppConstants.TEMP_FRAME.isLocked()) {


                if (mDialogViewMvc != null)
                    mDialogViewMvc.dismissDialog();
                mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
                mDialogViewMvc.openDialog(null);


                type = "frame";

            } else {
                AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;

                // With a fixed orientation mode, the frame is bound directly. Otherwise its shape
                // is checked against the current orientation.
                if (getResources().getInteger(R.integer.orientation_mode)
                        == getResources().getInteger(R.integer.portrait_mode) ||
                        getResources().getInteger(R.integer.orientation_mode)
                                == getResources().getInteger(R.integer.landscape_mode))
                    mFrameEditingView.bindFrame(frame.getDrawableId());
                else {
                    Pair<Integer, Integer> imageSize = BitmapUtil.originalSizeOfImage(getContext().getResources(),
                            AppConstants.SELECTED_FRAME.getDrawableId());
                    int orientationMode;

                    if (imageSize.first < imageSize.second)
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    else
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                    // When the shapes differ, the activity finishes and starts again. onCreate
                    // then derives the new orientation from SELECTED_FRAME.
                    if (mCurrentOrientationMode == orientationMode) {
                        mFrameEditingView.bindFrame(frame.getDrawableId());
                    } else {
                        finish();
                        startActivity(new Intent(getApplicationContext(), FrameEditingActivity.class));
                    }
                }
            }
        }
    }

    @Override
    public void onAddTextMenuClicked(TextEntity textEntity) {
        TextEditingFragment.show(getSupportFragmentManager(), textEntity);
    }

    @Override
    public void onAddTextBitmap(Bitmap bitmap, TextEntity textEntity, boolean isModify) {
        // The rendered text becomes a sticker that carries its TextEntity, so it can be opened for
        // editing again. isModify replaces a sticker instead of adding one.
        TextDrawableSticker sticker = new TextDrawableSticker(new BitmapDrawable(getResources(), bitmap));
        sticker.setTextEntity(textEntity);
        if (isModify)
            mFrameEditingView.replaceSticker(sticker);
        else
            mFrameEditingView.addSticker(sticker);
    }

    @Override
    public void onFilterMenuClicked() {
        // Previews ready means the filters are shown. With no photo, the user is told to pick one.
        // Otherwise previews are still loading, so the user is asked to wait.
        if (mFilterTask.isFIlteredPreviewLoaded())
            mFrameEditingView.bindFrames(mFilterTask.getFilterList());
        else if (mImageUri == null)
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFrameMenuClicked() {
        // If frames have not finished loading, the tap is ignored with no feedback.
        if (mFrameTask.isFramesLoaded())
            mFrameEditingView.bindFrames(mFrameTask.getFrameList());
    }

    private void requesetStorageWritePermission() {
        // On API 33 and above, no permission is requested. The file goes to a folder named after
        // the app under the public DCIM directory, and failures to create the folder or the file
        // are ignored before saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    getResources().getString(R.string.app_name));

            try {
                file.mkdirs();
            } catch (Exception e) {

            }

            // The name is the current time in milliseconds followed by the saved_image_format
            // suffix string.
            File imageFile = new File(file, System.currentTimeMillis() + getResources().getString(R.string.saved_image_format));
            try {
                imageFile.createNewFile();
            } catch (Exception e) {

            }


            mFrameEditingTask.saveFile(imageFile, mFrameEditingView.getImageContent());

        } else {
            // Below API 33, the write permission is requested first. On grant, the file is placed
            // in the app-specific DCIM directory, and saving goes ahead only if createNewFile
            // created a new file.
            Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    File file = new File(getExternalFilesDir((Environment.DIRECTORY_DCIM)), getString(R.string.app_name));
                    try {
                        if (!file.exists())
                            file.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File imageFile = new File(file, System.currentTimeMillis() + getString(R.string.saved_image_format));
                    try {
                        boolean isCreated = imageFile.createNewFile();
                        if (isCreated) {
                            mFrameEditingTask.saveFile(imageFile, mFrameEditingView.getImageContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                    // Only a permanent denial leads to the settings dialog; an ordinary denial
                    // does nothing.
                    if (permissionDeniedResponse.isPermanentlyDenied()) {
                        openAppSettingsDialog();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                    // The request always continues without showing a rationale.
                    permissionToken.continuePermissionRequest();
                }
            }).onSameThread()
                    .check();
        }
    }

    private void requestCameraPermission() {
        // On API 33 and above, the camera is opened without a runtime permission request. Below
        // it, camera and storage write must both be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            dispatchTakePictureIntent();

        } else {
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        dispatchTakePictureIntent();
                    }
                    // This is checked separately from the grant check, so a permanent denial of
                    // either permission offers the app settings dialog.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        openAppSettingsDialog();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).onSameThread()
                    .check();
        }
    }

    private void requestStorageReadPermission() {
        // On API 33 and above, the gallery opens directly. Below it, storage read permission must
        // be granted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e("requestStorage ", "glary");
            openGalleryIntent();
        } else {
            Dexter.withActivity(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    openGalleryIntent();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                    if (permissionDeniedResponse.isPermanentlyDenied()) {
                        openAppSettingsDialog();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).onSameThread()
                    .check();
        }
    }

    @Override
    public void onFileSaved(File imageFile) {
        // The share screen gets the saved file's absolute path under the "_image_location_" extra.
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra("_image_location_", imageFile.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onCameraMenuClicked() {
        requestCameraPermission();
    }

    @Override
    public void onGalleryMenuClicked() {
        requestStorageReadPermission();
    }

    private void openCropIntent() {
        // Crops from mCropSourceUri with a free aspect ratio, rotation and guidelines. The result
        // returns through onActivityResult with the crop library's request code.
        CropImage.activity(mCropSourceUri)
                .setAllowRotation(true)
                .setAutoZoomEnabled(true)
                .setFixAspectRatio(false)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    private void openGalleryIntent() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK over images; the chosen item's URI comes back as the result data.
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                // getUriForFile only works for an authority declared by a FileProvider, so
                // AUTH_PROVIDER must match it.
                mCropSourceUri = FileProvider.getUriForFile(getContext(), AUTH_PROVIDER, photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("TakePicture", ex.getMessage());
                return;
            }

            // The camera writes its photo to this URI. On API 21 and below, ClipData plus the
            // grant flags give the camera app read and write access to it.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropSourceUri);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                takePictureIntent.setClipData(ClipData.newRawUri("", mCropSourceUri));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds a unique part between the prefix and the suffix, so repeated shots
        // in the same second do not collide.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The file is kept in the app-specific Pictures directory, which the FileProvider URI then
        // exposes.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,            /* prefix */
                getResources().getString(R.string.saved_image_format),  /* suffix */
                storageDir          /* directory */
        );
    }

    @Override
    public void stickerreword() {
        // Called after the sticker ad reward. Only a gated position (divisible by four) is added.
        // Recording it in Utils.stickerList lets later taps on it skip the ad.
        if (sposs % 4 == 0) {

            mFrameEditingView.addSticker(new DrawableSticker(
                    ContextCompat.getDrawable(getContext(), sid)));
            Utils.stickerList.add(sposs);

        }

    }

    @Override
    public void onRewarded() {
        Log.e("onRewarded: ","1111111111");
        // The reward unlocks the pending frame object itself and then applies it through
        // onAdClosed.
        if (AppConstants.TEMP_FRAME == null)
            return;
        AppConstants.TEMP_FRAME.setLocked(false);
        onAdClosed();
    }

    public void onAdClosed() {




        // Acts only if the pending frame is now unlocked, so closing an ad without a reward leaves
        // the current frame as it is. The orientation check and restart then match
        // onFrameItemSelected.
        if (AppConstants.TEMP_FRAME != null) {
            if (!AppConstants.TEMP_FRAME.isLocked()) {
                AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;

                if (getResources().getInteger(R.integer.orientation_mode)
                        == getResources().getInteger(R.integer.portrait_mode) ||
                        getResources().getInteger(R.integer.orientation_mode)
                                == getResources().getInteger(R.integer.landscape_mode))
                    mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
                else {
                    Pair<Integer, Integer> imageSize = BitmapUtil.originalSizeOfImage(getContext().getResources(),
                            AppConstants.SELECTED_FRAME.getDrawableId());
                    int orientationMode;

                    if (imageSize.first < imageSize.second)
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    else
                        orientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                    if (mCurrentOrientationMode == orientationMode) {
                        mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
                    } else {
                        finish();
                        startActivity(new Intent(getApplicationContext(), FrameEditingActivity.class));
                    }
                }
            }
        }
    }

    @Override
    public void onWatchMenuClicked() {

        // A new controller is made on each tap. The ad unit IDs come from StartActivity, and type
        // carries whether a sticker or a frame is pending.
        AdmobRewardAdController adController = new AdmobRewardAdController();
        adController.RewardAd(this, this, StartActivity.adIds, type);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the editing view first, then normal dispatch. The view's return
        // value is not used.
        mFrameEditingView.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onGlobalLayoutFinished() {
        // Binds the selected frame, if there is one, once layout has finished.
        if (AppConstants.SELECTED_FRAME != null)
            mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's details page in system settings, where denied permissions can be turned
        // on.
        Uri uri = Uri.fromParts("package", "com.quaterel.mecca.photo.frame", null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openAppSettingsDialog() {
        // The previous dialog is dismissed before a new one replaces it, so onDestroy only has to
        // release the current one.
        if (mDialogViewMvc != null)
            mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getAppSettingsDialog(this);
        mDialogViewMvc.openDialog(null);
    }
}
