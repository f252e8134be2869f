/*
 * Shows the images currently in MyConstant.allselectedImage, each with a close button that removes
 * it. The adapter keeps no list of its own: the item count and each image are read from that
 * static list on every call, so changes made elsewhere appear after the next refresh. Removing an
 * item edits the list, redraws all rows and then calls OnRemoved.
 */
package com.lanmefen.musiic07.videomakerr.AdapterFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanmefen.musiic07.videomakerr.MyConstant;
import com.lanmefen.musiic07.videomakerr.R;

public class Ad_selectedImage extends RecyclerView.Adapter<Ad_selectedImage.Holder> {
    Context context;
    OnRemoved onRemoved;

    public Ad_selectedImage(Context context, OnRemoved onRemoved) {
        this.context = context;
        this.onRemoved = onRemoved;
    }

    @NonNull
    @Override
    public Ad_selectedImage.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Ad_selectedImage.Holder(LayoutInflater.from(context).inflate(R.layout.ad_selectedimages, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Ad_selectedImage.Holder holder, final int position) {

        Glide.with(context).load(MyConstant.allselectedImage.get(position)).into(holder.setImage);

        holder.btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index, using the position captured at bind. The list shrinks before
                // notifyDataSetChanged and the callback run, so both see the shorter list.
                MyConstant.allselectedImage.remove(position);
                notifyDataSetChanged();
                onRemoved.removed();
            }
        });
    }


    @Override
    public int getItemCount() {
        return MyConstant.allselectedImage.size();
    }

    class Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.laymain)
        RelativeLayout laymain;

        @BindView(R.id.close)
        ImageView btnclose;

        @BindView(R.id.setImage)
        ImageView setImage;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after each removal with no argument; the shared list itself holds the result.
     */
    public interface OnRemoved {
        void removed();
    }
}
