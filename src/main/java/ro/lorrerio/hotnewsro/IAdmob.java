/*
 * Supplies two AdMob identifiers as strings: a general one and one for interstitials.
 */
package ro.lorrerio.hotnewsro;

public interface IAdmob {
    String getAdmobId();

    String getAdmobInterstitialId();
}
