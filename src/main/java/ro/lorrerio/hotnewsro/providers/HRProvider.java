/*
 * Serves the two tables as a content provider: every call maps its uri to a table name and hands
 * its other arguments unchanged to the database that AbstractHRProvider opens.
 */
package ro.lorrerio.hotnewsro.providers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The store of articles and comments: content://&lt;authority&gt;/articles and /comments.
 */
public abstract class HRProvider extends AbstractHRProvider {
    /**
     * Set by the reset so that a running offline load stops.
     */
    public static volatile boolean sInterrupted = false;

    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!ArticleDao.ARTICLES.equals(table) && !ArticleDao.COMMENTS.equals(table)) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return getDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = getDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert gives -1 on failure, such as a duplicate url, and that becomes a
        // null uri; otherwise the new row id is appended.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
