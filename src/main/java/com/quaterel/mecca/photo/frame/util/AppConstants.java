/*
 * Two static slots read and written across screens; each holds the last Frame stored there and is
 * null before that.
 */
package com.quaterel.mecca.photo.frame.util;

import com.quaterel.mecca.photo.frame.model.pojo.Frame;

/**
 * State shared between screens: the frame the editor shows, and the one waiting for an unlock.
 */
public class AppConstants {

    public static Frame SELECTED_FRAME;
    public static Frame TEMP_FRAME;
}
