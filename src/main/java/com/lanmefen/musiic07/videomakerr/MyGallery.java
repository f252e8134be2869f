/*
 * Lets the user pick exactly six pictures from the device's image folders, then opens MyCreation1
 * to work on them. AsyncGetImageBucket first loads the folder list, which fills a horizontal
 * folder strip and triggers a load of the first folder's pictures into a three-column grid;
 * choosing another folder refills that grid in place. Tapping a picture toggles it in the shared
 * MyConstant.allselectedImage list, capped at six, and both the selected strip and the grid are
 * refreshed after each change. The FFmpeg binary is loaded at start, and leaving by back or next
 * shows an interstitial when one is ready.
 */
package com.lanmefen.musiic07.videomakerr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanmefen.musiic07.videomakerr.AdapterFol.Ad_Folder;
import com.lanmefen.musiic07.videomakerr.AdapterFol.Ad_Image;
import com.lanmefen.musiic07.videomakerr.AdapterFol.Ad_selectedImage;
import com.lanmefen.musiic07.videomakerr.AsyncFol.AsyncGetImageBucket;
import com.lanmefen.musiic07.videomakerr.ModelFol.BucketMod;

import java.util.ArrayList;

public class MyGallery extends commanbaseactivity {
    @BindView(R.id.progress_circular)
    ProgressBar progressBar;
    @BindView(R.id.recyclefolder)
    RecyclerView recycleFolder;
    @BindView(R.id.recycleImage)
    RecyclerView recycleImage;
    @BindView(R.id.recycleselected)
    RecyclerView recycleSelected;
    @BindView(R.id.btnback)
    ImageView btnback;
    ImageView btnnext;

