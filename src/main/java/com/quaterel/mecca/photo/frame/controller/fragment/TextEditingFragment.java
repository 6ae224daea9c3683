/*
 * Dialog for creating or editing a text entity over the frame. show with a TextEntity puts it in
 * the arguments under TAG, and onCreateView binds it to a TextEditingView built from the host
 * FrameEditingActivity's factories; show without one binds nothing. When the view finishes, the
 * resulting bitmap, entity and edit flag go to the host's Listener, while a cancel just closes the
 * dialog.
 */
package com.quaterel.mecca.photo.frame.controller.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.view.screen.text_editing.TextEditingView;
import com.xiaopo.flying.sticker.TextEntity;

public class TextEditingFragment extends DialogFragment implements TextEditingView.Listener {

    /**
     * Used both as the fragment manager tag and as the arguments key for the TextEntity.
     */
    private static final String TAG = "com.quaterel.mecca.photo.frame.controller.fragment.TextEditingFragment";

    //views
    private TextEditingView mTextEditingView;

    //objects
    private Listener mListener;

    //methods
    public static void show(FragmentManager fragmentManager) {
        new TextEditingFragment().show(fragmentManager, TAG);
    }

    public static void show(FragmentManager fragmentManager, TextEntity textEntity) {
        TextEditingFragment textEditingFragment = new TextEditingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, textEntity);
        textEditingFragment.setArguments(bundle);
        textEditingFragment.show(fragmentManager, TAG);
    }

    // lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.mListener = (Listener) context;
        } catch (ClassCastException e) {
            // Unlike the sticker sheet, a host without Listener fails here with a message naming
            // the host class.
            throw new ClassCastException(String.format("%s class should implement %s class's listener interface", getActivity().getClass().getSimpleName(), TAG));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //initializing view components
        mTextEditingView = ((FrameEditingActivity) getActivity()).getControllerCompositionRoot().getViewMvcFactory().getTextEditingView(container, ((FrameEditingActivity) getActivity()).getControllerCompositionRoot().getAdapterFactory());

        // attaching event listeners
        mTextEditingView.registerListener(this);

        // Only the TextEntity overload of show sets arguments, so this branch runs only when an
        // entity was passed in.
        if (getArguments() != null) {
            TextEntity textEntity = getArguments().getParcelable(TAG);
            mTextEditingView.bindView(textEntity);
        }

        return mTextEditingView.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTextEditingView != null) mTextEditingView.unregisterListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Dialog width is seven eighths of the display width, e.g. 1080 px gives 1080 - 135 =
            // 945, and height follows the content. Set in onStart because the dialog window exists
            // by then.
            int width = getScreenWidth() - (getScreenWidth() / 8 );
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //listener methods
    @Override
    public void onCancelDialog() {
        dismiss();
    }

    @Override
    public void onDismissDialog(Bitmap bitmap, TextEntity textEntity, boolean isEdit) {
        // Dismisses before forwarding, so the host receives the bitmap after the dialog has been
        // asked to close.
        dismiss();
        if (mListener != null) mListener.onAddTextBitmap(bitmap, textEntity, isEdit);
    }

    public static int getScreenWidth() {
        // Resources.getSystem() reports the whole display, independent of this fragment's window
        // or configuration.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public interface Listener {
        void onAddTextBitmap(Bitmap bitmap, TextEntity textEntity, boolean isEdit);
    }
}
