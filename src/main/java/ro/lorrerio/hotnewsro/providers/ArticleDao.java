/*
 * Turns Article objects into rows of the articles table and queries them back by url, going
 * through a ContentResolver rather than the database, so that every read and write passes through
 * the edition's provider. Insert writes the identity columns plus the scraped ones from contentOf.
 * The update methods each touch only their own columns of the row whose url matches.
 */
package ro.lorrerio.hotnewsro.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.PhotoInfo;
import ro.lorrerio.hotnewsro.datamodel.VideoInfo;

/**
 * Reads and writes articles and comments through the edition's provider, whose authority is
 * the package name followed by ".provider".
 */
public class ArticleDao {
    /**
     * These are also the last path segments that HRProvider.table accepts, so renaming one means
     * changing both.
     */
    static final String ARTICLES = "articles";
    static final String COMMENTS = "comments";
    /**
     * The url is bound as a selection argument rather than pasted into the SQL, so a quote inside
     * a url does not change the statement.
     */
    private static final String BY_URL = "url = ?";

    private final Uri mArticleUri;
    private final Uri mCommentUri;

    public ArticleDao(Context context) {
        String authority = context.getPackageName() + ".provider";
        mArticleUri = Uri.parse("content://" + authority + "/" + ARTICLES);
        mCommentUri = Uri.parse("content://" + authority + "/" + COMMENTS);
    }

    public Uri getCommentUri() {
        return mCommentUri;
    }

    /**
     * The stored row of the article with this url, all columns in table order.
     */
    public Cursor getArticleCursor(String url, ContentResolver resolver) {
        return resolver.query(mArticleUri, null, BY_URL, new String[]{url}, null);
    }

    public boolean isArticleStored(Article article, ContentResolver resolver) {
        // Try-with-resources closes the cursor on every path and skips the close when query
        // returned null.
        try (Cursor c = getArticleCursor(article.getUrl(), resolver)) {
            return c != null && c.moveToFirst();
        }
    }

    public void insertArticle(Article article, ContentResolver resolver) {
        ContentValues cv = contentOf(article);
        cv.put("feedType", article.getFeedType());
        cv.put("date", article.getDate());
        cv.put("title", article.getTitle());
        cv.put("url", article.getUrl());
        cv.put("fullUrl", article.getFullUrl());
        cv.put("read", article.isRead() ? 1 : 0);
        // The url column is UNIQUE, so inserting an already stored url fails in SQLite and
        // HRProvider.insert answers null.
        resolver.insert(mArticleUri, cv);
    }

    /**
     * Writes what scraping adds: the content, the galleries, the main photo and the comment count.
     */
    public void updateArticleRawContent(Article article, ContentResolver resolver) {
        resolver.update(mArticleUri, contentOf(article), BY_URL, new String[]{article.getUrl()});
    }

    public void markAsRead(Article article, ContentResolver resolver) {
        ContentValues cv = new ContentValues();
        cv.put("read", 1);
        resolver.update(mArticleUri, cv, BY_URL, new String[]{article.getUrl()});
    }

    public void updateNbComments(String articleUrl, int count, ContentResolver resolver) {
        ContentValues cv = new ContentValues();
        cv.put("numComments", count);
        resolver.update(mArticleUri, cv, BY_URL, new String[]{articleUrl});
    }

    /**
     * Holds the columns that insert and updateArticleRawContent share. numComments goes in here
     * too, so either call overwrites the table's -1 default.
     */
    private static ContentValues contentOf(Article article) {
        ContentValues cv = new ContentValues();
        cv.put("content", article.getRawContent());
        // An article without galleries stores empty ones, so that reading it back finds them.
        cv.put("photoGallery", String.valueOf(article.getPhotoInfo() != null ? article.getPhotoInfo() : new PhotoInfo()));
        cv.put("videoGallery", String.valueOf(article.getVideoInfo() != null ? article.getVideoInfo() : new VideoInfo()));
        cv.put("mainPhoto", article.getMainPhoto().toString());
        cv.put("numComments", article.getCommentCount());
        return cv;
    }
}
