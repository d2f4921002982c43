// Stand-in for the ad network SDK's class of the same name; the real SDK is an ad service.
package org.trade.saturn.stark.core.api;

/**
 * Why an ad failed to load.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{message='" + message + "'}";
    }
}
