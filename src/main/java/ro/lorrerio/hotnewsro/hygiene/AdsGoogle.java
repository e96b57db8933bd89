/*
 * Shows Google Mobile Ads banners and interstitials. Each banner is sized to the screen width as
 * an anchored adaptive banner, added to a container and loaded. The newest banner is kept for the
 * visibility methods and getAdView. Ad unit ids come from the application through IAdmob. An
 * interstitial is loaded on request and shown as soon as it arrives.
 */
package ro.lorrerio.hotnewsro.hygiene;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.datamodel.Article;

public class AdsGoogle implements IAds {

    /**
     * Holds the banner from the latest display call, which replaces any earlier one; the
     * visibility methods do nothing while this is still null.
     */
    private AdView adView;
    /**
     * Set when an interstitial loads and cleared when the user dismisses it.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void doInterstitial(Activity activity) {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The application must implement IAdmob or this cast throws; the ad is shown from the load
        // callback, so nothing appears until loading finishes.
        InterstitialAd.load(activity,((IAdmob)activity.getApplication()).getAdmobInterstitialId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.show(activity);
                        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    // A failed load is dropped with no retry, so no interstitial is shown for this
                    // call.
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                });

    }


    /**
     * Every loaded interstitial shares this one callback.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Set the ad reference to null so you don't show the ad a second time.
            interstitialAd = null;
        }
    };

    @Override
    public void setBannerVisible(){
        if (adView !=null)
            adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBannerGone() {
        if (adView !=null)
            adView.setVisibility(View.GONE);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void setAdAndShow(Context context){
    }

    @Override
    public void displayArticleListBanner(final Activity context, ViewGroup adContainer, ArrayList<Article> articleList) {
        // Each call adds another banner view, so two calls put two banners in the container and
        // only the second stays reachable through adView.
        adView = new AdView(context);
        AdSize adSize = getAdSize(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(((IAdmob)context.getApplication()).getAdmobId());
        adContainer.addView(adView);
        AdRequest adRequest;
        // The request carries a content URL only when consent is initialized and the first article
        // has a non-empty URL; otherwise a plain request is sent.
        if (((HRApplication)context.getApplication()).isConsentInitialized().get() && articleList!=null && articleList.size()>0 && articleList.get(0).getFullUrl()!=null && !articleList.get(0).getFullUrl().isEmpty()) {
            String fullUrl = articleList.get(0).getFullUrl();
            // A URL longer than 256 characters is cut to its first 256, so a 300-character URL
            // sends characters 0 to 255.
            if (fullUrl.length()>256)
                adRequest = new AdRequest.Builder().setContentUrl(fullUrl.substring(0,256)).build();
            else
                adRequest = new AdRequest.Builder().setContentUrl(fullUrl).build();
        }
        else{
            adRequest = new AdRequest.Builder().build();
        }
        adView.loadAd(adRequest);
        // The banner is made visible only while the activity window has focus.
        if (context.hasWindowFocus())
            adView.setVisibility(View.VISIBLE);
    }

    private AdSize getAdSize(Activity context){
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixel width divided by density gives the width in dp, truncated: 1080 pixels at density
        // 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,adWidth);
    }

    @Override
    public void displayCommentsBanner(Activity context, Article a) {
        // Unlike the list banner, this one goes into the view with id mainComments, sends its URL
        // without a consent check and is not made visible here.
        adView = new AdView(context);
        AdSize adSize = getAdSize(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(((IAdmob)context.getApplication()).getAdmobId());
        ViewGroup adContainer = context.findViewById(R.id.mainComments);

        adContainer.addView(adView);

        // As for the list banner: a content URL only when there is one, cut to 256 characters.
        String fullUrl = a.getFullUrl();
        AdRequest adRequest = fullUrl == null || fullUrl.isEmpty() ? new AdRequest.Builder().build()
                : new AdRequest.Builder().setContentUrl(fullUrl.length() > 256 ? fullUrl.substring(0, 256) : fullUrl).build();
        adView.loadAd(adRequest);
    }
}
