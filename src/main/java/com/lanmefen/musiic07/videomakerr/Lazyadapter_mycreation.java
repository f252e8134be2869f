/*
 * Backs MyCreation1's grid with the list of picture paths it is given: one ImageView tile per
 * path, loaded through Glide. A tap reports the tile's position to the Rvs callback.
 */
package com.lanmefen.musiic07.videomakerr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The tiles of MyCreation1's grid, one picture per path. A tap on a tile goes to Rvs.onclick.
 */
public class Lazyadapter_mycreation extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied, so changes made to the list show once the grid is refreshed.
     */
    ArrayList<String> paths;
    Rvs rvs;

    public Lazyadapter_mycreation(Context context, ArrayList<String> paths, Rvs rvs) {
        this.context = context;
        this.paths = paths;
        this.rvs = rvs;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView tile = (ImageView) convertView;
        // A recycled tile is reused; only a missing one is inflated from ad_mycreation, whose root
        // must be an ImageView for the cast.
        if (tile == null) {
            tile = (ImageView) LayoutInflater.from(context).inflate(R.layout.ad_mycreation, parent, false);
        }
        Glide.with(context).load(paths.get(position)).into(tile);
        // The listener is set again on each bind, because a recycled tile would otherwise report
        // its previous item's position.
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvs.onclick(position);
            }
        });
        return tile;
    }
}
