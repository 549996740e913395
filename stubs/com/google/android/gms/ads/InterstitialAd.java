// Stand-in for Google's ad SDK: MainActivity only names this type.
package com.google.android.gms.ads;

/**
 * This stub has no members, unlike Google's class.
 */
public class InterstitialAd {
}
