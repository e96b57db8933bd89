/*
 * Callback that receives the number of comments once they are counted.
 */
package ro.lorrerio.hotnewsro;

public interface OnCommentsCountedListener {
    void onCommentsCounted(int commCount);
}
