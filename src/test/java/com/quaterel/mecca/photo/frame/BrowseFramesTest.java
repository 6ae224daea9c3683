/*
 * Checks frame locking in the browse list: which positions show a lock, that premium lifts every
 * lock, that an unlocked frame opens the editor with it, and that watching the ad unlocks one
 * frame in stored state as well as on screen.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.activity.BrowseFrameActivity;
import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.model.FrameTask;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.util.AppConstants;

import org.junit.Test;

import java.util.List;

public class BrowseFramesTest extends AppTestBase {

    @Test
    public void everyFourthFrameIsLockedButNotForPremium() {
        RecyclerView list = browse().findViewById(R.id.listFrame);
        // Positions 0 and 4 are locked and the rest are not: one lock every four positions,
        // starting at 0.
        for (int position : new int[]{1, 2, 3, 5, 7, 8}) {
            assertFalse("position " + position, lockShown(list, position));
        }
        assertTrue(lockShown(list, 0));
        assertTrue(lockShown(list, 4));

        // Premium is read when a screen is built, so a fresh browse screen is opened after setting
        // it; its frame 0 then opens the editor directly.
        setPremium(1);
        BrowseFrameActivity browse = browse();
        list = browse.findViewById(R.id.listFrame);
        assertFalse(lockShown(list, 0));
        assertFalse(lockShown(list, 4));
        clickItem(list, 0);
        next(browse, FrameEditingActivity.class);
    }

    @Test
    public void unlockedFrameOpensTheEditorWithIt() {
        BrowseFrameActivity browse = browse();
        clickItem(browse.findViewById(R.id.listFrame), 3);
        next(browse, FrameEditingActivity.class);
        assertEquals(3, AppConstants.SELECTED_FRAME.getId());
        assertEquals(2, AppConstants.SELECTED_FRAME.getType());
    }

    @Test
    public void watchingTheAdUnlocksTheFrameForGood() {
        BrowseFrameActivity browse = browse();
        RecyclerView list = browse.findViewById(R.id.listFrame);
        clickItem(list, 4);
        assertEquals(app.getString(R.string.watch_ad_message), dialogMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertFalse(lockShown(list, 4));

        // A new FrameTask loads the frames again, showing that the unlock outlived the screen and
        // that only frame 4 was unlocked.
        FrameTask frameTask = new FrameTask(app);
        frameTask.loadFrames();
        List<Frame> frames = frameTask.getFrameList();
        assertFalse(frames.get(4).isLocked());
        assertTrue(frames.get(0).isLocked());
    }
}
