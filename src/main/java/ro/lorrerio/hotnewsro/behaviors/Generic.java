/*
 * Reads RSS and Atom feeds with jsoup's XML parser and turns an article's page into its readable
 * part. parseFeed walks the children of each item or entry by tag name. It keeps the first
 * description and the first date, and adds only articles that have a link and pass isValidArticle.
 * parseArticle stores the readable HTML as raw content and falls back to the page's og:image for
 * the main photo. When online, it also collects gallery photos and video links. Comments come from
 * a comment feed through CommentParser, and getScraperUrl sends articles through the readability
 * server when services are enabled.
 */
package ro.lorrerio.hotnewsro.behaviors;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.datamodel.MainPhoto;
import ro.lorrerio.hotnewsro.datamodel.PhotoInfo;
import ro.lorrerio.hotnewsro.datamodel.VideoInfo;
import ro.lorrerio.hotnewsro.parsers.CommentParser;

/**
 * The default feed type: RSS 2.0 and Atom feeds, whose articles are ordinary web pages.
 */
public class Generic extends ABehavior {

    @Override
    public void parseFeed(ArrayList<Article> list, String content, int feedType, ContentResolver resolver,
                          boolean verifyStatus, Context context, boolean offline) {
        Document doc = Jsoup.parse(content, "", Parser.xmlParser());
        // Cleared first, so a reused list holds only this feed's articles.
        list.clear();
        for (Element el : doc.select("item, entry")) {
            Article ar = new Article();
            ar.setFeedType(feedType);
            String link = null;
            String title = null;
            String photo = null;
            for (Element child : el.children()) {
                // normalName is the tag name in lower case, so RSS pubDate matches "pubdate" and
                // wfw:commentRss matches "wfw:commentrss".
                switch (child.normalName()) {
                    case "title":
                        // Titles may carry escaped HTML, so the text is parsed again as HTML. For
                        // example, "&lt;b&gt;News&lt;/b&gt;" gives "<b>News</b>" from text(), then
                        // "News".
                        title = Jsoup.parse(child.text()).text();
                        break;
                    case "link":
                        // attr returns "" when the attribute is missing, so a link without rel
                        // takes the empty-rel branch.
                        String rel = child.attr("rel");
                        // Atom links carry href, and an empty rel or "alternate" marks the page.
                        // RSS links carry the address as text. A later link element of either kind
                        // replaces an earlier one.
                        if (child.hasAttr("href")) {
                            if (rel.isEmpty() || rel.equals("alternate")) {
                                link = child.attr("href");
                            } else if (rel.equals("replies")) {
                                ar.setCommentsUrl(child.attr("href"));
                            } else if (rel.equals("enclosure") && child.attr("type").startsWith("image")) {
                                photo = child.attr("href");
                            }
                        } else {
                            link = child.text().trim();
                        }
                        break;
                    case "description":
                    case "summary":
                    case "content":
                        // Keeps the first of description, summary or content in document order;
                        // later ones are ignored.
                        if (ar.getBriefContent() == null) {
                            ar.setBriefContent(child.text());
                        }
                        break;
                    case "pubdate":
                    case "dc:date":
                    case "published":
                    case "updated":
                        // Keeps the first date element found, whichever of the four shapes it is.
                        if (ar.getDate() == null) {
                            ar.setDate(child.text().trim());
                        }
                        break;
                    case "wfw:commentrss":
                        ar.setCommentsUrl(child.text().trim());
                        break;
                    case "enclosure":
                    case "media:content":
                        // RSS enclosures mark images by type, Media RSS elements by medium. Such a
                        // photo replaces any earlier photo, including a thumbnail.
                        if (child.attr("type").startsWith("image") || child.attr("medium").equals("image")) {
                            photo = child.attr("url");
                        }
                        break;
                    case "media:thumbnail":
                        // A thumbnail is used only when no photo was found yet, and a later image
                        // enclosure still replaces it.
                        if (photo == null) {
                            photo = child.attr("url");
                        }
                        break;
                    default:
                        break;
                }
            }
            ar.setTitle(title);
            // An empty url attribute yields no main photo.
            if (photo != null && !photo.isEmpty()) {
                MainPhoto mp = new MainPhoto();
                mp.setMainPhotoUrl(photo);
                ar.setMainPhoto(mp);
            }
            // processFullUrl must run before isValidArticle, because it sets the url that the
            // check reads. Entries without a title are dropped.
            if (link != null && processFullUrl(ar, link) && isValidArticle(ar)) {
                list.add(ar);
            }
        }
    }

