// Stand-in for Google Mobile Ads' RewardItem (play-services-ads): the app reads none of its fields.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
