/* Stand-in for Google Mobile Ads (see StandIn). */
package com.google.android.gms.ads;

public interface MediaContent {
}
