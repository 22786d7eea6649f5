// Stand-in for the Mobile Ads SDK's AdMob adapter class, the key of an ad request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {}
