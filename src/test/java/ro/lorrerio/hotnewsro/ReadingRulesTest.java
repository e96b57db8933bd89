/*
 * Checks, under Robolectric, how articles are read: Generic.parseFeed turning RSS and Atom text
 * into Article objects, FeedExtractor.extractOrRetrieve choosing between its cache file and a
 * download, ArticleScraper getting a distributed page, ArticleDao keeping content and the read
 * flag, and gallery display. The LocalSite rule serves every page and counts requests per path,
 * and those counts show whether a step went to the network.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import ro.lorrerio.hotnewsro.behaviors.Generic;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.CacheInfo;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.datamodel.PhotoInfo;
import ro.lorrerio.hotnewsro.extractors.ArticleExtractor;
import ro.lorrerio.hotnewsro.extractors.ArticleScraper;
import ro.lorrerio.hotnewsro.extractors.FeedExtractor;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

/**
 * The rules that reading rests on: feed parsing, the feed cache, the readability server and the
 * store's read flag.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own LocalSite
     * with its own pages and hit counts.
     */
    @Rule
    public final LocalSite site = new LocalSite();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The same app is the Context and the source of the content resolver that the extractors
        // and ArticleDao share.
        app = HRApplication.getmApp();
    }

    @Test
    public void rssAndAtomFeedsGiveTheirArticles() {
        // The feed has two items, and the second has no link, so it is expected to be dropped. The
        // title is escaped twice: the XML parser yields "A &amp; B", and parseFeed must decode
        // once more to reach "A & B".
        String rss = "<rss xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:wfw=\"http://wellformedweb.org/CommentAPI/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel>"
                + "<item><title>A &amp;amp; B</title><link>http://x/1</link><description>&lt;p&gt;brief&lt;/p&gt;</description>"
                + "<dc:date>2026-12-15T10:30:00+00:00</dc:date><media:thumbnail url=\"http://x/t.jpg\"/>"
                + "<wfw:commentRss>http://x/1/feed</wfw:commentRss></item>"
                + "<item><title>no link</title></item></channel></rss>";
        ArrayList<Article> list = new ArrayList<>();
        new Generic().parseFeed(list, rss, 0, null, true, app, false);
        assertEquals(1, list.size());
        Article a = list.get(0);
        assertEquals("A & B", a.getTitle());
        assertEquals("http://x/1", a.getUrl());
        assertEquals("http://x/1", a.getFullUrl());
        assertEquals("<p>brief</p>", a.getBriefContent());
        // Only the first ten characters, the day in dd.MM.yyyy form, are compared.
        assertEquals("15.12.2026", a.getBriefDate().substring(0, 10));
        assertEquals("http://x/t.jpg", a.getMainPhoto().getMainPhotoUrl());
        assertEquals("http://x/1/feed", a.getCommentsUrl());

        String atom = "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>E</title>"
                + "<link rel=\"alternate\" href=\"http://x/2\"/><link rel=\"replies\" href=\"http://x/2/c\"/>"
                + "<link rel=\"enclosure\" type=\"image/jpeg\" href=\"http://x/p.jpg\"/>"
                + "<summary>s</summary><updated>2026-12-16T08:00:00Z</updated></entry></feed>";
        // The list is reused, and it still holds one entry afterwards, so parseFeed is expected to
        // replace its contents, not append to them.
        new Generic().parseFeed(list, atom, 0, null, true, app, false);
        assertEquals(1, list.size());
        a = list.get(0);
        // In Atom, the alternate link gives the URL, the replies link gives the comments URL and
        // the image enclosure gives the main photo, while the updated text is kept as it is.
        assertEquals("http://x/2", a.getUrl());
        assertEquals("http://x/2/c", a.getCommentsUrl());
        assertEquals("http://x/p.jpg", a.getMainPhoto().getMainPhotoUrl());
        assertEquals("s", a.getBriefContent());
        assertEquals("2026-12-16T08:00:00Z", a.getDate());
    }

    /**
     * Runs one extraction with the given online and force flags. It requires a null result and a
     * last progress Bundle with prog_value 100, and returns the CacheInfo whose getFromCache tells
     * whether the cache was used. If no progress is reported, get(-1) throws.
     */
    private CacheInfo extract(Feed feed, boolean online, boolean force, ArrayList<Article> list) {
        CacheInfo info = new CacheInfo();
        ArrayList<Bundle> steps = new ArrayList<>();
        assertNull(new FeedExtractor(app.getContentResolver()).extractOrRetrieve(feed, list, online, info,
                steps::add, true, true, false, force, app, "UTF-8"));
        assertEquals(100, steps.get(steps.size() - 1).getInt("prog_value"));
        return info;
    }

    @Test
    public void aFreshCachedFeedIsUsedUnlessForcedOrStaleAndOfflineAlways() {
        site.put("/feed.xml", "application/rss+xml", LocalSite.rss(new String[]{"Один", "http://x/1", "b"}));
        // The feed is built with distribute(), and its articles are then expected to report
        // isDistributed.
        Feed feed = new Feed("F", site.url("/feed.xml"), "c", "-", true, "-", "-").distribute();
        ArrayList<Article> list = new ArrayList<>();
        assertFalse(extract(feed, true, false, list).getFromCache());
        assertEquals(1, list.size());
        assertTrue(list.get(0).isDistributed());
        // A second online call while the cache is fresh must use that cache, so the hit count
        // stays at one.
        assertTrue(extract(feed, true, false, list).getFromCache());
        assertEquals(1, site.hits("/feed.xml"));
        assertFalse(extract(feed, true, true, list).getFromCache());
        assertEquals(2, site.hits("/feed.xml"));

        File cached = FeedExtractor.cacheFile(app, feed);
        // Backdating the cache file one second past FRESH_FEED_INTERVAL makes it stale. Offline,
        // even this stale copy is used; online, the feed is fetched for a third hit.
        assertTrue(cached.setLastModified(System.currentTimeMillis() - FeedExtractor.FRESH_FEED_INTERVAL - 1000));
        assertTrue(extract(feed, false, false, list).getFromCache());
        assertEquals(2, site.hits("/feed.xml"));
        assertEquals(1, list.size());
        assertFalse(extract(feed, true, false, list).getFromCache());
        assertEquals(3, site.hits("/feed.xml"));
    }

    @Test
    public void aDistributedArticleIsPushedOnceThenServedByTheLookup() {
        String url = ReadOnlineTest.page(site, "/d.html", ReadOnlineTest.TEXT);
        // Each of the two passes uses a fresh Article. The single hit at the end shows the second
        // pass got its text without fetching the page.
        for (int i = 0; i < 2; i++) {
            Article article = new Article();
            article.setTitle("D");
            article.setUrl(url);
            article.setFullUrl(url);
            article.setDistributed(true);
            new ArticleScraper().parse(article, false);
            assertTrue(article.getRawContent(), article.getRawContent().contains(ReadOnlineTest.TEXT));
            assertFalse(article.getRawContent().contains("var x"));
        }
        assertEquals(1, site.hits("/d.html"));
    }

    @Test
    public void theStoreKeepsTheReadFlagAndTheContent() throws Exception {
        Article article = new Article();
        article.setTitle("S");
        article.setUrl(site.url("/s.html"));
        article.setFullUrl(article.getUrl());
        article.setRawContent("<p>" + ReadOnlineTest.TEXT + "</p>");
        ArticleDao dao = new ArticleDao(app);
        dao.insertArticle(article, app.getContentResolver());

        Article back = new Article();
        back.setTitle("S");
        back.setUrl(article.getUrl());
        // The in-memory flag is set to true so the assertion below can show that it is replaced by
        // the stored, unread value.
        back.setRead(true);
        new ArticleExtractor(app.getContentResolver()).extractOrRetrieve(back, false, false, false,
                b -> { }, false, false, app, null);
        assertFalse(back.isRead());
        assertTrue(back.getContent().contains(ReadOnlineTest.TEXT));

        // After markAsRead the test expects exactly one row for the URL, with the value 1 in
        // cursor column 10.
        dao.markAsRead(article, app.getContentResolver());
        try (Cursor c = dao.getArticleCursor(article.getUrl(), app.getContentResolver())) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(10));
            assertFalse(c.moveToNext());
        }
        // No request reached /s.html, so all content came from the store.
        assertEquals(0, site.hits("/s.html"));
    }

    @Test
    public void aGalleryPhotoWithoutCaptionIsStillShown() {
        Article article = new Article();
        article.setFullUrl(site.url("/g.html"));
        article.setContent("<p>" + ReadOnlineTest.TEXT + "</p>");
        PhotoInfo gallery = new PhotoInfo();
        // The photo has a null caption, which must not keep the photo or the text out of the HTML.
        gallery.addPhoto(site.url("/g1.jpg"), null);
        article.setPhotoInfo(gallery);
        String html = article.processContentForDisplay(app, "300");
        assertTrue(html, html.contains(ReadOnlineTest.TEXT) && html.contains("g1.jpg"));
    }
}
