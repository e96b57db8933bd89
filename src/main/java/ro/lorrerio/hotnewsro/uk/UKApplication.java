/*
 * Builds the table of news feeds for this edition and answers fixed configuration queries for the
 * app. getFeedList() fills a map once, on the first call that finds the inherited mFeedList field
 * null, and later calls return that same map. Thirty-two feeds are inserted in six groups, each
 * kept together: 14 under "News", 5 "Money", 5 "Sport", 3 "Technology", 1 "Motoring" and 4
 * "Lifestyle". The map keeps that order for iteration. The other overrides return constant strings
 * or a constant true.
 */
package ro.lorrerio.hotnewsro.uk;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

public class UKApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    @Override
    public HashMap<String, Feed> getFeedList() {
        // The null check is the only guard on building the table, so the puts below run only when
        // mFeedList is found null, not on every call.
        if (mFeedList == null) {
            // Insertion order matters here: a LinkedHashMap returns entries in the order they are
            // put below, which keeps the six category groups together. The declared HashMap return
            // type does not show callers that guarantee.
            mFeedList = new LinkedHashMap<>();
            // Arguments follow one fixed order: display name (also used as the key), feed URL,
            // category string, contact page URL, a boolean flag, phone text and email text.
            mFeedList.put("The Telegraph", new Feed("The Telegraph", "http://www.telegraph.co.uk/news/rss.xml", "News", "https://corporate.telegraph.co.uk/contact-us/", true, "+ 44 (0) 20 7931 2000", "media.enquiries@telegraph.co.uk"));
            // Phone and email values are stored as free text, so markers such as a leading or
            // trailing "*" and "-" for a missing value pass through unchanged.
            mFeedList.put("BBC News", new Feed("BBC News", "http://feeds.bbci.co.uk/news/rss.xml", "News", "https://www.bbc.co.uk/aboutthebbc", true, "03700 100 222*", "-"));
            mFeedList.put("Sky News", new Feed("Sky News", "http://feeds.skynews.com/feeds/rss/home.xml", "News", "https://news.sky.com/info/policies-and-standards", true, "0333 7591 018", "news@skynews.com"));
            mFeedList.put("The Guardian", new Feed("The Guardian", "https://www.theguardian.com/uk/rss", "News", "https://www.theguardian.com/help/contact-us", true, "+44 (0) 330 333 6790", "customer.help@theguardian.com"));
            mFeedList.put("The Independent", new Feed("The Independent", "http://www.independent.co.uk/rss", "News", "https://www.independent.co.uk/service/contact-us-759589.html", true, "0203 615 2990", "newsdesk@independent.co.uk"));
            mFeedList.put("New Statesman", new Feed("New Statesman", "http://www.newstatesman.com/feed", "News", "https://www.newstatesman.com/contact-us", true, "+44 (0)20 7936 6400", "comments@newstatesman.co.uk"));
            mFeedList.put("Daily Mail", new Feed("Daily Mail", "http://www.dailymail.co.uk/home/index.rss", "News", "https://www.dmgmedia.co.uk/", true, "*0330 100 0601", "news@dailymail.co.uk"));
            mFeedList.put("Daily Express", new Feed("Daily Express", "http://feeds.feedburner.com/daily-express-news-showbiz", "News", "https://www.express.co.uk/about-us", true, "020 8612 7109", "Express.news.desk@reachplc.com"));
            mFeedList.put("Daily Mirror", new Feed("Daily Mirror", "https://www.mirror.co.uk/?service=rss", "News", "https://www.mirror.co.uk/about-us/", true, "+44 (0)207 293 2411", "ftr@mirror.co.uk"));
            mFeedList.put("The Sun", new Feed("The Sun", "https://www.thesun.co.uk/feed/", "News", "https://www.thesun.co.uk/about-us/", true, "-", "editorialcomplaints@the-sun.co.uk"));
            mFeedList.put("Daily Star", new Feed("Daily Star", "http://feeds.feedburner.com/daily-star-Latest-News", "News", "https://www.dailystar.co.uk/about-us/", true, "020 8612 7373", "starletters@dailystar.co.uk"));
            mFeedList.put("Evening Standard", new Feed("Evening Standard", "https://www.standard.co.uk/rss", "News", "https://www.standard.co.uk/service/contact-evening-standard-7185764.html", true, "020 3367 7000", "news@standard.co.uk"));
            mFeedList.put("Channel 4", new Feed("Channel 4", "https://www.channel4.com/news/feed", "News", "https://www.channel4.com/4viewers/contact-us?intcmp=footer_contact", true, "0345 076 0191", "-"));
            mFeedList.put("Metro", new Feed("Metro", "https://metro.co.uk/feed/", "News", "https://metro.co.uk/about/", true, "020 3615 0600", "hey@metro.co.uk"));

            // The Money group starts here and reuses contact data from earlier News entries. Only
            // the keys must be unique: putting an existing key again would replace its value, keep
            // its first position, and silently drop one feed.
            mFeedList.put("BBC Business", new Feed("BBC Business", "http://feeds.bbci.co.uk/news/business/rss.xml", "Money", "https://www.bbc.co.uk/aboutthebbc", true, "03700 100 222*", "-"));
            mFeedList.put("The Guardian Money", new Feed("The Guardian Money", "http://www.theguardian.com/uk/money/rss", "Money", "https://www.theguardian.com/help/contact-us", true, "+44 (0) 330 333 6790", "customer.help@theguardian.com"));
            // This is the only entry in the Money group whose flag argument is false; the News and
            // Sport groups contain no false flags.
            mFeedList.put("The Guardian Business", new Feed("The Guardian Business", "http://feeds.theguardian.com/theguardian/uk/business/rss", "Money", "https://www.theguardian.com/help/contact-us", false, "+44 (0) 330 333 6790", "customer.help@theguardian.com"));
            mFeedList.put("Daily Mail Money", new Feed("Daily Mail Money", "http://www.dailymail.co.uk/money/index.rss", "Money", "https://www.dmgmedia.co.uk/", true, "*0330 100 0601", "news@dailymail.co.uk"));
            mFeedList.put("Daily Express Finance", new Feed("Daily Express Finance", "http://feeds.feedburner.com/daily-express-finance-news", "Money", "https://www.express.co.uk/about-us", true, "020 8612 7109", "Express.news.desk@reachplc.com"));

            // Sport begins as the 20th entry in iteration order, since the 14 News and 5 Money
            // feeds come first.
            mFeedList.put("BBC Sport", new Feed("BBC Sport", "http://feeds.bbci.co.uk/sport/0/rss.xml?edition=uk", "Sport", "https://www.bbc.co.uk/aboutthebbc", true, "03700 100 222*", "-"));
            mFeedList.put("The Guardian Sport", new Feed("The Guardian Sport", "http://feeds.theguardian.com/theguardian/uk/sport/rss", "Sport", "https://www.theguardian.com/help/contact-us", true, "+44 (0) 330 333 6790", "customer.help@theguardian.com"));
            mFeedList.put("Daily Mail Sport", new Feed("Daily Mail Sport", "http://www.dailymail.co.uk/sport/index.rss", "Sport", "https://www.dmgmedia.co.uk/", true, "*0330 100 0601", "news@dailymail.co.uk"));
            mFeedList.put("Daily Express Sport", new Feed("Daily Express Sport", "http://feeds.feedburner.com/daily-express-sport-news", "Sport", "https://www.express.co.uk/about-us", true, "020 8612 7109", "Express.news.desk@reachplc.com"));
            mFeedList.put("Daily Star Football", new Feed("Daily Star Football", "http://feeds.feedburner.com/daily-star-Football", "Sport", "https://www.dailystar.co.uk/about-us/", true, "020 8612 7373", "starletters@dailystar.co.uk"));

            // All three Technology entries pass false for the flag, as does the single Motoring
            // entry.
            mFeedList.put("BBC Tech", new Feed("BBC Tech", "http://feeds.bbci.co.uk/news/technology/rss.xml", "Technology", "https://www.bbc.co.uk/aboutthebbc", false, "03700 100 222*", "-"));
            mFeedList.put("Daily Mail Science", new Feed("Daily Mail Science", "http://www.dailymail.co.uk/sciencetech/index.rss", "Technology", "https://www.dmgmedia.co.uk/", false, "*0330 100 0601", "news@dailymail.co.uk"));
            mFeedList.put("Daily Star Tech", new Feed("Daily Star Tech", "http://feeds.feedburner.com/daily-star-Tech", "Technology", "https://www.dailystar.co.uk/about-us/", false, "020 8612 7373", "starletters@dailystar.co.uk"));

            mFeedList.put("Daily Express Cars", new Feed("Daily Express Cars", "http://feeds.feedburner.com/daily-express-cars-news", "Motoring", "https://www.express.co.uk/about-us", false, "020 8612 7109", "Express.news.desk@reachplc.com"));

            // In the Lifestyle group only the second entry passes true for the flag; the first,
            // third and fourth pass false.
            mFeedList.put("BBC Entertainment", new Feed("BBC Entertainment", "http://feeds.bbci.co.uk/news/entertainment_and_arts/rss.xml", "Lifestyle", "https://www.bbc.co.uk/aboutthebbc", false, "03700 100 222*", "-"));
            mFeedList.put("The Guardian Lifestyle", new Feed("The Guardian Lifestyle", "http://feeds.theguardian.com/theguardian/lifeandstyle/rss", "Lifestyle", "https://www.theguardian.com/help/contact-us", true, "+44 (0) 330 333 6790", "customer.help@theguardian.com"));
            mFeedList.put("Daily Mail Showbiz", new Feed("Daily Mail Showbiz", "http://www.dailymail.co.uk/tvshowbiz/index.rss", "Lifestyle", "https://www.dmgmedia.co.uk/", false, "*0330 100 0601", "news@dailymail.co.uk"));
            mFeedList.put("Daily Mail Travel", new Feed("Daily Mail Travel", "http://www.dailymail.co.uk/travel/index.rss", "Lifestyle", "https://www.dmgmedia.co.uk/", false, "*0330 100 0601", "news@dailymail.co.uk"));
        }
        // Returns the cached map itself, not a copy, so any entry a caller adds or removes stays
        // in place for every later call.
        return mFeedList;
    }

    @Override
    public boolean allowsFacebook() {
        // Answers true unconditionally, with no per-feed or runtime check.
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
    public String getCharset() {
        // A standard charset name, so it can be passed to Charset.forName without a lookup
        // failure.
        return "UTF-8";
    }

    @Override
    public String getHuaweiId() {
        return "TODO";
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
