/*
 * Checks the app's ad behaviour end to end on Robolectric: the full-screen ad before My Works, the
 * ad row in the frame list online and offline, which REMOTE_AD values let a rewarded ad unlock a
 * frame, and that ad views leave the grid visible. The ad settings are static fields that the
 * tests set directly and the base class resets before each test.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.activity.BrowseFrameActivity;
import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.controller.activity.HomeActivity;
import com.quaterel.mecca.photo.frame.controller.activity.MyWorksActivity;
import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.AppConstants;
import com.talretix.initialcheck.internal.InitialCheck;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestBase {

    @Test
    public void myWorkShowsTheFullScreenAdThenMyWorks() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_mywork).performClick();
        // The click first shows the progress dialog and starts nothing; after 100 ms of looper
        // time the dialog is gone and My Works has been requested.
        assertTrue(AdAdmob.ProgressDialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(100);
        assertFalse(AdAdmob.ProgressDialog.isShowing());
        next(home, MyWorksActivity.class);

        // With REMOTE_AD set to "x", the same click opens My Works at once, with no progress
        // dialog.
        AdAdmob.REMOTE_AD = "x";
        home.findViewById(R.id.btn_mywork).performClick();
        assertFalse(AdAdmob.ProgressDialog.isShowing());
        next(home, MyWorksActivity.class);
    }

    @Test
    public void frameListHoldsAnAdRowAfterEverySixthFrameOnlyOnline() {
        RecyclerView list = browse().findViewById(R.id.listFrame);
        RecyclerView.Adapter<?> online = list.getAdapter();
        // Offline the list has 8 items, so the 9 here are those frames plus one ad row, which must
        // be at position 6 only.
        assertEquals(9, online.getItemCount());
        for (int position = 0; position < 9; position++) {
            assertEquals("position " + position, position == 6, online.getItemViewType(position) == InfiniteRecyclerViewAdapter.TYPE_NATIVE_ADS);
        }
        // Rebinding every row must still leave exactly one child in the ad row's container.
        online.notifyDataSetChanged();
        assertEquals(1, ((ViewGroup) item(list, 6).itemView.findViewById(R.id.container)).getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a new browse screen is built, and its list holds only the 8
        // frames, with view type 2 at position 6.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView.Adapter<?> offline = ((RecyclerView) browse().findViewById(R.id.listFrame)).getAdapter();
        assertEquals(8, offline.getItemCount());
        assertEquals(2, offline.getItemViewType(6));
    }

    @Test
    public void rewardedAdUnlocksForAdMobAndAudienceNetworkOnly() {
        // launch runs the splash once, because unlocksWithAd builds the browse screen directly.
        launch();
        // The value "a" with isSingleadId set, and the value "f", unlock position 0 after the ad;
        // "x" leaves it locked.
        assertTrue(unlocksWithAd("a", true));
        assertTrue(unlocksWithAd("f", false));
        assertFalse(unlocksWithAd("x", false));
    }

    @Test
    public void audienceNetworkAdForAFrameInTheEditorShowsItAndAddsNoSticker() {
        // With REMOTE_AD set to "f", watching the ad for locked frame 4 selects it, while the
        // composed picture stays white at its centre, so nothing was placed there.
        InitialCheck.REMOTE_AD = "f";
        FrameEditingActivity editor = editor(1);
        editor.findViewById(R.id.btnFrame).performClick();
        clickItem(editor.findViewById(R.id.listFrame), 4);
        press(DialogInterface.BUTTON_POSITIVE);
        idle(500);
        assertEquals(4, AppConstants.SELECTED_FRAME.getId());
        Bitmap picture = ((StickerView) editor.findViewById(R.id.sticker_view)).createBitmap();
        assertEquals(Color.WHITE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    @Test
    public void adViewsLeaveTheFrameGridItsRoom() {
        RecyclerView list = browse().findViewById(R.id.listFrame);
        Rect cell = new Rect();
        assertTrue(item(list, 0).itemView.getGlobalVisibleRect(cell));
        Rect visible = new Rect();
        assertTrue(list.getGlobalVisibleRect(visible));
        assertTrue(visible.contains(cell));
    }

    private boolean unlocksWithAd(String remoteAd, boolean singleAdId) {
        // Clearing the app_shared preferences first keeps one call's result from carrying into the
        // next.
        app.getSharedPreferences("app_shared", Context.MODE_PRIVATE).edit().clear().commit();
        AdAdmob.REMOTE_AD = remoteAd;
        AdAdmob.isSingleadId = singleAdId;
        RecyclerView list = Robolectric.buildActivity(BrowseFrameActivity.class).setup().get().findViewById(R.id.listFrame);
        // Position 0 is locked, so the click shows the ad offer and the positive button accepts
        // it; the result is whether the lock badge is gone afterwards.
        clickItem(list, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertFalse(AdAdmob.ProgressDialog.isShowing());
        return !lockShown(list, 0);
    }
}
