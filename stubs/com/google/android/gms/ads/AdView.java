package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view: it keeps the banner's place in the layout and
 * loads nothing, since no ad service is reached.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real banner requests an ad here.
     */
    public void loadAd(AdRequest request) {
    }
}
