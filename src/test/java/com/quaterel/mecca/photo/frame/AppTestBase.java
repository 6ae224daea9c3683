/*
 * Base for the app's Robolectric tests: it resets static state before each test, then offers
 * helpers that walk the real screen chain of splash, start, home, browse and editor, each step
 * taking the activity the previous one asked to start. Time passes only when a helper idles the
 * paused main looper, so clicks are followed by idle calls before results are read.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.activity.BrowseFrameActivity;
import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.controller.activity.HomeActivity;
import com.quaterel.mecca.photo.frame.controller.activity.SplashScreen;
import com.quaterel.mecca.photo.frame.controller.activity.StartActivity;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.AppConstants;
import com.quaterel.mecca.photo.frame.util.Utils;
import com.squareup.picasso.PicassoProvider;
import com.talretix.initialcheck.internal.InitialCheck;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as Android would, from the launcher on, and resets the app's static state first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetApp() throws ReflectiveOperationException {
        // Robolectric does not create the manifest's providers; Android does at start
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps the storage roots of the process, and each test has other folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // These statics for the chosen frame, stickers, editor position, ad mode and start-screen
        // uris outlive a single test, so each is set back to its starting value here.
        AppConstants.SELECTED_FRAME = null;
        AppConstants.TEMP_FRAME = null;
        Utils.stickerList.clear();
        FrameEditingActivity.sid = 0;
        FrameEditingActivity.sposs = 0;
        AdAdmob.isSingleadId = false;
        InitialCheck.REMOTE_AD = "";
        StartActivity.DownloadUri = null;
        StartActivity.ImageUri = null;
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due, such as
     * delayed posts.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, with short real pauses for the background threads, until done.
     */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds, which is 15 s of looper time plus about 3 s of real sleep for
        // worker threads.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(10);
        }
        // Checking once more after the loop makes a condition that never held fail with "timed
        // out" instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Starts the activity that `from` asked for, which must be of the given class.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so a second call sees the next one; when nothing was
        // started, the null intent fails here with an exception.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the same intent keeps its extras for the new activity; setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected StartActivity launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // 3200 ms of looper time lets the splash's delayed start of the next screen run before
        // next reads it.
        idle(3200);
        return next(splash, StartActivity.class);
    }

    protected HomeActivity home() {
        StartActivity start = launch();
        start.findViewById(R.id.btnStart).performClick();
        return next(start, HomeActivity.class);
    }

    protected BrowseFrameActivity browse() {
        HomeActivity home = home();
        // Media and camera permissions are granted before the click, and next then requires that
        // the browse screen was started.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_selectframe).performClick();
        return next(home, BrowseFrameActivity.class);
    }

    /**
     * The editor with the frame at that position of the browse list, which must be unlocked.
     */
    protected FrameEditingActivity editor(int position) {
        BrowseFrameActivity browse = browse();
        clickItem(browse.findViewById(R.id.listFrame), position);
        FrameEditingActivity editor = next(browse, FrameEditingActivity.class);
        // The idle runs work that the editor posted while starting, before the test touches it.
        idle(100);
        return editor;
    }

    protected static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        // Only laid-out positions have holders, so the list scrolls first and the looper runs
        // until the holder appears.
        list.scrollToPosition(position);
        try {
            idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so callers need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void clickItem(RecyclerView list, int position) {
        // The click goes to the row's container view rather than to the row itself.
        item(list, position).itemView.findViewById(R.id.container).performClick();
    }

    protected static boolean lockShown(RecyclerView list, int position) {
        return item(list, position).itemView.findViewById(R.id.lockedContainer).getVisibility() == View.VISIBLE;
    }

    /**
     * Tag under which the editor's sticker sheet fragment is found by openStickers.
     */
    protected static final String STICKER_SHEET = "_tag_sticker_bottom_nav_";

    protected static Fragment fragment(FrameEditingActivity editor, String tag) {
        // Idling first lets a pending fragment transaction commit, so the lookup can find a
        // fragment that was just requested.
        idle(100);
        return editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static RecyclerView openStickers(FrameEditingActivity editor) {
        editor.findViewById(R.id.btnPickSticker).performClick();
        // The click plus the idle in fragment make the sheet's view exist before its list is read.
        return fragment(editor, STICKER_SHEET).getView().findViewById(R.id.listStickers);
    }

    protected static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static CharSequence dialogMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText();
    }

    protected static void press(int button) {
        latestDialog().getButton(button).performClick();
        // A short idle lets work posted by the button's handler run before the caller checks
        // results.
        idle(10);
    }

    /**
     * A picture of one colour, as a camera or gallery would give it.
     */
    protected File photo(int color) throws IOException {
        // The picture is 200 by 300 pixels and is saved as lossless PNG, so its single colour
        // comes back exactly; every call overwrites the same file.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /**
     * Picks the photo from the gallery and lets the crop screen hand it back.
     */
    protected static void pickPhoto(FrameEditingActivity editor, File photo) {
        editor.findViewById(R.id.btnPickImage).performClick();
        // The negative button of the picker dialog is the gallery; the camera is the positive one.
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a file uri to the photo, as a gallery app would return it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(editor);
    }

    /**
     * Builds the crop screen that the editor asked for and hands its result back.
     */
    protected static void crop(FrameEditingActivity editor) {
        Intent crop = shadowOf(editor).getNextStartedActivity();
        // The crop activity is built from the editor's own request and set up fully, then its
        // result code and data are fed back to the editor.
        CropImageActivity cropActivity = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(editor).receiveResult(crop, shadowOf(cropActivity).getResultCode(), shadowOf(cropActivity).getResultIntent());
    }

    protected void setPremium(int premium) {
        // Stored in the purchase preferences under premium; screens built afterwards read it, and
        // the value 1 removes the frame locks in the browse tests.
        app.getSharedPreferences("purchase", Context.MODE_PRIVATE).edit().putInt("premium", premium).commit();
    }
}
