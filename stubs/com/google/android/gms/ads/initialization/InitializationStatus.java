/* Stand-in for Google Mobile Ads (see StandIn). */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
