/*
 * Asks the ConnectivityManager for the active network and reports whether it is connected.
 */
package com.lanmefen.musiic07.videomakerr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the ad flow of commanbaseactivity whether the device is online.
 */
public class Condector {

    private Context context;

    public Condector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
