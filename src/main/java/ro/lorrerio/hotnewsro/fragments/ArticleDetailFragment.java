/*
 * Shows one article in a WebView and offers comments, video and full-page actions in the options
 * menu. changeArticleAndInitialize sets the article, cancels any running ArticleTask, shows a
 * progress dialog and starts a new task. The task extracts or retrieves the article off the UI
 * thread and reports its steps through listenForProgress to the dialog's handler. When it
 * finishes, onPostExecute renders the article only if it is still the current one, then tells the
 * activity that it was read and how many comments it has, which rebuilds the menu. The hosting
 * activity is cast to several listener interfaces, so it must implement all of them.
 */
package ro.lorrerio.hotnewsro.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ro.lorrerio.hotnewsro.BaseMainActivity;
import ro.lorrerio.hotnewsro.NewsActivity;
import ro.lorrerio.hotnewsro.OnArticleReadListener;
import ro.lorrerio.hotnewsro.OnArticleSelectedListener;
import ro.lorrerio.hotnewsro.OnCommentsCountedListener;
import ro.lorrerio.hotnewsro.OnCommentsSelectedListener;
import ro.lorrerio.hotnewsro.OnVideoSelectedListener;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.extractors.ArticleExtractor;
import ro.lorrerio.hotnewsro.hygiene.IProgressListener;
import ro.lorrerio.hotnewsro.hygiene.MyProgressHandler;
import ro.lorrerio.hotnewsro.providers.ArticleDao;

/**
 * Shows one article in a WebView, with its actions (comments, video, full page) in the menu.
 * The activity must implement the listeners that the actions call.
 */
public class ArticleDetailFragment extends Fragment implements IProgressListener {
    /**
     * The article shown last, so that the list can select its row again.
     */
    public static Article CRT_ARTICLE;
    /**
     * Item ids given in onCreateOptionsMenu and matched again in onOptionsItemSelected; they only
     * need to differ from each other.
     */
    private static final int MENU_COMMENTS = Menu.FIRST;
    private static final int MENU_VIDEO = Menu.FIRST + 1;
    private static final int MENU_FULL_PAGE = Menu.FIRST + 2;

    private Article mArticle;
    private WebView mWebView;
    private ProgressDialog mProgressDialog;
    private Handler mProgressHandler;
    /**
     * The load in progress, kept so that a newer article or detaching can cancel it.
     */
    private ArticleTask mTask;
    /**
     * -1 means the count is not known yet, and the comments title then shows no number.
     */
    private int mCommentCount = -1;

    public ArticleDetailFragment() {
    }

    public ArticleDetailFragment(Article article) {
        mArticle = article;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_article_detail, container, false);
        root.setBackgroundColor(ThemeManager.getThemeBgColor(getActivity()));
        mWebView = root.findViewById(R.id.articleContentView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An article given through the constructor is loaded only here, once the activity exists,
        // because the progress dialog and the task both need it.
        if (mArticle != null) {
            changeArticleAndInitialize(mArticle);
        }
    }

    public Article getArticle() {
        return mArticle;
    }

