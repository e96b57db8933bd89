/*
 * Lists the comments of one article. onActivityCreated shows a horizontal progress dialog and
 * starts a CommentTask, which fills a new list through CommentExtractor off the UI thread while
 * progress steps travel through listenForProgress to MyProgressHandler. onPostExecute copies the
 * result into mComments and sets an adapter that draws each comment as a bold title, a small date
 * and its HTML content. It then shows the comments ad banner when ads are on, stores the count on
 * the article and reports the count to the activity.
 */
package ro.lorrerio.hotnewsro.fragments;

import android.app.ListFragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.NewsActivity;
import ro.lorrerio.hotnewsro.OnCommentsCountedListener;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.extractors.CommentExtractor;
import ro.lorrerio.hotnewsro.hygiene.GlobalFactory;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.hygiene.MyProgressHandler;

/**
 * The comments of one article, from the store when recent enough, else from its comments feed.
 */
public class CommentListFragment extends ListFragment implements IProgressListener {
    private final Article mArticle;
    /**
     * Backs the adapter; onPostExecute refills this list rather than replacing it.
     */
    private final ArrayList<Comment> mComments = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private Handler mProgressHandler;
    private CommentTask mTask;

    public CommentListFragment(Article article) {
        mArticle = article;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment_list, container, false);
        root.setBackgroundColor(ThemeManager.getThemeBgColor(getActivity()));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the prog_value range, where a step of 100 closes the dialog in
        // MyProgressHandler.
        mProgressDialog.setMax(100);
        mProgressDialog.setMessage(getString(R.string.search_comments_cache));
        mProgressDialog.show();
        mProgressHandler = new MyProgressHandler(mProgressDialog);
        mTask = new CommentTask();
        mTask.execute();
    }

    @Override
    public void listenForProgress(Bundle progressInfo) {
        Message msg = mProgressHandler.obtainMessage();
        msg.setData(progressInfo);
        mProgressHandler.sendMessage(msg);
    }

    @Override
    public void onDetach() {
        // Cancelling the task and dismissing the dialog keep them from outliving the fragment's
        // attachment.
        if (mTask != null) {
            mTask.cancel(true);
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDetach();
    }

    private class CommentTask extends AsyncTask<Void, Void, ArrayList<Comment>> {
        @Override
        protected ArrayList<Comment> doInBackground(Void... voids) {
            // Without an activity the list stays empty and is returned as it is.
            ArrayList<Comment> comments = new ArrayList<>();
            if (getActivity() != null) {
                // Asks for page 1 of the comments and fills comments in place, with progress
                // reported back to this fragment.
                new CommentExtractor(getActivity().getContentResolver()).extractOrRetrieve(mArticle.getUrl(),
                        mArticle.getCommentsUrl(), 1, comments, NewsActivity.READ_ONLINE,
                        CommentListFragment.this, true, true, false, getActivity(),
                        ABehavior.USERAGENT_ARTICLE.get(mArticle.getFeedType()));
            }
            return comments;
        }

        @Override
        protected void onPostExecute(ArrayList<Comment> comments) {
            // A result arriving after detaching is dropped.
            if (getActivity() == null) {
                return;
            }
            mComments.clear();
            mComments.addAll(comments);
            final int fg = ThemeManager.getThemeFgColor(getActivity());
            setListAdapter(new ArrayAdapter<Comment>(getActivity(), R.layout.comment_list_item, R.id.commentText, mComments) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    Comment c = getItem(position);
                    // Title and date are escaped so they show as plain text, while the content
                    // goes in unescaped so its markup renders; a null title or content becomes
                    // empty text.
                    tv.setText(Html.fromHtml("<b>" + Html.escapeHtml(c.getTitle() != null ? c.getTitle() : "")
                            + "</b><br/><small>" + Html.escapeHtml(c.getBriefDate()) + "</small><br/>"
                            + (c.getContent() != null ? c.getContent() : "")));
                    tv.setTextColor(fg);
                    return tv;
                }
            });
            if (HRApplication.getmApp().showAds()) {
                GlobalFactory.getAds().displayCommentsBanner(getActivity(), mArticle);
            }
            // The count is the number of comments loaded, so 0 when nothing was found.
            mArticle.setCommentCount(mComments.size());
            ((OnCommentsCountedListener) getActivity()).onCommentsCounted(mComments.size());
        }
    }
}
