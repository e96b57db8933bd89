/*
 * Fetches an article's comments RSS feed and turns it into Comment objects. parse builds the page
 * URL, fetches it through AbstractParser.retrieveContent with redirects followed, and passes the
 * text to parseFeed. parseFeed walks the XML with a pull parser: each item start opens a new
 * Comment, the child tags fill the title, author, content and date, and the item end appends the
 * Comment with its author added to the title. Tags outside an item are ignored.
 */
package ro.lorrerio.hotnewsro.parsers;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import ro.lorrerio.hotnewsro.datamodel.Comment;

/**
 * Reads an article's comments feed: an RSS feed whose items are the comments.
 */
public class CommentParser extends AbstractParser {
    private final String mUrl;
    private final int mPage;
    private final String mUserAgent;

    public CommentParser(String url, int page, String userAgent) {
        mUrl = url;
        mPage = page;
        mUserAgent = userAgent;
    }

    /**
     * Fetches the asked page of the feed (paged=N from the second page on) and replaces the
     * list's contents with its comments.
     */
    public void parse(ArrayList<Comment> list) throws IOException, XmlPullParserException {
        String url = mUrl;
        if (mPage > 1) {
            // Page 1 or lower leaves the URL as it is; for page 2 a URL with no query gets
            // "?paged=2", and one that already has a query gets "&paged=2".
            url = url + (url.contains("?") ? "&" : "?") + "paged=" + mPage;
        }
        parseFeed(retrieveContent(mUserAgent, url, null, false, true), list);
    }

    /**
     * Each item's title gets " de " and its author when the feed names one.
     */
    public static void parseFeed(String feed, ArrayList<Comment> list)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(feed));
        // Clearing first means earlier contents are lost even when the feed has no items or
        // parsing throws partway through.
        list.clear();
        Comment comment = null;
        String author = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if (tag.equals("item")) {
                    comment = new Comment();
                    // Resetting the author keeps one item's author from carrying over into the
                    // next item.
                    author = null;
                } else if (comment != null) {
                    switch (tag) {
                        case "title":
                            comment.setTitle(parser.nextText().trim());
                            break;
                        case "creator":
                        case "author":
                            String text = parser.nextText().trim();
                            // Empty author text is ignored, so an author found earlier in the same
                            // item stays.
                            if (!text.isEmpty()) {
                                author = text;
                            }
                            break;
                        case "description":
                        case "encoded":
                            String content = parser.nextText().trim();
                            // The first non-empty content wins: a description with text makes a
                            // later encoded element be ignored, while an empty description lets
                            // encoded fill the content.
                            if (comment.getContent() == null || comment.getContent().isEmpty()) {
                                comment.setContent(content);
                            }
                            break;
                        case "pubDate":
                        case "date":
                            // Only the first date found in an item is kept.
                            if (comment.getDate() == null) {
                                comment.setDate(parser.nextText().trim());
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (event == XmlPullParser.END_TAG && comment != null
                    && parser.getName().equals("item")) {
                // A title "Nice" with author "reader1" becomes "Nice de reader1"; with no title
                // and no author the title becomes an empty string.
                String title = comment.getTitle() != null ? comment.getTitle() : "";
                comment.setTitle(author != null ? title.concat(" de ").concat(author) : title);
                list.add(comment);
                // Clearing the current comment closes the item, so tags after it are ignored until
                // the next item starts.
                comment = null;
            }
        }
    }
}
