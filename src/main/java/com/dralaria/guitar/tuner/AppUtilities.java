/*
 * Small helpers an activity calls on itself: one loads an ad into its view with id adView, and the
 * other keeps the screen lit while its window shows.
 */
package com.dralaria.guitar.tuner;

import android.app.Activity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppUtilities {

    public static final AppUtilities instance = new AppUtilities();

    public void loadBannerAd(Activity activity) {
        AdView adView = (AdView) activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Keeps the screen on while this activity is shown.
    public void wakeLock(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
