/*
 * Configures one edition of the app by extending HRApplication and answering the lookups of its
 * five interfaces: a catalogue of German-language feeds grouped into Nachrichten, Sport and
 * Wirtschaft, the allowsFacebook flag, ad unit and analytics identifiers, and a text encoding. The
 * catalogue is built on the first getFeedList call and cached in the inherited mFeedList field, so
 * every later call returns that same map. The other methods return constants and keep no state.
 */
package ro.lorrerio.hotnewsro.at;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

public class ATApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {
	/**
	 * Builds the catalogue only while mFeedList is null. A LinkedHashMap is stored, so the order
	 * of the put calls below is the map's iteration order, even though callers see it through the
	 * HashMap return type. Each key repeats the Feed's first constructor argument, so a reused key
	 * would replace the earlier Feed while keeping its original position.
	 */
	@Override
	public HashMap<String, Feed> getFeedList(){
		if (mFeedList == null) {
			mFeedList = new LinkedHashMap<String, Feed>();
			// Nachrichten Feeds
			mFeedList.put("Tiroler Tageszeitung", new Feed("Tiroler Tageszeitung", "http://www.tt.com/rss/news.xml", "Nachrichten", "https://www.tt.com/kontakt", true, "+43 (0) 5 04 03 - 1500", "service@tt.com"));
			mFeedList.put("Der Kurier", new Feed("Der Kurier", "http://kurier.at/xml/feed", "Nachrichten", "https://kurier.at/info/kontakt/971465", true, "+43 5 9030-0", "Leser@kurier.at"));
			// This entry and the next share the contact page, phone number and address and differ
			// only in name and feed URL; entries are told apart solely by their key.
			mFeedList.put("Kleine Zeitung", new Feed("Kleine Zeitung", "http://www.kleinezeitung.at/rss/nachrichten", "Nachrichten", "https://www.kleinezeitung.at/service/unternehmen/index.do", true, "+ 43/1 / 5121618-56", "redaktion@regionalblatt.example"));
			mFeedList.put("KZ Österreich & die Welt", new Feed("KZ Österreich & die Welt", "http://www.kleinezeitung.at/rss/chronik", "Nachrichten", "https://www.kleinezeitung.at/service/unternehmen/index.do", true, "+ 43/1 / 5121618-56", "redaktion@regionalblatt.example"));
			mFeedList.put("Die Presse", new Feed("Die Presse", "http://diepresse.com/rss", "Nachrichten", "https://www.diepresse.com/9776/kontakt", true, "+43 1 51414-0", "leserbriefe@diepresse.com"));
			mFeedList.put("Wiener Zeitung", new Feed("Wiener Zeitung", "https://www.wienerzeitung.at/rss.xml", "Nachrichten", "https://www.wienerzeitung.at/kontakt/", true, "+43 1 206 99-0", "office@wienerzeitung.at"));
			mFeedList.put("Der Standard", new Feed("Der Standard", "http://derstandard.at/rss", "Nachrichten", "https://about.derstandard.at/", true, "+43 1 53170-130", "redaktion@derStandard.at"));
			mFeedList.put("Amstetten - NÖN.at", new Feed("Amstetten - NÖN.at", "https://www.noen.at/xml/rss", "Nachrichten", "https://www.noen.at/kontakt", true, "+43 50 8021", "chefredaktion@noen.at"));
			mFeedList.put("Salzburg24", new Feed("Salzburg24", "http://www.salzburg24.at/xml/rss", "Nachrichten", "https://www.salzburg24.at/team-s24", true, "+43 662 8373 781", "info@salzburg24.at"));
			mFeedList.put("thelocal.at", new Feed("thelocal.at", "https://feeds.thelocal.com/rss/at", "Nachrichten", "https://www.thelocal.at/contact/", true, "+46 (0)731403804", "editor@newsdesk.example"));
			// Sport Feeds
			mFeedList.put("SPOX", new Feed("SPOX", "https://www.spox.com/pub/rss/sport.xml", "Sport", "https://www.spox.com/de/xkoop/imp/impressum.html", true, "-", "info@spox.com"));
			// Sport and Wirtschaft entries reuse the contact details of the news feed from the
			// same site; only the name, URL and category string change.
			mFeedList.put("TT Sport", new Feed("TT Sport", "http://www.tt.com/rss/sport.xml", "Sport", "https://www.tt.com/kontakt", true, "+43 (0) 5 04 03 - 1500", "service@tt.com"));
			mFeedList.put("Kleine Zeitung Sport", new Feed("Kleine Zeitung Sport", "http://www.kleinezeitung.at/rss/sport", "Sport", "https://www.kleinezeitung.at/service/unternehmen/index.do", true, "+ 43/1 / 5121618-56", "redaktion@regionalblatt.example"));
			mFeedList.put("Die Presse Sport", new Feed("Die Presse Sport", "http://diepresse.com/rss/Sport", "Sport", "https://www.diepresse.com/9776/kontakt", true, "+43 1 51414-0", "leserbriefe@diepresse.com"));
			// Wirtschaft Feeds
			mFeedList.put("TT Wirtschaft", new Feed("TT Wirtschaft", "http://www.tt.com/rss/wirtschaft.xml", "Wirtschaft", "https://www.tt.com/kontakt", true, "+43 (0) 5 04 03 - 1500", "service@tt.com"));
			mFeedList.put("Kleine Zeitung Wirtschaft", new Feed("Kleine Zeitung Wirtschaft", "http://www.kleinezeitung.at/rss/wirtschaft", "Wirtschaft", "https://www.kleinezeitung.at/service/unternehmen/index.do", true, "+ 43/1 / 5121618-56", "redaktion@regionalblatt.example"));
			mFeedList.put("Die Presse Wirtschaft", new Feed("Die Presse Wirtschaft", "http://diepresse.com/rss/Wirtschaft", "Wirtschaft", "https://www.diepresse.com/9776/kontakt", true, "+43 1 51414-0", "leserbriefe@diepresse.com"));
		}
		return mFeedList;
	}

	@Override
	public boolean allowsFacebook() {
		return true;
	}

    /**
     * Both ad getters return the same identifier string, so the standard and interstitial slots
     * share one identifier.
     */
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
     * Reports ISO-8859-1 through ICharset, whereas AUApplication reports UTF-8; both are standard
     * charset names accepted by java.nio.charset.Charset.forName.
     */
    @Override
    public String getCharset() {
        return "ISO-8859-1";
    }

    /**
     * Both IHuaweiAd getters return the same literal string.
     */
    @Override
    public String getHuaweiId() {
        return "TODO";
    }

    @Override
    public String getHuaweiInterstitialId() {
        return "TODO";
    }
}
