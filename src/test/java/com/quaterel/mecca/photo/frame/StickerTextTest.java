/*
 * Robolectric tests of the frame editor's stickers and text: which stickers in the sheet are
 * locked, how a locked one is unlocked by an ad or by premium, and how typed text becomes a
 * sticker that a tap reopens for editing. Results are read from pixels: middle renders the whole
 * StickerView and takes its centre colour, where a new sticker lands. tapMiddle taps that same
 * point.
 */
package com.quaterel.mecca.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.controller.fragment.TextEditingFragment;
import com.quaterel.mecca.photo.frame.util.Utils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextEntity;

import org.junit.Test;

public class StickerTextTest extends AppTestBase {

    /**
     * The text dialog is found by its class name, and the same name is the arguments key of the
     * TextEntity it edits.
     */
    private static final String TEXT_DIALOG = TextEditingFragment.class.getName();

    /**
     * The colour in the middle of the picture, where a new sticker goes.
     */
    private static int middle(FrameEditingActivity editor) {
        Bitmap picture = ((StickerView) editor.findViewById(R.id.sticker_view)).createBitmap();
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    private static void tapMiddle(FrameEditingActivity editor) {
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        // Down at 0 ms and up at 50 ms on one point, with no move between, is a tap rather than a
        // drag, and a tap is what reopens a text sticker.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void unlockedStickerIsAddedAtOnceAndEveryFourthIsLocked() {
        FrameEditingActivity editor = editor(1);
        // The middle starts white. Clicking sticker 1 must close the sheet at once and turn the
        // middle rgb(30, 136, 229).
        assertEquals(Color.WHITE, middle(editor));
        RecyclerView grid = openStickers(editor);
        assertTrue(lockShown(grid, 0));
        assertTrue(lockShown(grid, 4));
        assertFalse(lockShown(grid, 1));

        clickItem(grid, 1);
        assertNull(fragment(editor, STICKER_SHEET));
        assertEquals(Color.rgb(30, 136, 229), middle(editor));
    }

    @Test
    public void lockedStickerIsAddedAfterTheAdAndStaysUnlocked() {
        FrameEditingActivity editor = editor(1);
        // Sticker 4 is locked, so the click adds nothing until the dialog is accepted. The ad then
        // answers on the main thread, which idle(100) lets run, and afterwards the sheet shows the
        // sticker unlocked.
        clickItem(openStickers(editor), 4);
        assertEquals(Color.WHITE, middle(editor));
        press(DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertEquals(Color.rgb(142, 36, 170), middle(editor));
        assertFalse(lockShown(openStickers(editor), 4));
    }

    @Test
    public void premiumAddsALockedStickerAtOnce() {
        // With premium set, sticker 0 shows no lock and adds red at once, and Utils.stickerList
        // stays empty.
        setPremium(1);
        FrameEditingActivity editor = editor(1);
        RecyclerView grid = openStickers(editor);
        assertFalse(lockShown(grid, 0));
        clickItem(grid, 0);
        assertEquals(Color.rgb(229, 57, 53), middle(editor));
        assertTrue(Utils.stickerList.isEmpty());
    }

    @Test
    public void typedTextBecomesATextStickerThatATapEdits() {
        FrameEditingActivity editor = editor(1);
        editor.findViewById(R.id.btnAddText).performClick();
        View dialog = fragment(editor, TEXT_DIALOG).getView();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hi");
        // Font item 1 is expected to be DejaVu Serif, as the font id check below asserts.
        item(dialog.findViewById(R.id.listFonts), 1).itemView.performClick();
        dialog.findViewById(R.id.btnDone).performClick();
        assertNull(fragment(editor, TEXT_DIALOG));

        // The tap reopens the dialog with the sticker's TextEntity in its arguments, carrying the
        // typed text and the chosen font.
        tapMiddle(editor);
        Fragment edit = fragment(editor, TEXT_DIALOG);
        TextEntity textEntity = edit.getArguments().getParcelable(TEXT_DIALOG);
        assertEquals(R.font.dejavu_serif, textEntity.getFontId());
        EditText editText = edit.getView().findViewById(R.id.editText);
        assertEquals("Hi", editText.getText().toString());
        editText.setText("Hello");
        edit.getView().findViewById(R.id.btnDone).performClick();
        assertNull(fragment(editor, TEXT_DIALOG));

        // Tapping again shows Hello, so Done on an existing sticker saved the edit to it.
        tapMiddle(editor);
        assertEquals("Hello", ((EditText) fragment(editor, TEXT_DIALOG).getView().findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void emptyTextAddsNothing() {
        FrameEditingActivity editor = editor(1);
        editor.findViewById(R.id.btnAddText).performClick();
        // Done with no text closes the dialog, and a tap in the middle then finds no sticker to
        // edit.
        fragment(editor, TEXT_DIALOG).getView().findViewById(R.id.btnDone).performClick();
        assertNull(fragment(editor, TEXT_DIALOG));
        tapMiddle(editor);
        assertNull(fragment(editor, TEXT_DIALOG));
    }
}
