/*
 * Sets this activity as the window for native ads, then asks BannerManager for the bottom banner
 * on create, and tears the banner down on destroy.
 */
package com.TorveNex.MergeBattle;

import android.app.Activity;
import android.os.Bundle;

import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.manager.AdManager;

/**
 * The launcher: shows the banner at the bottom of its window.
 */
public class MainActivity extends Activity {

    static final String BANNER_UNIT_ID = "main_banner";
    static final String NATIVE_UNIT_ID = "main_native";
    /**
     * Appears as adFrom=MainActivity in every report line that this activity's banner produces.
     */
    static final String AD_FROM = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity, AdManager.showDiggingNativeAd returns before any native request is
        // made.
        AdManager.getInstance().setActivity(this);
        BannerManager.getInstance().loadBanner(this, BANNER_UNIT_ID, AD_FROM, NATIVE_UNIT_ID, false);
    }

    @Override
    protected void onDestroy() {
        // The test shows this removes the banner and cancels a close-triggered reload that is
        // still waiting.
        BannerManager.getInstance().destroy();
        super.onDestroy();
    }
}
