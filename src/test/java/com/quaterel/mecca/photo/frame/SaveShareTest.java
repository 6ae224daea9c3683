/*
 * Robolectric tests of what happens to finished pictures: saving from the frame editor, sharing to
 * chosen apps, the newest-first My Works list and deletion. Works live in DCIM/<app name>, which
 * the @Before method places in shared storage. savedWork writes real JPEGs there with chosen
 * modification times. myWorks and openFirstWork walk from the home screen to the list and then to
 * ShareActivity for its first item. install registers fake apps that accept images, so that share
 * buttons have a target.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.controller.activity.HomeActivity;
import com.quaterel.mecca.photo.frame.controller.activity.MyWorksActivity;
import com.quaterel.mecca.photo.frame.controller.activity.ShareActivity;
import com.quaterel.mecca.photo.frame.controller.activity.StartActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveShareTest extends AppTestBase {

    /**
     * As on a device, the public folders lie in the shared storage that the FileProvider's
     * external-path covers.
     */
    @Before
    public void publicFoldersInSharedStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    private File worksFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getString(R.string.app_name));
    }

    /**
     * Writes a real 30x40 JPEG so that it decodes like a saved work. The last-modified time is
     * what My Works orders by, newest first. mkdirs comes first because the folder may not exist
     * yet.
     */
    private File savedWork(String name, long lastModified) throws IOException {
        File work = new File(worksFolder(), name);
        work.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(work)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        work.setLastModified(lastModified);
        return work;
    }

    private MyWorksActivity myWorks() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_mywork).performClick();
        idle(100);
        return next(home, MyWorksActivity.class);
    }

    private ShareActivity openFirstWork() {
        MyWorksActivity myWorks = myWorks();
        clickItem(myWorks.findViewById(R.id.listMyWorks), 0);
        return next(myWorks, ShareActivity.class);
    }

    private void install(String packageName) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * JPEG is lossy, so red, green and blue may each differ by up to 11, and alpha is ignored; for
     * example 0xFF1E88E5 and 0xFF2088E0 pass, differing by 2 in red and 5 in blue.
     */
    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 12);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 12);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void saveWritesThePictureAsJpegAndOpensShare() throws Exception {
        FrameEditingActivity editor = editor(1);
        ImageView foreground = editor.findViewById(R.id.foreground);
        ImageView background = editor.findViewById(R.id.background);
        // Waits for frame 1's overlay to load before picking a photo, then for the red photo to
        // reach the background.
        idleUntil(() -> foreground.getDrawable() != null);
        pickPhoto(editor, photo(Color.RED));
        idleUntil(() -> background.getDrawable() != null);
        idle(500); // Picasso's fade-in
        // Sticker 1 is unlocked, and StickerTextTest shows that it lands in the middle as rgb(30,
        // 136, 229).
        clickItem(openStickers(editor), 1);

        editor.findViewById(R.id.btnSaveImage).performClick();
        idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        ShareActivity share = next(editor, ShareActivity.class);

        File saved = new File(share.getIntent().getStringExtra("_image_location_"));
        assertEquals(worksFolder(), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        // The options record the decoded MIME type, proving that the bytes are JPEG and not only
        // that the name ends in .jpg.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        assertEquals(stickers.getWidth(), picture.getWidth());
        assertEquals(stickers.getHeight(), picture.getHeight());
        // The middle must carry the sticker's blue, and a point an eighth of the height down the
        // centre line must show the red photo; in a 400x800 picture those points are (200, 400)
        // and (200, 100). The corner at (4, 4) is expected in the same blue.
        assertNear(Color.rgb(30, 136, 229), picture.getPixel(4, 4));
        assertNear(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 8));
        assertNear(Color.rgb(30, 136, 229), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void shareGoesToTheAppOrFallsBackToTheChooser() throws Exception {
        savedWork("1.jpg", 1000);
        install("com.whatsapp");
        install("com.facebook.lite");
        ShareActivity share = openFirstWork();
        assertTrue(share.findViewById(R.id.preview).getHeight() > 0);

        share.findViewById(R.id.btnWhatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a content URI from the app's FileProvider, not as a file path.
        assertEquals("com.quaterel.mecca.photo.frame.provider", picture.getAuthority());

        share.findViewById(R.id.btnFacebook).performClick();
        assertEquals("com.facebook.lite", shadowOf(share).getNextStartedActivity().getPackage());

        // Instagram was not installed, so this button falls back to a chooser and a not-found
        // toast.
        share.findViewById(R.id.btnInstagram).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());

        // Resetting the toasts lets the zero count below prove that the general share button shows
        // none.
        ShadowToast.reset();
        share.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        assertEquals(0, ShadowToast.shownToastCount());

        share.onBackPressed();
        next(share, StartActivity.class);
    }

    @Test
    public void myWorksListsNewestFirstOrShowsTheEmptyState() throws Exception {
        // With no saved works, the list is hidden and the empty state shown, and the Rate Us menu
        // still opens the store page.
        MyWorksActivity empty = myWorks();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.listMyWorks).getVisibility());
        shadowOf(empty).clickMenuItem(R.id.menuRateUs);
        assertEquals("market://details?id=com.quaterel.mecca.photo.frame", shadowOf(empty).getNextStartedActivity().getDataString());

        savedWork("1.jpg", 1000);
        File newest = savedWork("2.jpg", 5000);
        // The .png is the newest but must not be listed, so only the two .jpg files count, and
        // 2.jpg (modified at 5000) comes before 1.jpg (modified at 1000).
        savedWork("3.png", 9000);
        RecyclerView list = myWorks().findViewById(R.id.listMyWorks);
        assertEquals(2, list.getAdapter().getItemCount());
        ShareActivity share = openFirstWork();
        assertEquals(newest.getPath(), share.getIntent().getStringExtra("_image_location_"));
    }

    @Test
    public void deleteAsksThenRemovesTheWork() throws Exception {
        File work = savedWork("1.jpg", 1000);
        ShareActivity share = openFirstWork();
        share.findViewById(R.id.btnDelete).performClick();
        assertEquals(app.getString(R.string.delete_message), dialogMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(work.exists());

        share.findViewById(R.id.btnDelete).performClick();
        // Confirming deletes the file, shows the deleted toast and closes Share; the earlier No
        // had left the file in place.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(work.exists());
        assertEquals(app.getString(R.string.toast_image_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
