/*
 * Holds one feed item, as deserialized by Jackson with unknown JSON properties ignored, and turns
 * its stored text into themed HTML for display. getContent chooses what to show: an audio element
 * for an .mp3 link, filtered raw content, stored content, or the brief text.
 * processContentForDisplay takes that result, appends gallery images and applies the theme's HTML
 * foreground color. It then uses Jsoup to rewrite img sources into absolute, resized or
 * placeholder addresses. getDecoratedContent separately prepends a title header and optionally the
 * main photo, and the styled title is cached between calls.
 */
package ro.lorrerio.hotnewsro.datamodel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.NewsActivity;
import ro.lorrerio.hotnewsro.R;
import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.behaviors.base.ThemeManager;
import ro.lorrerio.hotnewsro.hygiene.IPreferences;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Article extends ABaseContent implements Comparable<Article> {

    private int feedType;
    private String url;
    private String briefContent;
    private String rawContent;
    private boolean read = false;
    private final boolean isFullContent = false;
    private PhotoInfo photoInfo;
    private VideoInfo videoInfo;
    private String fullUrl;
    private MainPhoto mainPhoto = new MainPhoto();
    private String commentsUrl;
    private int commentCount = -1;
    private boolean isFullyRetrieved = false;
    private boolean distributed = false;
    public static final String DATA_SRC = "data-src";

    public static int nthOccurrence(String str, char c, int n) {
        int pos = str.indexOf(c);
        while (n-- > 0 && pos != -1)
            pos = str.indexOf(c, pos + 1);
        return pos;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFullyRetrieved() {
        return isFullyRetrieved;
    }

    public void setFullyRetrieved(boolean isFullyRetrieved) {
        this.isFullyRetrieved = isFullyRetrieved;
    }

    @Override
    public int compareTo(Article o) {
        // Orders articles by url alone; a null url on either side throws a NullPointerException.
        return this.url.compareTo(o.getUrl());
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getBriefContent() {
        return briefContent;
    }

    public void setBriefContent(String briefContent) {
        this.briefContent = briefContent;
    }

    /**
     * Cached result of getBriefTitle, kept together with the bold flag it was built with.
     */
    private CharSequence mStyledTitle;
    private boolean isLastStyleBold = true;

    /**
     * Rebuilds the title only when nothing is cached or the requested bold flag differs from the
     * cached one, so later changes to the title or date are not picked up while the flag stays the
     * same.
     */
    public CharSequence getBriefTitle(boolean styleBold) {
        if (mStyledTitle == null || isLastStyleBold != styleBold) {
            SpannableStringBuilder title = new SpannableStringBuilder(this.title != null ? this.title : "?");
            if (styleBold) {
                // The span end matches the text: the title's length, or 1 for the "?" placeholder
                // used when the title is null.
                title.setSpan(new StyleSpan(Typeface.BOLD), 0, this.title != null ? this.title.length() : 1, Spanned.SPAN_INTERMEDIATE);
            }
            // date comes from the base class; when it is set, a second line with the localized
            // published-at label and the brief date is appended.
            if (date != null) {
                title.append("\n"
                        .concat(HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.published_at))
                        .concat(" ")
                        .concat(this.getBriefDate()));
            }
            mStyledTitle = title;
            isLastStyleBold = styleBold;
        }

        return mStyledTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public void setCommentsUrl(String commentsUrl) {
        this.commentsUrl = commentsUrl;
    }

    /**
     * Raw content, when present, overwrites the stored content even if that content was valid, and
     * an .mp3 full URL overrides both with an audio element. When content is missing and there is
     * no raw content, the brief text is returned without being stored, or the prefs string
     * resource if the brief text is null.
     */
    @Override
    public String getContent() {
        if (fullUrl != null && fullUrl.endsWith(".mp3")) {
            content = "<audio> <source src=\"".concat(fullUrl).concat("\" type=\"audio/mpeg\"></audio>");
        } else if (missesContent() || hasRawContent()) {
            if (hasRawContent()) {
                content = getRawContent();
            } else {
                return getBriefContent() != null ? getBriefContent() : HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.prefs);
            }
        }
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    /**
     * A null field yields a fresh empty MainPhoto that is not kept, so changes made to it are
     * lost.
     */
    public MainPhoto getMainPhoto() {
        if (this.mainPhoto == null) {
            return new MainPhoto();
        }
        return this.mainPhoto;
    }

    public void setMainPhoto(MainPhoto mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    /**
     * Treats anything of 16 characters or fewer as absent, matching hasRawContent.
     */
    public String getRawContent() {
        if (rawContent == null || rawContent.length() <= 16) {
            return null;
        }
        return rawContent;
    }

    public void setRawContent(String rawContent) {
        // Accepts strings longer than 15 characters, so a 16-character value is stored yet
        // getRawContent and hasRawContent still treat it as missing; text containing "Content
        // moved" is dropped.
        if (rawContent != null && rawContent.length() > 15 && !rawContent.contains("Content moved")) {
            this.rawContent = rawContent;
        } else {
            // Clearing the parameter as well makes the rewrite block below skip.
            rawContent = null;
            this.rawContent = null;
        }
        if (rawContent != null) {
            // Turn view-tracking images into harmless spans
            this.rawContent = rawContent.replace("<img src=\"http://smartwoman.hotnews.ro/?ak_action=api_record_view&id=", "<span class=\"");
            this.rawContent = this.rawContent.replace("<img src=\"http://think.hotnews.ro/?ak_action=api_record_view&id=", "<span class=\"");
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        // Decodes only the listed HTML entities, in this order; others stay escaped, and a null
        // title is stored as "???".
        this.title = title != null ? title
                .replace("&#8216;", "\'")
                .replace("&#8217;", "\'")
                .replace("&#39;", "\'")
                .replace("&#8222;", "\"")
                .replace("&#039;", "\'")
                .replace("&#8220;", "\"")
                .replace("&#8211;", "-")
                .replace("&quot;", "\"")
                .replace("&#34;", "\"")
                .replace("&lt;", "<")
                .replace("&gt;", ">") : "???";
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }

    public boolean hasRawContent() {
        return this.rawContent != null && this.rawContent.length() > 16;
    }

    public boolean isEphemeral() {
        // Null titles, and titles carrying the live or updating markers, count as ephemeral.
        return this.title == null || this.title.contains("LIVE") || this.title.contains("Se actualizeaza");
    }

    public boolean missesContent() {
        // Content counts as missing when it is null, shorter than 16 characters, or equal to the
        // localized cannot-load message.
        return this.content == null || this.content.equals(HRApplication.getmApp().getApplicationContext().getResources().getString(R.string.cannot_load)) || this.content.length() < 16;
    }

    /**
     * Accepts a URL whose last 2, 3 or 4 characters are in IMG_ALLOWED_TERMINATIONS, or that
     * contains one of the listed host substrings; URLs of 4 characters or fewer are always
     * rejected. For "a.jpg" the suffixes "pg", "jpg" and ".jpg" are tested.
     */
    public boolean hasAllowedPostfix(String imgUrl) {
        return imgUrl.length() > 4 && (IPreferences.IMG_ALLOWED_TERMINATIONS.contains(imgUrl.substring(imgUrl.length() - 2)) ||
                IPreferences.IMG_ALLOWED_TERMINATIONS.contains(imgUrl.substring(imgUrl.length() - 3)) ||
                IPreferences.IMG_ALLOWED_TERMINATIONS.contains(imgUrl.substring(imgUrl.length() - 4)) ||
                imgUrl.contains("digi24.ro") ||
                imgUrl.contains("mpinteractiv.ro") ||
                imgUrl.contains("zougla.gr") ||
                imgUrl.contains("1616.ro") ||
                imgUrl.contains("http://s.iw.ro/thumb") ||
                imgUrl.contains("img.digitalag.ro") ||
                imgUrl.contains("agerpres.ro"));
    }

    public String getDecoratedContent(String content, String title, Context ctx, boolean isOnline, String width) {
        // The header color comes from the current theme so it matches the body text, and the title
        // is HTML-encoded before insertion.
        String header = "<h3 style=\"text-align: center; color: "
                + ThemeManager.getHtmlFgColor(ctx)
                + ";font-weight: bold; text-rendering: optimizeLegibility;\">"
                + (title != null ? TextUtils.htmlEncode(title) : null)
                + "</h3>";
        // The photo is inserted only when online reading is enabled both globally and for this
        // call, and the article has a photo that is insertable or whose feed type forces
        // insertion; Boolean.TRUE.equals treats a missing map entry as false.
        if (NewsActivity.READ_ONLINE && isOnline && this.mainPhoto != null && this.mainPhoto.hasPhoto() &&
                (this.mainPhoto.isInsertable() || Boolean.TRUE.equals(ABehavior.PHOTO_FORCE_INSERT.get(feedType)))) {
            String photoUrl = this.mainPhoto.getMainPhotoUrl();

            boolean allowedPostfix = hasAllowedPostfix(photoUrl);

            // One host's URLs carry size tokens that are enlarged in place; other photos not
            // already thumbnailed and with an allowed ending are replaced by a signed thumbnail at
            // the requested width.
            if (photoUrl.contains("focus.de")) {
                photoUrl = photoUrl.replace("Ax80,120x80", "Ax200,300x200")
                        .replace("120xA,120x80", "300xA,300x200");
            } else if (!this.mainPhoto.getMainPhotoUrl().contains(ABehavior.getThumbPrefix()) && allowedPostfix) {
                photoUrl = ABehavior.getSignedThumb(width, this.mainPhoto.getMainPhotoUrl());
            }
            String unescapedPhotoUrl = photoUrl.replace("&amp;", "&");
            // Opening html, body and head tags are stripped because the result is wrapped in its
            // own html and body; closing tags stay.
            content = content.replace("<html>", "")
                    .replace("<body>", "")
                    .replace("<head>", "")
                    .replace("</head>", "");
            return "<html><body>"
                    .concat(header)
                    .concat("<p><img style=\"display: block; width: 90%; margin-left: auto; margin-right: auto;\" border=\"0\" src=\"")
                    .concat(TextUtils.htmlEncode(this.feedType == 7 ? photoUrl.replace("[SIZE]", "300x200").replace("150xX", "300x200") : unescapedPhotoUrl))
                    .concat("\"/></p> ")
                    .concat(content);
        }
        // Without the photo, the header goes right after an existing body tag; otherwise a body
        // tag plus the header is prepended.
        if (content.contains("<body>")) {
            content = content.replace("<body>", "<body>".concat(header));
        } else {
            content = "<body>".concat(header).concat(content);
        }
        return content;
    }

    /**
     * Appends one centered image per gallery title, reading the URL at the same index, so the URL
     * list must be at least as long as the title list; null entries become empty strings.
     */
    private String updatePhotoGallery(String content) {
        if (this.photoInfo != null && this.photoInfo.hasPhotos()) {
            int nrImgsInGalery = this.photoInfo.getPhotoTitles().size();
            String c = null;
            for (int i = 0; i < nrImgsInGalery; i++) {
                c = this.photoInfo.getPhotoUrls().get(i);
                String t = this.photoInfo.getPhotoTitles().get(i);
                String encodedUrl = c != null ? TextUtils.htmlEncode(c) : "";
                String encodedTitle = t != null ? TextUtils.htmlEncode(t) : "";
                content = content.concat("<center><img src=\"".concat(encodedUrl).concat("\" alt=\"").concat(encodedTitle).concat("\"/></center><br>"));
            }
        }
        return content;
    }

    public String processContentForDisplay(Context ctx, String width) {
        String c = updatePhotoGallery(getContent());

        if (c != null && c.length() > 16) {
            // Relative src values starting with "image" are made absolute against one fixed host.
            c = c.replace("src=\"image", "src=\"http://capital.ro/image");
            String fontColor = ThemeManager.getHtmlFgColor(ctx);
            c = "<font color=\"".concat(fontColor).concat("\">").concat(c).concat("</font>");

            // Links get the same inline color so they stay readable on the theme background.
            c = c.replace("<a ", "<a style=\"color:".concat(fontColor).concat("\" "));
            // Content that already contains the thumbnail prefix anywhere skips Jsoup parsing, so
            // none of its images are rewritten.
            if (!c.contains(ABehavior.getThumbPrefix())) {
                Document document = Jsoup.parse(c);
                Elements media = document.getElementsByTag("img");

                if (media != null && media.size() > 0) {
                    for (Element src : media) {
                        // Fixed substitutions map known thumbnail paths and feed-proxy hosts to
                        // their full-size or original forms, and encode spaces and plus signs.
                        String originalSrc = src.attr("src")
                                .replace("/UserFiles/image/", "http://www.deondernemer.nl/beeld/w335/")
                                .replace(" ", "%20")
                                .replace("/FrontPage-Thumb/", "/NewsFullNode/")
                                .replace("?width=100&height=100", "")
                                .replace("mopo.feedsportal.com", "www.mopo.de")
                                .replace("berliner-zeitung.feedsportal.com", "www.berliner-zeitung.de")
                                .replace("+", "%2B");
                        // Drop any proxy prefix in front of an embedded absolute URL
                        int httpidx = 0;
                        if (originalSrc.length() > 16) {
                            httpidx = originalSrc.substring(5).indexOf("http://");
                        }
                        if (httpidx > 0) {
                            originalSrc = originalSrc.substring(5 + httpidx);
                        }
                        if (originalSrc.startsWith("//")) {
                            originalSrc = "http".concat(originalSrc);
                        }
                        if (originalSrc.indexOf('/') == 0) {
                            int i = Article.nthOccurrence(getFullUrl(), '/', 2);
                            if (i != -1) {
                                originalSrc = getFullUrl().substring(0, i).concat(originalSrc);
                            }
                        } else if (originalSrc.indexOf("assets") == 0) {
                            int i = Article.nthOccurrence(getFullUrl(), '/', 2);
                            if (i != -1) {
                                originalSrc = getFullUrl().substring(0, i).concat("/").concat(originalSrc);
                            }
                        }


                        // An empty src falls back to the data-src attribute, which is then removed
                        // from the element.
                        if (originalSrc.length() == 0 && src.attr(DATA_SRC) != null) {
                            originalSrc = src.attr(DATA_SRC);
                            src.removeAttr(DATA_SRC);
                        }
                        // Sources of 4 characters or fewer are left untouched and get no sizing
                        // style.
                        if (originalSrc.length() > 4) {
                            boolean allowedPostfix = hasAllowedPostfix(originalSrc);

                            // Feed type 7 and one host only get their size placeholders replaced.
                            // Other sources go through the chain below, where order matters:
                            // already-thumbnailed URLs are kept, one host's size tokens are
                            // enlarged, shouldOverrideThumbor sources are kept as is, allowed
                            // endings get a signed thumbnail, and anything else is swapped for a
                            // fixed placeholder image.
                            if (this.feedType != 7 && !originalSrc.contains("stirileprotv.ro")) {
                                if (originalSrc.contains(ABehavior.getThumbPrefix())) {
                                    src.attr("src", originalSrc.replace("&amp;", "&"));
                                } else if (originalSrc.contains("focus.de")) {
                                    originalSrc = originalSrc.replace("Ax80,120x80", "Ax200,300x200")
                                            .replace("120xA,120x80", "300xA,300x200");
                                    src.attr("src", originalSrc);
                                } else if (ABehavior.shouldOverrideThumbor(originalSrc)) {
                                    src.attr("src", originalSrc);
                                } else if (allowedPostfix) {
                                    src.attr("src", ABehavior.getSignedThumb(width, originalSrc).replace("&amp;", "&"));
                                } else {
                                    src.attr("src", "http://images.example/one.png");
                                }
                            } else {
                                originalSrc = originalSrc.replace("[SIZE]", "300x200")
                                        .replace("150xX", "300x200")
                                        .replace("680xX", "320x200");
                                src.attr("src", originalSrc);

                            }
                            // Fixed attribute sizes are removed so the inline style controls the
                            // width.
                            src.removeAttr("width");
                            src.removeAttr("height");
                            // width must end in a two-character unit: "320px" becomes "320" and
                            // then "width:320px;"; a string shorter than 2 characters throws.
                            String style = "display: block; width:".concat(width.substring(0, width.length() - 2)).concat("px; margin-left: auto; margin-right: auto;");
                            src.attr("style", style);
                        }
                    }
                }

                // outerHtml serializes the whole parsed document, including the html, head and
                // body wrappers that Jsoup.parse adds; a hard-coded inline width of 300px is then
                // replaced by the requested width.
                c = document.outerHtml();
                c = c.replace("width:300px;", "width:".concat(width.substring(0, width.length() - 2)).concat("px;"));
            }
        }
        return c;
    }

    /**
     * A null full URL falls back to a fixed search-site address; listed subdomains are mapped to
     * the main www host, and three host keywords get a "?nomobile" suffix.
     */
    public String getFullUrlForDisplay() {
        String fullUrl = this.getFullUrl() != null ? this.getFullUrl() : "https://www.google.com";
        fullUrl = fullUrl.replace("life.hotnews.ro", "www.hotnews.ro");
        fullUrl = fullUrl.replace("revistapresei.hotnews.ro", "www.hotnews.ro");
        fullUrl = fullUrl.replace("economie.hotnews.ro", "www.hotnews.ro");
        fullUrl = fullUrl.replace("sport.hotnews.ro", "www.hotnews.ro");
        if (fullUrl.contains("mediafax") || fullUrl.contains("gandul") || fullUrl.contains("prosport")) {
            fullUrl = fullUrl.concat("?nomobile");
        }
        return fullUrl;
    }

    /**
     * True only when video info exists and reports itself valid.
     */
    public boolean hasVideo() {
        return videoInfo != null && videoInfo.isValid();
    }

    public boolean isDistributed() {
        return distributed;
    }

    public void setDistributed(boolean distributed) {
        this.distributed = distributed;
    }

}
