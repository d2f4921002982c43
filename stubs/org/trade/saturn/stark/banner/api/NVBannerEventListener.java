// Stand-in for the ad network SDK's interface of the same name; the real SDK is an ad service.
package org.trade.saturn.stark.banner.api;

import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVBannerEventListener {

    void onBannerClicked(CacheAdInfo cacheAdInfo);

    void onBannerShow(CacheAdInfo cacheAdInfo);

    void onBannerClose(CacheAdInfo cacheAdInfo);
}
