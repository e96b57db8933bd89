/*
 * Supplies the Dutch-language edition's settings to the shared HRApplication base: 34 feeds in a
 * fixed order, keyed by display name, plus constant ad, analytics and charset values. getFeedList
 * builds the inherited mFeedList on its first call while the field is null, then hands back that
 * same map object every time. Entries are written in blocks separated by blank lines, but
 * iteration order comes only from put order, and each entry's grouping comes from its category
 * string. The remaining methods take no input and keep no state; each returns a constant.
 */
package ro.lorrerio.hotnewsro.nl;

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
 * Implements the same five interfaces as the other edition, so code that reads settings through
 * those interfaces works with either class.
 */
public class NLApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    /**
     * A LinkedHashMap is built and returned through the HashMap type, so callers that iterate see
     * entries in exactly the put order below. A key that is put twice keeps its first slot and
     * takes the later Feed.
     */
    @Override
    public HashMap<String, Feed> getFeedList() {
        if (mFeedList == null) {
            // The assignment happens before any put, so the field is never null again after this
            // point, even while the map is being filled.
            mFeedList = new LinkedHashMap<>();

            // Arguments run as name, feed URL, category label, contact page, boolean flag, phone
            // string and email string. "-" marks a missing phone or email. Most entries in this
            // map chain dontScrape(), and the map stores the Feed that call returns.
            mFeedList.put("NU.nl", new Feed("NU.nl", "http://www.nu.nl/feeds/rss/algemeen.rss", "Algemeen", "https://www.nu.nl/redactie.html", true, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("De Telegraaf", new Feed("De Telegraaf", "http://www.telegraaf.nl/rss", "Algemeen", "https://www.telegraaf.nl/contact/", true, "06 13 65 09 52", "newsservice@telegraaf.nl").dontScrape());
            mFeedList.put("NOS Algemeen", new Feed("NOS Algemeen", "http://feeds.nos.nl/nosnieuwsalgemeen", "Algemeen", "https://over.nos.nl/", true, "whatsapp:0625104038", "reacties@nos.nl"));
            // Entries passing false for the flag here are 103, 118, 120, 124, 127 to 129 and 134
            // to 137; all others pass true.
            mFeedList.put("NOS Buitenland", new Feed("NOS Buitenland", "http://feeds.nos.nl/nosnieuwsbuitenland", "Algemeen", "https://over.nos.nl/", false, "whatsapp:0625104038", "reacties@nos.nl"));
            // The contact URL carries its query string verbatim; it is stored as an ordinary Java
            // string with no escaping.
            mFeedList.put("Ad", new Feed("Ad", "http://www.ad.nl/rss.xml", "Algemeen", "https://www.ad.nl/extra/colofon~af0c5c4d/?utm_source=AD&utm_medium=tekstlink&utm_content=footer&utm_campaign=colofon", true, "088-050 5050", "internet@ad.nl").dontScrape());
            mFeedList.put("De Volkskrant", new Feed("De Volkskrant", "http://www.volkskrant.nl/nieuws/rss.xml", "Algemeen", "https://www.volkskrant.nl/nieuws-achtergrond/contact-met-de-redactie~b5723639/", true, "020 - 562 9222", "readers@volkskrant.nl").dontScrape());
            mFeedList.put("NRC Nieuws", new Feed("NRC Nieuws", "http://www.nrc.nl/rss/", "Algemeen", "https://www.nrc.nl/contact/", true, "088-572 05 72", "nrc@nrc.nl"));
            mFeedList.put("Trouw", new Feed("Trouw", "https://www.trouw.nl/voorpagina/rss.xml", "Algemeen", "https://www.trouw.nl/service/contact", true, "088 – 0561 588", "reacties@trouw.nl").dontScrape());
            mFeedList.put("Parool", new Feed("Parool", "http://www.parool.nl/rss.xml", "Algemeen", "https://www.parool.nl/service/contact/", true, "088 – 0561 533", "reacties@parool.nl").dontScrape());
            mFeedList.put("RTL Nieuws", new Feed("RTL Nieuws", "http://www.rtlnieuws.nl/service/rss/nederland/index.xml", "Algemeen", "https://www.rtlnieuws.nl/pagina/4262556/contact", true, "(+352) 24 86 1", "rtlnieuws@rtl.nl"));
            mFeedList.put("Metro Nieuws", new Feed("Metro Nieuws", "https://www.metronieuws.nl/in-het-nieuws/feed/", "Algemeen", "https://www.metronieuws.nl/contact/", true, "088 824 0234", "-"));
            mFeedList.put("De Gelderlander", new Feed("De Gelderlander", "http://www.gelderlander.nl/home/rss.xml", "Algemeen", "https://www.gelderlander.nl/extra/colofon-en-contact~af3c55df", true, "088 – 013 9950", "redactie@gelderlander.nl").dontScrape());
            mFeedList.put("De Stentor", new Feed("De Stentor", "http://www.destentor.nl/home/rss.xml", "Algemeen", "https://www.destentor.nl/regio/colofon-tip-of-vraag-zo-kan-je-de-stentor-bereiken~a1294d0b", true, "088-0561565", "hoofdredactie@destentor.nl").dontScrape());
            mFeedList.put("BN DeStem", new Feed("BN DeStem", "http://www.bd.nl/home/rss.xml", "Algemeen", "https://www.bd.nl/overig/colofon~a8288aad", true, "073-6157157", "Hoofdredactie@bd.nl").dontScrape());
            mFeedList.put("Tubantia", new Feed("Tubantia", "http://www.tubantia.nl/home/rss.xml", "Algemeen", "https://www.tubantia.nl/extra/colofon-de-twentsche-courant-tubantia~a24bec76", true, "088-0139970", "internet@tubantia.nl").dontScrape());
            mFeedList.put("De Speld", new Feed("De Speld", "http://www.speld.nl/feed/", "Fun", "https://speld.nl/contact/", true, "-", "editorial@speld.nl"));

            // Economy block: four entries sharing the "Economie" label, placed after the sixteen
            // "Algemeen" and "Fun" entries above.
            mFeedList.put("Nu.nl Economie", new Feed("Nu.nl Economie", "http://www.nu.nl/feeds/rss/economie.rss", "Economie", "https://www.nu.nl/redactie.html", true, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("Nu.nl Beurs", new Feed("Nu.nl Beurs", "http://www.nu.nl/feeds/rss/beurs.rss", "Economie", "https://www.nu.nl/redactie.html", false,"-", "contact@nu.nl").dontScrape());
            mFeedList.put("NOS Economie", new Feed("NOS Economie", "http://feeds.nos.nl/nosnieuwseconomie", "Economie", "https://over.nos.nl/", true, "whatsapp:0625104038", "reacties@nos.nl"));
            mFeedList.put("Parool Economie", new Feed("Parool Economie", "http://www.parool.nl/economie/rss.xml", "Economie", "https://www.parool.nl/service/contact/", false, "088 – 0561 533", "reacties@parool.nl").dontScrape());

            // From here on, several keys begin "Nu.nl" while the name passed to Feed begins
            // "NU.nl". Lookups in this map must use the key's spelling, which can differ in case
            // from the Feed's own name.
            mFeedList.put("Nu.nl Sport", new Feed("NU.nl Sport", "http://www.nu.nl/feeds/rss/sport.rss", "Sport", "https://www.nu.nl/redactie.html", true, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("NOS Sport", new Feed("NOS Sport", "http://feeds.feedburner.com/nossportalgemeen", "Sport", "https://over.nos.nl/", true, "whatsapp:0625104038", "reacties@nos.nl"));
            mFeedList.put("Parool Sport", new Feed("Parool Sport", "http://www.parool.nl/sport/rss.xml", "Sport", "https://www.parool.nl/service/contact/", false, "088 – 0561 533", "reacties@parool.nl").dontScrape());

            // This block mixes the "Tech/Wetenschap" label with one "Auto" entry, which shows that
            // blank-line blocks do not have to match category labels.
            mFeedList.put("Tweakers", new Feed("Tweakers", "http://feeds.feedburner.com/tweakers/mixed", "Tech/Wetenschap", "https://tweakers.net/info/over-tweakers/contact/", true, "020-5629111", "info@tweakers.net"));
            mFeedList.put("Nu.nl Tech", new Feed("NU.nl Tech", "http://www.nu.nl/feeds/rss/tech.rss", "Tech/Wetenschap", "https://www.nu.nl/redactie.html", false, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("Nu.nl Wetenschap", new Feed("NU.nl Wetenschap", "http://www.nu.nl/feeds/rss/wetenschap.rss", "Tech/Wetenschap", "https://www.nu.nl/redactie.html", false, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("Nu.nl Auto", new Feed("NU.nl Auto", "http://www.nu.nl/feeds/rss/auto.rss", "Auto", "https://www.nu.nl/redactie.html", false, "-", "contact@nu.nl").dontScrape());

            // The final block holds three "Lifestyle/Modieus" entries followed by single-label
            // entries for "Opmerkelijk", "Cultuur" and "Gezondheid", which come last in iteration
            // order.
            mFeedList.put("Nu.nl Achterklap", new Feed("NU.nl Achterklap", "http://www.nu.nl/feeds/rss/achterklap.rss", "Lifestyle/Modieus", "https://www.nu.nl/redactie.html", true, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("RTL Boulevard", new Feed("RTL Boulevard", "http://www.rtlnieuws.nl/service/rss/boulevard/entertainment/index.xml", "Lifestyle/Modieus", "https://www.rtl.nl/over/over-rtl/V8gmwCgAAL1tBaEY", true, "(+352) 24 86 1", "rtlnieuws@rtl.nl"));
            mFeedList.put("Nu.nl Lifestyle", new Feed("NU.nl Lifestyle", "http://www.nu.nl/feeds/rss/lifestyle.rss", "Lifestyle/Modieus", "https://www.nu.nl/redactie.html", true, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("Nu.nl Opmerkelijk", new Feed("NU.nl Opmerkelijk", "http://www.nu.nl/feeds/rss/opmerkelijk.rss", "Opmerkelijk", "https://www.nu.nl/redactie.html", false, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("NOS Opmerkelijk", new Feed("NOS Opmerkelijk", "http://feeds.nos.nl/nosnieuwsopmerkelijk", "Opmerkelijk", "https://over.nos.nl/", false, "whatsapp:0625104038", "reacties@nos.nl"));
            mFeedList.put("Nu.nl Cultuur", new Feed("NU.nl Cultuur", "http://www.nu.nl/feeds/rss/cultuur.rss", "Cultuur", "https://www.nu.nl/redactie.html", false, "-", "contact@nu.nl").dontScrape());
            mFeedList.put("Nu.nl Gezondheid", new Feed("NU.nl Gezondheid", "http://www.nu.nl/feeds/rss/gezondheid.rss", "Gezondheid", "https://www.nu.nl/redactie.html", false, "-", "contact@nu.nl").dontScrape());

        }

        // Returns the shared field itself, so any caller that mutates the map changes it for all
        // later calls.
        return mFeedList;
    }

    /**
     * Always true, with no condition or stored setting behind it.
     */
    @Override
    public boolean allowsFacebook() {
        return true;
    }

    /**
     * A fixed string handed back as is; nothing here reads configuration or builds the value.
     */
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
        // UTF-8 is a standard charset name that every Java platform is required to support.
        return "UTF-8";
    }

    @Override
    public String getHuaweiId() {
        return "TODO";
    }

    @Override
    public String getHuaweiInterstitialId() {
        return "TODO";
    }
}
