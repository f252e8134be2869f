package com.lanmefen.musiic07.videomakerr;

import java.util.ArrayList;

public class MyConstant {
    /**
     * Paths of the pictures picked in MyGallery, in order; MyCreation1 and the cropper work on it.
     */
    public static ArrayList<String> allselectedImage = new ArrayList<>();
}
