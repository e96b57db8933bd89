package ro.lorrerio.hotnewsro.behaviors.base;

import android.content.ContentResolver;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.datamodel.PhotoInfo;
import ro.lorrerio.hotnewsro.datamodel.VideoInfo;

/**
 * How one feed type is read: its feed, its article pages, galleries and comments.
 */
public interface IBehavior {
    void parseFeed(ArrayList<Article> list, String content, int feedType, ContentResolver resolver,
                   boolean verifyStatus, Context context, boolean offline) throws IOException;

    void parseArticle(Article article, String content, boolean offline);

    PhotoInfo parsePhotoGallery(String content);

    VideoInfo parseVideoGallery(String content);

    boolean isValidArticle(Article article);

    boolean processFullUrl(Article ar, String url);

    void parseComments(ArrayList<Comment> list, String content);

    /**
     * The address the article is fetched from; servicesEnabled sends it through the
     * readability server.
     */
    String getScraperUrl(String url, boolean servicesEnabled);

    String getReadabServer();
}
