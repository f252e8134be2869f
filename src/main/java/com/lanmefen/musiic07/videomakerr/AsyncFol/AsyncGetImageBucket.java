/*
 * Queries the media store's external images on a background thread and hands the result to one of
 * two listeners on the main thread. The constructor picks the mode: with a bucket id, the query is
 * filtered to that bucket and each row's file path is collected. Without one, all images are read
 * and each bucket id is kept once, the first row seen standing for it. onPostExecute calls the
 * bucket listener when one was given and otherwise the image listener.
 */
package com.lanmefen.musiic07.videomakerr.AsyncFol;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lanmefen.musiic07.videomakerr.ModelFol.BucketMod;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Reads the media store's images in the background: one BucketMod per bucket, or the file paths of
 * one bucket's images. The listener gets the result on the main thread.
 */
public class AsyncGetImageBucket extends AsyncTask<Void, Void, Void> {

    Context context;
    String bucketId;
    onGetAllBucket onGetAllBucket;
    OngetAllImage ongetAllImage;
    ArrayList<BucketMod> buckets = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();

    public AsyncGetImageBucket(Context context, boolean bucket, onGetAllBucket onGetAllBucket) {
        this.context = context;
        this.onGetAllBucket = onGetAllBucket;
    }

    public AsyncGetImageBucket(Context context, String bucketId, OngetAllImage ongetAllImage) {
        this.context = context;
        this.bucketId = bucketId;
        this.ongetAllImage = ongetAllImage;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA};
        // A null bucket id leaves the query unfiltered, which is the bucket-list mode; otherwise
        // the id is bound to the "= ?" placeholder as an argument.
        String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs = bucketId == null ? null : new String[]{bucketId};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);
        // On a null cursor the lists stay empty, and onPostExecute still runs, so the listener
        // gets an empty list.
        if (cursor == null) {
            return null;
        }
        // HashSet.add returns false for an id already seen, so rows from buckets A, A, B give only
        // two BucketMods.
        HashSet<String> seen = new HashSet<>();
        while (cursor.moveToNext()) {
            if (bucketId != null) {
                // Column 2 is DATA, the file path, by the order of the projection.
                images.add(cursor.getString(2));
            } else if (seen.add(cursor.getString(0))) {
                // The bucket's first image stands for it.
                buckets.add(new BucketMod(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Only the first constructor sets the bucket listener, so its presence tells the two modes
        // apart.
        if (onGetAllBucket != null) {
            onGetAllBucket.bucketList(buckets);
        } else {
            ongetAllImage.getimageFromBucket(images);
        }
    }

    public interface onGetAllBucket {
        void bucketList(ArrayList<BucketMod> data);
    }

    public interface OngetAllImage {
        void getimageFromBucket(ArrayList<String> data);
    }
}
