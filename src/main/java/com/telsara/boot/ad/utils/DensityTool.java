package com.telsara.boot.ad.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityTool {

    private DensityTool() {}

    /**
     * dp to pixels by the display's density, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
