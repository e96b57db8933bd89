/*
 * Supplies two ad identifiers as strings: a general one and one for interstitials.
 */
package ro.lorrerio.hotnewsro;

public interface IHuaweiAd {
    String getHuaweiId();

    String getHuaweiInterstitialId();
}
