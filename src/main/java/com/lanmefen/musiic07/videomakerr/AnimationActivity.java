package com.lanmefen.musiic07.videomakerr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Makes the music video from the pictures that MyCreation1 saved: each becomes one second of
 * numbered frames in <external storage>/thumbi, which Videocommandclass.BgMixer encodes and hands on
 * to MyMpegclass.BgMixer for the song.
 */
public class AnimationActivity extends commanbaseactivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);

        // The folder listing comes in no set order: d0 to d5 are put back in order.
        ArrayList<String> pictures = new ArrayList<>(MyCreation1.sdcardFiles);
        Collections.sort(pictures);
        ((ImageView) findViewById(R.id.animimage)).setImageBitmap(BitmapFactory.decodeFile(pictures.get(0)));

        File frames = new File(Environment.getExternalStorageDirectory(), "thumbi");
        frames.mkdirs();
        int frame = 0;
        try {
            for (String picture : pictures) {
                Bitmap bitmap = BitmapFactory.decodeFile(picture);
                // BgMixer reads 8 frames a second, so each picture stays one second.
                for (int i = 0; i < 8; i++) {
                    FileOutputStream out = new FileOutputStream(new File(frames, "d" + frame++ + ".jpg"));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                }
            }
        } catch (IOException e) {
            Log.e("ERROR_", e.toString());
        }

        new Videocommandclass(this);
        new Videocommandclass.BgMixer(0, frames.getAbsolutePath()).execute();
    }
}
