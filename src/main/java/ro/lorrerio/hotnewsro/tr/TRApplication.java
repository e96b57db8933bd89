/*
 * Builds the table of news feeds for this edition and answers fixed configuration queries for the
 * app. getFeedList() fills a map on its first call and stores it in the mFeedList field inherited
 * from HRApplication, so every later call returns that same map without rebuilding it. Sixteen
 * feeds are inserted in order, grouped under three category strings, and the map keeps that
 * insertion order. The other overrides return constant strings or a constant true.
 */
package ro.lorrerio.hotnewsro.tr;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

public class TRApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    @Override
    public HashMap<String, Feed> getFeedList() {
        if (mFeedList == null) {
            // A LinkedHashMap keeps the feeds in the order they are put below, though the declared
            // return type is HashMap; a plain HashMap here would lose that order.
            mFeedList = new LinkedHashMap<>();
            // Each key repeats the feed's first constructor argument, and "-" fills the phone or
            // email slot where none is given. Every entry in this table passes true for the flag
            // argument. Five entries are chained through dontScrape(), and its return value is
            // what gets stored.
            mFeedList.put("Hurriyet", new Feed("Hurriyet", "http://www.hurriyet.com.tr/rss/anasayfa", "Haberler", "https://www.hurriyet.com.tr/bizeulasin/", true, "0 850 224 0 222", "okuriletisim@hurriyet.com.tr").dontScrape());
            mFeedList.put("Habert\u00fcrk", new Feed("Habert\u00fcrk", "http://www.haberturk.com/rss", "Haberler", "https://www.haberturk.com/kunye", true, "0212 313 60 00", "-"));
            mFeedList.put("Yeni Safak", new Feed("Yeni Safak", "https://www.yenisafak.com/rss", "Haberler", "https://www.yenisafak.com/kurumsal/kunye", true, "+90 212 467 65 00", "-").dontScrape());
            mFeedList.put("S\u00f6zc\u00fc", new Feed("S\u00f6zc\u00fc", "http://www.sozcu.com.tr/rss", "Haberler", "https://www.sozcu.com.tr/sozcu-kunye/", true, "+90 (212) 290 21 22", "net@sozcu.com.tr"));
            mFeedList.put("Takvim", new Feed("Takvim", "https://www.takvim.com.tr/rss/anasayfa", "Haberler", "https://www.takvim.com.tr/statik/kunye", true, "0212 354 30 00", "calendar@takvim.com.tr"));
            mFeedList.put("Cumhuriyet", new Feed("Cumhuriyet", "http://www.cumhuriyet.com.tr/rss/1.xml", "Haberler", "https://www.cumhuriyet.com.tr/kunye", true, "0212 343 72 74", "webeditor@cumhuriyet.com.tr").dontScrape());
            mFeedList.put("Aksam", new Feed("Aksam", "https://www.aksam.com.tr/rss/rss.asp", "Haberler", "https://www.aksam.com.tr/kunye/", true, "(0212)4732000", "-"));
            mFeedList.put("Sabah", new Feed("Sabah", "http://www.sabah.com.tr/rss/gundem.xml", "Haberler", "https://www.sabah.com.tr/kunye", true, "0212 354 30 00", "editor@sabah.com.tr"));
            mFeedList.put("STAR", new Feed("STAR", "http://www.stargazete.com/rss/rss.asp", "Haberler", "https://www.star.com.tr/kunye", true, "0(212) 473 2000", "-"));
            mFeedList.put("Yeni Mesaj", new Feed("Yeni Mesaj", "http://yenimesaj.com.tr/rss.xml", "Haberler", "https://www.yenimesaj.com.tr/iletisim.htm", true, "(212) 425 10 66", "editor@yenimesaj.com.tr"));
            mFeedList.put("Dunya", new Feed("Dunya", "http://www.dunya.com/rss/", "Haberler", "https://www.dunya.com/p/dunya-gazetesi-kunyesi", true, "(0216) 440 24 00", "dunya@dunya.com"));
            mFeedList.put("Yurt Gazetesi", new Feed("Yurt Gazetesi", "https://www.yurtgazetesi.com.tr/service/rss.php", "Haberler", "https://www.yurtgazetesi.com.tr/kunye", true, "-", "info@yurtgazetesi.com.tr").dontScrape());
            mFeedList.put("Vatan", new Feed("Vatan", "http://www.gazetevatan.com/rss/gundem.xml", "Haberler", "http://www.gazetevatan.com/kunye/", true, "0212 304 21 00-01", "bilgi@medyanet.com.tr").dontScrape());
            // The category string changes here, as the fourteenth entry, and changes again for the
            // last two. Each category's feeds therefore stay together when the map is iterated.
            mFeedList.put("Sabah Ekonomi", new Feed("Sabah Ekonomi", "http://www.sabah.com.tr/rss/ekonomi.xml", "Ekonomi", "https://www.sabah.com.tr/kunye", true, "0212 354 30 00", "editor@sabah.com.tr"));
            mFeedList.put("Fotomac", new Feed("Fotomac", "http://www.fotomac.com.tr/rss/Anasayfa.xml", "Spor", "https://i.tmgrup.com.tr/tmd-consent/static.html#", true, "(0212) 354 33 68", "spor@fotomac.com.tr"));
            mFeedList.put("Sabah Spor", new Feed("Sabah Spor", "http://www.sabah.com.tr/rss/spor.xml", "Spor", "https://www.sabah.com.tr/kunye", true, "0212 354 30 00", "editor@sabah.com.tr"));
        }
        // Returns the cached map itself, so changes a caller makes to it persist across calls.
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

    /**
     * A standard charset name that Java's Charset lookup accepts.
     */
    @Override
    public String getCharset() {
        return "UTF-8";
    }

    @Override
    public String getHuaweiId() {
        return "YOUR_HUAWEI_AD_ID";
    }

    @Override
    public String getAnalyticsCode() {
        return "YOUR_ANALYTICS_CODE";
    }

    @Override
    public String getHuaweiInterstitialId() {
        return "TODO";
    }

}
