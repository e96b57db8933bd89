/*
 * Loads an article's fields from its locally stored row when that row holds usable content;
 * otherwise it scrapes the article with ArticleScraper and then inserts or updates the row through
 * ArticleDao. extractOrRetrieve drives the flow. It opens a cursor, hands it to extractFromStore,
 * and then either calls updateRawContent or starts a fresh parse. Progress reaches the caller's
 * IProgressListener as Bundles with "prog_value" and "prog_text", and the value is -1 whenever
 * glassPane is false. The main photo and the photo and video galleries are decoded from strings in
 * the row, with scraping or raw-content parsing used when a string is too short.
 */
package ro.lorrerio.hotnewsro.extractors;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.Bundle;

import java.io.IOException;
import java.io.StreamCorruptedException;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.Hotnews;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.MainPhoto;
import ro.lorrerio.hotnewsro.datamodel.PhotoInfo;
import ro.lorrerio.hotnewsro.datamodel.VideoInfo;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

// Article extraction from the local store or the network; reports progress.
public class ArticleExtractor {

    /**
     * May be null, in which case every store read and write is skipped and the article can only
     * come from scraping.
     */
    private final ContentResolver mCr;

    public ArticleExtractor(ContentResolver cr) {
        this.mCr = cr;
    }


    /**
     * Fills the article from the local store if present, otherwise scrapes it
     * (when extractMissing is set) and stores the result.
     */
    public void extractOrRetrieve(Article article, boolean extractMissing,
                                  boolean extractContent, boolean extractMainphoto,
                                  IProgressListener progressHandler,
                                  boolean glassPane, boolean skipCache, Context context, String uaArt) {
        // Returns before any progress report, so the listener never receives the final 100 signal
        // for a null article.
        if (article == null) {
            return;
        }

        final ArticleScraper artScraper = new ArticleScraper();
        Bundle progHandlerBundle;

        boolean needUpdate;
        Cursor cursor = null;

        try {
            ArticleDao articleDao = new ArticleDao(context);
            // The store is read only when skipCache is false and a resolver exists. Even then, an
            // ephemeral article that may be scraped (extractMissing set) goes straight to the
            // network.
            if (!skipCache && (article == null || !article.isEphemeral() || !extractMissing) && mCr!=null) {
                cursor = articleDao.getArticleCursor(article.getUrl(), mCr);
            }

            needUpdate = false;
            // A missing cursor and an empty one (moveToFirst false) both mean no stored row, and
            // both lead to needUpdate.
            if (cursor != null && cursor.moveToFirst()) {
                // if stored retrieve article from store
                extractFromStore(article, extractContent, extractMainphoto, glassPane, cursor, uaArt);
                // Stored content counts as usable only when it is longer than one character and
                // does not contain the localized cannot_load text. Anything else is refreshed from
                // the network below.
                if (article.getRawContent()!=null && article.getRawContent().length()>1 &&
                        ! article.getRawContent().contains(HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.cannot_load))) {
                    updateRawContent(article, progressHandler, glassPane, articleDao, uaArt);
                } else {
                    needUpdate = true;
                }
            } else {
                needUpdate = true;
            }

            // An article with no title is never scraped, whether or not its stored content was
            // usable.
            if (needUpdate && extractMissing &&
                    article != null && article.getTitle() != null) {
                // retrieve article from Feed
                artScraper.parse(article, extractContent);
                if (extractMainphoto) {
                    ArticleScraper artscraper = new ArticleScraper();
                    artscraper.extractMainPhoto(article, uaArt);
                }

                if (mCr != null) {
                    // Checking for an existing row first means a refreshed article updates its row
                    // rather than adding a second one.
                    if (articleDao.isArticleStored(article, mCr)) {
                        articleDao.updateArticleRawContent(article, mCr);
                    } else {
                        articleDao.insertArticle(article, mCr);
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            progHandlerBundle = new Bundle();
            // 90 marks the article as ready; the 100 report after the try block follows it.
            progHandlerBundle.putInt("prog_value", (glassPane ? 90 : -1));
            progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.article_ready));
            progressHandler.listenForProgress(progHandlerBundle);
        } catch (IOException | SQLiteDiskIOException e) {
            // The normal close above was skipped when the exception was thrown, so the cursor is
            // closed here. A 90 report with short text is sent before the exception is recorded.
            if (cursor != null) {
                cursor.close();
            }
            progHandlerBundle = new Bundle();
            progHandlerBundle.putInt("prog_value", (glassPane ? 90 : -1));
            progHandlerBundle.putString("prog_text", "OoO");
            progressHandler.listenForProgress(progHandlerBundle);
            GlobalFactory.getCrashes().recordException(e);
        }

        // Runs after both the normal path and the caught IO and disk errors, so the listener
        // always gets a final 100 for a non-null article.
        progHandlerBundle = new Bundle();
        progHandlerBundle.putInt("prog_value", (glassPane ? 100 : -1));
        progHandlerBundle.putString("prog_text", HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.done_feed));
        progressHandler.listenForProgress(progHandlerBundle);
    }

    /**
     * Fills the article fields from the stored row the cursor points at.
     * @throws StreamCorruptedException
     * @throws IOException
     */
    public void extractFromStore(Article article, boolean extractContent, boolean extractMainphoto, boolean glassPane,
                                 Cursor cursor, String uaArt) throws StreamCorruptedException, IOException {

        // Columns are read by fixed position and must match the cursor from getArticleCursor. The
        // positions are: 1 feed type, 2 date, 3 title, 4 raw content, 5 url, 6 full url, 7 photo
        // gallery, 8 video gallery, 9 main photo, 10 read flag, 11 comment count.
        final int numofComments = cursor.getInt(11);
        final String rawContent = cursor.getString(4);
        final String mainPhotoStr = cursor.getString(9);
        final String title = cursor.getString(3);
        final String date = cursor.getString(2);
        final String url = cursor.getString(5);
        final String fullUrl = cursor.getString(6);
        final int feedType = cursor.getInt(1);
        // Only a stored value of exactly 1 counts as read.
        final boolean read = cursor.getInt(10) == 1;

        article.setCommentCount(numofComments);
        article.setTitle(title);
        article.setFeedType(feedType);
        // Can fetch the page over the network when the stored photo string is too short.
        if (extractMainphoto) {
            processMainPhoto(article, mainPhotoStr, uaArt);
        }
        article.setDate(date);
        article.setFullUrl(fullUrl);
        article.setUrl(url);
        article.setRead(read);
        // Galleries are decoded only when extractContent is false. Their fallback parsers read the
        // article's raw content before the stored content is assigned below, so they see whatever
        // the caller's article held.
        if (!extractContent) {
            final String photoGalleryStr = cursor.getString(7);
            final String videoGalleryStr = cursor.getString(8);
            processPhotoGallery(article, photoGalleryStr);
            processVideoGallery(article, videoGalleryStr);
        }

        article.setRawContent(rawContent);
    }

    /**
     * When called the article should already be inited with values from db
     */
    private void updateRawContent(Article article, IProgressListener progressHandler,
                                  boolean glassPane, ArticleDao articleDao, String uaArt) {
        String rawContent = article.getRawContent();

        // An empty value leads to a scrape without content images, and the result is written back
        // to the store.
        if (rawContent==null || rawContent.equals("") ) {
            final Bundle progHandlerBundle = new Bundle();
            progHandlerBundle.putInt("prog_value", (glassPane ? 30 : -1));
            progHandlerBundle.putString("prog_text", "Continut lipsa, incerc sa-l iau de pe Internet.");
            progressHandler.listenForProgress(progHandlerBundle);

            ArticleScraper artScraper = new ArticleScraper();
            artScraper.parse(article, false /* don't extract fullcontent */);
            articleDao.updateArticleRawContent(article, mCr);
        } else {
            // Non-empty stored content is copied into the article's content field.
            article.setContent(rawContent);
        }
    }

    private void processMainPhoto(Article article, String mainPhotoStr, String uaArt) throws IOException{
        MainPhoto mainPhoto;
        // Strings of four characters or fewer are treated as absent. Longer ones are deserialized,
        // and a ClassNotFoundException leaves mainPhoto null.
        if (mainPhotoStr !=null && mainPhotoStr.length() > 4) {
            mainPhoto = null;
            try {
                mainPhoto = MainPhoto.fromString(mainPhotoStr);
            } catch (ClassNotFoundException exc) {
                // fail silently
            }
        } else {
            ArticleScraper artscraper = new ArticleScraper();
            // extractMainPhoto skips the fetch when the article already carries a valid main
            // photo, so mainPhoto may be that existing object.
            artscraper.extractMainPhoto(article, uaArt);
            mainPhoto = article.getMainPhoto();
        }

        // A null photo is replaced by an empty MainPhoto, so the article's main photo is never set
        // to null here.
        if (mainPhoto != null) {
            article.setMainPhoto(mainPhoto);
        } else {
            article.setMainPhoto(new MainPhoto()); //We don't allow null subobjects
        }

    }

    private void processVideoGallery(Article article, String videosUrlStr) {
        VideoInfo uvg;
        // Uses the same four-character threshold as the main photo. A failed decode or a null
        // parse result leaves the article's previous video info in place.
        if (videosUrlStr != null && videosUrlStr.length() > 4) {
            uvg = null;
            try {
                uvg = VideoInfo.fromString(videosUrlStr);
            } catch (ClassNotFoundException exc) {
                // fail silently
            }
        } else {
            Hotnews hotnews = new Hotnews();
            // The gallery is parsed from the article's raw content when no stored string is
            // usable.
            uvg = hotnews.parseVideoGallery(article.getRawContent());
        }
        if (uvg != null) {
            article.setVideoInfo(uvg);
        }

    }

    private void processPhotoGallery(Article article, String photoGalleryStr) throws IOException{
        PhotoInfo pg;
        // Mirrors processVideoGallery. An IOException from decoding is not caught and propagates
        // to extractFromStore's caller.
        if (photoGalleryStr != null  && photoGalleryStr.length() > 4) {
            pg = null;
            try {
                pg = PhotoInfo.fromString(photoGalleryStr);
            }  catch (ClassNotFoundException exc) {
                // fail silently
            }
        } else {
            Hotnews hotnews = new Hotnews();
            pg = hotnews.parsePhotoGallery(article.getRawContent());
        }
        if (pg != null) {
            article.setPhotoInfo(pg);
        }
    }

}