    /**
     * The readable part of a page: its article element, else the element with the most
     * paragraph text, without scripts, menus and forms.
     */
    public static String readable(String page, String baseUri) {
        // The base uri lets absUrl resolve relative image paths below.
        Document doc = Jsoup.parse(page, baseUri);
        // These elements are removed before measuring, so their text never counts toward a
        // candidate's length.
        doc.select("script, style, noscript, nav, header, footer, aside, form, iframe").remove();
        // The first article element is taken as it is, without scoring.
        Element best = doc.selectFirst("article");
        if (best == null) {
            best = doc.body();
            // Starting at -1 lets the first candidate, body, always win at first. A page with no
            // paragraphs therefore ends with body, at length 0.
            int bestLength = -1;
            for (Element candidate : doc.select("body, main, section, div")) {
                int length = 0;
                // Only the text of direct p children counts. For example, a div with three direct
                // paragraphs of 200 characters each scores 600, while paragraphs nested deeper
                // count only for their own parent.
                for (Element p : candidate.children()) {
                    if (p.normalName().equals("p")) {
                        length += p.text().length();
                    }
                }
                // The strict comparison keeps the earlier, outer element on a tie.
                if (length > bestLength) {
                    best = candidate;
                    bestLength = length;
                }
            }
        }
        for (Element img : best.select("img[src]")) {
            // absUrl returns "" when the path cannot be resolved, such as with an empty base; the
            // original src is then kept.
            img.attr("src", img.absUrl("src").isEmpty() ? img.attr("src") : img.absUrl("src"));
        }
        return best.html();
    }

    @Override
    public void parseArticle(Article article, String content, boolean offline) {
        // Empty content leaves the article untouched, including its insertable flag.
        if (content == null || content.isEmpty()) {
            return;
        }
        // With an empty base, relative urls stay as written and an og:image given as a relative
        // path resolves to "".
        String base = article.getFullUrl() != null ? article.getFullUrl() : "";
        String readable = readable(content, base);
        article.setRawContent(readable);
        // Needs the article to hold a MainPhoto already. isValid accepts only a non-empty url
        // starting with "http".
        if (!article.getMainPhoto().isValid()) {
            Element og = Jsoup.parse(content, base).selectFirst("meta[property=og:image]");
            if (og != null) {
                MainPhoto mp = new MainPhoto();
                mp.setMainPhotoUrl(og.absUrl("content"));
                article.setMainPhoto(mp);
            }
        }
        // Offline, the galleries are skipped. The photo gallery comes from the readable part and
        // the videos from the whole page.
        if (!offline) {
            article.setPhotoInfo(parsePhotoGallery(readable));
            VideoInfo vi = parseVideoGallery(content);
            if (vi != null) {
                article.setVideoInfo(vi);
            }
        }
        // Set even when no photo was found.
        article.getMainPhoto().setInsertable(true);
    }

    /**
     * The images inside the page's gallery elements, with their alt text as titles.
     */
    @Override
    public PhotoInfo parsePhotoGallery(String content) {
        PhotoInfo info = new PhotoInfo();
        if (content != null) {
            // Matches any class containing "gallery", such as "photo-gallery". When called from
            // parseArticle, the src values were already made absolute by readable.
            for (Element img : Jsoup.parse(content).select("[class*=gallery] img[src]")) {
                info.addPhoto(img.attr("src"), img.attr("alt"));
            }
        }
        return info;
    }

    @Override
    public boolean isValidArticle(Article article) {
        // The title must not be null but may be empty.
        return article.getUrl() != null && !article.getUrl().isEmpty() && article.getTitle() != null;
    }

    @Override
    public boolean processFullUrl(Article ar, String url) {
        // Feed links are taken as they are: the url and the full url are the same, and the check
        // always passes.
        ar.setUrl(url);
        ar.setFullUrl(url);
        return true;
    }

    @Override
    public void parseComments(ArrayList<Comment> list, String content) {
        try {
            CommentParser.parseFeed(content, list);
        } catch (IOException | XmlPullParserException e) {
            // A parse failure leaves an empty list rather than a partial one.
            list.clear();
        }
    }

    /**
     * Distributed articles are asked of the readability server, which answers {"result": …}.
     */
    @Override
    public String getScraperUrl(String url, boolean servicesEnabled) {
        return servicesEnabled ? getReadabServer() + "art?url=" + Uri.encode(url) : url;
    }
}
