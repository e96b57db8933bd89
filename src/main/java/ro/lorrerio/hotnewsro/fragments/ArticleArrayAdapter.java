/*
 * Renders each article row of the list with its title and an optional thumbnail. For every row it
 * reads the stored copy of the article through ArticleDao: a stored read flag or photo overrides
 * the in-memory values, and an article with no stored row is inserted. Rows are wrapped in a
 * RelativeLayout whose first child gets the click handler, and ViewHolder caches the title and
 * image views across recycled rows. Clicks hide the ad through the parent fragment and pass the
 * article and scrape flag to the hosting activity.
 */
package ro.lorrerio.hotnewsro.fragments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import ro.lorrerio.hotnewsro.NewsActivity;
import ro.lorrerio.hotnewsro.OnArticleSelectedListener;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.MainPhoto;
import ro.lorrerio.hotnewsro.hygiene.FontFactory;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

public class ArticleArrayAdapter extends ArrayAdapter<Article> {

    /**
     * Base text size from preferences; titles are drawn one dip larger than this value.
     */
    private final float mTextSize;
    private final ArticleListFragment mParentFragment;
    private final int mResource;

    private final boolean mShowImages;
    /**
     * Passed unchanged to onArticleSelected on each click.
     */
    private final boolean mScrape;

    public ArticleArrayAdapter(final ArticleListFragment parent, final int resource,
                               final float textSize, final boolean showImages,
                               final List<Article> articles,
                               final boolean scrape) {
        super(parent.getActivity(), resource, articles);
        mParentFragment = parent;
        mTextSize = textSize;
        mResource = resource;
        mShowImages = showImages;
        mScrape = scrape;
    }

