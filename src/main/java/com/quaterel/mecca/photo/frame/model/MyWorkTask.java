/*
 * Finds the saved works and gives listeners their paths, sorted newest first, on the calling
 * thread. Each listener receives either the list or the empty call.
 */
package com.quaterel.mecca.photo.frame.model;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the saved pictures, newest first, from the folder the editor saves to on this Android
 * version: the public DCIM/<app name> from API 33 on, the app's own external DCIM/<app name> below.
 */
public class MyWorkTask {

    public interface Listener {
        void onWorkItemLoaded(List<String> workImagePathList);

        void onEmptyWorks();
    }

    private final Context mContext;
    private final String mAppName;
    private final String mFormat;
    private final Set<Listener> mListeners = new LinkedHashSet<>();

    public MyWorkTask(Context context, String appName, String format) {
        mContext = context;
        mAppName = appName;
        mFormat = format;
    }

    public void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        mListeners.remove(listener);
    }

    public void loadWorks() {
        File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mAppName)
                : new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), mAppName);
        // Only names ending in the given format suffix count; listFiles gives null when the folder
        // does not exist or cannot be read.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(mFormat));
        // The fixed-size list from Arrays.asList can still be sorted in place, which is all that
        // follows does with it.
        List<File> works = files == null ? new ArrayList<>() : Arrays.asList(files);
        // Newer modification time comes first; equal times fall back to reverse name order, so the
        // order is the same on every load.
        Collections.sort(works, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(b.lastModified(), a.lastModified()) : b.getName().compareTo(a.getName()));
        List<String> workImagePathList = new ArrayList<>();
        for (File work : works) {
            workImagePathList.add(work.getAbsolutePath());
        }

        // A copy is iterated so a listener may unregister during the callback.
        for (Listener listener : new ArrayList<>(mListeners)) {
            if (workImagePathList.isEmpty()) listener.onEmptyWorks();
            else listener.onWorkItemLoaded(workImagePathList);
        }
    }
}
