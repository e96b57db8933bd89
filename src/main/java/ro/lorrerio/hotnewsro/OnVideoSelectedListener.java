/*
 * Callback that receives the url of a chosen video.
 */
package ro.lorrerio.hotnewsro;

public interface OnVideoSelectedListener {
    void onVideoSelected(String videoUrl);
}
