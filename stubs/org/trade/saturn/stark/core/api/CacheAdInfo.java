// Stand-in for the ad network SDK's class of the same name; the real SDK is an ad service.
package org.trade.saturn.stark.core.api;

/**
 * The shown ad's details; the project reads none of them.
 */
public class CacheAdInfo {
}
