/*
 * Checks that commanbaseactivity.displayInterstitialAd lets the caller go on by calling
 * onAdsDismissed, both with a network and without one.
 */
package com.lanmefen.musiic07.videomakerr;

import static com.lanmefen.musiic07.videomakerr.TestHelp.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommanbaseactivityTest {

    /**
     * Set by the listener, so the test can see that onAdsDismissed ran.
     */
    boolean dismissed;

    @Test
    public void theCallerGoesOnOnlineAndOffline() throws Exception {
        Addmusics activity = Robolectric.buildActivity(Addmusics.class).setup().get();
        commanbaseactivity.OnAdsListner listener = new commanbaseactivity.OnAdsListner() {
            public void onAdsLoaded() {
            }

            public void onAdsFailedToLoad(int errorCode) {
            }

            public void onAdsDismissed() {
                dismissed = true;
            }
        };

        // Online, the listener is told of the dismissal, and a dialog is shown and closed later;
        // the test waits for it to close.
        activity.displayInterstitialAd(activity, listener);
        assertTrue(dismissed);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        dismissed = false;
        // With no active network Condector reports offline, so the second call must dismiss
        // without a dialog showing.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.displayInterstitialAd(activity, listener);
        assertTrue(dismissed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