    @Override
    public View getView(final int position, final View pConvertView, final ViewGroup parent) {
        // A new row is a RelativeLayout with the item layout inflated inside it, so the layout's
        // root view is always child 0 of the row.
        final View rowView;
        ViewHolder viewHolder;
        Article art = null;
        // Any exception from getItem, such as a position out of range, is swallowed, and a missing
        // item yields a null row view.
        try {
            art = getItem(position);
        } catch (Exception ignored) {
        }
        if (art == null) {
            return null;
        }
        if (pConvertView == null) {
            // inflate the item layout
            rowView = new RelativeLayout(getContext());
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(mResource, (RelativeLayout) rowView, true);

            // initialize the view holder
            viewHolder = new ViewHolder();
            viewHolder.tv = rowView.findViewById(R.id.articleTitle);
            viewHolder.tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize + 1);
            // The typeface is set only when a row is first created; recycled rows keep it.
            viewHolder.tv.setTypeface(FontFactory.getTypeface(mParentFragment.getActivity().getApplication(),
                    mParentFragment.getActivity(), false));
            viewHolder.mi = rowView.findViewById(R.id.articleMainPhoto);
            rowView.setTag(viewHolder);
        } else {
            rowView = pConvertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        View theView = ((RelativeLayout) rowView).getChildAt(0);
        // The listener is set again on every bind, so a recycled row opens the article it now
        // shows rather than the one it showed before.
        addListener(theView, art);

        boolean isRead = art.isRead();
        String photo = null;
        // The in-memory photo URL is used only when images are enabled and a URL is present; the
        // stored row below may replace it.
        if (mShowImages && (art.getMainPhoto() != null) &&
                (art.getMainPhoto().getMainPhotoUrl() != null)) {
            photo = art.getMainPhoto().getMainPhotoUrl();
        }

        ContentResolver resolver = mParentFragment.getActivity().getContentResolver();
        final ArticleDao dao = new ArticleDao(mParentFragment.getActivity().getApplication());
        Cursor c = null;
        // A disk I/O error leaves the cursor null, so the row falls back to the in-memory values
        // and nothing is inserted.
        try {
            c = dao.getArticleCursor(art.getUrl(), resolver);
        } catch (SQLiteDiskIOException ignored) {
        }
        if ((c != null) && c.moveToFirst()) {
            // Column 10 equal to 1 marks the article read, but it can never clear an in-memory
            // read flag.
            isRead = ((c.getInt(10) == 1) || isRead);

            String mainPhotoStr;
            if (mShowImages) {
                // Column 9 holds a serialized MainPhoto; a non-empty value replaces the URL taken
                // from the in-memory article.
                mainPhotoStr = c.getString(9);
            } else {
                mainPhotoStr = null;
            }
            if ((mainPhotoStr != null) && (mainPhotoStr.length() > 0)) {
                try {
                    // If parsing fails, the previous photo value is kept. requireNonNull throws if
                    // fromString returns null.
                    photo = Objects.requireNonNull(MainPhoto.fromString(mainPhotoStr))
                            .getMainPhotoUrl();
                } catch (ClassNotFoundException | IOException ignored) {
                }
            }
        } else {
            // insert anyway even if not read
            if (art.hasRawContent()) {
                // Only articles with raw content are stored, so the next bind of this row finds a
                // stored row.
                dao.insertArticle(art, resolver);
            }
        }
        if (c != null) {
            c.deactivate();
            c.close();
        }

        // The title is built from the negated read flag, so read and unread articles are shown
        // differently.
        viewHolder.tv.setText(art.getBriefTitle(!isRead));
        int bgColor;
        if (isRead) {
            bgColor = ThemeManager.getThemeReadBgColor(mParentFragment.getActivity());
        } else {
            bgColor = ThemeManager.getThemeBgColor(mParentFragment.getActivity());
        }
        rowView.setBackgroundColor(bgColor);
        viewHolder.tv.setBackgroundColor(bgColor);
        viewHolder.tv.setTextColor(ThemeManager.getThemeFgColor(mParentFragment.getActivity()));

        viewHolder.mi.setBackgroundColor(bgColor);
        // The image is hidden first so that a recycled row never keeps the thumbnail of its
        // previous article; it is shown again only for a usable URL.
        viewHolder.mi.setVisibility(View.GONE);
        // URLs of four characters or fewer are treated as absent.
        if ((photo != null) && (photo.length() > 4)) {
            viewHolder.mi.setVisibility(View.VISIBLE);

            // Each branch rewrites the URL to ask for a 97x60 image, the same size the loader
            // resizes to below. For feed type 7, the [SIZE] token is replaced with 97x60.
            if (art.getFeedType() == 7) {
                photo = photo.replace("[SIZE]", "97x60");
            } else if (photo.contains("focus.de")) {
                photo = photo.replace("Ax80,120x80", "Ax60,97x60").replace("120xA,120x80", "97xA" +
                        ",97x60");
            } else if (!photo.contains(ABehavior.getThumbPrefix())) {
                // URLs that do not already carry the thumb prefix are passed to ABehavior to build
                // a signed 97x60 thumbnail URL.
                photo = ABehavior.getSignedThumb("97x60", photo);
            }

            if (NewsActivity.READ_ONLINE) {
                Picasso.get().load(photo).resize(97, 60).into(viewHolder.mi,
                        new Callback() {
                            @Override
                            public void onSuccess() {
                                //do nothing
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed load hides the image, so the title gets the full row.
                                viewHolder.mi.setVisibility(View.GONE);
                            }
                        });
            } else {
                // In offline mode the image is served from cache only; a cache miss runs onError
                // and hides the image.
                Picasso.get().load(photo).networkPolicy(NetworkPolicy.OFFLINE)
                        .resize(97, 60).into(viewHolder.mi,
                        new Callback() {
                            @Override
                            public void onSuccess() {
                                //do nothing
                            }

                            @Override
                            public void onError(Exception e) {
                                viewHolder.mi.setVisibility(View.GONE);
                            }
                        });
            }
        }
        return rowView;
    }

    /**
     * Binds the click on the given view to the hosting activity, which must implement
     * OnArticleSelectedListener.
     */
    private void addListener(final View view, final Article a) {
        final OnArticleSelectedListener activity;
        try {
            activity = (OnArticleSelectedListener) mParentFragment.getActivity();
            view.setOnClickListener(v -> {
                ArticleListFragment aux = mParentFragment;
                if (aux != null) {
                    // The ad banner is hidden before the article opens; markArticleRead in the
                    // fragment shows it again.
                    aux.hideAd();
                }
                activity.onArticleSelected(a, mScrape);
            });
        } catch (final ClassCastException e) {
            // The cast fails when the listener is bound, not on click, and is rethrown with a
            // message naming the activity.
            throw new ClassCastException(mParentFragment.getActivity().toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    static class ViewHolder {
        TextView tv;
        ImageView mi;
    }
}
