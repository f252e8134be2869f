package com.lanmefen.musiic07.videomakerr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: waiting for the app's background work, picture files, and /sdcard.
 */
class TestHelp {

    /** Runs the main looper and its clock until done holds, for a minute at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Writes a picture of one colour as a JPEG file. */
    static String picture(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Points external storage at /sdcard, which the app also names directly, emptied of its folders. */
    static File sdcard() throws Exception {
        for (String folder : new String[]{".andy", "thumbi", "Lyricalvideostatus"}) {
            new ProcessBuilder("rm", "-rf", "/sdcard/" + folder).start().waitFor();
        }
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        return new File("/sdcard");
    }
}
