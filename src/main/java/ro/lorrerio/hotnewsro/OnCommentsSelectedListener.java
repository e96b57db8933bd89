/*
 * Callback for when the comments of an article are chosen.
 */
package ro.lorrerio.hotnewsro;

import ro.lorrerio.hotnewsro.datamodel.Article;

public interface OnCommentsSelectedListener {
    void onCommentsSelected(Article article);
}
