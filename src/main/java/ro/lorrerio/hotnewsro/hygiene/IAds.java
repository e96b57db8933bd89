/*
 * Declares the ad service: interstitials, the banner's visibility, and banners for the article
 * list and comments screens; GlobalFactory.getAds returns the implementation.
 */
package ro.lorrerio.hotnewsro.hygiene;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import ro.lorrerio.hotnewsro.datamodel.Article;

public interface IAds {
    void doInterstitial(Activity activity);

    void setBannerVisible();

    void setBannerGone();

    View getAdView();

    void setAdAndShow(Context context);

    void displayArticleListBanner(Activity context, ViewGroup adContainer, ArrayList<Article> articleList);

    void displayCommentsBanner(Activity context, Article a);
}
