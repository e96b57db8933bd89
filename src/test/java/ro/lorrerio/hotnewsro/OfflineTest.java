/*
 * Robolectric tests drive the splash's load, read-offline and reset buttons against a LocalSite
 * rule that serves a two-article feed for the source РБК. setUp registers that feed through
 * ReadOnlineTest.serveFeed. Each test first narrows the ticked sources with untickAllBut, and may
 * set offlineComments, before startLoad opens OfflineLoadingActivity from the splash. ended waits
 * for the progress bar to reach 100 and returns the loader's last status text. stored, the comment
 * queries and site.hits then show what was saved and what the network was asked for.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.extractors.FeedExtractor;
import ro.lorrerio.hotnewsro.fragments.ArticleListFragment;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

/**
 * The offline load, offline reading and the reset, from the splash's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    /**
     * Body of the second article's page, which a load must store.
     */
    private static final String SECOND = "Второй текст, который грузится для чтения без сети.";
    /**
     * Description of the second feed item: the only text the offline reader has for that article
     * when its page was never fetched.
     */
    private static final String BRIEF = "Кратко о второй статье из ленты.";
    @Rule
    public final LocalSite site = new LocalSite();
    private HRApplication app;
    private Feed feed;

    /**
     * РБК serves two articles, the first with a comments feed.
     */
    @Before
    public void setUp() throws Exception {
        app = HRApplication.getmApp();
        // The comments feed has one item whose text contains Согласен, and its URL becomes the
        // fourth field of the first article's item.
        String comments = site.put("/c1.xml", "application/rss+xml", LocalSite.rss(new String[]{"Мнение", "http://x/c", "Согласен"}));
        // Item arrays give title, page URL and description, plus the comments feed URL for the
        // first item only.
        feed = ReadOnlineTest.serveFeed(site,
                new String[]{"Первая", ReadOnlineTest.page(site, "/a1.html", ReadOnlineTest.TEXT), "Кратко", comments},
                new String[]{"Вторая", ReadOnlineTest.page(site, "/a2.html", SECOND), BRIEF});
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Unticks every shown source but the kept ones, as the preferences screen does.
     */
    private void untickAllBut(String... kept) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, Feed> e : ((IMainFeed) app).getFeedList().entrySet()) {
            // Only default-shown sources are written, and only as false, so kept sources keep
            // their stored value or, with nothing stored, their default.
            if (e.getValue().isDefaultDisplay() && !Arrays.asList(kept).contains(e.getKey())) {
                editor.putBoolean(e.getKey(), false);
            }
        }
        // commit writes synchronously, so the choice is in place before the next activity reads
        // it.
        editor.commit();
    }

    /**
     * From the splash's load button to the loader's screen.
     */
    private static OfflineLoadingActivity startLoad() throws Exception {
        Activity splash = Host.launch().get();
        splash.findViewById(R.id.btnMainLoad).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(OfflineLoadingActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the loader through its lifecycle to resumed, which the tests rely on to
        // start the load.
        return Robolectric.buildActivity(OfflineLoadingActivity.class, intent).setup().get();
    }

    private static String text(Activity loader) {
        return ((TextView) loader.findViewById(R.id.progressText)).getText().toString();
    }

    /**
     * Waits for the load's end and gives its last text.
     */
    private static String ended(Activity loader) throws InterruptedException {
        ProgressBar bar = loader.findViewById(R.id.progress_bar);
        // Progress 100 marks the end of both a finished and an abandoned load, as the stop test
        // shows with cannot_load.
        LocalSite.waitFor(() -> bar.getProgress() == 100);
        return text(loader);
    }

    private String stored(String path) {
        // Returns null when no row exists for the URL, which the reset test checks; column 4 is
        // where the tests expect the article's body.
        try (Cursor c = new ArticleDao(app).getArticleCursor(site.url(path), app.getContentResolver())) {
            return c.moveToFirst() ? c.getString(4) : null;
        }
    }

    @Test
    public void offlineLoadStoresTheFeedItsArticlesAndCommentsShowingProgressToTheEnd() throws Exception {
        // With only РБК ticked, the progress counts just its two articles.
        untickAllBut("РБК");
        prefs().edit().putBoolean("offlineComments", true).commit();
        // The second page is not answered until the latch is counted down, which freezes the load
        // midway.
        CountDownLatch held = site.hold("/a2.html");
        OfflineLoadingActivity loader = startLoad();
        LocalSite.waitFor(() -> site.hits("/a2.html") > 0);
        // Runs the work posted to the main looper, so the progress views are updated before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Worked values: with two articles and the second in flight, the text is the source name
        // with 2/2 and the bar is at 50, half of 100.
        assertEquals("РБК 2/2", text(loader));
        assertEquals(50, ((ProgressBar) loader.findViewById(R.id.progress_bar)).getProgress());
        held.countDown();

        assertEquals(loader.getString(R.string.done), ended(loader));
        assertTrue(FeedExtractor.cacheFile(app, feed).exists());
        assertTrue(stored("/a1.html").contains(ReadOnlineTest.TEXT));
        assertTrue(stored("/a2.html").contains(SECOND));
        ContentResolver cr = app.getContentResolver();
        // Comments are stored under the comments feed's URL, and column 3 must hold the item's
        // text.
        try (Cursor c = cr.query(new ArticleDao(app).getCommentUri(), null, "url = ?", new String[]{site.url("/c1.xml")}, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(3), c.getString(3).contains("Согласен"));
        }
        try (Cursor c = new ArticleDao(app).getArticleCursor(site.url("/a1.html"), cr)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(11));
        }
    }

    @Test
    public void onlyShownSourcesThatScrapeLoadAndCommentsOnlyWhenAsked() throws Exception {
        Map<String, Feed> feeds = ((IMainFeed) app).getFeedList();
        // Three extra sources are each skipped for a different reason: this one stays ticked but
        // does not scrape, the next is built with false where the others pass true, and the third
        // is unticked by untickAllBut.
        feeds.put("Московский Комсомолец", new Feed("Московский Комсомолец", site.url("/mk.xml"), "Новости", "-", true, "-", "-").dontScrape());
        feeds.put("РБК Политика", new Feed("РБК Политика", site.url("/pol.xml"), "Новости", "-", false, "-", "-"));
        feeds.put("Известия", new Feed("Известия", site.url("/iz.xml"), "Новости", "-", true, "-", "-"));
        untickAllBut("РБК", "Московский Комсомолец");

        assertEquals(app.getString(R.string.done), ended(startLoad()));
        // Only РБК's feed and its second page are fetched once each; the comments feed is also
        // skipped because offlineComments was never set.
        assertEquals(1, site.hits("/feed.xml"));
        assertEquals(1, site.hits("/a2.html"));
        for (String path : new String[]{"/mk.xml", "/pol.xml", "/iz.xml", "/c1.xml"}) {
            assertEquals(path, 0, site.hits(path));
        }
    }

    @Test
    public void aLoadStopsOnResetOrWhenItsActivityFinishes() throws Exception {
        untickAllBut("РБК");
        // Holding the feed means the reset lands before any article is known.
        CountDownLatch held = site.hold("/feed.xml");
        OfflineLoadingActivity loader = startLoad();
        LocalSite.waitFor(() -> site.hits("/feed.xml") > 0);
        // Reset is pressed on a newly launched splash, not on the one that started the load.
        Host.launch().get().findViewById(R.id.btnMainReset).performClick();
        held.countDown();
        assertEquals(app.getString(R.string.cannot_load), ended(loader));
        // The stopped load never asks for the first article.
        assertEquals(0, site.hits("/a1.html"));

        // Second round: the loader is finished while the first page is held, and the second page
        // must never be requested.
        held = site.hold("/a1.html");
        loader = startLoad();
        LocalSite.waitFor(() -> site.hits("/a1.html") > 0);
        loader.finish();
        held.countDown();
        assertEquals(app.getString(R.string.cannot_load), ended(loader));
        assertEquals(0, site.hits("/a2.html"));
    }

    @Test
    public void readOfflineListsSourcesThatScrapeAndShowsTheStoredTextWithoutNetwork() throws Exception {
        ((IMainFeed) app).getFeedList().put("Московский Комсомолец",
                new Feed("Московский Комсомолец", site.url("/mk.xml"), "Новости", "-", true, "-", "-").dontScrape());
        untickAllBut("РБК", "Московский Комсомолец");
        ended(startLoad());
        // Ages the cached feed file to time 0; the offline reader must still use it, since the
        // feed stays at one hit.
        assertTrue(FeedExtractor.cacheFile(app, feed).setLastModified(0));

        NewsActivity news = ReadOnlineTest.openNews(false);
        // Only РБК is listed: Московский Комсомолец is ticked but does not scrape, and every other
        // shown source was unticked.
        assertEquals(1, news.getActionBar().getNavigationItemCount());
        ArticleListFragment list = ReadOnlineTest.loadedList(news);
        assertEquals(2, list.getListAdapter().getCount());
        String html = ReadOnlineTest.shown(ReadOnlineTest.openRow(news, list, 0));
        assertTrue(html, html.contains(ReadOnlineTest.TEXT));
        assertEquals(1, site.hits("/feed.xml"));
        assertEquals(1, site.hits("/a1.html"));
        assertEquals(0, site.hits("/mk.xml"));
    }

    @Test
    public void anArticleNeverLoadedShowsTheBriefTextOfItsFeed() throws Exception {
        untickAllBut("РБК");
        // The online read fetches and caches the feed once, without any offline load having run.
        ReadOnlineTest.loadedList(ReadOnlineTest.openNews(true));
        NewsActivity news = ReadOnlineTest.openNews(false);
        // Row 1 is the second item, whose page was never fetched.
        String html = ReadOnlineTest.shown(ReadOnlineTest.openRow(news, ReadOnlineTest.loadedList(news), 1));
        assertTrue(html, html.contains(BRIEF));
        assertEquals(1, site.hits("/feed.xml"));
        assertEquals(0, site.hits("/a2.html"));
    }

    @Test
    public void resetEmptiesTheStoreAndTheCacheFolder() throws Exception {
        untickAllBut("РБК");
        prefs().edit().putBoolean("offlineComments", true).commit();
        ended(startLoad());
        // The parent of the cache folder must be gone after the reset.
        File files = app.getCacheDir().getParentFile();
        assertTrue(FeedExtractor.cacheFile(app, feed).exists());

        Activity splash = Host.launch().get();
        splash.findViewById(R.id.btnMainReset).performClick();
        // The reset shows a toast made of the app name and the db_init text, then finishes the
        // splash.
        assertEquals(app.getString(R.string.app_name) + " " + app.getString(R.string.db_init), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertFalse(files.exists());
        assertNull(stored("/a1.html"));
        try (Cursor c = app.getContentResolver().query(new ArticleDao(app).getCommentUri(), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }

        // After the reset the offline reader has nothing to list.
        ArticleListFragment list = ReadOnlineTest.loadedList(ReadOnlineTest.openNews(false));
        assertEquals(0, list.getListAdapter().getCount());
    }
}
