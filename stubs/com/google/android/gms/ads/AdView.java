// Stand-in for the ads SDK's AdView (play-services-ads is served by no registry here): reaches no ad
// service; loadAd shows a plain grey banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    /**
     * Only the inflation constructor exists here, while the real AdView can also be built with new
     * AdView(context).
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real loadAd throws when the ad size or unit id is unset and loads asynchronously; this
     * one checks nothing and adds its banner at once.
     */
    public void loadAd(AdRequest request) {
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(banner, LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
    }
}
