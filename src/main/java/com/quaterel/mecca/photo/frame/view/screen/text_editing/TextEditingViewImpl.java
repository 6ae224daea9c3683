/*
 * Lets the user type text and pick one of two bundled fonts, then on done draws the text as a
 * black, anti-aliased bitmap and hands it, with a TextEntity, to every registered listener. The
 * constructor applies the first font, so an editor always has one. bindView switches to an
 * existing entity's text and font. The fonts adapter reports picks back through onFontIdSelected,
 * which keeps the id that done later uses to reload the typeface.
 */
package com.quaterel.mecca.photo.frame.view.screen.text_editing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.adapter.fonts.FontsAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.fonts.FontsAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.common.AdapterFactory;
import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;
import com.xiaopo.flying.sticker.TextEntity;

import java.util.Arrays;
import java.util.List;

/**
 * Done draws the text in the chosen font into a bitmap for a text sticker; done with no text does
 * what cancel does.
 */
public class TextEditingViewImpl extends ObservableBaseViewMvc<TextEditingView.Listener>
        implements TextEditingView, FontsAdapterImpl.Listener {

    /**
     * The first entry is the default font applied in the constructor; the adapter is given the
     * fonts in this order.
     */
    private static final List<Integer> FONTS = Arrays.asList(R.font.dejavu_sans, R.font.dejavu_serif);
    /**
     * The pixel size of the drawn text; the sticker layer scales it.
     */
    private static final float TEXT_SIZE = 96f;

    private final EditText mEditText;
    private TextEntity mTextEntity;
    private int mFontId;

    public TextEditingViewImpl(LayoutInflater inflater, ViewGroup parent,
                               AdapterFactory adapterFactory, ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.dialog_text_editing, parent, false));
        mEditText = findViewById(R.id.editText);
        // Called before the fonts list exists, so mFontId and the typeface are set even if no font
        // is ever picked or bound.
        onFontIdSelected(FONTS.get(0));

        RecyclerView listFonts = findViewById(R.id.listFonts);
        listFonts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FontsAdapter fontsAdapter = adapterFactory.getFontAdapter(this, viewMvcFactory);
        listFonts.setAdapter(fontsAdapter);
        fontsAdapter.setFonts(FONTS);

        findViewById(R.id.btnCancel).setOnClickListener(v -> cancel());
        findViewById(R.id.btnDone).setOnClickListener(v -> done());
    }

    @Override
    public void bindView(TextEntity textEntity) {
        // With null, only the entity is cleared: the text and font already in the field stay as
        // they are, and done will then build a new entity.
        mTextEntity = textEntity;
        if (textEntity != null) {
            mEditText.setText(textEntity.getText());
            onFontIdSelected(textEntity.getFontId());
        }
    }

    @Override
    public void onFontIdSelected(int fontId) {
        mFontId = fontId;
        mEditText.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
    }

    private void cancel() {
        for (Listener listener : getListeners()) {
            listener.onCancelDialog();
        }
    }

    private void done() {
        String text = mEditText.getText().toString();
        // Whitespace-only text counts as empty, so no blank sticker is made.
        if (text.trim().isEmpty()) {
            cancel();
            return;
        }
        // When editing, the bound entity itself is updated and passed on, so listeners receive the
        // same object that was bound.
        boolean isEdit = mTextEntity != null;
        TextEntity textEntity = isEdit ? mTextEntity : new TextEntity();
        textEntity.setText(text);
        textEntity.setFontId(mFontId);
        Bitmap bitmap = drawText(text, ResourcesCompat.getFont(getContext(), mFontId));
        for (Listener listener : getListeners()) {
            listener.onDismissDialog(bitmap, textEntity, isEdit);
        }
    }

    private static Bitmap drawText(String text, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(Color.BLACK);
        // Each line of the text gets its own row; String.split drops trailing empty pieces, so a
        // final newline adds no blank row.
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        // Starting at 1 keeps the bitmap at least one pixel wide when every line measures zero, as
        // createBitmap rejects a zero width.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // The height covers every row: three lines with a line height of 112.3 give ceil(336.9) =
        // 337 pixels.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // The ascent is negative, so the first baseline sits at -ascent and the tops of row 0
            // touch the top edge; each following row is one line height lower.
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        return bitmap;
    }
}
