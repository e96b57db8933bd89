/*
 * Configures another edition the same way as ATApplication. It caches an English-language feed
 * catalogue in the inherited mFeedList on the first getFeedList call and answers the remaining
 * interface lookups with constants, reporting UTF-8 as its charset. Its feeds fall under Latest
 * News, Sport, Business and Tech. Unlike ATApplication, some entries pass false as the fifth Feed
 * argument and one is marked with dontScrape().
 */
package ro.lorrerio.hotnewsro.au;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

public class AUApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {
	@Override
	public HashMap<String, Feed> getFeedList(){
		// The null check means the map is built once per instance; later calls hand back the same
		// LinkedHashMap, whose entries keep the order in which they are put here.
		if (mFeedList == null) {
			mFeedList = new LinkedHashMap<String, Feed>();
			// News Feeds
			mFeedList.put("Brisbane Times", new Feed("Brisbane Times", "https://brisbanetimes.com.au/rss/feed.xml", "Latest News", "https://www.brisbanetimes.com.au/contact-us", true, "07 3835 7500", "scoop@brisbanetimes.com.au"));
			// World variants, like the last Latest News entry, pass false as the fifth Feed
			// argument where the site's main feed passes true; whatever Feed does with that flag
			// applies only to these entries.
			mFeedList.put("Brisbane Times World", new Feed("Brisbane Times World", "https://brisbanetimes.com.au/rss/world.xml", "Latest News", "https://www.brisbanetimes.com.au/contact-us", false, "07 3835 7500", "scoop@brisbanetimes.com.au"));
			mFeedList.put("Sydney Morning Herald", new Feed("Sydney Morning Herald", "https://www.smh.com.au/rss/feed.xml", "Latest News", "https://www.smh.com.au/contact-us", true, "02 9906 9990", "readerlink@smh.com.au"));
			mFeedList.put("SMH World", new Feed("SMH World", "https://www.smh.com.au/rss/world.xml", "Latest News", "https://www.smh.com.au/contact-us", false, "02 9906 9990", "readerlink@smh.com.au"));
			mFeedList.put("Melbourne Age", new Feed("Melbourne Age", "https://www.theage.com.au/rss/feed.xml", "Latest News", "https://www.theage.com.au/contact-us", true, "03 8667 2000", "newsdesk@theage.com.au"));
			mFeedList.put("Queensland Country Life", new Feed("Queensland Country Life", "https://www.queenslandcountrylife.com.au/rss.xml", "Latest News", "https://www.queenslandcountrylife.com.au/contact-us/", true, "1300 881 288", "ags.admin@austcommunitymedia.com.au"));
			// dontScrape() is called on the new Feed before put, so its return value is what gets
			// stored; the map's value type requires that value to be a Feed.
			mFeedList.put("Herald Sun", new Feed("Herald Sun", "https://www.heraldsun.com.au/rss", "Latest News", "https://www.heraldsun.com.au/help/contact-us", true, "1300 MY NEWS", "mercury.cos@themercury.com.au").dontScrape());
			mFeedList.put("Green Left Weekly", new Feed("Green Left Weekly", "https://www.greenleft.org.au/rss.xml", "Latest News", "https://www.greenleft.org.au/contact", false, "1800 634 206", "supporter@greenleft.org.au"));
			// Sport Feeds
			mFeedList.put("Brisbane Times Sport", new Feed("Brisbane Times Sport", "https://brisbanetimes.com.au/rss/sport.xml", "Sport", "https://www.brisbanetimes.com.au/contact-us", true, "07 3835 7500", "scoop@brisbanetimes.com.au"));
			// Section entries reuse the phone number and address of the same site's main feed,
			// changing only name, URL and category.
			mFeedList.put("SMH Sport", new Feed("SMH Sport", "https://www.smh.com.au/rss/sport.xml", "Sport", "https://www.smh.com.au/contact-us", true, "02 9906 9990", "readerlink@smh.com.au"));
			mFeedList.put("Melbourne Age Sport", new Feed("Melbourne Age Sport", "https://www.theage.com.au/rss/sport.xml", "Sport", "https://www.theage.com.au/contact-us", true, "03 8667 2000", "newsdesk@theage.com.au"));
			// Business Feeds
			mFeedList.put("SMH Business", new Feed("SMH Business", "https://www.smh.com.au/rss/business.xml", "Business", "https://www.smh.com.au/contact-us", true, "02 9906 9990", "readerlink@smh.com.au"));
			// Technology Feeds
			mFeedList.put("Brisbane Times Technology", new Feed("Brisbane Times Technology", "https://brisbanetimes.com.au/rss/technology.xml", "Tech", "https://www.brisbanetimes.com.au/contact-us", true, "07 3835 7500", "scoop@brisbanetimes.com.au"));
			// Category labels here are English ("Business", "Tech"), whereas ATApplication uses
			// German ones; each Feed takes its category as the third argument.
			mFeedList.put("Melbourne Age Technology", new Feed("Melbourne Age Technology", "https://www.theage.com.au/rss/technology.xml", "Tech", "https://www.theage.com.au/contact-us", true, "03 8667 2000", "newsdesk@theage.com.au"));
		}
		return mFeedList;
	}

	@Override
	public boolean allowsFacebook() {
		return true;
	}

    @Override
    public String getAdmobId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public String getAdmobInterstitialId() {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public String getAnalyticsCode() {
        return "UA-XXXXXX-XX";
    }

    /**
     * Returns UTF-8 where ATApplication returns ISO-8859-1, so the encoding reported through
     * ICharset differs per edition.
     */
    @Override
    public String getCharset() {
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
