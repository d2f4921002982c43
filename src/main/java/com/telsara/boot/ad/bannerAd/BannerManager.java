/*
 * Shows one banner ad at a time as an overlay on the activity's window, pinned to the top or
 * bottom, and reports each request, load, failure, exposure and click through AdEventReportUtils.
 * A singleton holds the current NVBannerView and a main-looper Handler. loadBanner first tears
 * down any previous banner with destroy and then builds and loads a new one. A failed load falls
 * back to a native ad requested through AdManager, and a close schedules a reload on the handler.
 */
package com.telsara.boot.ad.bannerAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.ad.manager.AdManager;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.DensityTool;
import com.telsara.boot.ad.utils.LogUtils;
import com.klx.rhxd.mi.R;

import org.trade.saturn.stark.banner.api.NVBannerEventListener;
import org.trade.saturn.stark.banner.api.NVBannerLoadListener;
import org.trade.saturn.stark.banner.api.NVBannerView;
import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

/**
 * banner 广告
 */
public class BannerManager {

    private static final String TAG = "BannerManager";
    /**
     * Bound to the main looper, so the delayed reload runs on the UI thread where the views are
     * changed; removeCallbacksAndMessages(null) clears every pending reload at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BannerManager instance;
    /**
     * The single banner this class tracks, or null after destroy.
     */
    private NVBannerView bannerView;

    private BannerManager() {}

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 banner 广告
     *
     * @param activity 上下文
     * @param unitId   广告ID
     */
    public void loadBanner(final Activity activity, final String unitId, String adFrom, String adID, boolean isShowTop) {
        // Cancels any scheduled reload even when activity is null and the method returns without
        // loading.
        mHandler.removeCallbacksAndMessages(null);
        if (activity == null) {
            return;
        }
        // Detaches and destroys the old banner so repeated loads don't stack several banners in
        // the decor view.
        destroy();
        bannerView = new NVBannerView(activity);
        // The decor view is cast to FrameLayout so that the gravity set below places the banner as
        // an overlay at the top or bottom edge.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (isShowTop) {
            layoutParams.gravity = Gravity.TOP;
        } else {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        ViewGroup parent = (ViewGroup) bannerView.getParent();
        if (parent != null) {
            parent.removeView(bannerView);
        }

        // Insets of 200 dp on each side narrow the full-width banner: on a 900 dp wide window it
        // spans 500 dp.
        layoutParams.setMargins(DensityTool.dp2px(activity, 200), 0, DensityTool.dp2px(activity, 200), 0);
        decorView.addView(bannerView, layoutParams);
        bannerView.setUnitId(unitId);
        bannerView.setBannerLoadListener(new NVBannerLoadListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.e(TAG, "onBannerLoaded");
                AdEventReportUtils.requestSuccessBannerAd(unitId, adFrom);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.e(TAG, "onBannerFailed=" + adError.toString());
                String message = adError.toString();
                if (CommUtils.isEmptyStr(message)) {
                    message = "上游没有返回广告错误信息";
                }
                AdEventReportUtils.requestFailBannerAd(unitId, adFrom, message);
                AdManager.getInstance().showDiggingNativeAd(adID, adFrom, R.layout.aap_luch_draw_digging_ad_layout, isShowTop, 0.9f, 0L);
            }
        });
        bannerView.setBannerEventListener(new NVBannerEventListener() {
            @Override
            public void onBannerClicked(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onBannerClicked");
                AdEventReportUtils.adClickBannerAd(unitId, adFrom);
                destroy();
            }

            @Override
            public void onBannerShow(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onBannerShow");
                AdEventReportUtils.adExposedBannerAd(unitId, adFrom);
            }

            @Override
            public void onBannerClose(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onBannerClose");
                destroy();
                // After a close, a new banner is requested 60 seconds later; calling loadBanner
                // or destroy sooner cancels that request.
                delayTimeShowBanner(activity, unitId, adFrom, adID, isShowTop);
            }
        });
        // The start report is sent before loadAd, so it comes ahead of any loaded or failed
        // report.
        AdEventReportUtils.requestStartBannerAd(unitId, adFrom);
        bannerView.loadAd();
    }

    /**
     * Also cancels a pending delayed reload; may be called repeatedly.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (bannerView != null) {
            ViewGroup parent = (ViewGroup) bannerView.getParent();
            if (parent != null) {
                parent.removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * 延迟时间显示 Banner
     */
    private void delayTimeShowBanner(final Activity activity, final String unitId, final String adFrom, final String adID, boolean isShowTop) {
        // The reload re-enters loadBanner with the same arguments. Each later close therefore
        // schedules another reload, and the cycle continues until destroy or a fresh loadBanner
        // call clears the handler.
        mHandler.postDelayed(() -> {
            loadBanner(activity, unitId, adFrom, adID, isShowTop);
        }, 60000L);
    }
}
