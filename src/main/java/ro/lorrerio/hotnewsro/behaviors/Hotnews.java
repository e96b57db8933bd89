/*
 * Reads the hotnews.ro XML interface into Article and Comment objects. parseFeed walks each
 * article element, lets processFullUrl derive its URLs from the element id, fills title, lead,
 * date, comments link and main photo, then keeps entries that pass isValidArticle. parseArticle
 * later adds body and comment count and, when online, a gallery from parsePhotoGallery, which
 * downloads the gallery page and scans it with PHOTO_PATTERN. parseComments builds Comment
 * objects, and getScraperUrl passes URLs through.
 */
package ro.lorrerio.hotnewsro.behaviors;

import android.content.ContentResolver;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

import ro.lorrerio.hotnewsro.behaviors.base.ABehavior;
import ro.lorrerio.hotnewsro.datamodel.Article;
import ro.lorrerio.hotnewsro.datamodel.Comment;
import ro.lorrerio.hotnewsro.datamodel.MainPhoto;
import ro.lorrerio.hotnewsro.datamodel.PhotoInfo;
import ro.lorrerio.hotnewsro.datamodel.VideoInfo;
import ro.lorrerio.hotnewsro.parsers.AbstractParser;

public class Hotnews extends ABehavior {

	// Gallery image tag: group 1 is the media path, group 2 the caption
	private static final Pattern PHOTO_PATTERN = Pattern.compile("<img src=\"http://media.hotnews.ro/(.+?)\" style=\"border:0\" alt=\"(.+?)\"/>", Pattern.DOTALL);

	@Override
	public void parseFeed(ArrayList<Article> list, String content, int feedType, ContentResolver resolver,
						  boolean verifyStatus, Context context, boolean offline) throws IOException {
		Document doc;
		// If parsing throws ExceptionInInitializerError, the identical parse runs once more; an
		// error from that second attempt reaches the caller.
		try {
			doc = Jsoup.parse(content, "https://hotnews.ro/", Parser.xmlParser());
		}catch(ExceptionInInitializerError ex) {
			doc = Jsoup.parse(content, "https://hotnews.ro/", Parser.xmlParser());
		}
		// The list is cleared first, so with no articles element it ends up empty; only the first
		// articles element is read.
		list.clear();
		Elements main = doc.getElementsByTag("articles");
		if (main.size() > 0) {
			// found articles element
			Elements articles = main.get(0).select("article");
			for (Element el : articles) {
				Article ar = new Article();
				ar.setFeedType(feedType);
				// The article URL is the fixed endpoint plus the element's id attribute, e.g. id
				// 123 gives "...iphone-articol.xml?articleId=123".
				if (processFullUrl(ar, "http://www-ios.hotnews.ro/iphone-articol.xml?articleId=".concat(el.id()))) {
					Elements titleEl = el.getElementsByTag("title");
					String title = (titleEl.size() > 0) ? titleEl.get(0).text().replace("<![CDATA[", "").replace("]]>", "").replace("&nbsp;", " ").replace("&rsquo;", "'").trim() : "...";
					Elements briefEl = el.getElementsByTag("lead");
					String brief = (briefEl.size() > 0) ? briefEl.get(0).text() : "Ooops! Sursa de date nu a furnizat continut. Aveti probleme de retea?";
					ar.setTitle(extractTextFromHtml(title));
					ar.setBriefContent(brief);
					// The date is read without a size check, so an article lacking one makes
					// get(0) throw and ends the whole parse.
					ar.setDate(el.getElementsByTag("date").get(0).text());
					Elements commentsEl = el.getElementsByTag("commentRss");
					// A commentRss element replaces the comments URL that processFullUrl set to
					// the article URL.
					if (commentsEl.size() > 0) {
						ar.setCommentsUrl(commentsEl.get(0).text());
					}
					Elements mainPhotoEl = el.getElementsByTag("image");
					if (mainPhotoEl.size() > 0) {
						// Only text starting with "http" becomes a main photo, with every "-47-"
						// rewritten, e.g. "img-47-a.jpg" becomes "img-41-a.jpg".
						if (mainPhotoEl.get(0).text().startsWith("http")) {
							MainPhoto mp = new MainPhoto();
							mp.setMainPhotoUrl(mainPhotoEl.get(0).text().replace("-47-", "-41-"));
							ar.setMainPhoto(mp);
						}
					}
				}else ar = null;
				if(ar != null && isValidArticle(ar)) list.add(ar);
			}
		}
	}

	private String extractTextFromHtml(String html) {
		// Entities are decoded before parsing so that escaped markup becomes real tags, which
		// text() then strips. For example, "&lt;b&gt;Hi&lt;/b&gt;" gives "Hi".
		html = html.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
		Document ret = Jsoup.parse(html, "https://hotnews.ro/");
		return ret.text();
	}

