// Stand-in for the ad network SDK's banner view; the real SDK is an ad service. An empty unit id
// fails, any other loads a placeholder banner: a tap on it is a click, its close button a close.
package org.trade.saturn.stark.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public class NVBannerView extends FrameLayout {

    private String unitId;
    private NVBannerLoadListener loadListener;
    private NVBannerEventListener eventListener;

    public NVBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerLoadListener(NVBannerLoadListener listener) {
        loadListener = listener;
    }

    public void setBannerEventListener(NVBannerEventListener listener) {
        eventListener = listener;
    }

    public void loadAd() {
        if (unitId == null || unitId.isEmpty()) {
            if (loadListener != null) {
                loadListener.onBannerFailed(new AdError("unit id is empty"));
            }
            return;
        }
        if (loadListener != null) {
            loadListener.onBannerLoaded();
        }
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onBannerClicked(new CacheAdInfo());
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(50 * getResources().getDisplayMetrics().density)));
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onBannerClose(new CacheAdInfo());
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        if (eventListener != null) {
            eventListener.onBannerShow(new CacheAdInfo());
        }
    }

    /**
     * Ends the ad: no listener is called after this.
     */
    public void destroy() {
        loadListener = null;
        eventListener = null;
        removeAllViews();
    }
}
