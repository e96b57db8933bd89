package ro.lorrerio.hotnewsro.behaviors.base;

import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import ro.lorrerio.hotnewsro.datamodel.VideoInfo;
import ro.lorrerio.hotnewsro.hygiene.MCrypt;

/**
 * What the feed types share: the tables by feed type, the vendor's servers and video links.
 */
public abstract class ABehavior implements IBehavior {
    /**
     * Class, under ro.lorrerio.hotnewsro.behaviors, that reads each feed type.
     */
    public static final Map<Integer, String> BEHAVIOR_CLASS = new HashMap<>();
    public static final Map<Integer, String> USERAGENT_ARTICLE = new HashMap<>();
    /**
     * Whether the article request follows redirects.
     */
    public static final Map<Integer, Boolean> REDIRECT_ARTICLE = new HashMap<>();
    /**
     * Whether the main photo goes on the article's page even when the article did not mark it.
     */
    public static final Map<Integer, Boolean> PHOTO_FORCE_INSERT = new HashMap<>();
    /**
     * The setting that points at the readability and thumbnail server; this machine by default.
     */
    public static final String SERVER_PROPERTY = "hotnewsro.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8642/";
    private static final String UA_DESKTOP = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    static {
        BEHAVIOR_CLASS.put(0, "Generic");
        BEHAVIOR_CLASS.put(1, "Hotnews");
        USERAGENT_ARTICLE.put(0, UA_DESKTOP);
        USERAGENT_ARTICLE.put(1, UA_DESKTOP);
        REDIRECT_ARTICLE.put(0, true);
        REDIRECT_ARTICLE.put(1, true);
        PHOTO_FORCE_INSERT.put(0, true);
    }

    public static String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    @Override
    public String getReadabServer() {
        return getServer();
    }

    public static String getThumbPrefix() {
        return getServer() + "thumb?";
    }

    /**
     * The thumbnail server's address for the image at the given size: "WxH", or "Npx" for a
     * width alone.
     */
    public static String getSignedThumb(String size, String url) {
        String thumb = getThumbPrefix() + "size=" + Uri.encode(size) + "&url=" + Uri.encode(url);
        try {
            return thumb + "&sig=" + new MCrypt().computeBriefSignature(url);
        } catch (NoSuchAlgorithmException e) {
            return thumb;
        }
    }

    /**
     * Images that are shown as they are, not through the thumbnail server.
     */
    public static boolean shouldOverrideThumbor(String url) {
        return url.startsWith("data:") || url.toLowerCase().endsWith(".svg");
    }

    /**
     * The text between the first start marker and the end marker after it ("" without a start,
     * the rest without an end).
     */
    protected static String extractBetween(String content, String start, String end) {
        int from = content.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int to = content.indexOf(end, from);
        return to < 0 ? content.substring(from) : content.substring(from, to);
    }

    /**
     * The videos of a page: video elements, their sources and links to video files; null when
     * there are none.
     */
    @Override
    public VideoInfo parseVideoGallery(String content) {
        if (content == null) {
            return null;
        }
        Document doc = Jsoup.parse(content);
        VideoInfo info = new VideoInfo();
        for (Element el : doc.select("video[src], video source[src], a[href~=(?i)\\.(mp4|m3u8|webm)$]")) {
            info.addVideo(el.hasAttr("src") ? el.attr("src") : el.attr("href"));
        }
        return info.isValid() ? info : null;
    }
}
