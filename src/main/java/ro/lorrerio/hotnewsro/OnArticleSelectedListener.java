package ro.lorrerio.hotnewsro;

import ro.lorrerio.hotnewsro.datamodel.Article;

public interface OnArticleSelectedListener {
    /**
     * isFromList true shows the article in the app; false opens its page outside.
     */
    void onArticleSelected(Article article, boolean isFromList);
}
