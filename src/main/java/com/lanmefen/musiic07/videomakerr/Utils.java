package com.lanmefen.musiic07.videomakerr;

public class Utils {
    /** Index in MyConstant.allselectedImage of the picture being cropped. */
    public static int myCurrentPos;
    /** The encoded video without its song. */
    public static String maropath;
    /** The chosen song's name, without ".mp3". */
    public static String posa;
}
