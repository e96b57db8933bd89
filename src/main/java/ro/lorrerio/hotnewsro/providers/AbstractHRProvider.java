package ro.lorrerio.hotnewsro.providers;

import android.content.ContentProvider;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import ro.lorrerio.hotnewsro.hygiene.IPreferences;

/**
 * Opens the edition's database, named by the subclass, and holds one helper per database name
 * so that the splash can close it.
 */
public abstract class AbstractHRProvider extends ContentProvider {
    private static final Map<String, SQLiteOpenHelper> HELPERS = new HashMap<>();

    public abstract String getDatabaseName();

    /**
     * Closes the database and deletes its file; the next use starts an empty one.
     */
    public static void closeDB(Context context, String databaseName) {
        synchronized (HELPERS) {
            SQLiteOpenHelper helper = HELPERS.remove(databaseName);
            if (helper != null) {
                helper.close();
            }
            context.deleteDatabase(databaseName);
        }
    }

    protected SQLiteDatabase getDatabase() {
        synchronized (HELPERS) {
            SQLiteOpenHelper helper = HELPERS.get(getDatabaseName());
            if (helper == null) {
                helper = new DatabaseHelper(getContext(), getDatabaseName());
                HELPERS.put(getDatabaseName(), helper);
            }
            return helper.getWritableDatabase();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The articles table's columns are in the order that ArticleExtractor.extractFromStore
     * reads; the comments table's in the order that CommentExtractor reads.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context, String name) {
            super(context, name, null, IPreferences.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedType INTEGER, "
                    + "date TEXT, title TEXT, content TEXT, url TEXT UNIQUE, fullUrl TEXT, photoGallery TEXT, "
                    + "videoGallery TEXT, mainPhoto TEXT, read INTEGER DEFAULT 0, numComments INTEGER DEFAULT -1)");
            db.execSQL("CREATE TABLE comments (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, date TEXT, "
                    + "content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS articles");
            db.execSQL("DROP TABLE IF EXISTS comments");
            onCreate(db);
        }
    }
}
