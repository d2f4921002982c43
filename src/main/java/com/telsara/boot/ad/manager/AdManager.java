package com.telsara.boot.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telsara.boot.ad.utils.LogUtils;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.nativead.api.NVNativeAd;
import org.trade.saturn.stark.nativead.api.NVNativeLoadListener;

/**
 * 广告管理: the native ad that stands in for a failed banner.
 */
public class AdManager {

    private static final String TAG = "AdManager";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static volatile AdManager instance;
    private Activity activity;
    private ViewGroup nativeAdView;

    private AdManager() {}

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The activity on whose window native ads are shown.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示原生广告
     *
     * @param adID       原生广告ID
     * @param layoutId   the layout the ad is shown in
     * @param isShowTop  top or bottom of the window
     * @param widthRatio the ad's width as a fraction of the screen width
     * @param delayTime  ms to wait before the request
     */
    public void showDiggingNativeAd(String adID, String adFrom, int layoutId, boolean isShowTop, float widthRatio, long delayTime) {
        mHandler.postDelayed(() -> {
            if (activity == null) {
                return;
            }
            NVNativeAd nativeAd = new NVNativeAd(activity, adID);
            nativeAd.setNativeLoadListener(new NVNativeLoadListener() {
                @Override
                public void onNativeLoaded() {
                    LogUtils.e(TAG, "onNativeLoaded adFrom=" + adFrom);
                    ViewGroup adView = (ViewGroup) LayoutInflater.from(activity).inflate(layoutId, null);
                    nativeAd.renderAdView(adView);
                    int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthRatio);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT,
                            (isShowTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
                    // Only one native ad view is kept on the window.
                    if (nativeAdView != null && nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    nativeAdView = adView;
                    ((FrameLayout) activity.getWindow().getDecorView()).addView(adView, lp);
                }

                @Override
                public void onNativeFailed(AdError adError) {
                    LogUtils.e(TAG, "onNativeFailed adFrom=" + adFrom + " " + adError.toString());
                }
            });
            nativeAd.loadAd();
        }, delayTime);
    }
}
