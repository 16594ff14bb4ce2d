package com.rallevio.yangsan.bus.helper;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rallevio.yangsan.bus.R;

/**
 * 배너광고
 */
public class ADHelper {
    /**
     * Adds a banner ad view for admob_banner_id to frame and requests an ad for it.
     */
    public static void settingAd(Activity activity, FrameLayout frame) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
