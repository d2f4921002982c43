// Stand-in for the ad network SDK's native ad listener; the real SDK is an ad service.
package org.trade.saturn.stark.nativead.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVNativeLoadListener {

    void onNativeLoaded();

    void onNativeFailed(AdError adError);
}
