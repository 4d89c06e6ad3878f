/*
 * Static lists shared across the whole process. CameraActivity appends Base64 PNG strings to
 * encodeImageList, and they stay until the process ends or some code clears them.
 */
package com.torletor.troops.gallaryview;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final class KEYS {
        public static boolean InEditMode=false;
    }
    public static List<String> encodeImageList = new ArrayList<>();
    public static List<Bitmap> bitmapList = new ArrayList<>();

}
