/*
 * Fills a caller-owned comment list for a URL, first from a stored JSON row. When that row is
 * missing, too old or unreadable and fetching is allowed, it uses CommentParser instead, whose
 * result replaces the stored row and updates the article's comment count. Progress goes to the
 * listener as Bundles with "prog_value" (-1 without a glass pane) and "prog_text". A shared static
 * Jackson ObjectMapper converts comment lists to and from JSON for the store.
 */
package ro.lorrerio.hotnewsro.extractors;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.Bundle;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParserException;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.datamodel.IArticleConstants;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.parsers.CommentParser;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

public class CommentExtractor {

    /**
     * May be null, in which case no stored row is read, deleted or inserted, and only network
     * fetching can fill the list.
     */
    private final ContentResolver mCr;

    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private static final long STALE_COMMENT_INTERVAL = 15 * 60 * 1000; // ms = 15 min.
    private static final ObjectMapper mapper = new ObjectMapper();

    public CommentExtractor(ContentResolver cr) {
        this.mCr=cr;
    }

    public static <T> T commentsFromJSON(final TypeReference<T> type, final String src)
            throws IOException {
        // Every exception from Jackson is logged and turned into a null result instead of being
        // thrown to the caller.
        T obj = null;
        try {
            obj = CommentExtractor.mapper.readValue(src, type);
        }
        catch (Exception ioe) {
            Log.w("Arr<Cmnt>.deserialize", ioe);
        }

        return obj;
    }

