/*
 * Shows image paths as thumbnails, each with a checkbox that shows whether the path is in the
 * shared static list MyConstant.allselectedImage. The adapter never changes that list itself. A
 * tap only reports the position and path to OnItemClick, so any change to the selection and any
 * refresh are left to the callback.
 */
package com.lanmefen.musiic07.videomakerr.AdapterFol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanmefen.musiic07.videomakerr.CircularImageView;
import com.lanmefen.musiic07.videomakerr.MyConstant;
import com.lanmefen.musiic07.videomakerr.R;

import java.util.ArrayList;

public class Ad_Image extends RecyclerView.Adapter<Ad_Image.Holder> {

    Context context;
    ArrayList<String> allImage;
    OnItemClick onItemClick;

    public Ad_Image(Context context, ArrayList<String> allimage, OnItemClick onItemClick) {
        this.context = context;
        this.allImage = allimage;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ad_image, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // An indexOf of 0 or more means the path is in the list, compared with equals. Both
        // branches set a drawable because a recycled holder keeps its last one.
        if (MyConstant.allselectedImage.indexOf(allImage.get(position)) >= 0) {
            holder.checkbox.setImageResource(R.drawable.checkbox_selected);
        } else {
            holder.checkbox.setImageResource(R.drawable.checkbox_up);
        }

        Glide.with(context).load(allImage.get(position)).into(holder.setImage);

        holder.laymain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position given at bind time, together with the path read fresh from
                // allImage at that index.
                onItemClick.onClick(position, allImage.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return allImage.size();
    }

    class Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.laymain)
        LinearLayout laymain;

        @BindView(R.id.checkbox)
        ImageView checkbox;

        @BindView(R.id.setImage)
        CircularImageView setImage;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Tap callback, given the index in allImage and the path at that index.
     */
    public interface OnItemClick {
        void onClick(int position, String path);
    }
}
