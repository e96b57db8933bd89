/*
 * Configures the application by subclassing HRApplication and answering the feed, ad, charset and
 * analytics interfaces with fixed values. The feed map is built on the first call to getFeedList
 * and kept in the inherited mFeedList field. Later calls return that same map object, including
 * any changes callers made to it. Every other method returns a constant string or flag.
 */
package ro.lorrerio.hotnewsro.id;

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
 * The ad getters are read through interface casts, such as the IAdmob cast in the banner code, so
 * those interfaces must stay on this class.
 */
public class IDApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    @Override
    public HashMap<String,Feed> getFeedList() {
        // Only the first call, while the field is still null, fills the map; later calls go
        // straight to the return.
        if (mFeedList ==null) {
            // A LinkedHashMap keeps insertion order, so callers iterating the returned HashMap see
            // the feeds in the order written below, grouped by their label; a plain HashMap would
            // not keep that order.
            mFeedList = new LinkedHashMap<>();
            // Each key repeats the feed's first constructor argument; the arguments after it are
            // the feed URL, a group label shared by neighbouring entries, an about page, a flag, a
            // phone number and an email.
            mFeedList.put("ANTARA News",
                    new Feed("ANTARA News",
                            "https://www.antaranews.com/rss/terkini",
                            "Berita Terkini",
                            "https://www.antaranews.com/tentang-kami",
                            true,
                            "021-3842591",
                            "newsroom@antaranews.com"));
            mFeedList.put("Indonesia Media",
                    new Feed("Indonesia Media",
                            "http://feeds.feedburner.com/IndonesiaMediaOnline?format=xml",
                            "Berita Terkini",
                            "http://www.indonesiamedia.com/about-us/",
                            true,
                            "(626) 335-9833",
                            "redaksi@indonesiamedia.com"));
            mFeedList.put("VIVANews",
                    new Feed("VIVANews",
                            "http://www.viva.co.id/get/all",
                            "Berita Terkini",
                            "https://www.viva.co.id/tentang-kami",
                            true,
                            "+62-21-4601326 ext.100",
                            "redaksi@viva.co.id"));
            // dontScrape is chained on the new Feed, and its return value is what goes into the
            // map; of the 23 entries, this is the only one that calls it.
            mFeedList.put("Republika",
                    new Feed("Republika",
                            "http://www.republika.co.id/rss",
                            "Berita Terkini",
                            "https://www.republika.co.id/page/about",
                            true,
                            "021 780 3747",
                            "newsroom@rol.republika.co.id"
                    ).dontScrape());
            // Keys must stay distinct: put with a repeated key replaces the earlier Feed while
            // keeping that key's first position in the order.
            mFeedList.put("BBC Indonesia",
                    new Feed("BBC Indonesia",
                            "http://www.bbc.co.uk/indonesia/index.xml",
                            "Berita Terkini",
                            "https://www.bbc.co.uk/aboutthebbc",
                            true,
                            "03700 100 222*",
                            "newswatch@bbc.co.uk"));
            mFeedList.put("SINDOnews",
                    new Feed("SINDOnews",
                            "https://www.sindonews.com/feed",
                            "Berita Terkini",
                            "https://index.sindonews.com/about/",
                            true,
                            "+62 21 392 6955",
                            "redaksi.sindonews@mncgroup.com"));
            mFeedList.put("Faktual News",
                    new Feed("Faktual News",
                            "http://faktualnews.co/feed/",
                            "Berita Terkini",
                            "https://faktualnews.co/manajemen/redaksi",
                            true,
                            "(0321) 8493189",
                            "redaksi@factualnews.co"));
            mFeedList.put("Merdeka",
                    new Feed("Merdeka",
                            "http://www.merdeka.com/feed/",
                            "Berita Terkini",
                            "https://www.merdeka.com/company/kontak-kami.html",
                            true,
                            "(021) 8379 52 45",
                            "redaksi.merdeka@kly.id"));
            mFeedList.put("Okezone",
                    new Feed("Okezone",
                            "http://sindikasi.okezone.com/index.php/rss/0/RSS2.0",
                            "Berita Terkini",
                            "https://management.okezone.com/",
                            true,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            // The label "Gaya hidup" starts here; labels appear in contiguous runs, and the
            // insertion order keeps those runs together.
            mFeedList.put("KapanLagi",
                    new Feed("KapanLagi",
                            "http://www.kapanlagi.com/feed/",
                            "Gaya hidup",
                            "https://company.kapanlagi.com/",
                            true,
                            "(021) 31904555",
                            "redaksi.kapanlagi@kly.id"));
            // Same outlet as the first entry but with its flag false and different contact
            // strings, so entries of one outlet do not always share values.
            mFeedList.put("ANTARA News Hiburan",
                    new Feed("ANTARA News Hiburan",
                            "http://www.antaranews.com/rss/hiburan",
                            "Gaya hidup",
                            "https://www.antaranews.com/tentang-kami",
                            false,
                            "(021) 3802383",
                            "sekretariatredaksi@antara.co.id"));
            // Entries of one outlet can differ only in name, the number in the feed path, the
            // label and the flag, while sharing the about page and contacts.
            mFeedList.put("Okezone Lifestyle",
                    new Feed("Okezone Lifestyle",
                            "http://sindikasi.okezone.com/index.php/rss/12/RSS2.0",
                            "Gaya hidup",
                            "https://management.okezone.com/",
                            false,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            mFeedList.put("Okezone Celebrity",
                    new Feed("Okezone Celebrity",
                            "http://sindikasi.okezone.com/index.php/rss/13/RSS2.0",
                            "Gaya hidup",
                            "https://management.okezone.com/",
                            false,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            // The "Olahraga" run starts here and mixes entries whose flag is true with entries
            // whose flag is false.
            mFeedList.put("Okezone Bola",
                    new Feed("Okezone Bola",
                            "http://sindikasi.okezone.com/index.php/rss/14/RSS2.0",
                            "Olahraga",
                            "https://management.okezone.com/",
                            false,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            mFeedList.put("Tribunnews",
                    new Feed("Tribunnews",
                            "http://www.tribunnews.com/rss",
                            "Olahraga",
                            "https://www.tribunnews.com/contact-us",
                            true,
                            "62-21 5483008 ext 7618 or 7619",
                            "redaksi@tribunnews.com"));
            // Shares its phone number and email with an entry in the previous group, though its
            // name and URLs differ.
            mFeedList.put("Bola.net",
                    new Feed("Bola.net",
                            "http://www.bola.net/feed/",
                            "Olahraga",
                            "https://www.bola.net/company.html",
                            true,
                            "(021) 31904555",
                            "redaksi.kapanlagi@kly.id"));
            mFeedList.put("VIVANews Olahraga",
                    new Feed("VIVANews Olahraga",
                            "http://www.viva.co.id/get/sport",
                            "Olahraga",
                            "https://www.viva.co.id/tentang-kami",
                            false,
                            "+62-21-4601326 ext.100",
                            "redaksi@viva.co.id"));
            mFeedList.put("Okezone Olahraga",
                    new Feed("Okezone Olahraga",
                            "http://sindikasi.okezone.com/index.php/rss/2/RSS2.0",
                            "Olahraga",
                            "https://management.okezone.com/",
                            false,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            // The "Ekonomi" run; both of its entries set the flag to false.
            mFeedList.put("ANTARA News Ekonomi",
                    new Feed("ANTARA News Ekonomi",
                            "https://www.antaranews.com/rss/ekonomi",
                            "Ekonomi",
                            "https://www.antaranews.com/tentang-kami",
                            false,
                            "(021) 3802383",
                            "sekretariatredaksi@antara.co.id"));
            mFeedList.put("Okezone Ekonomi",
                    new Feed("Okezone Ekonomi",
                            "http://sindikasi.okezone.com/index.php/rss/11/RSS2.0",
                            "Ekonomi",
                            "https://management.okezone.com/",
                            false,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            // The only entry labelled "Teknologi".
            mFeedList.put("Okezone Techno",
                    new Feed("Okezone Techno",
                            "http://sindikasi.okezone.com/index.php/rss/16/RSS2.0",
                            "Teknologi",
                            "https://management.okezone.com/",
                            false,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
            // The closing "Oto" run; both of its entries set the flag to true.
            mFeedList.put("ANTARA News Oto",
                    new Feed("ANTARA News Oto",
                            "https://otomotif.antaranews.com/rss",
                            "Oto",
                            "https://www.antaranews.com/tentang-kami",
                            true,
                            "(021) 3802383",
                            "sekretariatredaksi@antara.co.id"));
            mFeedList.put("Okezone Oto",
                    new Feed("Okezone Oto",
                            "http://sindikasi.okezone.com/index.php/rss/15/RSS2.0",
                            "Oto",
                            "https://management.okezone.com/",
                            true,
                            "021 3924706",
                            "redaksi.okezone@mncgroup.com"));
        }
        // The cached map is returned and never rebuilt, so entries that callers add or remove
        // persist for the life of this object.
        return mFeedList;
    }

    @Override
    public boolean allowsFacebook() {
        // Fixed answer of true for this application.
        return true;
    }

    @Override
    public String getAdmobId() {
        // Banner unit id that the banner code reads through IAdmob each time it builds a banner.
        return "YOUR_ADMOB_BANNER_ID";
    }

    @Override
    public String getAdmobInterstitialId() {
        // Interstitial unit id that doInterstitial reads through IAdmob on each load.
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }

        @Override
    public String getAnalyticsCode() {
        // Fixed analytics code returned on every call.
        return "YOUR_ANALYTICS_CODE";
    }

    @Override
    public String getCharset() {
        // A charset name that every Java platform is required to support.
        return "UTF-8";
    }

    @Override
    public String getHuaweiId() {
        // Fixed ad id returned for the IHuaweiAd interface.
        return "YOUR_HUAWEI_AD_ID";
    }

    @Override
    public String getHuaweiInterstitialId() {
        return "TODO";
    }
}