    public void extractOrRetrieve(String articleID, String url, int commentsPage, ArrayList<Comment> comments,
                                  boolean extractMissing, IProgressListener progressHandler,
                                  boolean glassPane, boolean returnExceptions, boolean staleAllowed,
                                  Context context, String uaCmt) {
        Bundle progHandlerBundle = new Bundle();
        progHandlerBundle.putInt("prog_value", (glassPane ? 10 : -1));
        progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.search_comments_cache));
        progressHandler.listenForProgress(progHandlerBundle);

        // A null URL becomes "", which then serves as the lookup key, the fetch URL and the stored
        // key.
        final String cmntUrl = (url==null) ? "" : url;

        Cursor cursor = null;
        ArticleDao articleDao = new ArticleDao(context);
        try {
            // A disk IO error is treated the same as having no stored row.
            cursor = (mCr != null) ? mCr.query(articleDao.getCommentUri(), null, "url" + "=?", new String[] { cmntUrl }, null) : null;
        } catch (SQLiteDiskIOException ignored) {
            // ignore cursor
        }

        if (cursor != null && cursor.moveToFirst()) {

            progHandlerBundle = new Bundle();
            progHandlerBundle.putInt("prog_value", (glassPane ? 10 : -1));
            progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.extract_comments_cache));
            progressHandler.listenForProgress(progHandlerBundle);

            // db cursor has comments
            String jsonStr = cursor.getString(3);
            String dateStrStored = cursor.getString(2);
            Date dateStored = null;
            if (dateStrStored != null) {
                try {
                    dateStored = IArticleConstants.LIST_FORMATTER.parse(dateStrStored);
                } catch (ParseException pExc) {
                    // An unparsable date leaves dateStored null, so the stored row is ignored and
                    // the list is not filled from it.
                    if (returnExceptions) {
                        GlobalFactory.getCrashes().recordException(pExc);
                    }
                }
            }

            if (dateStored != null) {
                final Date now = new Date();
                // With staleAllowed false, the row is used when it is younger than 900000 ms; for
                // example, a row saved 10 minutes ago (600000 ms) passes. With staleAllowed true,
                // the limit is 0, so only a future-dated row passes the age test. Either way, the
                // row is always used when extractMissing is false.
                if ( (now.getTime() - dateStored.getTime() < (staleAllowed ? 0 : STALE_COMMENT_INTERVAL)) ||
                        ! extractMissing) {

                    progHandlerBundle = new Bundle();
                    progHandlerBundle.putInt("prog_value", (glassPane ? 20 : -1));
                    progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.extract_comments_card));
                    progressHandler.listenForProgress(progHandlerBundle);

                    // stored comments are fresh enough or no update is wanted - fill comments list
                    try {
                        final ArrayList<Comment> products = commentsFromJSON(new TypeReference<ArrayList<Comment>>() { }, jsonStr.trim());
                        // The list is cleared first so it holds only stored comments. A null
                        // result leaves it empty, which triggers the network fetch below.
                        comments.clear();
                        if (products != null) {
                            comments.addAll(products);
                        }
                    } catch (IOException ioe) {
                        if (returnExceptions) {
                            GlobalFactory.getCrashes().recordException(ioe);
                        }
                        comments.clear(); // scrap stale comments
                    }
                }
            }
        }

        if (cursor != null) {
            // The cursor is closed here, after the cache branch, so it is released whether or not
            // the stored row was used.
            cursor.deactivate();
            cursor.close();
        }

        // A list that already holds comments, whether from the store or from the caller, is never
        // refetched.
        if (comments.size()==0 && extractMissing) {
                   // retrieve comments from internet
            try {
                progHandlerBundle = new Bundle();
                progHandlerBundle.putInt("prog_value", (glassPane ? 20 : -1));
                progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.missing_comments));
                progressHandler.listenForProgress(progHandlerBundle);

                CommentParser cmntParser = new CommentParser(cmntUrl, commentsPage, uaCmt);
                // Fills the caller's list directly; an exception part way through leaves whatever
                // the parser had added.
                cmntParser.parse(comments);

                if (comments.size() > 0) {
                    progHandlerBundle = new Bundle();
                    progHandlerBundle.putInt("prog_value", (glassPane ? 30 : -1));
                    progHandlerBundle.putString("prog_text", "Am gasit " + comments.size() + " comentarii online.");
                    progressHandler.listenForProgress(progHandlerBundle);

                    // Serializing before the delete means a Jackson failure, which is an
                    // IOException, keeps the old row and is silently dropped below.
                    final String cmntjson = mapper.writeValueAsString(comments);

                    // Deleting before the insert keeps at most one comment row per URL.
                    if (mCr!=null) {
                        // delete stored / stale comments
                        mCr.delete(articleDao.getCommentUri(), "url" + " = ?", new String[] { cmntUrl });
                    }

                    progHandlerBundle = new Bundle();
                    progHandlerBundle.putInt("prog_value", (glassPane ? 40 : -1));
                    progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.update_card));
                    progressHandler.listenForProgress(progHandlerBundle);

                    // store comments locally
                    ContentValues cv = new ContentValues();

                    cv.put("url", cmntUrl);
                    cv.put("content", cmntjson);
                    // The date uses the same LIST_FORMATTER that the read path parses, so the
                    // staleness check can read it back.
                    cv.put("date", IArticleConstants.LIST_FORMATTER.format(new Date()));

                    if (mCr!=null) {
                        mCr.insert(articleDao.getCommentUri(), cv);
                        // The stored comment count is the number fetched for this page.
                        articleDao.updateNbComments(articleID, comments.size(), mCr);
                    }
                }

            } catch (MalformedURLException mex) {
                // A malformed URL records the error (when returnExceptions is set) and sends a 90
                // report with short text, while an XML error is only recorded and other IO errors
                // are dropped.
                if (returnExceptions) {
                    GlobalFactory.getCrashes().recordException(mex);
                }

                progHandlerBundle = new Bundle();
                progHandlerBundle.putInt("prog_value", (glassPane ? 90 : -1));
                progHandlerBundle.putString("prog_text", "Oops.");
                progressHandler.listenForProgress(progHandlerBundle);
            } catch (XmlPullParserException xppe) {
                if (returnExceptions) {
                    GlobalFactory.getCrashes().recordException(xppe);
                }
            } catch (IOException ee) {
                // ignored
            }

        } // extract missing

        // Sent on every path with no text, marking the end of extraction.
        progHandlerBundle = new Bundle();
        progHandlerBundle.putInt("prog_value", (glassPane ? 100 : -1));
        progressHandler.listenForProgress(progHandlerBundle);

    }

}