    /**
     * Null empties the pane.
     */
    public void setArticle(Article article) {
        mArticle = article;
        // Resetting the count keeps the menu from showing the previous article's number while the
        // new one loads.
        mCommentCount = -1;
        if (article == null && mWebView != null) {
            // Loading an empty page clears the previous article's text from the screen.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        }
        if (getActivity() != null) {
            // Rebuilds the menu, since which items appear depends on the article and on the
            // comment count.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Fills the article from the store or the network off the UI thread, then shows it.
     */
    public void changeArticleAndInitialize(Article article) {
        setArticle(article);
        // Cancels a load still running for an earlier article; the check in onPostExecute also
        // drops any result for an article that is no longer current.
        if (mTask != null) {
            mTask.cancel(true);
        }
        // The dialog and its handler are made once and reused for every later article.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.article_extracting));
            mProgressHandler = new MyProgressHandler(mProgressDialog);
        }
        mProgressDialog.show();
        mTask = new ArticleTask();
        mTask.execute(article);
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void listenForProgress(Bundle progressInfo) {
        // Progress arrives on the task's background thread; sending a message lets
        // MyProgressHandler update the dialog on the main looper.
        Message msg = mProgressHandler.obtainMessage();
        msg.setData(progressInfo);
        mProgressHandler.sendMessage(msg);
    }

    private void display(Article article) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Ninety percent of the screen width in density-independent pixels, in integer arithmetic:
        // 1080 px at density 3.0 gives 360, then 360 * 9 / 10 = 324, so "324px".
        String width = ((int) (dm.widthPixels / dm.density) * 9 / 10) + "px";
        String content = article.processContentForDisplay(getActivity(), width);
        // The article's full URL is the base, so relative links and images in the content resolve
        // against the article's own page.
        mWebView.loadDataWithBaseURL(article.getFullUrl(), article.getDecoratedContent(content,
                article.getTitle(), getActivity(), NewsActivity.READ_ONLINE, width), "text/html", "UTF-8", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mArticle != null) {
            // The comments item appears only when the feed type is not in the no-comment list and
            // the article has a comments URL.
            if (!BaseMainActivity.NOCOMMENT_LIST.contains(mArticle.getFeedType())
                    && mArticle.getCommentsUrl() != null) {
                // With a count of 12 the title is the comments string followed by " (12)"; with -1
                // it is the bare string.
                String title = getString(R.string.comments) + (mCommentCount >= 0 ? " (" + mCommentCount + ")" : "");
                menu.add(Menu.NONE, MENU_COMMENTS, Menu.NONE, title).setIcon(R.drawable.ic_menu_comments)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (mArticle.hasVideo()) {
                menu.add(Menu.NONE, MENU_VIDEO, Menu.NONE, R.string.video).setIcon(R.drawable.ic_menu_movie)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            menu.add(Menu.NONE, MENU_FULL_PAGE, Menu.NONE, R.string.see_full_web).setIcon(R.drawable.ic_menu_view)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each action hands the article, or for video its video URL, to the activity through the
        // listener interface it implements.
        switch (item.getItemId()) {
            case MENU_COMMENTS:
                ((OnCommentsSelectedListener) getActivity()).onCommentsSelected(mArticle);
                return true;
            case MENU_VIDEO:
                ((OnVideoSelectedListener) getActivity()).onVideoSelected(mArticle.getVideoInfo().getVideoUrl());
                return true;
            case MENU_FULL_PAGE:
                ((OnArticleSelectedListener) getActivity()).onArticleSelected(mArticle, false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The list under the article shows the article as read once the article goes.
     */
    @Override
    public void onDetach() {
        // Cancelling the task and dismissing the dialog keep them from outliving the fragment's
        // attachment to its activity.
        if (mTask != null) {
            mTask.cancel(true);
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ((OnArticleReadListener) getActivity()).forceUpdate();
        super.onDetach();
    }

    private class ArticleTask extends AsyncTask<Article, Void, Article> {
        @Override
        protected Article doInBackground(Article... articles) {
            // Only the first argument is used.
            Article article = articles[0];
            // Returning null for a detached fragment makes onPostExecute do nothing.
            if (getActivity() == null) {
                return null;
            }
            ArticleDao dao = new ArticleDao(getActivity());
            // Fills the given Article object in place, sending progress back to this fragment; the
            // user agent is looked up by the article's feed type.
            new ArticleExtractor(getActivity().getContentResolver()).extractOrRetrieve(article,
                    NewsActivity.READ_ONLINE, false, false, ArticleDetailFragment.this, true, false,
                    getActivity(), ABehavior.USERAGENT_ARTICLE.get(article.getFeedType()));
            // The article is marked read in memory every time, but in the store only when it is
            // already stored there.
            article.setRead(true);
            if (dao.isArticleStored(article, getActivity().getContentResolver())) {
                dao.markAsRead(article, getActivity().getContentResolver());
            }
            return article;
        }

        @Override
        protected void onPostExecute(Article article) {
            // Drops the result when the fragment was detached or another article was set in the
            // meantime; the comparison is by reference, so mArticle must still be the very object
            // passed to the task.
            if (article == null || article != mArticle || getActivity() == null) {
                return;
            }
            // CRT_ARTICLE is set only after a load that reached display.
            CRT_ARTICLE = article;
            display(article);
            ((OnArticleReadListener) getActivity()).onArticleRead(article);
            ((OnCommentsCountedListener) getActivity()).onCommentsCounted(article.getCommentCount());
            // Setting the count rebuilds the menu, so the comments item now shows the number.
            setCommentCount(article.getCommentCount());
        }
    }
}
