package com.lanmefen.musiic07.videomakerr;

import android.net.Uri;

public class Utilsa {
    /** The picture that CroppyActivity opens. */
    public static Uri seturi;
}
