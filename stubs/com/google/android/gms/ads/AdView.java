/* Stand-in for Google Mobile Ads (not served here): banners are empty views, loads report no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad is ever filled, so the banner takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    /**
     * No ad is served: the banner stays empty.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "no fill for " + adUnitId);
    }
}
