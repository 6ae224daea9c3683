/*
 * Bottom sheet that shows a sticker grid and reports the chosen sticker to its host. getInstance
 * stores the sticker resource ids in the arguments, onCreateView reads them back and binds them to
 * a BrowseStickerView built through the host FrameEditingActivity's factories, and a click is
 * forwarded to the host's Listener before the sheet closes. After the first layout the sheet is
 * forced fully open.
 */
package com.quaterel.mecca.photo.frame.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.activity.FrameEditingActivity;
import com.quaterel.mecca.photo.frame.view.screen.browse_sticker.BrowseStickerView;

public class StickerBottomSheetFragment extends BottomSheetDialogFragment implements BrowseStickerView.Listener {

    private BrowseStickerView mBrowseStickerView;
    /**
     * Resource ids read from the arguments; stays null if the fragment was created without them.
     */
    private int[] mStickers;

    //interface
    public interface Listener{
        void onStickerItemClicked(int resId, int position);
    }

    //object
    private Listener mListener;

    //override methods
    @Override
    public void onStickerItemClicked(int resId, int position) {
        // Forwards first, then dismisses; if the host does not implement Listener the click only
        // closes the sheet.
        if(mListener != null) mListener.onStickerItemClicked(resId, position);
        dismiss();
    }

    //methods
    public static StickerBottomSheetFragment getInstance(final int[] stickers){
        StickerBottomSheetFragment stickerBottomSheetFragment = new StickerBottomSheetFragment();

        Bundle bundle = new Bundle();
        // Arguments survive fragment re-creation, so the ids are read back in onCreateView rather
        // than kept only in a field.
        bundle.putIntArray("_key_stickers_", stickers);
        stickerBottomSheetFragment.setArguments(bundle);

        return stickerBottomSheetFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a Listener is tolerated: the cast failure is ignored and
            // mListener stays null.
            this.mListener = (Listener) context;
        }catch (ClassCastException e) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //initializing view components
        mBrowseStickerView = ((FrameEditingActivity) getActivity()).getControllerCompositionRoot().getViewMvcFactory().getBrowseStickerView(container, ((FrameEditingActivity) getActivity()).getControllerCompositionRoot().getAdapterFactory());

        Bundle bundle = getArguments();
        if (bundle != null) {
            mStickers = bundle.getIntArray("_key_stickers_");
        }

        mBrowseStickerView.bindStickers(mStickers);

        //attaching event listeners
        mBrowseStickerView.registerListener(this);

        return mBrowseStickerView.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the expansion runs once, on the first layout pass, not on every
                // later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // design_bottom_sheet is the Material library's sheet container inside the dialog;
                // expanding it opens the sheet to full height instead of its peek height.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(getDialog().findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBrowseStickerView.unregisterListener(this);
        mBrowseStickerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
