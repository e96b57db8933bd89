/*
 * Callback told when an article is read, and asked to force an update.
 */
package ro.lorrerio.hotnewsro;

import ro.lorrerio.hotnewsro.datamodel.Article;

public interface OnArticleReadListener {
    void onArticleRead(Article article);

    void forceUpdate();
}
