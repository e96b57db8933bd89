/*
 * Robolectric tests follow online reading from the splash through NewsActivity's source list, the
 * article list fragment and the article detail fragment, against a LocalSite rule that serves
 * feeds and pages and counts requests. The package-level static helpers are also used by
 * OfflineTest. A test registers a Feed under a source name in the application's feed list, opens
 * the reader, and waits for the list fragment to initialise. It then acts on the list's rows and
 * reads the WebView's last loaded data to see what the reader shows.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.Feed;
import ro.lorrerio.hotnewsro.fragments.ArticleDetailFragment;
import ro.lorrerio.hotnewsro.fragments.ArticleListFragment;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

/**
 * From the splash to a source's list, an article, its full page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadOnlineTest {
    /**
     * Body placed in the article page; tests look for it in the shown HTML and in stored rows.
     */
    static final String TEXT = "Полный текст статьи, который читатель видит целиком.";
    @Rule
    public final LocalSite site = new LocalSite();

    /**
     * Points the RU source "РБК" at a local feed of the given items.
     */
    static Feed serveFeed(LocalSite site, String[]... items) {
        site.put("/feed.xml", "application/rss+xml", LocalSite.rss(items));
        // Replaces whatever РБК maps to in the live feed list, so later readers and loads fetch
        // the local feed.
        Feed feed = new Feed("РБК", site.url("/feed.xml"), "Новости", "-", true, "-", "-");
        ((IMainFeed) HRApplication.getmApp()).getFeedList().put("РБК", feed);
        return feed;
    }

    static String page(LocalSite site, String path, String text) {
        // The script, nav and footer surround the article, so a test can check that the readable
        // text keeps the paragraph and drops the nav's Menu; the value from site.put serves as the
        // item's link.
        return site.put(path, "text/html; charset=utf-8", "<html><head><script>var x;</script></head><body>"
                + "<nav>Menu</nav><article><h1>T</h1><p>" + text + "</p></article><footer>f</footer></body></html>");
    }

    static NewsActivity openNews(boolean online) throws Exception {
        Activity splash = Host.launch().get();
        // The flag picks the read-online or the read-offline button; the started intent is then
        // built into a resumed NewsActivity.
        splash.findViewById(online ? R.id.btnMainReadOnline : R.id.btnMainReadOffline).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    static ArticleListFragment loadedList(NewsActivity news) throws InterruptedException {
        ArticleListFragment list = (ArticleListFragment) news.getFragmentManager().findFragmentById(R.id.fraglist);
        // Waits until the fragment reports itself initialised, the tests' sign that its feed has
        // loaded.
        LocalSite.waitFor(list::isInitialized);
        return list;
    }

    static View row(ArticleListFragment list, int position) {
        ListView lv = list.getListView();
        // populateItems lays out the rows so getChildAt works; position is a child index, which
        // equals the adapter position only while the first row is at the top.
        shadowOf(lv).populateItems();
        return lv.getChildAt(position);
    }

    static ArticleDetailFragment openRow(NewsActivity news, ArticleListFragment list, int position) throws InterruptedException {
        ((ViewGroup) row(list, position)).getChildAt(0).performClick();
        // Waits until the list's own container holds a detail fragment whose article is the one in
        // CRT_ARTICLE, meaning the detail has replaced the list.
        LocalSite.waitFor(() -> {
            Fragment f = news.getFragmentManager().findFragmentById(R.id.fraglist);
            return f instanceof ArticleDetailFragment && ArticleDetailFragment.CRT_ARTICLE == ((ArticleDetailFragment) f).getArticle();
        });
        return (ArticleDetailFragment) news.getFragmentManager().findFragmentById(R.id.fraglist);
    }

    static String shown(Fragment detail) {
        // Returns the data of the WebView's last loadDataWithBaseURL call; with no such call this
        // throws, which is why the landscape test checks for null first.
        return shadowOf((WebView) detail.getView().findViewById(R.id.articleContentView)).getLastLoadDataWithBaseURL().data;
    }

    static MenuItem action(Fragment detail, int title) {
        RoboMenu menu = new RoboMenu(detail.getActivity());
        // The options are inflated into a fresh RoboMenu with no inflater; titles are matched by
        // prefix, and null means no match.
        detail.onCreateOptionsMenu(menu, null);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().startsWith(detail.getString(title))) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void readOnlineListsShownSourcesAndTheFeedWithThumbnails() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 bitmap encoded as PNG bytes, served as the item's thumbnail.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String img = site.put("/img.png", "image/png", png.toByteArray());
        // The enclosure is added after each description; this feed has one item.
        site.put("/feed.xml", "application/rss+xml", LocalSite.rss(new String[]{"Первая", page(site, "/a1.html", TEXT), "Кратко"})
                .replace("</description>", "</description><enclosure url=\"" + img + "\" type=\"image/png\"/>"));
        ((IMainFeed) HRApplication.getmApp()).getFeedList().put("РБК", new Feed("РБК", site.url("/feed.xml"), "Новости", "-", true, "-", "-"));
        NewsActivity news = openNews(true);

        ArrayList<String> shown = new ArrayList<>();
        // Default-shown sources in the map's order, which the reader's navigation list must match
        // in count.
        for (Map.Entry<String, Feed> e : ((IMainFeed) news.getApplication()).getFeedList().entrySet()) {
            if (e.getValue().isDefaultDisplay()) {
                shown.add(e.getKey());
            }
        }
        assertEquals(shown.size(), news.getActionBar().getNavigationItemCount());

        ArticleListFragment list = loadedList(news);
        assertEquals(1, list.getListAdapter().getCount());
        String title = ((TextView) row(list, 0).findViewById(R.id.articleTitle)).getText().toString();
        // The row title begins with the item title, a line break and the published_at label.
        assertTrue(title, title.startsWith("Первая\n" + news.getString(R.string.published_at) + " 15.12.2026"));
        // The thumbnail is fetched after the list shows, so its hit is awaited.
        LocalSite.waitFor(() -> site.hits("/img.png") > 0);
        assertEquals(1, site.hits("/feed.xml"));

        // A refresh fetches the feed again, making a second hit.
        list.onRefresh();
        LocalSite.waitFor(() -> list.isInitialized() && site.hits("/feed.xml") == 2);

        site.put("/tass.xml", "application/rss+xml", LocalSite.rss(new String[]{"Вторая", site.url("/b.html"), "b"}));
        ((IMainFeed) HRApplication.getmApp()).getFeedList().put("ИТАР-ТАСС", new Feed("ИТАР-ТАСС", site.url("/tass.xml"), "Новости", "-", true, "-", "-"));
        // shown was built before this put, so the index is valid only because ИТАР-ТАСС is already
        // a default-shown source; replacing its Feed keeps its key's place in the map.
        int tass = shown.indexOf("ИТАР-ТАСС");
        news.getActionBar().setSelectedNavigationItem(tass);
        LocalSite.waitFor(() -> list.isInitialized() && site.hits("/tass.xml") == 1);
        assertEquals("Вторая", ((Article) list.getListAdapter().getItem(0)).getTitle());
        // A newly opened reader starts on the same source, so the pick persists.
        assertEquals(tass, openNews(true).getActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void aFeedThatCannotBeHadGivesAToast() throws Exception {
        ((IMainFeed) HRApplication.getmApp()).getFeedList().put("РБК", new Feed("РБК", site.url("/none.xml"), "Новости", "-", true, "-", "-"));
        ArticleListFragment list = loadedList(openNews(true));
        assertEquals(0, list.getListAdapter().getCount());
        assertEquals(list.getString(R.string.cannot_load_feed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARowShowsTheReadableTextStoresItAndMarksItRead() throws Exception {
        serveFeed(site, new String[]{"Первая", page(site, "/a1.html", TEXT), "Кратко"});
        NewsActivity news = openNews(true);
        ArticleListFragment list = loadedList(news);
        ArticleDetailFragment detail = openRow(news, list, 0);
        String html = shown(detail);
        assertTrue(html, html.contains(TEXT));
        // Menu comes only from the page's nav, so its absence shows the nav was dropped.
        assertFalse(html, html.contains("Menu"));
        Article article = detail.getArticle();
        ArticleDao dao = new ArticleDao(news);
        assertTrue(dao.isArticleStored(article, news.getContentResolver()));

        MenuItem fullPage = action(detail, R.string.see_full_web);
        assertNotNull(fullPage);
        // The full-page action opens the article's full URL with ACTION_VIEW.
        detail.onOptionsItemSelected(fullPage);
        Intent view = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(article.getFullUrl(), view.getDataString());

        // Going back brings the same list fragment instance, whose first row now has the read
        // background.
        news.getFragmentManager().popBackStackImmediate();
        assertEquals(list, news.getFragmentManager().findFragmentById(R.id.fraglist));
        assertEquals(ThemeManager.getThemeReadBgColor(news), ((ColorDrawable) row(list, 0).getBackground()).getColor());
    }

    @Test
    public void anMp3RowOpensOutsideAndIsMarkedRead() throws Exception {
        String mp3 = site.url("/show.mp3");
        serveFeed(site, new String[]{"Подкаст", mp3, "Звук"});
        NewsActivity news = openNews(true);
        ArticleListFragment list = loadedList(news);
        ((ViewGroup) row(list, 0)).getChildAt(0).performClick();
        Intent view = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(mp3, view.getDataString());
        Article stored = new Article();
        stored.setUrl(mp3);
        // The row for the mp3 URL must exist, with 1 in column 10.
        try (android.database.Cursor c = new ArticleDao(news).getArticleCursor(mp3, news.getContentResolver())) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(10));
        }
        assertEquals(ThemeManager.getThemeReadBgColor(news), ((ColorDrawable) row(list, 0).getBackground()).getColor());
    }

    @Test
    public void aSourcePickedAfterTheScreenSavedItsStateGivesUpInsteadOfSpinning() throws Exception {
        serveFeed(site, new String[]{"Первая", page(site, "/a1.html", TEXT), "Кратко"});
        NewsActivity news = openNews(true);
        ArticleDetailFragment detail = openRow(news, loadedList(news), 0);
        // Once state is saved, fragment transactions on this activity can no longer be committed
        // normally.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(news, new Bundle());
        // Picks whichever of the first two sources is not selected.
        int other = news.getActionBar().getSelectedNavigationIndex() == 0 ? 1 : 0;
        // The article can no longer be popped; run aside, so that a pick which keeps retrying fails the test.
        FutureTask<Boolean> pick = new FutureTask<>(() -> news.onNavigationItemSelected(other, other));
        Thread thread = new Thread(pick);
        thread.setDaemon(true);
        thread.start();
        // The pick must return true within 10 seconds rather than keep retrying.
        assertTrue(pick.get(10, TimeUnit.SECONDS));
        // The article stays in place because nothing could be popped.
        assertEquals(detail, news.getFragmentManager().findFragmentById(R.id.fraglist));
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheListAndTheArticleStandSideBySide() throws Exception {
        serveFeed(site, new String[]{"Первая", page(site, "/a1.html", TEXT), "Кратко"});
        NewsActivity news = openNews(true);
        ArticleListFragment list = loadedList(news);
        // A source pick empties the pane and may come after the list has loaded: wait for the article itself.
        LocalSite.waitFor(() -> {
            Fragment f = news.getFragmentManager().findFragmentById(R.id.fragdetail);
            return f instanceof ArticleDetailFragment && f.getView() != null
                    && shadowOf((WebView) f.getView().findViewById(R.id.articleContentView)).getLastLoadDataWithBaseURL() != null
                    && shown(f).contains(TEXT);
        });
        // The list stays visible next to the article.
        assertTrue(list.isVisible());
    }
}
