package ro.lorrerio.hotnewsro.datamodel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The video links found in an article's page; the first one is played.
 */
public class VideoInfo extends Storable {
    private static final long serialVersionUID = 1L;

    private final ArrayList<String> videoUrls = new ArrayList<>();

    /**
     * Null when the text is no stored video list.
     */
    public static VideoInfo fromString(String str) throws ClassNotFoundException {
        try {
            return (VideoInfo) decode(str);
        } catch (IOException e) {
            return null;
        }
    }

    public void addVideo(String url) {
        if (!videoUrls.contains(url)) {
            videoUrls.add(url);
        }
    }

    public boolean isValid() {
        return !videoUrls.isEmpty();
    }

    public String getVideoUrl() {
        return videoUrls.isEmpty() ? null : videoUrls.get(0);
    }
}
