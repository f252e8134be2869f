package com.lanmefen.musiic07.videomakerr;

/**
 * Failure counts of the ad networks, shared by every screen, and the AdMob test device.
 */
public class Commonutilis {
    public static int FBIntertitialFailedCount = 0;
    public static int AMIntertitialFailedCount = 0;
    public static int FBBannerFailedCount = 0;
    public static int AMBannerFailedCount = 0;
    public static String TestDeviceID = "";
}
