// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served by any registry here):
// an empty View that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the library fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
