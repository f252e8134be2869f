/*
 * Renders pictures 0 to 5 of MyConstant.allselectedImage into the savelaycap layout, saves a
 * snapshot of each as a JPEG in the .andy folder, then opens AnimationActivity. Tapping dones
 * starts a chain of AsyncTasks. AsyncsaveHelper shows picture savedCount sharp and centered over a
 * tinted, blurred copy of itself. AsyncfinalHelper then captures the layout, writes d<index>.jpg
 * and increments savedCount. Each step starts the next after a short Handler delay, so only one
 * picture occupies the layout at a time, and the static savedCount is the shared cursor. Before
 * saving, tapping a grid cell sends that picture to CroppyActivity.
 */
package com.lanmefen.musiic07.videomakerr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

public class MyCreation1 extends commanbaseactivity {

    /**
     * Absolute paths of the entries in the .andy folder; getFromSdcard fills it after the last
     * picture is saved, and it is cleared after each file write.
     */
    public static ArrayList<String> sdcardFiles = new ArrayList<String>();
    /**
     * Default frame color, the same value onCreate passes to displayColor; the last save step sets
     * it back to this value.
     */
    public static int mouni =(Color.parseColor("#E25722"));
    /**
     * Index of the next picture to render and save; dones resets it to 0 and each written file
     * increments it, so it also counts finished files.
     */
    static int savedCount=0;
    ImageView back,dones,main;
    ArrayList<String> FileNameStrings;
    ImageView bigmain;
    RelativeLayout savelay,tools;
    RelativeLayout savelay2,bor1cap,bor2cap;
    RelativeLayout bor1,bor2;

    ImageView bigmaincap,maincap;
    /**
     * Tint laid over the blurred backdrop: the same RGB as mouni with an alpha of 0x66.
     */
    static int col=Color.parseColor("#66E25722");

    public static File[] listFile;
    GridView grid;
    Lazyadapter_mycreation adapter;
    File file, myDir2 ;
    AssetManager assetManager;
    public static  String[] images1;
    public static ArrayList<String> img = null;
    ProgressDialog pdg;
    Bitmap[] mBitArray;
    /**
     * Set by AsyncsaveHelper to 0 when the picture being rendered has an even index and to 1 when
     * it is odd.
     */
    public static int valVis=0;
    ProgressDialog dialog;
    int pos;
    /**
     * Minimum height, in pixels, at which a fitted picture is sent through a PNG encode and decode
     * before display.
     */
    public int pngRoundTripMinHeight;
    Context context ;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    ArrayList prgmName;

