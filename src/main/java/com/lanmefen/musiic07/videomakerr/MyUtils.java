/*
 * Two helpers shared by the screens: the path of the app's folder in external storage, and a short
 * toast.
 */
package com.lanmefen.musiic07.videomakerr;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class MyUtils {

    /**
     * The app's folder, <external storage>/Lyricalvideostatus, made if missing. The songs lie here.
     */
    public static String getBaseFolderPath(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Lyricalvideostatus");
        // mkdirs returns false and changes nothing when the folder already exists, so the path is
        // returned either way.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
