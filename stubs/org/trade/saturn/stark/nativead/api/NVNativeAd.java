// Stand-in for the ad network SDK's native ad; the real SDK is an ad service. An empty unit id
// fails, any other loads a placeholder that is rendered into the app's container.
package org.trade.saturn.stark.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.AdError;

public class NVNativeAd {

    private final Context context;
    private final String unitId;
    private NVNativeLoadListener loadListener;

    public NVNativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setNativeLoadListener(NVNativeLoadListener listener) {
        loadListener = listener;
    }

    public void loadAd() {
        if (loadListener == null) {
            return;
        }
        if (unitId == null || unitId.isEmpty()) {
            loadListener.onNativeFailed(new AdError("unit id is empty"));
        } else {
            loadListener.onNativeLoaded();
        }
    }

    /**
     * Shows the loaded ad in the given container.
     */
    public void renderAdView(ViewGroup container) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(46, 125, 50));
        ad.setGravity(Gravity.CENTER);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(80 * context.getResources().getDisplayMetrics().density)));
    }
}
