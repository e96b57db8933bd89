/*
 * Supplies this variant's app-level settings through the interfaces it implements: an ordered
 * table of news feeds, the text charset, a flag for Facebook, and fixed identifiers for ads and
 * analytics. The feed table is built lazily into the mFeedList field inherited from HRApplication.
 * The first call to getFeedList fills that field, and every later call returns the same map. The
 * other methods take no input and return constants, so they can be called in any order.
 */
package ro.lorrerio.hotnewsro.ru;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

public class RUApplication extends HRApplication
        implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    /**
     * Callers get the declared type HashMap, but the object is a LinkedHashMap, so iterating it
     * yields the feeds in the order they are put below rather than in hash order.
     */
    @Override
    public HashMap<String, Feed> getFeedList() {
        // Builds the table only while the field is still null. Any non-null value already in the
        // field, including one set elsewhere in HRApplication, is returned as is and never
        // refilled.
        if (mFeedList == null) {
            // The insertion order set here is the display and iteration order. If a key were put
            // twice, the later Feed would replace the earlier value but keep the first entry's
            // position.
            mFeedList = new LinkedHashMap<>();
            // Each key repeats the first constructor argument exactly, so a lookup by that string
            // finds its own entry. Every argument here is a non-null literal, and the class reads
            // none of them back.
            mFeedList.put("РБК", new Feed("РБК",
                    "http://static.feed.rbc.ru/rbc/internal/rss.rbc.ru/rbc.ru/news.rss",
                    "Новости", "https://www.rbc.ru/contacts/", true, "+7 495 363-11-11", "pr@rbc.ru"));
            mFeedList.put("РБК Политика", new Feed("РБК Политика",
                    "http://static.feed.rbc.ru/rbc/internal/rss.rbc.ru/rbc.ru/politics.rss",
                    "Новости", "https://www.rbc.ru/contacts/", false, "+7 495 363-11-11", "pr@rbc.ru"));
            mFeedList.put("РБК Общество", new Feed("РБК Общество",
                    "http://static.feed.rbc.ru/rbc/internal/rss.rbc.ru/rbc.ru/society.rss",
                    "Новости", "https://www.rbc.ru/contacts/", false, "+7 495 363-11-11", "pr@rbc.ru"));

            // The result of distribute() is what gets stored, so the map holds whatever Feed that
            // chained call returns rather than the freshly constructed one.
            mFeedList.put("ИТАР-ТАСС", new Feed("ИТАР-ТАСС",
                    "http://tass.ru/rss/v2.xml",
                    "Новости", "https://tass.ru/contacts", true, "+7 (499) 791-0444", "info@tass.ru").distribute());
            mFeedList.put("Комсомольская правда", new Feed("Комсомольская правда",
                    "http://kp.ru/rss/allsections.xml",
                    "Новости", "https://www.kp.ru/daily/217165/4265546/", true,
                    "+7 (495) 777-02-82", "kp@kp.ru"));
            mFeedList.put("Фонтанка", new Feed("Фонтанка",
                    "https://www.fontanka.ru/rss.xml",
                    "Новости", "https://www.fontanka.ru/__site/contacts/", true, "+7 812 416 77 70",
                    "mail@fontanka.ru"));

            // This entry and a later sports one pass "-" in place of one contact string, which
            // keeps that slot a non-null value.
            mFeedList.put("Аргументы и Факты", new Feed("Аргументы и Факты",
                    "http://www.aif.ru/rss/news.php",
                    "Новости", "https://aif.ru/contacts", true, "+7 (495) 646 57 57", "-"));
            mFeedList.put("Известия", new Feed("Известия",
                    "http://izvestia.ru/xml/rss/all.xml",
                    "Новости", "https://iz.ru/o-kompanii", true, "+7(495) 937-61-70", "info@iz.ru"));
            mFeedList.put("Известия Политика", new Feed("Известия Политика",
                    "http://izvestia.ru/xml/rss/politics.xml",
                    "Новости", "https://iz.ru/o-kompanii", false, "+7(495) 937-61-70", "info@iz.ru"));

            // As with distribute(), the value stored is the return of dontScrape(); the same chain
            // appears on two more entries below.
            mFeedList.put("Московский Комсомолец", new Feed("Московский Комсомолец",
                    "http://www.mk.ru/rss/index.xml",
                    "Новости", "https://www.mk.ru/contacts/", true, "+7(495)609-44-44", "info@mk.ru").dontScrape());
            mFeedList.put("Независимая газета", new Feed("Независимая газета",
                    "http://www.ng.ru/rss/",
                    "Новости", "https://www.ng.ru/feedback/contacts/", true, "(495) 645-54-28", "info@ng.ru"));
            mFeedList.put("Российская газета", new Feed("Российская газета",
                    "http://www.rg.ru/xml/index.xml",
                    "Новости", "https://rg.ru/kontakty/", true, "+7 (495) 775-31-18", "web@rg.ru"));
            mFeedList.put("Новая газета", new Feed("Новая газета",
                    "https://novayagazeta.ru/feed/rss",
                    "Новости", "https://vk.com/novgaz", true, "+7(495)926-20-01", "2023@novayagazeta.ru"));
            mFeedList.put("Новые Известия", new Feed("Новые Известия",
                    "http://newizv.ru/rss", "Новости", "https://newizv.ru/", true, "+7 (495) 640-25-53", "editor@newsdesk.example").dontScrape());
            mFeedList.put("Ведомости", new Feed("Ведомости",
                    "http://www.vedomosti.ru/newsline/out/rss.xml", "Новости", "https://www.vedomosti.ru/info/editorial",
                    true, "+7 495 956-34-58", "info@vedomosti.ru").dontScrape());

            // Entries sharing a third argument are placed next to each other, so anything that
            // walks the map in order sees them grouped.
            mFeedList.put("РБК Экономика", new Feed("РБК Экономика",
                    "http://static.feed.rbc.ru/rbc/internal/rss.rbc.ru/rbc.ru/economics.rss",
                    "Экономика", "https://www.rbc.ru/contacts/", true, "+7 495 363-11-11", "pr@rbc.ru"));
            mFeedList.put("Известия Экономика", new Feed("Известия Экономика",
                    "http://izvestia.ru/xml/rss/economics.xml",
                    "Экономика", "https://iz.ru/o-kompanii", true, "+7(495) 937-61-70", "info@iz.ru"));

            mFeedList.put("Спорт-Экспресс", new Feed("Спорт-Экспресс",
                    "https://www.sport-express.ru/services/materials/news/se/",
                    "Спорт", "https://www.sport-express.ru/company/contacts/", true, "+7 (495) 540-70-10", "feedback@sport-express.ru"));
            mFeedList.put("Советский спорт", new Feed("Советский спорт",
                    "https://www.sovsport.ru/rss.xml",
                    "Спорт", "https://www.sovsport.ru/about", true, "-", "info@sovsport.ru"));
            mFeedList.put("РБК Спорт", new Feed("РБК Спорт",
                    "http://static.feed.rbc.ru/rbc/internal/rss.rbc.ru/sport.rbc.ru/newsline.rss",
                    "Спорт", "https://www.rbc.ru/contacts/", false, "+7 495 363-11-11", "pr@rbc.ru"));
            mFeedList.put("Известия Спорт", new Feed("Известия Спорт",
                    "http://izvestia.ru/xml/rss/sports.xml",
                    "Спорт", "https://iz.ru/o-kompanii", false, "+7(495) 937-61-70", "info@iz.ru"));
            mFeedList.put("РБК Стиль", new Feed("РБК Стиль",
                    "http://static.feed.rbc.ru/rbc/internal/rss.rbc.ru/style.rbc.ru/mainnews.rss",
                    "Образ жизни", "https://www.rbc.ru/contacts/", false, "+7 495 363-11-11", "pr@rbc.ru"));
            mFeedList.put("РБК Звезды", new Feed("РБК Звезды",
                    "http://www.kp.ru/rss/msk-stars.xml",
                    "Образ жизни", "https://www.rbc.ru/contacts/", false, "+7 495 363-11-11", "pr@rbc.ru"));
        }
        // Returns the live field, not a copy, so changes a caller makes to the map stay visible to
        // every later caller.
        return mFeedList;
    }

    /**
     * A fixed charset name, the same for every call.
     */
    @Override
    public String getCharset() {
        return "UTF-8";
    }

    /**
     * A constant true, with no check of settings or the device.
     */
    @Override
    public boolean allowsFacebook() {
        return true;
    }

    /**
     * The banner and interstitial ad identifiers come from separate methods, each returning its
     * own fixed string with no lookup at run time.
     */
    @Override
    public String getAdmobId() {
        return "YOUR_ADMOB_BANNER_ID";
    }

    @Override
    public String getAdmobInterstitialId() {
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }

    /**
     * A fixed analytics identifier string, returned unchanged on every call.
     */
    @Override
    public String getAnalyticsCode() {
        return "YOUR_ANALYTICS_ID";
    }

    @Override
    public String getHuaweiId() {
        return  "YOUR_HUAWEI_AD_ID";
    }

    @Override
    public String getHuaweiInterstitialId() {
        return "TODO";
    }
}
