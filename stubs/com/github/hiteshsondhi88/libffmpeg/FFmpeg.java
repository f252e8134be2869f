// Stand-in for FFmpegAndroid's FFmpeg, whose binaries are built for Android and can't run off a
// phone: loadBinary puts this machine's ffmpeg where the app runs it, <files dir>/ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FFmpeg {

    private final Context context;

    private FFmpeg(Context context) {
        this.context = context;
    }

    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context);
    }

    public void loadBinary(LoadBinaryResponseHandler handler) {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File ffmpeg = new File(dir, "ffmpeg");
            if (ffmpeg.canExecute()) {
                try {
                    Path binary = new File(context.getFilesDir(), "ffmpeg").toPath();
                    Files.deleteIfExists(binary);
                    Files.createSymbolicLink(binary, ffmpeg.toPath());
                    handler.onSuccess();
                    return;
                } catch (IOException e) {
                    break;
                }
            }
        }
        handler.onFailure();
    }
}
