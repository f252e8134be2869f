/*
 * Shows image folders ("buckets") as rows, each with its cover image, its name and a count of
 * image files in the folder that holds the cover. One row is marked selected through
 * selectedPosition. Tapping a row moves that mark, passes the row's BucketMod to the
 * GetSelectedBucket callback and redraws every row.
 */
package com.lanmefen.musiic07.videomakerr.AdapterFol;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanmefen.musiic07.videomakerr.ModelFol.BucketMod;
import com.lanmefen.musiic07.videomakerr.R;

import java.io.File;
import java.util.ArrayList;

public class Ad_Folder extends RecyclerView.Adapter<Ad_Folder.Holder> {
    Context cn;
    ArrayList<BucketMod> allbucket;
    GetSelectedBucket getSelectedBucket;

    /**
     * Static, so one counter is shared by all instances. It holds a running total only inside
     * onBindViewHolder and is back at zero after each call.
     */
    public static int count = 0;
    /**
     * Row drawn as selected, starting at the first row, so row 0 is marked before any tap.
     */
    int selectedPosition = 0;

    public Ad_Folder(Context cn,  ArrayList<BucketMod> bucket, GetSelectedBucket getSelectedBucket) {
        this.cn = cn;
        this.allbucket = bucket;
        this.getSelectedBucket = getSelectedBucket;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(cn).inflate(R.layout.ad_folder, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        BucketMod bk = allbucket.get(position);

        holder.setfolder.setText(bk.getName());

        File f = new File(bk.getPath());

        // Counts the files in the folder that holds the bucket's cover image, not the image
        // itself. listFiles() returns null if that folder can't be listed; it then counts none.
        File[] files = f.getParentFile().listFiles();
        if (files == null) {
            files = new File[0];
        }
        Log.d("Files", "Size: " + files.length);

        // count the images in the bucket's folder
        for (int i = 0; i < files.length; i++) {
            // The extension is matched in any case, so "a.JPG" is counted and "a.jpg.txt" is not.
            String name = files[i].getName().toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                count++;
            }
            Log.d("Files", "FileName:" + files[i].getName());
        }

        // Concatenating with "" turns the int into text. count is then zeroed so the next row's
        // total starts from nothing.
        holder.settotal.setText("" + count);
        count = 0;

        // Both branches set the state because a recycled holder may still carry the mark from
        // another row.
        if (selectedPosition == position) {
            holder.laymain.setSelected(true);
        } else {
            holder.laymain.setSelected(false);
        }


        Glide.with(cn).load(bk.getPath()).into(holder.setImage);

        // Sizes the images as a share of the screen, 220/1080 of its width and 220/1920 of its
        // height. On a 720x1280 screen, 720*220/1080 and 1280*220/1920 both give 146 pixels,
        // because integer division drops the fraction.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(cn.getResources().getDisplayMetrics().widthPixels * 220 / 1080,
                cn.getResources().getDisplayMetrics().heightPixels * 220 / 1920);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        holder.setImage.setLayoutParams(rlp);
        // Both image views share one params object, so they get the same size and are both centred
        // horizontally.
        holder.setImage2.setLayoutParams(rlp);


        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured when this row was bound. notifyDataSetChanged then
                // rebinds every row, so the old row loses its mark and the new one gains it.
                selectedPosition = position;

                getSelectedBucket.selectedBucket(allbucket.get(position));
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return allbucket.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.laymain)
        RelativeLayout laymain;

        @BindView(R.id.setImage)
        ImageView setImage;

        @BindView(R.id.setImage2)
        ImageView setImage2;

        @BindView(R.id.settotals)
        TextView settotal;

        TextView setfolder;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            setfolder = itemView.findViewById(R.id.setfolder);

        }
    }

    public interface GetSelectedBucket {
        void selectedBucket(BucketMod mod);
    }
}
