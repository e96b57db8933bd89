/*
 * Supplies one edition's settings to the shared HRApplication base: an ordered table of news feeds
 * keyed by display name, plus fixed ad, analytics and charset values. getFeedList fills the
 * inherited mFeedList only while it is still null, so the first call fixes the contents and every
 * later call returns that same map object. The other methods take no input, keep no state and each
 * return a constant.
 */
package ro.lorrerio.hotnewsro.ma;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

/**
 * Extends the shared base and implements the five settings interfaces itself, so one object
 * answers feed, ad, analytics and charset queries.
 */
public class MLApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    /**
     * The declared type is HashMap but the instance is a LinkedHashMap, so iteration follows the
     * order of the put calls below. Putting a key that is already present replaces its Feed but
     * keeps the key's first position.
     */
    @Override
    public HashMap<String, Feed> getFeedList() {
        // The null test is the only guard: if the field already holds a map, it is returned
        // unchanged and nothing below runs.
        if (mFeedList == null) {
            mFeedList = new LinkedHashMap<>();

            // Each Feed gets a display name equal to its key, a feed URL, a category label, a
            // contact page, a boolean flag, and contact phone and email strings, with "-" where
            // none is given. The map stores whatever the chained call returns, so distribute()
            // must yield a Feed.
            mFeedList.put("Sinar Harian", new Feed("Sinar Harian", "https://www.sinarharian.com.my/rssFeed/211", "Mutakhir", "https://www.sinarharian.com.my/contact-us", true, "603.5101.7388", "editorsh@sinarharian.com.my").distribute());
            mFeedList.put("Utusan", new Feed("Utusan", "https://www.utusan.com.my/feed/", "Mutakhir", "https://www.utusan.com.my/hubungi-kami/", true, "-", "-"));
            mFeedList.put("Malaysiakini", new Feed("Malaysiakini", "https://www.malaysiakini.com/rss/en/news.rss", "Mutakhir", "https://about.malaysiakini.com/", true, "+603-7770 0000", "subscribe@malaysiakini.com"));
            // As with distribute(), the map stores the Feed returned by dontScrape(), not the
            // constructor's result directly.
            mFeedList.put("Astro Awani", new Feed("Astro Awani", "http://rss.astroawani.com/rss/latest/public", "Mutakhir", "https://www.astroawani.com/", true, "-", "-").dontScrape());
            mFeedList.put("MyMetro", new Feed("MyMetro", "https://www.hmetro.com.my/utama.xml", "Mutakhir", "https://www.hmetro.com.my/hubungi-kami", true, "1300-22-NSTP (6787)", "classifieds@mediaprima.com.my"));
            mFeedList.put("The Star", new Feed("The Star", "https://www.thestar.com.my/rss/News", "Mutakhir", "https://www.thestar.com.my/ContactUs", true, "03-79671388", "newsdesk@thestar.com.my"));
            mFeedList.put("The Sun", new Feed("The Sun", "https://www.thesundaily.my/rss/home", "Mutakhir", "https://www.thesundaily.my/services/contact-us", true, "+603-7784 6688", "feedback@thesundaily.com").distribute());
            mFeedList.put("Borneo Post", new Feed("Borneo Post", "https://www.theborneopost.com/feed/", "Mutakhir", "https://www.theborneopost.com/contact-us/", true, "082-485111", "reporters@theborneopost.com"));
            // This is the only entry in this map that passes false for the flag; the other sixteen
            // pass true.
            mFeedList.put("The Malay Mail", new Feed("The Malay Mail", "http://www.malaymail.com/feed/rss", "Mutakhir", "https://www.malaymail.com/about", false, "-", "editor@malaymail.com"));
            // Here the category label changes from "Mutakhir"; the remaining entries run through
            // the other labels in order, ending with "Weblogs".
            mFeedList.put("The Star Bisnes", new Feed("The Star Bisnes", "https://www.thestar.com.my/rss/Business", "Ekonomi", "https://www.thestar.com.my/ContactUs", true, "03-79671388", "newsdesk@thestar.com.my"));
            mFeedList.put("The Sun Bisnes", new Feed("The Sun Bisnes", "https://www.thesundaily.my/rss/business", "Ekonomi", "https://www.thesundaily.my/services/contact-us", true, "+603-7784 6688", "feedback@thesundaily.com"));
            mFeedList.put("The Star Sports", new Feed("The Star Sports", "https://www.thestar.com.my/rss/Sport", "Sukan", "https://www.thestar.com.my/ContactUs", true, "03-79671388", "newsdesk@thestar.com.my"));
            mFeedList.put("The Sun Sports", new Feed("The Sun Sports", "https://www.thesundaily.my/rss/sport", "Sukan", "https://www.thesundaily.my/services/contact-us", true, "+603-7784 6688", "feedback@thesundaily.com"));
            mFeedList.put("The Star Tech", new Feed("The Star Tech", "https://www.thestar.com.my/rss/Tech", "Teknologi", "https://www.thestar.com.my/ContactUs", true, "03-79671388", "newsdesk@thestar.com.my"));
            mFeedList.put("Kosmo", new Feed("Kosmo", "https://www.kosmo.com.my/feed/", "Gaya hidup", "https://www.kosmo.com.my/hubungi-kami/", true, "+603-7455 6488", "administrator@mediamulia.com.my"));
            mFeedList.put("Places and Foods", new Feed("Places and Foods", "https://www.placesandfoods.com/feed", "Gaya hidup", "https://www.placesandfoods.com/contact-us", true, "-", "placesandfoods@gmail.com"));
            mFeedList.put("The Star Opinions", new Feed("The Star Opinions", "https://www.thestar.com.my/rss/Opinion", "Weblogs", "https://www.thestar.com.my/ContactUs", true, "03-79671388", "newsdesk@thestar.com.my"));
        }

        // Returns the live field, so changes made by a caller show up for every later caller.
        return mFeedList;
    }

    @Override
    public boolean allowsFacebook() {
        return true;
    }

    @Override
    public String getAdmobId() {
        return "YOUR_ADMOB_BANNER_ID";
    }

    @Override
    public String getAdmobInterstitialId() {
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }

    @Override
    public String getAnalyticsCode() {
        return "YOUR_ANALYTICS_CODE";
    }

    @Override
    public String getCharset() {
        // UTF-8 is one of the standard charsets that every Java platform supports.
        return "UTF-8";
    }

    @Override
    public String getHuaweiId() {
        return "YOUR_HUAWEI_AD_ID";
    }

    @Override
    public String getHuaweiInterstitialId() {
        return "TODO";
    }
}
