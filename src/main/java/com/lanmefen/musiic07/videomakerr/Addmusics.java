package com.lanmefen.musiic07.videomakerr;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The start screen: lists the songs (.mp3) in the app's folder. A tap picks the song for the video
 * and opens MyGallery.
 */
public class Addmusics extends commanbaseactivity {

    ListView songList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmusics);
        // The songs, the pictures and the video all lie in external storage.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        songList = findViewById(R.id.songlist);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Videocommandclass reads the song at "/Lyricalvideostatus/" + posa + ".mp3".
                Utils.posa = (String) parent.getItemAtPosition(position);
                startActivity(new Intent(Addmusics.this, MyGallery.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listed again on each return, so a song added meanwhile or a permission just granted shows.
        ArrayList<String> songs = new ArrayList<>();
        File[] files = new File(MyUtils.getBaseFolderPath(this)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".mp3")) {
                    songs.add(file.getName().substring(0, file.getName().length() - ".mp3".length()));
                }
            }
        }
        Collections.sort(songs);
        songList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, songs));
    }
}
