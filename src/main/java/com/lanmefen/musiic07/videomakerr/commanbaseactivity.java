/*
 * Provides subclasses with a base activity that shows AdMob interstitials and banners behind a
 * non-cancelable loading dialog. onCreate must run first, because it builds the connection checker
 * and the dialog that every display method uses. An interstitial is requested only when the device
 * is online, Commonutilis.FBIntertitialFailedCount is at least 2 and AMIntertitialFailedCount is
 * below 2. In every other case the caller's onAdsDismissed is called at once, so its flow always
 * continues. The failure counters are static in Commonutilis, so one activity's failures change
 * the choices made by all of them.
 */
package com.lanmefen.musiic07.videomakerr;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class commanbaseactivity extends AppCompatActivity {

    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    public final String TAG = this.getClass().getName();
    private Dialog loadAdDialog;
    private InterstitialAd AMinterstitialAd;
    private Condector connectionDetector;
    public static final int REQUEST_PLAY_STORE = 153;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionDetector = new Condector(getActivity());
        initLoadAdDialog();
    }

    public void initLoadAdDialog() {
        // Closes any dialog that is still showing before the field is replaced.
        DismissDialog();
        loadAdDialog = new Dialog(getActivity());
        // The feature must be requested before setContentView, or the call throws.
        loadAdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadAdDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg_10);
        loadAdDialog.setContentView(R.layout.load_ad_dialog);
        loadAdDialog.setCancelable(false);
    }

    public void DismissDialog() {
        if (loadAdDialog != null) {
            if (loadAdDialog.isShowing()) {
                loadAdDialog.dismiss();
            }
        }
    }

    /**
     * When the dialog is null it is only built, not shown, on this call.
     */
    public void showLoadAdDialog() {
        if (loadAdDialog != null) {
            loadAdDialog.show();
        } else {
            initLoadAdDialog();
        }
    }

    public void dismissLoadAdDialog() {
        if (loadAdDialog != null) {
            // The Handler is bound to the calling thread's looper, so the dialog closes one second
            // after the load result arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadAdDialog.isShowing()) {
                        loadAdDialog.dismiss();
                    }
                }
            }, 1000);
        }
    }

    /**
     * When offline, or when no ad network is chosen, the caller is told at once that the ad was
     * dismissed, so its flow continues.
     */
    public void displayInterstitialAd(Context mContext, OnAdsListner onAdsListner) {
        // With counts FB=2 and AM=1, AdMob is chosen. With FB=1, the dialog is shown and then
        // closed a second later, and the caller is told at once.
        if (connectionDetector.isConnectingToInternet()) {
            showLoadAdDialog();
            if (Commonutilis.FBIntertitialFailedCount >= 2 &&
                    Commonutilis.AMIntertitialFailedCount < 2) {
                displayAMInterstitialAd(mContext, onAdsListner);
            } else {
                dismissLoadAdDialog();
                onAdsListner.onAdsDismissed();
            }
        } else {
            onAdsListner.onAdsDismissed();
        }
    }

    private void displayAMInterstitialAd(Context mContext, OnAdsListner onAdsListner) {
        // If construction throws, the field keeps its earlier value, which on the first call is
        // null.
        try {
            AMinterstitialAd = new InterstitialAd(mContext);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same request object is reused for the retry in onAdFailedToLoad.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(Commonutilis.TestDeviceID).build();
        AMinterstitialAd.loadAd(adRequest);
        if (AMinterstitialAd != null) {
            AMinterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    onAdsListner.onAdsDismissed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Each failure raises AMIntertitialFailedCount. Below 2 the ad is loaded once
                    // more; at 2 the caller goes on, and displayInterstitialAd stops choosing AdMob.
                    Log.e(TAG, "!!! AM Interstitial Ads onAdFailedToLoad " + i);
                    Commonutilis.AMIntertitialFailedCount++;
                    Log.e(TAG, "!!! AMIntertitialFailedCount " + Commonutilis.AMIntertitialFailedCount);
                    if (Commonutilis.AMIntertitialFailedCount < 2) {
                        AMinterstitialAd.loadAd(adRequest);
                        return;
                    }
                    dismissLoadAdDialog();
                    onAdsListner.onAdsDismissed();
                }

                @Override
                public void onAdLeftApplication() {
                    // Only the loading dialog is closed here, and the caller is not notified.
                    super.onAdLeftApplication();
                    dismissLoadAdDialog();
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, so each call leads to at most one show
                    // per successful load.
                    super.onAdLoaded();
                    Log.e(TAG, "!!! AM Interstitial Ads onAdLoaded");
                    dismissLoadAdDialog();
                    AMinterstitialAd.show();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }
    }


    public void displayBanner(Context mContext, RelativeLayout relativeLayout) {
        if (connectionDetector.isConnectingToInternet()) {
            relativeLayout.setGravity(Gravity.CENTER);
            // FB=3 with AM=0 loads a banner. Once AMBannerFailedCount reaches 2, nothing is shown
            // and no listener is told.
            if (Commonutilis.FBBannerFailedCount >= 2 &&
                    Commonutilis.AMBannerFailedCount < 2) {
                displayAdMobBannerAds(mContext, relativeLayout);
            }
        }
    }

    private void displayAdMobBannerAds(Context mContext, RelativeLayout relativeLayout) {
        relativeLayout.setGravity(Gravity.CENTER);
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.loadAd(new AdRequest.Builder().addTestDevice(Commonutilis.TestDeviceID).build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Log.e(TAG, "!!! AM Banner Ads onAdLoaded");
                    // Replaces anything already in the layout with the loaded banner.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e(TAG, "!!! AM Banner Ads onAdFailedToLoad " + i);
                // No retry is made; the raised count only affects later displayBanner calls.
                Commonutilis.AMBannerFailedCount++;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Returns this activity so that code written for fragments can call getActivity() unchanged.
     */
    public FragmentActivity getActivity() {
        return this;
    }


    /**
     * Interstitials Ad Listener
     */
    public interface OnAdsListner {
        void onAdsLoaded();

        void onAdsFailedToLoad(int errorCode);

        void onAdsDismissed();
    }

}
