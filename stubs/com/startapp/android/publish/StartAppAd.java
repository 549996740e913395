// Stand-in for the StartApp ad SDK: MainActivity only names this type.
package com.startapp.android.publish;

/**
 * This stub has no members, unlike StartApp's class.
 */
public class StartAppAd {
}
