/*
 * Drives the app against LocalSite: a feed with one article whose comments feed or video page the
 * test serves, then the comment list and the video player reached from the article's menu. The
 * comment tests check what is fetched by counting requests to the comments feed and by rewriting
 * the stored comment dates through the provider.
 */
package ro.lorrerio.hotnewsro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;

import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.datamodel.IArticleConstants;
import ro.lorrerio.hotnewsro.extractors.CommentExtractor;
import ro.lorrerio.hotnewsro.fragments.ArticleDetailFragment;
import ro.lorrerio.hotnewsro.fragments.CommentListFragment;
import ro.lorrerio.hotnewsro.parsers.CommentParser;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

/**
 * An article's comments and its video.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndVideoTest {
    /**
     * Two items: the first has an author and a date, the second has neither, so the tests cover
     * both the combined title and the missing date.
     */
    private static final String COMMENTS = "<rss xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel>"
            + "<item><title>Ответ</title><dc:creator>Иван</dc:creator><description>Согласен</description>"
            + "<pubDate>Wed, 16 Dec 2026 09:00:00 +0000</pubDate></item>"
            + "<item><title>Вопрос</title><description>Почему?</description></item></channel></rss>";
    @Rule
    public final LocalSite site = new LocalSite();

    /**
     * The fourth field of the feed item is the comments feed url, so the opened article links to
     * it; row 0 is the only row.
     */
    private ArticleDetailFragment openArticle(String comments) throws Exception {
        ReadOnlineTest.serveFeed(site, new String[]{"Статья", ReadOnlineTest.page(site, "/a.html", ReadOnlineTest.TEXT), "b", comments});
        NewsActivity news = ReadOnlineTest.openNews(true);
        return ReadOnlineTest.openRow(news, ReadOnlineTest.loadedList(news), 0);
    }

    /**
     * Polls, idling the main looper, until the list pane holds a comment list whose adapter is
     * set; the test reads rows only after that.
     */
    private CommentListFragment openComments(NewsActivity news, ArticleDetailFragment detail) throws Exception {
        detail.onOptionsItemSelected(ReadOnlineTest.action(detail, R.string.comments));
        LocalSite.waitFor(() -> news.getFragmentManager().findFragmentById(R.id.fraglist) instanceof CommentListFragment
                && ((CommentListFragment) news.getFragmentManager().findFragmentById(R.id.fraglist)).getListAdapter() != null);
        return (CommentListFragment) news.getFragmentManager().findFragmentById(R.id.fraglist);
    }

    @Test
    public void commentsAreListedAndKeptForFifteenMinutes() throws Exception {
        String feed = site.put("/c.xml", "application/rss+xml", COMMENTS);
        ArticleDetailFragment detail = openArticle(feed);
        NewsActivity news = (NewsActivity) detail.getActivity();
        String url = detail.getArticle().getUrl();
        CommentListFragment comments = openComments(news, detail);
        ListView lv = comments.getListView();
        assertEquals(2, lv.getAdapter().getCount());
        ViewGroup main = comments.getView().findViewById(R.id.mainComments);
        // The ad view is expected as the last child of the comments layout.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
        String first = ((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString();
        // The row joins the title and the author with de, and shows the content and the 16
        // December date in day.month.year form.
        assertTrue(first, first.contains("Ответ de Иван") && first.contains("Согласен") && first.contains("16.12.2026"));
        ArticleDao dao = new ArticleDao(news);
        try (Cursor c = dao.getArticleCursor(url, news.getContentResolver())) {
            assertTrue(c.moveToFirst());
            // Column 11 is numComments: _id is 0, then feedType, date, title, content, url,
            // fullUrl, photoGallery, videoGallery, mainPhoto and read take 1 to 10.
            assertEquals(2, c.getInt(11));
        }

        news.getFragmentManager().popBackStackImmediate();
        detail = (ArticleDetailFragment) news.getFragmentManager().findFragmentById(R.id.fraglist);
        assertEquals(2, openComments(news, detail).getListAdapter().getCount());
        // Reopening within the fifteen minutes serves the stored comments, so the feed has still
        // been requested only once.
        assertEquals(1, site.hits("/c.xml"));

        ContentValues old = new ContentValues();
        // Comment rows carry the feed url in their url column. Moving their date 16 minutes back
        // puts them past the limit, so the next open fetches again and the request count reaches
        // 2.
        old.put("date", IArticleConstants.LIST_FORMATTER.format(new Date(System.currentTimeMillis() - 16 * 60 * 1000)));
        news.getContentResolver().update(dao.getCommentUri(), old, "url = ?", new String[]{feed});
        news.getFragmentManager().popBackStackImmediate();
        detail = (ArticleDetailFragment) news.getFragmentManager().findFragmentById(R.id.fraglist);
        assertEquals(2, openComments(news, detail).getListAdapter().getCount());
        assertEquals(2, site.hits("/c.xml"));
    }

    @Test
    public void anArticleWithoutCommentsShowsNoComments() throws Exception {
        // An empty channel yields no rows, so the list shows its empty view with the no-comments
        // text.
        ArticleDetailFragment detail = openArticle(site.put("/c.xml", "application/rss+xml", "<rss><channel></channel></rss>"));
        NewsActivity news = (NewsActivity) detail.getActivity();
        CommentListFragment comments = openComments(news, detail);
        View empty = comments.getListView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(news.getString(R.string.no_comments), ((TextView) empty).getText().toString());
    }

    @Test
    public void storedCommentsServeOfflineWhateverTheirAgeAndTheFeedIsParsed() throws Exception {
        Application app = HRApplication.getmApp();
        String feed = site.put("/c.xml", "application/rss+xml", COMMENTS);
        ArrayList<Comment> comments = new ArrayList<>();
        // The parser reads the feed straight from the site, which is one request; the second item,
        // having no pubDate, keeps a null date.
        new CommentParser(feed, 1, null).parse(comments);
        assertEquals("Ответ de Иван", comments.get(0).getTitle());
        assertEquals("Вопрос", comments.get(1).getTitle());
        assertEquals("Почему?", comments.get(1).getContent());
        assertNull(comments.get(1).getDate());

        CommentExtractor extractor = new CommentExtractor(app.getContentResolver());
        // This call stores the two comments in the comments table under the feed url.
        extractor.extractOrRetrieve("http://x/a", feed, 1, new ArrayList<>(), true, b -> { }, true, true, false, app, null);
        ContentValues old = new ContentValues();
        // Date(0) is the epoch, far older than any freshness limit.
        old.put("date", IArticleConstants.LIST_FORMATTER.format(new Date(0)));
        app.getContentResolver().update(new ArticleDao(app).getCommentUri(), old, "url = ?", new String[]{feed});
        site.remove("/c.xml");
        ArrayList<Comment> offline = new ArrayList<>();
        // This is the same call with the fifth argument false, a fresh list and the page removed.
        // Two requests in all means this one made none, so both comments, stale as they are, come
        // from the store.
        extractor.extractOrRetrieve("http://x/a", feed, 1, offline, false, b -> { }, true, true, false, app, null);
        assertEquals(2, offline.size());
        assertEquals("Согласен", offline.get(0).getContent());
        assertEquals(2, site.hits("/c.xml"));
    }

    @Test
    public void anArticleWithAVideoPlaysItAndResumesWhereItStopped() throws Exception {
        // The clip is never put on the site; the player only gets its url set, so no page is
        // needed.
        String video = site.url("/clip.mp4");
        site.put("/v.html", "text/html", "<html><body><article><p>" + ReadOnlineTest.TEXT
                + "</p><video src=\"" + video + "\"></video></article></body></html>");
        ReadOnlineTest.serveFeed(site, new String[]{"Видео", site.url("/v.html"), "b"});
        NewsActivity news = ReadOnlineTest.openNews(true);
        ArticleDetailFragment detail = ReadOnlineTest.openRow(news, ReadOnlineTest.loadedList(news), 0);
        assertNotNull(ReadOnlineTest.action(detail, R.string.video));
        detail.onOptionsItemSelected(ReadOnlineTest.action(detail, R.string.video));
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video, intent.getStringExtra(VideoActivity.VIDEO_URL_KEY));

        // setup runs the activity to resumed. Seeking to 42000 ms and then tearing the first
        // activity down must leave that position for a second activity built from the same intent.
        ActivityController<VideoActivity> first = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoView view = first.get().findViewById(R.id.VideoView);
        assertEquals(video, shadowOf(view).getVideoPath());
        view.seekTo(42000);
        first.pause().stop().destroy();
        VideoView again = Robolectric.buildActivity(VideoActivity.class, intent).setup().get().findViewById(R.id.VideoView);
        assertEquals(42000, again.getCurrentPosition());
    }
}
