/*
 * Drives the frame editor through its photo sources and controls: frame display, gallery and
 * camera photos passed through crop, a camera result arriving after the editor is rebuilt,
 * filters, the frame list with locked frames, closing the list, and touch gestures on the photo.
 * Images load off the main thread, so checks poll the ImageView contents with idleUntil until a
 * bitmap appears.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.controller.activity.HomeActivity;
import com.quaterel.mecca.photo.frame.util.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.file.Files;

public class EditorTest extends AppTestBase {

    /**
     * Returns null until a BitmapDrawable is set, which makes it a readiness test for idleUntil.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void chosenFrameShowsAndGalleryPhotoGoesThroughCrop() throws Exception {
        FrameEditingActivity editor = editor(1);
        ImageView foreground = editor.findViewById(R.id.foreground);
        idleUntil(() -> bitmapOf(foreground) != null);
        Bitmap frame = bitmapOf(foreground);
        // Frame 1 has an opaque colour at its corner and a transparent centre, where the photo
        // shows through.
        assertEquals(Color.rgb(30, 136, 229), frame.getPixel(2, 2));
        assertEquals(Color.TRANSPARENT, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));

        pickPhoto(editor, photo(Color.RED));
        ImageView background = editor.findViewById(R.id.background);
        idleUntil(() -> bitmapOf(background) != null);
        assertEquals(Color.RED, bitmapOf(background).getPixel(5, 5));
    }

    private FrameEditingActivity editorWithCamera() {
        // Registers a handler for the capture action so the camera intent can resolve; the default
        // category is needed because startActivity matches implicit intents only against filters
        // that list it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        return editor(1);
    }

    private static Intent openCamera(FrameEditingActivity editor) {
        editor.findViewById(R.id.btnPickImage).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button is the camera, and the started intent must be the capture action.
        Intent capture = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        return capture;
    }

    /**
     * Takes a green photo with the camera; when rebuilt, the system ends the editor while the
     * camera is in front and builds it again from its saved state.
     */
    private void cameraPhotoGoesThroughCropAndShows(boolean rebuilt) throws Exception {
        FrameEditingActivity editor = editorWithCamera();
        Intent capture = openCamera(editor);
        // The output uri comes from the app's FileProvider, and the test writes the green photo
        // into it as a camera would.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quaterel.mecca.photo.frame.provider", output.getAuthority());
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Files.copy(photo(Color.GREEN).toPath(), out);
        }
        if (rebuilt) {
            Bundle state = new Bundle();
            // The state is saved while the camera is in front, then a new editor is built from it
            // with the same intent, so the output uri must survive in that state.
            InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(editor, state);
            editor = Robolectric.buildActivity(FrameEditingActivity.class, editor.getIntent()).setup(state).get();
        }
        // The camera returns no data intent; the photo exists only at the output uri.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        crop(editor);
        ImageView background = editor.findViewById(R.id.background);
        idleUntil(() -> bitmapOf(background) != null);
        assertEquals(Color.GREEN, bitmapOf(background).getPixel(5, 5));
    }

    @Test
    public void cameraPhotoGoesThroughCropAndShows() throws Exception {
        cameraPhotoGoesThroughCropAndShows(false);
    }

    @Test
    public void cameraPhotoShowsAfterTheEditorIsRebuiltWhileTheCameraIsInFront() throws Exception {
        cameraPhotoGoesThroughCropAndShows(true);
    }

    @Test
    public void filterNeedsAPhotoThenFiltersItEvenAfterACancelledCamera() throws Exception {
        FrameEditingActivity editor = editorWithCamera();
        // A cancelled camera before any photo leaves nothing to filter, so the filter button only
        // shows a toast.
        shadowOf(editor).receiveResult(openCamera(editor), Activity.RESULT_CANCELED, null);
        editor.findViewById(R.id.btnFilter).performClick();
        assertEquals(app.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());

        pickPhoto(editor, photo(Color.RED));
        // A cancelled camera after a gallery photo must keep that photo for the filter.
        shadowOf(editor).receiveResult(openCamera(editor), Activity.RESULT_CANCELED, null);
        RecyclerView list = editor.findViewById(R.id.listFrame);
        // Each poll clicks filter again, and the check passes once a click leaves the list shown.
        idleUntil(() -> {
            editor.findViewById(R.id.btnFilter).performClick();
            return list.getVisibility() == View.VISIBLE;
        });
        // Three filters are offered; picking the second turns the red pixel into one whose red,
        // green and blue values are equal, a grey.
        assertEquals(3, list.getAdapter().getItemCount());
        clickItem(list, 1);
        ImageView background = editor.findViewById(R.id.background);
        idleUntil(() -> bitmapOf(background) != null && bitmapOf(background).getPixel(5, 5) != Color.RED);
        int pixel = bitmapOf(background).getPixel(5, 5);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void frameListBindsAnUnlockedFrameAndAsksAdForALockedOne() {
        FrameEditingActivity editor = editor(1);
        editor.findViewById(R.id.btnFrame).performClick();
        RecyclerView list = editor.findViewById(R.id.listFrame);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Unlocked frame 2 is applied, and the list hides within 500 ms.
        clickItem(list, 2);
        idle(500);
        assertEquals(2, AppConstants.SELECTED_FRAME.getId());
        assertEquals(View.GONE, list.getVisibility());

        editor.findViewById(R.id.btnFrame).performClick();
        // Locked frame 4 keeps frame 2 selected and asks for the ad; watching the ad applies frame
        // 4.
        clickItem(list, 4);
        assertEquals(2, AppConstants.SELECTED_FRAME.getId());
        assertEquals(app.getString(R.string.watch_ad_message), dialogMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertEquals(4, AppConstants.SELECTED_FRAME.getId());
    }

    @Test
    public void touchOutsideOrBackHidesTheListThenBackGoesHome() {
        FrameEditingActivity editor = editor(1);
        RecyclerView list = editor.findViewById(R.id.listFrame);
        editor.findViewById(R.id.btnFrame).performClick();
        // A touch at (1, 1), outside the list, hides it.
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(500);
        assertEquals(View.GONE, list.getVisibility());

        editor.findViewById(R.id.btnFrame).performClick();
        // The first back only hides the open list; the next back leaves for the home screen.
        editor.onBackPressed();
        idle(500);
        assertEquals(View.GONE, list.getVisibility());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        next(editor, HomeActivity.class);
    }

    @Test
    public void photoMovesWithOneFingerAndZoomsWithTwo() {
        View background = editor(1).findViewById(R.id.background);
        // The down at (10, 10) and the move to (40, 30) shift the photo by 30 and 20 pixels.
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        background.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30f, background.getTranslationX(), 0.01f);
        assertEquals(20f, background.getTranslationY(), 0.01f);

        // The second finger goes down 100 pixels away and moves to 200, so the scale doubles from
        // 1 to 2 while the translation stays, since two-finger moves never drag.
        background.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        background.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2f, background.getScaleX(), 0.01f);
        assertEquals(30f, background.getTranslationX(), 0.01f);
    }

    /**
     * Both fingers sit on y = 30, so their span equals distance; the second pointer needs id 1 to
     * differ from the first.
     */
    private static MotionEvent twoFingers(int action, float distance) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 40;
        coords[0].y = 30;
        coords[1].x = 40 + distance;
        coords[1].y = 30;
        // Down time 0 and event time 20, two pointers, no meta or button state, and precision 1 on
        // both axes.
        return MotionEvent.obtain(0, 20, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