    public static Bitmap bmp;
    RelativeLayout savelaycap;
    public static int pendingSaves = 0;
    protected static final int PICK_CONTACT_REQUEST =2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewselected);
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

        grid = findViewById(R.id.selgrid);
        back = findViewById(R.id.backy);
        dones = findViewById(R.id.dones);

        bigmaincap = findViewById(R.id.bigmaincap);
        maincap = findViewById(R.id.maincap);
        bor1cap = findViewById(R.id.bor1cap);
        bor2cap = findViewById(R.id.bor2cap);
        savelaycap = findViewById(R.id.savelaycap);


        displayColor(Color.parseColor("#E25722"));

        // Output folder for the d<index>.jpg snapshots; mkdirs creates it and any missing parents
        // when absent.
        myDir2 = new File("/sdcard/.andy");
        myDir2.mkdirs();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


        dialog = new ProgressDialog(MyCreation1.this);
        // A tapped cell hands its picture to CroppyActivity through the static Utilsa.seturi and
        // Utils.myCurrentPos fields, not intent extras; request code 123 makes onActivityResult
        // refresh the grid.
        adapter=new Lazyadapter_mycreation(this, MyConstant.allselectedImage, new Rvs() {
            @Override
            public void onclick(int position) {
                Utilsa.seturi=Uri.parse("file:///"+MyConstant.allselectedImage.get(position));
                Utils.myCurrentPos=position;
                startActivityForResult(new Intent(MyCreation1.this,CroppyActivity.class),123);
            }
        });
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            }
        });

        dones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_STRING("theme","1");
                // Starting from 0 makes the chain cover pictures 0 to 5 again, replacing the files
                // from any earlier run.
                savedCount=0;
                pdg=new ProgressDialog(MyCreation1.this);
                pdg.setCancelable(false);
                pdg.setTitle("Image Creation");
                pdg.setMessage("Saving...");
                pdg.show();
                // This first dialog shows for only 500 ms; the dialog shown by AsyncsaveHelper
                // then stays up for the whole chain.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdg.dismiss();
                        if(savedCount<=5){
                            Log.e("dd",""+savedCount);
                            new AsyncsaveHelper(savedCount).execute();
                        }

                    }
                }, 500);

            }
        });


    }

    /**
     * Writes one string to the "sp" preferences file with commit, which blocks until the write
     * finishes and returns true on success.
     */
    public  boolean save_STRING(String KEY_NAME, String text) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = getSharedPreferences("sp", Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putString(KEY_NAME, text);

        return editor.commit();
    }

    /**
     * Reads a string from the same "sp" file, returning defaultValue when the key is absent.
     */
    public  String get_STRING(String KEY_NAME, String defaultValue) {
        SharedPreferences settings;

        settings = getSharedPreferences("sp", Context.MODE_PRIVATE);
        return settings.getString(KEY_NAME, defaultValue);
    }

    /**
     * Paints both border views of the capture layout with the given color.
     */
    public  void displayColor(int set){

        bor2cap.setBackgroundColor(set);
        bor1cap.setBackgroundColor(set);
    }
    /**
     * Goes to MyGallery without calling super, then shows the interstitial if one has loaded. The
     * listener is set after show and replaces any earlier one; when an ad closes, it loads a new
     * one for next time.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MyGallery.class));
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


    /**
     * Decodes the picture at uri through the content resolver; any failure, such as a missing
     * file, yields null instead of an exception.
     */
    public Bitmap getBitmapFromUri(Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales the bitmap to fit inside v, keeping its aspect ratio, with integer division. Example:
     * a 600x400 view and a 1000x800 bitmap first give 600x480, which is too tall, so the result
     * becomes 500x400. A 300x900 bitmap in the same view gives 133x400. The view must already be
     * laid out, because a zero width or height makes the target size zero.
     */
    public Bitmap bitmapResize(View v,Bitmap originalBitmap){
        int viewWidth = v.getWidth();
        int viewHeight = v.getHeight();
        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();
        int finalWidth;
        int finalHeight;
        if (bitmapWidth >= bitmapHeight) {
            finalWidth = viewWidth;
            finalHeight = viewWidth * bitmapHeight / bitmapWidth;
            if (finalHeight > viewHeight) {
                finalWidth = viewWidth * viewHeight / finalHeight;
                finalHeight = viewHeight;
            }
        } else {
            finalHeight = viewHeight;
            finalWidth = viewHeight * bitmapWidth / bitmapHeight;
            if (finalWidth > viewWidth) {
                finalHeight = viewHeight * viewWidth / finalWidth;
                finalWidth = viewWidth;
            }
        }

        return Bitmap.createScaledBitmap(originalBitmap, finalWidth, finalHeight, true);
    }



    /**
     * First step per picture: loads picture index, fits it to savelaycap, shows it sharp in
     * maincap over a blurred, tinted copy in bigmaincap, then schedules AsyncfinalHelper.
     */
    class AsyncsaveHelper extends AsyncTask<Void, Void, Void> {

        Bitmap mainBitmap,blurBitmap;
        int index;

        public AsyncsaveHelper(int index){
            this.index = index;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The same dialog object is shown again for each picture and stays up until the last
            // file is written.
            dialog.setCancelable(false);
            dialog.setTitle("Image Creation");
            dialog.setMessage("Saving...");
            dialog.show();

        }

        @Override
        public Void doInBackground(Void... params) {
            // Views may only be touched on the UI thread, so the whole render is posted to
            // savelaycap; doInBackground returns at once without waiting for it.
            savelaycap.post(new Runnable() {
                @Override
                public void run() {

                    // Two separate decodes of the same file: one for the sharp foreground and one
                    // as the blur source.
                    Bitmap normalBitmap = getBitmapFromUri(Uri.parse("file://"+MyConstant.allselectedImage.get(index)));
                    Bitmap blurbitmap = getBitmapFromUri(Uri.parse("file://"+MyConstant.allselectedImage.get(index)));
                    // A picture that can't be read leaves the layout as it is.
                    if (normalBitmap == null || blurbitmap == null) {
                        return;
                    }

                    Log.e("savedata","file://"+MyConstant.allselectedImage.get(index));
                    Log.e("savedata","i ni val-"+index);
                    blurBitmap = bitmapResize(savelaycap, blurbitmap);

                    mainBitmap = bitmapResize(savelaycap, normalBitmap);

                    // PNG ignores the quality value 70, so this round trip is lossless and yields
                    // a newly decoded bitmap of the same size.
                    if (mainBitmap.getHeight() >= pngRoundTripMinHeight) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        mainBitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                        mainBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
                    }

                    // maincap is sized exactly to the fitted bitmap and centered, so the blurred
                    // backdrop shows around it.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            mainBitmap.getWidth(), mainBitmap.getHeight());
                    param.gravity = Gravity.CENTER;
                    maincap.setLayoutParams(param);

                    if(index%2==0){
                        valVis=0;
                    }
                    else {
                        valVis=1;
                    }

                   if(get_STRING("theme","1").equals("1")) {

                    }

                    maincap.setImageBitmap(mainBitmap);
                    // Blurry blurs blurBitmap with radius 7, overlays col and places the result in
                    // bigmaincap.
                    Blurry.with(MyCreation1.this).radius(7)
                            .color(col)
                            .from(blurBitmap)
                            .into(bigmaincap);


                }
            });


            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The 500 ms delay gives the posted render and the following layout pass time to run
            // before AsyncfinalHelper captures savelaycap; savedCount still equals index at this
            // point.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AsyncfinalHelper(savedCount).execute();
                }
            }, 500);

        }
    }

    /**
     * Second step per image: captures savelaycap as a bitmap on the UI thread, writes it as
     * d<index>.jpg at JPEG quality 100, then advances savedCount.
     */
    class AsyncfinalHelper extends AsyncTask<Void, Void, Void> {
        int index;
        /**
         * Snapshot of savelaycap taken in onPreExecute; it belongs to the view's drawing cache.
         */
        Bitmap frameBitmap;
        public AsyncfinalHelper(int index){
            this.index = index;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The layout is drawn here on the UI thread; only the file is written in the background.
            savelaycap.setDrawingCacheEnabled(true);
            savelaycap.buildDrawingCache();
            frameBitmap = savelaycap.getDrawingCache();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Files are named by index, so the six pictures become d0.jpg to d5.jpg and a rerun
            // writes over them.
            String fileName = "d" + index + ".jpg";
            Log.e("savedata","myvount1 ni val-"+index);
            File file2 = new File(myDir2, fileName);
            if (file2.exists())
                file2.delete();
            Log.e("bb1",""+index);
            // A failed write is swallowed and savedCount still advances below, so the chain moves
            // on to the next picture.
            try (FileOutputStream out = new FileOutputStream(file2)) {
                frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
            }
            savedCount++;

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Cleared so that getFromSdcard, called after the last file, lists the folder from
            // scratch.
            sdcardFiles.clear();
            // The cache is turned off only here, after doInBackground has finished compressing
            // frameBitmap from it.
            savelaycap.setDrawingCacheEnabled(false);

            Log.e("savedata","pk ni post val-"+savedCount);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After d5.jpg is written, savedCount is 6 and the chain ends: the dialog
                    // closes, the folder is listed into sdcardFiles and AnimationActivity starts.
                    // Otherwise the next picture starts after 1000 ms.
                    if (savedCount > 5) {
                        mouni = Color.parseColor("#E25722");
                        dialog.dismiss();
                        Intent intent = new Intent(MyCreation1.this, AnimationActivity.class);
                        getFromSdcard();
                        startActivity(intent);


                    } else {
                        new AsyncsaveHelper(savedCount).execute();
                    }
                }
            }, 1000);
        }
    }


    /**
     * Appends the absolute path of each entry in the .andy folder on external storage to
     * sdcardFiles, in the order listFiles returns, which is not sorted. Nothing is added when the
     * folder does not exist.
     */
    public static void getFromSdcard() {
        File file= new File(Environment.getExternalStorageDirectory(),".andy");
        if (file.isDirectory()) {
            listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                sdcardFiles.add(listFile[i].getAbsolutePath());
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 is the crop request from the grid; the adapter is refreshed whatever the result
        // code.
        if (requestCode == 123) {
            adapter.notifyDataSetChanged();
        }
    }

}