	/**
	 * Prefers the content element's text between "</table>" and "]]>" minus its first 8
	 * characters. A missing element or too short a string throws IndexOutOfBoundsException
	 * (StringIndexOutOfBoundsException is a subclass), and the content_without_html text is used
	 * instead.
	 */
	@Override
	public void parseArticle(Article article, String content, boolean offline) {
		Document doc = Jsoup.parse(content, article.getUrl(), Parser.xmlParser());
		try {
			content = doc.getElementsByTag("content")
					.get(0)
					.text();
			content = extractBetween(content, "</table>", "]]>")
					.substring(8);
		} catch(IndexOutOfBoundsException ex) {
			// fall back to the plain-text content
			content = doc.getElementsByTag("content_without_html")
					.text();
		}
		article.setRawContent(content);
		
		// text() of an empty selection is "", so a missing or non-numeric numComments leaves the
		// count untouched.
		String commentsCount = doc.getElementsByTag("numComments").text();
		if (commentsCount.length() > 0){
			try {
				article.setCommentCount(Integer.parseInt(commentsCount));
			} catch (Exception ignored) {}
		}
		// Offline, no gallery is fetched. A null gallery result leaves the article unchanged, but
		// an empty PhotoInfo is still stored.
		if (!offline){
			PhotoInfo pi = parsePhotoGallery(content);
			if (pi != null) {
				article.setPhotoInfo(pi);
			}
			VideoInfo vi = parseVideoGallery(content);
			if (vi != null){
				article.setVideoInfo(vi);
			}
		}
		article.getMainPhoto().setInsertable(true);
	}

	@Override
	public PhotoInfo parsePhotoGallery(String content) {
		try {
			if (content == null || content.length() <= 15) return new PhotoInfo();
			content = content.substring(30);
			int end = content.indexOf('\'');
			String galUrl = "http://hotnews.ro".concat(content.substring(0, end));
			String galContents = AbstractParser.retrieveContent("Mozilla/5.0 (compatible; Googlebot/2.1; +http://www.google.com/bot.html)", galUrl, null, false, true);
			if (galContents.length() > 15) {
				PhotoInfo ret = new PhotoInfo();
				Matcher m = PHOTO_PATTERN.matcher(galContents);
				String photoUrl, photoTitle;
				// Matches already containing "-42-" are skipped; in the rest, the first "-43-"
				// becomes "-42-" before the media host is prefixed.
				while (m.find()){
					photoUrl = m.group(1);
					photoTitle = m.group(2);
					if (photoUrl.contains("-42-")) continue;
					photoUrl = "http://media.hotnews.ro/".concat(photoUrl.replaceFirst("-43-", "-42-"));
					ret.addPhoto(photoUrl, photoTitle);
				}
				return ret;
			} else return null;
		} catch (Exception ex) {
			return new PhotoInfo();
		}
	}

	/**
	 * Accepts an article only if its URL ends in a digit, its title is present and lacks both
	 * excluded phrases, and its full URL lacks "smartwoman". For example, "...articleId=123" ends
	 * in '3' and passes.
	 */
	@Override
	public boolean isValidArticle(Article article) {
		String url = article.getUrl(), title = article.getTitle(), fullUrl = article.getFullUrl();
		char lastChar = url.charAt(url.length()-1);
		boolean endsInDigit = (lastChar >= '0' && lastChar <= '9');
		boolean excluded;
		if (title == null) excluded = true;
		else excluded = (title.contains("AUDIO") || title.contains("Bancul Zilei") ||
				title.contains("Bancul Zilei") || fullUrl.contains("smartwoman"));
		return endsInDigit && !excluded;
	}

	@Override
	public boolean processFullUrl(Article ar, String url) {
		String[] splitted = url.split("articleId=");
		ar.setUrl(url);
		ar.setCommentsUrl(url);
		ar.setFullUrl (splitted.length > 1 ? "https://hotnews.ro/".concat(splitted[1]) : url);
		return true;
	}

	/**
	 * Each comment is titled "title de author rating r/v", e.g. "T de A rating 4/10". A missing
	 * title gives "...", a missing author drops " de ...", and a missing rating or vote count
	 * leaves its slot empty. Content and date use get(0), so each comment needs both.
	 */
	@Override
	public void parseComments(ArrayList<Comment> list, String content) {
		Document doc = Jsoup.parse(content, "https://hotnews.ro/", Parser.xmlParser());
		list.clear();
		for (Element el : doc.select("comment")) {
			String commentTitle;
			Elements titleEl = el.getElementsByTag("title");
			String title = (titleEl.size() > 0) ? titleEl.get(0).text().replace("<![CDATA[", "").replace("]]>", "").trim() : "...";
			Elements authorEl = el.getElementsByTag("author");
			String author = (authorEl.size() > 0) ? " de ".concat(authorEl.get(0).text().replace("<![CDATA[", "").replace("]]>", "").replace("[utilizator]", "").trim()) : "";
			Elements ratingEl = el.getElementsByTag("rating");
			String rating = (ratingEl.size() > 0) ? ratingEl.get(0).text() : "";
			Elements votesEl = el.getElementsByTag("numVotes");
			String votes = (votesEl.size() > 0) ? votesEl.get(0).text() : "";
			commentTitle = title.concat(author).concat(" rating ").concat(rating).concat("/").concat(votes);
			String commentContent = el.getElementsByTag("content")
					.get(0)
					.text();
			Comment ret = new Comment();
			ret.setTitle(commentTitle);
			ret.setContent(commentContent);
			ret.setDate(el.getElementsByTag("date").get(0).text());
			list.add(ret);
		}
	}

	/**
	 * Returns the URL unchanged whether or not servicesEnabled is set.
	 */
	@Override
    public String getScraperUrl(String url, boolean servicesEnabled) {
	     return url;
    }
}
