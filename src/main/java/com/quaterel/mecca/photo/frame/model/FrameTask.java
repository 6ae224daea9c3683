/*
 * Builds the list of frames from a resource array and hands it to listeners at once, on the
 * calling thread. Each frame's lock comes from the premium flag in Prefs and a stored unlock flag
 * in AppSharedUtil. The list is also kept so later callers can read it without reloading.
 */
package com.quaterel.mecca.photo.frame.model;

import android.content.Context;
import android.content.res.TypedArray;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AppSharedUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the frames of R.array.frames, in order. For a user who is not premium, every fourth frame,
 * from the first on, is locked until a rewarded ad unlocks it; the unlock is kept in AppSharedUtil
 * under "id_drawableId".
 */
public class FrameTask {

    public interface Listener {
        void onFramesLoaded(List<Frame> frames);

        void onFramesEmpty();
    }

    private final Context mContext;
    private final Set<Listener> mListeners = new LinkedHashSet<>();
    private List<Frame> mFrameList;

    public FrameTask(Context context) {
        mContext = context;
    }

    public void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void loadFrames() {
        AppSharedUtil appSharedUtil = AppSharedUtil.getInstance(mContext);
        boolean premium = new Prefs(mContext).getPremium() != 0;
        TypedArray frames = mContext.getResources().obtainTypedArray(R.array.frames);
        List<Frame> frameList = new ArrayList<>();
        for (int i = 0; i < frames.length(); i++) {
            int drawableId = frames.getResourceId(i, 0);
            // Example for a frame at index 4 with drawable id D: it is locked unless the user is
            // premium or the key "4_D" holds false. Frames at indexes 1 to 3 are never locked.
            boolean locked = !premium && i % 4 == 0 && appSharedUtil.getBoolValue(i + "_" + drawableId, true);
            // The name is the drawable's resource entry name; type 2 marks a frame, and no bitmap
            // is kept because the drawable id is enough to draw it.
            frameList.add(new Frame(i, drawableId, mContext.getResources().getResourceEntryName(drawableId), 2, locked, null));
        }
        // The TypedArray must be recycled once read and is not used after this line.
        frames.recycle();
        mFrameList = frameList;

        // A copy is iterated so a listener may unregister during the callback; each listener gets
        // exactly one of the two calls.
        for (Listener listener : new ArrayList<>(mListeners)) {
            if (frameList.isEmpty()) listener.onFramesEmpty();
            else listener.onFramesLoaded(frameList);
        }
    }

    public boolean isFramesLoaded() {
        return mFrameList != null;
    }

    public List<Frame> getFrameList() {
        return mFrameList;
    }
}
