package ro.lorrerio.hotnewsro;

/**
 * Told when the article list is ready, so that an empty detail pane can be filled.
 */
public interface OnEmptyInitializerListener {
    void onEmptyInitialize();
}