    /**
     * Once the first folder loads, this refers to the list the grid adapter was built with; later
     * folder changes refill it in place.
     */
    ArrayList<String> allImages = new ArrayList<>();
    Ad_Folder ad_folder;
    Ad_Image ad_image;
    Ad_selectedImage ad_selectedImage;
    Context cn = this;
    LinearLayout selina;
    ArrayList<String> altrue;
    private FFmpeg ffmpeg;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    int cow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gallery);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad));

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        progressBar = findViewById(R.id.progress_circular);
        recycleFolder = findViewById(R.id.recyclefolder);
        recycleImage = findViewById(R.id.recycleImage);
        recycleSelected = findViewById(R.id.recycleselected);
        btnnext = findViewById(R.id.btnnext);

        // ButterKnife.bind attached a click listener for @OnClick(R.id.btnnext); this call
        // replaces it, since a view keeps only one click listener, so next runs once per tap.
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // FFmpeg is loaded here; FfmpegLoadHandler only logs the outcome.
        loadFFMpegBinary();
        initRecycle();
        MyUtils.getBaseFolderPath(cn);
        selina = findViewById(R.id.selina);
        ad_selectedImage = new Ad_selectedImage(cn, new SelectedRemovedListener());
        recycleSelected.setAdapter(ad_selectedImage);
        // The spinner stays visible until BucketListListener receives the folder list.
        progressBar.setVisibility(View.VISIBLE);
        new AsyncGetImageBucket(cn, true, new BucketListListener()).execute();
    }

    /**
     * Folders and the selected strip scroll horizontally; pictures sit in a vertical grid of 3
     * columns.
     */
    void initRecycle() {
        recycleFolder.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.HORIZONTAL, false));
        recycleImage.setLayoutManager(new GridLayoutManager(cn, 3, LinearLayoutManager.VERTICAL, false));
        recycleSelected.setLayoutManager(new LinearLayoutManager(cn, LinearLayoutManager.HORIZONTAL, false));
    }

    @OnClick(R.id.btnback)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btnnext)
    void next() {
        // Exactly six pictures are required, matching the indices 0 to 5 that MyCreation1 renders
        // and saves. The next screen opens 500 ms later through OpenCreationRunnable.
        if (MyConstant.allselectedImage.size() == 6) {
            new Handler().postDelayed(new OpenCreationRunnable(), 500);
        } else {
            MyUtils.Toast(cn, "You need to select 6 Images");
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; Addmusics starts in its place, and the interstitial shows if
        // it has loaded, with a listener that reloads it after it closes.
        super.onBackPressed();

        startActivity(new Intent(MyGallery.this, Addmusics.class));
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads a folder's pictures by id; BucketImagesListener refills the grid when they arrive.
     */
    void updateImage(BucketMod selectedBucket) {
        new AsyncGetImageBucket(cn, selectedBucket.getId(), new BucketImagesListener()).execute();
    }

    class BucketListListener implements AsyncGetImageBucket.onGetAllBucket {

        @Override
        public void bucketList(ArrayList<BucketMod> data) {
            // The spinner is hidden whether or not any folders were found.
            progressBar.setVisibility(View.GONE);
            Log.e("AAA", "Bucket Size : " + data.size());
            if (data.size() > 0) {

                // The first folder's pictures are requested before the folder adapter is set; the
                // grid adapter ad_image is created only when that request returns.
                new AsyncGetImageBucket(cn, data.get(0).getId(), new FirstBucketImagesListener()).execute();
                ad_folder = new Ad_Folder(cn, data, new FolderSelectListener());
                recycleFolder.setAdapter(ad_folder);
            } else {
                MyUtils.Toast(cn, "No Image Found");
            }
        }

        class FolderSelectListener implements Ad_Folder.GetSelectedBucket {

            @Override
            public void selectedBucket(BucketMod b) {
                Log.e("AAA", "Selected : " + b.getName());
                updateImage(b);
            }
        }

        class FirstBucketImagesListener implements AsyncGetImageBucket.OngetAllImage {
            @Override
            public void getimageFromBucket(ArrayList<String> data) {
                // allImages now refers to this list, which ad_image is built with and which
                // BucketImagesListener later refills.
                allImages = data;
                ad_image = new Ad_Image(cn, allImages, new ImageToggleListener());
                recycleImage.setAdapter(ad_image);
            }

            class ImageToggleListener implements Ad_Image.OnItemClick {
                @Override
                public void onClick(int pos, String url) {
                    // Tapping a selected picture removes it; an unselected one is added unless six
                    // are already chosen. Example: with six chosen, tapping one of them leaves
                    // five, while tapping any other picture only shows a toast. A url is added
                    // only when absent, so the list never holds duplicates.
                    if (MyConstant.allselectedImage.indexOf(url) >= 0) {
                        MyConstant.allselectedImage.remove(url);
                    } else {
                        if (MyConstant.allselectedImage.size() == 6) {
                            MyUtils.Toast(cn, "Select Only 6 Images");
                        } else {
                            MyConstant.allselectedImage.add(url);
                        }
                    }
                    // Both adapters are refreshed so the strip and the grid match the list; the
                    // strip container is hidden while nothing is selected.
                    ad_selectedImage.notifyDataSetChanged();
                    ad_image.notifyDataSetChanged();
                    if (MyConstant.allselectedImage.size() == 0) {
                        selina.setVisibility(View.GONE);
                    } else {
                        selina.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    class BucketImagesListener implements AsyncGetImageBucket.OngetAllImage {
        @Override
        public void getimageFromBucket(ArrayList<String> data) {
            // Needs ad_image, which FirstBucketImagesListener creates; the list is refilled in
            // place rather than replaced, so the existing adapter is notified of the new contents.
            allImages.clear();
            allImages.addAll(data);
            ad_image.notifyDataSetChanged();
        }
    }

    class SelectedRemovedListener implements Ad_selectedImage.OnRemoved {

        @Override
        public void removed() {
            // A removal from the selected strip redraws the grid so it reflects the changed
            // selection.
            ad_image.notifyDataSetChanged();
        }
    }

    class OpenCreationRunnable implements Runnable {
        @Override
        public void run() {
            // MyCreation1 starts first and the interstitial, if loaded, shows over it; once it
            // closes, a new ad is loaded.
            Intent i = new Intent(MyGallery.this, MyCreation1.class);
            startActivity(i);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    private void loadFFMpegBinary() {
        try {
            // Errors thrown by getInstance or loadBinary are logged, and the screen carries on
            // without FFmpeg.
            ffmpeg = FFmpeg.getInstance(cn);
            ffmpeg.loadBinary(new FfmpegLoadHandler());
        } catch (Exception e) {
            Log.e("FFMpeg", e.toString());
        }
    }

    /**
     * Only logs the load result; onSuccess also runs the base handler's onSuccess.
     */
    class FfmpegLoadHandler extends LoadBinaryResponseHandler {
        @Override
        public void onFailure() {
            Log.e("FFMpeg", "Fail");
        }

        @Override
        public void onSuccess() {
            Log.e("FFMpeg", "Succcess");
            super.onSuccess();
        }
    }
}
