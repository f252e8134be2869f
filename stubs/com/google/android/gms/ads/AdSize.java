// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no ad
// ever loads.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
