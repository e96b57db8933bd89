/*
 * Supplies one variant of the application by subclassing HRApplication: an ordered catalogue of
 * news feeds, plus fixed values for charset, ads, analytics and a social-sharing flag. getFeedList
 * builds the catalogue into the inherited mFeedList field on its first call and hands back that
 * same map on later calls, so all callers share one instance and see entries in insertion order.
 * Each entry is a Feed built from positional constructor arguments, sometimes adjusted by chained
 * calls, and stored under a key equal to its first argument. The other methods take no input and
 * return literals, so no call order is required between them.
 */
package ro.lorrerio.hotnewsro.ro;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ro.lorrerio.hotnewsro.HRApplication;
import ro.lorrerio.hotnewsro.IAdmob;
import ro.lorrerio.hotnewsro.IAnalytics;
import ro.lorrerio.hotnewsro.ICharset;
import ro.lorrerio.hotnewsro.IHuaweiAd;
import ro.lorrerio.hotnewsro.IMainFeed;
import ro.lorrerio.hotnewsro.datamodel.Feed;

/**
 * Declares no fields of its own. Each override below answers one of the five implemented
 * interfaces with a value fixed in source, so the inherited mFeedList is the only state this class
 * touches.
 */
public class RoApplication extends HRApplication implements IMainFeed, IAdmob, ICharset, IAnalytics, IHuaweiAd {

    /**
     * The signature promises a HashMap, but the object built below is a LinkedHashMap, which
     * extends HashMap. Callers that iterate the result therefore get entries in put order even
     * though the return type does not advertise it. The puts are grouped so that each category
     * string occupies one contiguous run: Actualitate, Sport, Fun, Locale, Economie, Monden/Life,
     * Tehnologie, Auto, Bloguri, Opinii. A caller that walks the map and starts a new group
     * whenever the category changes will meet each category exactly once.
     */
    @Override
    public HashMap<String, Feed> getFeedList() {
        // The null check is the only guard around the build. The first call fills the map and
        // every later call skips straight to the return. If code elsewhere sets the inherited
        // field back to null, the next call rebuilds the whole catalogue from scratch with fresh
        // Feed objects.
        if (mFeedList == null) {
            // The map is assigned to the field before any entry is added and is then filled in
            // place. The object returned at the end is this same instance, not a copy.
            mFeedList = new LinkedHashMap<>();
            // Every entry follows the same pattern: the key repeats the Feed's first argument. The
            // remaining arguments are, in order, the feed address, the category string, a contact
            // page address, a boolean flag, and two contact strings (phone-style text, then an
            // email address). Chained calls such as withType run on the new Feed, and put stores
            // whatever the chain returns. Keys are compared with String.equals, so lookups are
            // case- and accent-sensitive. For example, a get with "hotnews" instead of the key
            // below returns null.
            mFeedList.put("Hotnews", new Feed(
                    "Hotnews",
                    "https://www.hotnews.ro/iphone-homepage.xml",
                    "Actualitate",
                    "https://www.hotnews.ro/contact", true,
                    "(+40) 21 314.88.12",
                    "redactie@hotnews.ro"
            ).withType(1));

            // Two calls are chained, withType then withLongName, and they run left to right on the
            // Feed before it is stored. The long name adds diacritics while the key keeps the
            // unaccented spelling, so lookups must use the plain form and the accented text lives
            // only inside the Feed.
            mFeedList.put("Adevarul", new Feed(
                    "Adevarul",
                    "https://adevarul.ro/rss/",
                    "Actualitate",
                    "https://adevarul.ro/intrebari-frecvente/", true,
                    "-",
                    "contact@adevarul.ro"
            ).withType(8)
                    .withLongName("Adevărul"));

            // distribute() takes no arguments and is chained like the other modifiers. Only this
            // entry and one entry in the Sport group call it, so every other entry keeps whatever
            // Feed sets by default for that aspect.
            mFeedList.put("Digi 24", new Feed(
                    "Digi 24",
                    "https://www.digi24.ro/rss",
                    "Actualitate",
                    "https://www.digi24.ro/contact", true,
                    "031 400 24 24", "redactie@digi24.ro"
            ).distribute());

            // No chained call follows the constructor, so this Feed is stored exactly as
            // constructed. Its type, long name and the other settings touched by the modifiers all
            // come from Feed's defaults. Most entries in this map follow this plain form.
            mFeedList.put("Ziare.com", new Feed(
                    "Ziare.com",
                    "https://www.ziare.com/rss/24h.xml", "Actualitate",
                    "https://ziare.com/contact", true,
                    "-",
                    "redactia@ziare.com"
            ));

            mFeedList.put("G4Media", new Feed(
                        "G4Media",
                        "https://www.g4media.ro/feed",
                        "Actualitate",
                        "https://www.g4media.ro/contact", true,
                        "-",
                        "redactor1@mail.example"
            ));

            // The closing parenthesis of the constructor comes before withLongName, so the call
            // binds to the Feed inside put's argument list and not to the result of put. Moving it
            // past the final parenthesis would call it on the value put returns instead, and the
            // stored Feed would lack the long name.
            mFeedList.put("ProTV", new Feed(
                    "ProTV",
                    "https://rss.stirileprotv.ro/",
                    "Actualitate",
                    "https://www.protv.ro/corporate/", true,
                    "021.9454",
                    "pr@protv.ro")
                    .withLongName("Stirile ProTV"));

            // Same shape as the entry above: constructor, then withLongName on the Feed. The long
            // name extends the short key rather than replacing it, and the key stays the lookup
            // handle.
            mFeedList.put("Observator", new Feed(
                    "Observator",
                    "https://observatornews.ro/rss/",
                    "Actualitate",
                    "https://observatornews.ro/contact.html", true,
                    "+40 722 699 800",
                    "observator@a1.ro")
                    .withLongName("Observator News"));

            mFeedList.put("Antena 3", new Feed(
                    "Antena 3",
                    "https://www.antena3.ro/rss",
                    "Actualitate",
                    "https://www.antena3.ro/contact/", true,
                    "-", "site@antena3.ro")
            );

            // The long name passed here is identical to the key, so for this entry the display
            // text and the lookup key match. withType(4) is then applied to the object returned by
            // withLongName.
            mFeedList.put("Stiri pe surse", new Feed(
                    "Stiri pe surse",
                    "https://stiripesurse.ro/webservice/webservice.php?home",
                    "Actualitate",
                    "https://www.stiripesurse.ro/contact/", true,
                    "-",
                    "redactie@stiripesurse.ro"
            ).withLongName("Stiri pe surse").withType(4));

            mFeedList.put("Spotmedia", new Feed(
                    "Spotmedia",
                    "https://spotmedia.ro/feed",
                    "Actualitate",
                    "https://spotmedia.ro/contact", true,
                    "+40 752 337 433",
                    "redactie@spotmedia.ro"
            ));

            mFeedList.put("Mediafax", new Feed(
                    "Mediafax",
                    "https://www.mediafax.ro/rss",
                    "Actualitate", "https://www.mediafax.ro/contact/", true,
                    "-",
                    "customer@mediafax.ro"
            ));

    		mFeedList.put("Gandul", new Feed(
                    "Gandul",
                    "https://www.gandul.ro/feed",
                    "Actualitate",
                    "https://www.gandul.ro/contact", true,
                    "+40774426385",
                    "online@gandul.ro")
                    .withLongName("Gândul"));

            mFeedList.put("Playtech", new Feed(
                    "Playtech",
                    "https://playtech.ro/feed/",
                    "Actualitate",
                    "https://playtech.ro/contact/", true,
                    "-", "redactia@playtech.ro"
            ));

            // withType(13) is chained here. Each withType argument in this map (1, 8, 4, 13, 10,
            // 2) appears on exactly one entry, so changing one number affects a single feed only.
            // Entries without withType keep Feed's default type.
            mFeedList.put("Biziday", new Feed(
                    "Biziday",
                    "https://app.biziday.ro/api/getNews?userId=1007959&last_order_date=0&current_page=1&per_page=30&zone=-1",
                    "Actualitate",
                    "https://www.facebook.com/BizidayApp/", true,
                    "-",
                    "redactia@biziday.ro"
            ).withType(13));

            mFeedList.put("Aktual24", new Feed(
                    "Aktual24",
                    "https://www.aktual24.ro/feed/",
                    "Actualitate",
                    "https://www.aktual24.ro/contact/", true,
                    "-",
                    "redactia@aktual24.ro"
            ));

            mFeedList.put("B1", new Feed(
                    "B1",
                    "https://www.b1.ro/rss",
                    "Actualitate",
                    "https://www.b1tv.ro/contact", true,
                    "031.9490",
                    "stiri@b1tv.ro")
                    .withLongName("B1 TV"));

            // dontScrape() is chained here. The entries carrying this call are spread over several
            // categories: this one, one later in Actualitate, one in Fun, one in Monden/Life and
            // one in Tehnologie. Removing the call makes this Feed fall back to its default for
            // that setting.
            mFeedList.put("Realitatea", new Feed(
                    "Realitatea",
                    "http://rss.realitatea.net/homepage.xml",
                    "Actualitate",
                    "https://www.realitatea.net/contact", true,
                    "0786.158.068",
                    "martorocular@realitatea.net")
                    .dontScrape());

            // A plain entry with no modifiers. Its category string matches the run it sits in,
            // which keeps the grouping contiguous for callers that read the map in order.
            mFeedList.put("Republica", new Feed(
                    "Republica",
                    "http://feeds-mirror.example/rep_rss.xml",
                    "Actualitate",
                    "https://republica.ro/site/whoAreWe", true,
                    "-",
                    "redactia@republica.ro"
            ));

            mFeedList.put("news.ro", new Feed(
                    "news.ro",
                    "https://www.news.ro/rss",
                    "Actualitate",
                    "https://www.news.ro/contact", true,
                    "-", "news@news.ro"
            ));

            mFeedList.put("Panorama", new Feed(
                    "Panorama",
                    "https://panorama.ro/feed/",
                    "Actualitate",
                    "https://panorama.ro/contact/", true,
                    "-",
                    "redactia@panorama.ro"
            ));

            mFeedList.put("Curs de guvernare", new Feed(
                    "Curs de guvernare",
                    "https://cursdeguvernare.ro/feed",
                    "Actualitate",
                    "https://cursdeguvernare.ro/contact", true,
                    "031-1082303",
                    "redactia@cursdeguvernare.ro"
            ));

            mFeedList.put("Cronica.ro", new Feed(
                    "Cronica.ro",
                    "https://www.cronica.ro/feed/",
                    "Actualitate",
                    "https://www.cronica.ro/despre-cronica-ro/", true,
                    "-",
                    "redactor2@mail.example"
            ));

            mFeedList.put("Romania Libera", new Feed(
                    "Romania Libera",
                    "https://romanialibera.ro/rss",
                    "Actualitate",
                    "https://romanialibera.ro/contact", true,
                    "021.30.30.308",
                    "secretari.redactie@romanialibera.ro")
                    .withLongName("România Liberă"));

            // This is the only entry in the Actualitate run whose boolean argument is false, and
            // it also carries dontScrape(). A category's entries do not share one boolean value,
            // so each must be set individually.
            mFeedList.put("Vice", new Feed(
                    "Vice",
                    "https://www.vice.com/ro/rss",
                    "Actualitate",
                    "https://www.vicemediagroup.com/", false,
                    "-",
                    "contact-romania@vice.com"
    		).dontScrape());

            mFeedList.put("PressOne", new Feed(
                    "PressOne",
                    "https://pressone.ro/feed",
                    "Actualitate",
                    "https://pressone.ro/contact", true,
                    "-",
                    "contact@pressone.ro"
            ));

            mFeedList.put("MD Europa Libera", new Feed(
                    "MD Europa Libera",
                    "https://moldova.europalibera.org/api/",
                    "Actualitate",
                    "https://moldova.europalibera.org/p/4538.html", true,
                    "(+420) 221123043",
                    "webeuropalibera@rferl.org"
            ));

            mFeedList.put("National", new Feed(
                    "National",
                    "https://www.national.ro/feed",
                    "Actualitate",
                    "https://www.national.ro/contact/", true,
                    "0722 600 165",
                    "redactia@national.ro"
            ));

            // The contact page and email repeat those of an earlier entry in this run. The keys
            // differ, so the map holds two separate Feed objects; editing one entry's contact data
            // does not change the other.
            mFeedList.put("Jurnalul", new Feed(
                    "Jurnalul",
                    "https://jurnalul.antena3.ro/rss/stiri.xml",
                    "Actualitate",
                    "https://www.antena3.ro/contact/", true,
                    "-",
                    "site@antena3.ro")
                    .withLongName("Jurnalul Național"));

            mFeedList.put("Recorder", new Feed(
                    "Recorder",
                    "https://recorder.ro/feed/",
                    "Actualitate",
                    "https://recorder.ro/cine-suntem/", true,
                    "-",
                    "redactia@recorder.ro")
            );

            mFeedList.put("Rise Project", new Feed(
                    "Rise Project",
                    "https://www.riseproject.ro/feed/atom/",
                    "Actualitate",
                    "https://www.riseproject.ro/membru/", true,
                    "-",
                    "contact@riseproject.ro")
            );

            mFeedList.put("PSNews", new Feed(
                    "PSNews",
                    "https://psnews.ro/feed",
                    "Actualitate",
                    "https://psnews.ro/contact/", true,
                    "0736.361.600",
                    "contact@psnews.ro"
            ));

            mFeedList.put("ActiveNews", new Feed(
                    "ActiveNews",
                    "https://activenews.ro/rss",
                    "Actualitate",
                    "https://www.activenews.ro/contact", true,
                    "0736 496 379",
                    "contact@activenews.ro"
            ));

            // withLongName replaces the ASCII spellings of the key with their accented forms for
            // display. The key itself stays unaccented, which is the form any lookup must use.
            mFeedList.put("Romania Actualitati", new Feed(
                    "Romania Actualitati",
                    "http://www.romania-actualitati.ro/rss",
                    "Actualitate",
                    "http://www.romania-actualitati.ro/rrapages/contact", true,
                    "021-303.17.77",
                    "radio.actualitati@radioromania.ro")
                    .withLongName("România Actualități"));

            mFeedList.put("RFI", new Feed(
                    "RFI",
                    "https://www.rfi.ro/nodequeue/1/rss",
                    "Actualitate",
                    "https://www.rfi.ro/contact-rfi-ro", true,
                    "004 021 318 40 44",
                    "office@rfi.ro"
            ));

            mFeedList.put("Universul", new Feed(
                    "Universul",
                    "https://universul.net/feed/",
                    "Actualitate",
                    "https://universul.net/", true,
                    "0755 894 964",
                    "contact@universul.net"
            ));

            mFeedList.put("Deutsche Welle Romania", new Feed(
                    "Deutsche Welle Romania",
                    "https://rss.dw.de/xml/rss-rom-rom",
                    "Actualitate",
                    "https://www.dw.com/en/about-dw/s-30688", true,
                    "+49.228.429 - 0",
                    "info@dw.com"
            ));

            mFeedList.put("Euractiv.ro", new Feed(
                    "Euractiv.ro",
                    "https://www.euractiv.ro/rss.xml",
                    "Actualitate",
                    "https://www.euractiv.ro/contact", true,
                    "+40 21 318 55 33",
                    "redactie@euractiv.ro"
            ));

            // Last entry of the Actualitate run. The next put starts the Sport run, so inserting a
            // new Actualitate feed after this line keeps the category contiguous, while inserting
            // it further down would split it.
            mFeedList.put("Europa FM", new Feed(
                    "Europa FM",
                    "https://www.europafm.ro/feed/",
                    "Actualitate",
                    "https://www.europafm.ro/contact/", true,
                    "+40 372.069.500",
                    "stiri@europafm.ro"
            ));

            // The other entry that chains distribute(). It opens the Sport run, which holds five
            // entries ending with the one whose contact page ends in "/echipa".
            mFeedList.put("Digisport", new Feed(
                    "Digisport",
                    "https://www.digisport.ro/rss/",
                    "Sport",
                    "https://www.digi24.ro/contact", true,
                    "031 400 24 24",
                    "redactie@digi24.ro"
            ).distribute());

            // No modifiers: stored as constructed, with Feed defaults for type and long name.
            mFeedList.put("GSP", new Feed(
                    "GSP",
                    "https://www.gsp.ro/rss.xml",
                    "Sport",
                    "https://www.gsp.ro/", true,
                    "-",
                    "gazeta@gsp.ro"
            ));

            // The phone and email repeat those of an Actualitate entry above. They are separate
            // string literals in separate Feeds, so changing them here leaves that entry
            // untouched.
            mFeedList.put("ProSport", new Feed(
                    "ProSport",
                    "https://www.prosport.ro/rss",
                    "Sport",
                    "https://www.prosport.ro/contact", true,
                    "+40774426385",
                    "online@gandul.ro"
            ));

            // Within the Sport run the boolean varies: the first three entries pass true and this
            // one and the next pass false.
            mFeedList.put("Sport.ro", new Feed(
                    "Sport.ro",
                    "https://www.sport.ro/rss",
                    "Sport",
                    "https://www.sport.ro/contact", false,
                    "021.9454", "contact@sport.ro"
            ));

            // Last Sport entry. The next put starts the Fun run, whose first entry chains
            // withLongName and then withType(10).
            mFeedList.put("Fanatik", new Feed(
                    "Fanatik",
                    "https://www.fanatik.ro/feed",
                    "Sport",
                    "https://www.fanatik.ro/echipa", false,
                    "(031) 432.72.10",
                    "contact@fanatik.ro"
            ));

            // Fun section
            mFeedList.put("TimesNewRoman", new Feed(
                    "TimesNewRoman",
                    "https://www.timesnewroman.ro/feed/",
                    "Fun",
                    "https://www.timesnewroman.ro/despre-noi/", true,
                    "-",
                    "contact@timesnewroman.ro")
                    .withLongName("Times New Roman")
                    .withType(10));

            // The key contains a non-ASCII letter, â. Because HashMap lookups use String.equals, a
            // caller spelling it with a plain "a" gets null, so the exact characters here must be
            // used. This entry also chains dontScrape().
            mFeedList.put("Cronica Cârcotasilor", new Feed(
                    "Cronica Cârcotasilor",
                    "https://www.cronicacarcotasilor.ro/feed/",
                    "Fun",
                    "https://www.cronicacarcotasilor.ro/formular-balbe/", true,
                    "-",
                    "contact@cronicacarcotasilor.ro"
            ).dontScrape());

            mFeedList.put("Kamikaze", new Feed(
                    "Kamikaze",
                    "https://kmkz.ro/rss.xml",
                    "Fun",
                    "https://kmkz.ro/", true,
                    "-",
                    "contact@kmkz.ro"
            ));

            // A plain Fun entry. Its phone position holds an empty literal rather than the "-"
            // text that other entries use in that position.
            mFeedList.put("Catavencii", new Feed(
                    "Catavencii",
                    "https://www.catavencii.ro/feed/",
                    "Fun",
                    "https://www.catavencii.ro/contact/", true,
                    "",
                    "contact@catavencii.ro"
            ));

            // Last entry of the Fun run. The following put begins the Locale run, each of whose
            // entries passes false as the boolean argument.
            mFeedList.put("Neurococi", new Feed(
                    "Neurococi",
                    "https://neurococi.ro/rss.xml",
                    "Fun",
                    "https://neurococi.ro/contact", true,
                    "0735223533",
                    "buba@neurococi.ro"
            ));


            // Local section
            mFeedList.put("AradOn", new Feed(
                    "AradOn",
                    "https://www.aradon.ro/feed/",
                    "Locale",
                    "https://www.aradon.ro/redactia/", false,
                    "0720 400 396",
                    "aradon@informmedia.ro")
                    .withLongName("Arad Online"));

            // Every entry in the Locale run passes false for the boolean, unlike the Economie run
            // below, where every entry passes true. withLongName supplies a fuller display name
            // while the short key stays the lookup handle.
            mFeedList.put("BihOn", new Feed(
                    "BihOn",
                    "https://www.bihon.ro/feed/",
                    "Locale",
                    "https://www.bihon.ro/redactia/", false,
                    "0720 647 306",
                    "bihon@informmedia.ro")
                    .withLongName("Bihor Online"));

            mFeedList.put("eBihoreanul", new Feed(
                    "eBihoreanul",
                    "https://www.ebihoreanul.ro/rss_today",
                    "Locale",
                    "https://www.ebihoreanul.ro/contact", false,
                    "0359-46.26.03",
                    "redactia@bihormedia.ro"
            ));

            mFeedList.put("Timp Online", new Feed(
                    "Timp Online",
                    "https://timponline.ro/feed/",
                    "Locale",
                    "https://timponline.ro/contact/", false,
                    "0722 855 689", "contact@timponline.ro")
                    .withLongName("Timp Online Bistrița"));

            // The long name adds the diacritics that the key omits. A caller holding only the
            // accented display text cannot use it as a key; it must keep the unaccented key.
            mFeedList.put("Botosaneanul", new Feed(
                    "Botosaneanul",
                    "https://www.botosaneanul.ro/feed",
                    "Locale",
                    "https://botosaneanul.ro/contact", false,
                    "-",
                    "redactie@martorincomod.ro")
                    .withLongName("Botoșăneanul"));

            mFeedList.put("Brasov Metropolitan", new Feed(
                    "Brasov Metropolitan",
                    "https://brasovmetropolitan.ro/feed/",
                    "Locale",
                    "https://brasovmetropolitan.ro/contactati-ne/", false,
                    "-",
                    "contact@brasovmetropolitan.ro")
                    .withLongName("Brașov Metropolitan"));

            mFeedList.put("Damboviteanul", new Feed(
                    "Damboviteanul",
                    "https://damboviteanul.com/feed/",
                    "Locale",
                    "https://damboviteanul.com/contact/", false,
                    "-",
                    "office@damboviteanul.com")
                    .withLongName("Dâmbovițeanul"));

            mFeedList.put("BZI", new Feed(
                    "BZI",
                    "https://www.bzi.ro/feed/",
                    "Locale",
                    "https://www.bzi.ro/contact", false,
                    "0788.313.620",
                    "stiri@bzi.ro"
            ));

            // The key has no spaces and ends in digits, and the long name spells it differently.
            // Only the key is used by the map; the long name is plain text handed to the Feed.
            mFeedList.put("Constanta100", new Feed(
                    "Constanta100",
                    "https://www.ct100.ro/feed/",
                    "Locale",
                    "https://www.ct100.ro/contact/", false,
                    "0751481012",
                    "contact@ct100.ro")
                    .withLongName("Constanta 100%"));

            mFeedList.put("Dobrogea News", new Feed(
                    "Dobrogea News",
                    "https://www.dobrogeanews.ro/feed/",
                    "Locale",
                    "https://www.dobrogeanews.ro/despre-noi/", false,
                    "0720251047",
                    "redactia@dobrogeanews.ro"
            ));

            mFeedList.put("Ziua de Constanta", new Feed(
                    "Ziua de Constanta",
                    "https://www.ziuaconstanta.ro/rss/toate-stirile.html",
                    "Locale",
                    "https://www.ziuaconstanta.ro/contact.html", false,
                    "(+40)-241.61.19.06",
                    "tomis@ziuact.ro")
                    .withLongName("Ziua de Constanța"));

            mFeedList.put("Focus Press", new Feed(
                    "Focus Press",
                    "https://focuspress.ro/feed/",
                    "Locale",
                    "https://focuspress.ro/redactie/", false,
                    "0785.555.401",
                    "redactie@focuspress.ro")
                    .withLongName("Focus Press Constanța"));

            mFeedList.put("Replica Online", new Feed(
                    "Replica Online",
                    "https://www.replicaonline.ro/rss/",
                    "Locale",
                    "https://www.replicaonline.ro/replica-de-constanta-188728/", false,
                    "0341.453.312",
                    "replicapres@yahoo.com")
                    .withLongName("Replica de Constanța"));

            mFeedList.put("Gorjeanul", new Feed(
                    "Gorjeanul",
                    "https://gorjeanul.ro/feed/",
                    "Locale",
                    "https://gorjeanul.ro/contact/", false,
                    "0253/217464",
                    "redactie@gorjeanul.ro"
            ));

            mFeedList.put("Graiul", new Feed(
                    "Graiul",
                    "https://www.graiul.ro/feed/",
                    "Locale",
                    "https://www.graiul.ro/redactia/", false,
                    "0770208382",
                    "graiul@graiul.ro"
            ));

            // This key keeps the ș character, unlike several earlier keys that drop diacritics. A
            // lookup must match it exactly, including that letter, or get returns null.
            mFeedList.put("Actual Maramureș", new Feed(
                    "Actual Maramureș",
                    "https://actualmm.ro/feed/",
                    "Locale",
                    "https://actualmm.ro/", false,
                    "0749857575",
                    "CONTACT@ACTUALMM.RO"
            ));

            mFeedList.put("EMaramures", new Feed(
                    "EMaramures",
                    "https://www.emaramures.ro/feed/",
                    "Locale",
                    "https://www.emaramures.ro/", false,
                    "-",
                    "office@emaramures.ro"
            ));

            mFeedList.put("Ziar Maramureș", new Feed(
                    "Ziar Maramureș",
                    "https://ziarmm.ro/feed/",
                    "Locale",
                    "https://ziarmm.ro/redactia/", false,
                    "0744697850",
                    "ziarmmro@yahoo.com"
            ));

            // Several consecutive Locale keys share the same regional word, but each key is
            // distinct. A put with an existing key would replace that entry's Feed while keeping
            // its original position in the LinkedHashMap.
            mFeedList.put("Direct Maramureș", new Feed(
                    "Direct Maramureș",
                    "https://www.directmm.ro/feed/",
                    "Locale",
                    "https://www.directmm.ro/contact/", false,
                    "-",
                    "redactie@directmm.ro"
            ));

            mFeedList.put("Jurnal Maramureș", new Feed(
                    "Jurnal Maramureș",
                    "https://jurnalmm.ro/feed/",
                    "Locale",
                    "https://jurnalmm.ro/", false,
                    "-",
                    "jurnalmm@yahoo.com"
            ));

            mFeedList.put("2MNews", new Feed(
                    "2MNews",
                    "https://2mnews.ro/feed/",
                    "Locale",
                    "https://2mnews.ro/contact/", false,
                    "0723159756",
                    "redactie@2mnews.ro"
            ));

            mFeedList.put("Vasile Dale", new Feed(
                    "Vasile Dale",
                    "https://vasiledale.ro/feed/",
                    "Locale",
                    "https://vasiledale.ro/", false,
                    "0740317600",
                    "redactor3@mail.example"
            ));

            // withLongName adds the diacritic on the first letter. The key here starts with a
            // plain "S", so that is the spelling to look up.
            mFeedList.put("Stiri De Cluj", new Feed(
                    "Stiri De Cluj",
                    "https://www.stiridecluj.ro/rss.xml",
                    "Locale",
                    "https://www.stiridecluj.ro/contact", false,
                    "0722 804 093",
                    "office@stiridecluj.com")
                    .withLongName("Știri De Cluj"));

            mFeedList.put("Gazeta Dambovitei", new Feed(
                    "Gazeta Dambovitei",
                    "https://www.gazetadambovitei.ro/feed/",
                    "Locale",
                    "https://www.gazetadambovitei.ro/contact/", false,
                    "-",
                    "redactie@gazetadambovitei.ro")
                    .withLongName("Gazeta Dâmboviței"));

            mFeedList.put("ObservatorPh", new Feed(
                    "ObservatorPh",
                    "https://www.observatorulph.ro/feed",
                    "Locale",
                    "https://www.observatorulph.ro/contactati-ne", false,
                    "0726221596",
                    "redactie@observatorulph.ro")
                    .withLongName("Observator Prahovean"));

            mFeedList.put("ePitesti", new Feed(
                    "ePitesti",
                    "https://epitesti.ro/feed",
                    "Locale",
                    "https://epitesti.ro/contact", false,
                    "0774587441",
                    "redactia@epitesti.ro")
                    .withLongName("ePitești"));

            mFeedList.put("Turnul Sfatului", new Feed(
                    "Turnul Sfatului",
                    "https://www.turnulsfatului.ro/feed/",
                    "Locale",
                    "https://www.turnulsfatului.ro/contact/", false,
                    "-",
                    "redactia@turnulsfatului.ro"
            ));

            mFeedList.put("Ora de Sibiu", new Feed(
                    "Ora de Sibiu",
                    "https://www.oradesibiu.ro/feed/",
                    "Locale",
                    "https://www.oradesibiu.ro/contact-promovare-online-statistici-online-sibiu/", false,
                    "0728817756",
                    "oradesibiu@gmail.com"
            ));

            mFeedList.put("Sibiu Independent", new Feed(
                    "Sibiu Independent",
                    "https://sibiuindependent.ro/feed/",
                    "Locale",
                    "https://sibiuindependent.ro/contact/", false,
                    "0753075982",
                    "sibiuindependent@gmail.com"
            ));

            // The long name differs entirely from the short key, so code that displays feeds and
            // code that looks them up must not treat the two as interchangeable.
            mFeedList.put("Tion", new Feed(
                    "Tion",
                    "https://www.tion.ro/feed/",
                    "Locale",
                    "https://www.tion.ro/redactia/", false,
                    "0256/221.549",
                    "redactie@tion.ro")
                    .withLongName("Timiș Online"));

            mFeedList.put("Monitorul de Vrancea", new Feed(
                    "Monitorul de Vrancea",
                    "https://monitoruldevrancea.ro/feed/",
                    "Locale",
                    "https://monitoruldevrancea.ro/contact/", false,
                    "0237.224.555",
                    "redactie@monitorulvn.ro"
            ));

            // Last entry of the Locale run. The next put, which has no line number of its own,
            // opens the Economie run with an entry whose boolean is true, as for all entries in
            // that run.
            mFeedList.put("Ziarul Unirea", new Feed(
                    "Ziarul Unirea",
                    "https://ziarulunirea.ro/feed/",
                    "Locale",
                    "https://ziarulunirea.ro/contact/", false,
                    "0258/811419",
                    "unirea@unirea-pres.ro")
                    .withLongName("Unirea Alba Iulia"));

            // Economie section
            mFeedList.put("Profit.ro", new Feed(
                    "Profit.ro",
                    "https://www.profit.ro/rss",
                    "Economie",
                    "https://www.profit.ro/contact", true,
                    "0744.314.298",
                    "profit@profit.ro"
            ));

            // Every Economie entry passes true as the boolean, and none chains a modifier, so all
            // of them keep Feed's defaults for type, long name and the other settings.
            mFeedList.put("Agrointel", new Feed(
                    "Agrointel",
                    "https://agrointel.ro/feed/",
                    "Economie",
                    "https://agrointel.ro/contact/", true,
                    "0744.311.359",
                    "redactia@agrointel.ro"
            ));

            mFeedList.put("Business Magazin", new Feed(
                    "Business Magazin",
                    "https://www.businessmagazin.ro/rss-feed.xml",
                    "Economie",
                    "https://www.businessmagazin.ro/utile/contact-873579/", true,
                    "031-825-62-49",
                    "redactia@businessmagazin.ro"
            ));

            mFeedList.put("Money.ro", new Feed(
                    "Money.ro",
                    "https://www.money.ro/feed/",
                    "Economie",
                    "https://www.money.ro/contact/", true,
                    "0758 066 629",
                    "contact@money.ro"
            ));

            // A plain Economie entry. Its feed address carries a query string, which is passed
            // through as part of the literal; nothing here parses or encodes it.
            mFeedList.put("Bursa.ro", new Feed(
                    "Bursa.ro",
                    "https://www.bursa.ro/_rss/?t=tzs",
                    "Economie",
                    "https://www.bursa.ro/contact", true,
                    "0725.558.165",
                    "redactia@bursa.ro"
            ));

            mFeedList.put("NewMoney.ro", new Feed(
                    "NewMoney.ro",
                    "https://www.newmoney.ro/feed/",
                    "Economie",
                    "https://www.newmoney.ro/contact/", true,
                    "-",
                    "redactia@newmoney.ro"
            ));

            // Last Economie entry. The Monden/Life run follows, so the category string changes
            // with the next put.
            mFeedList.put("Economica", new Feed(
                    "Economica",
                    "https://www.economica.net/feed",
                    "Economie",
                    "https://www.economica.net/contact", true,
                    "-",
                    "redactie@economica.net"
            ));

            // Monden section
            mFeedList.put("Cancan", new Feed(
                    "Cancan",
                    "https://www.cancan.ro/rss/",
                    "Monden/Life",
                    "https://www.cancan.ro/contact", true,
                    "+40741226226",
                    "pont@cancan.ro"
            ));

            // No space follows the comma before new Feed. This is formatting only; the call is the
            // same two-argument put as everywhere else. In this run the boolean mixes true and
            // false from entry to entry.
            mFeedList.put("Spynews",new Feed(
                    "Spynews",
                    "https://spynews.ro/rss/",
                    "Monden/Life",
                    "https://spynews.ro/echipa-contact.html", false,
                    "021-40.91.861", "contact@spynews.ro"
            ));

            mFeedList.put("Libertatea", new Feed(
                    "Libertatea",
                    "https://www.libertatea.ro/rss.html",
                    "Monden/Life",
                    "https://www.libertatea.ro/despre", true,
                    "-", "digital@ringier.ro"
            ));

            // The phone and email duplicate values used by other entries. Each Feed holds its own
            // reference to these literals, so nothing links the entries at run time.
            mFeedList.put("CSID", new Feed(
                    "CSID",
                    "https://www.csid.ro/rss",
                    "Monden/Life",
                    "https://www.csid.ro/contact/", true,
                    "+40774426385",
                    "sales@2222.ro"
            ));

            mFeedList.put("Psychologies", new Feed(
                    "Psychologies",
                    "https://www.psychologies.ro/feed",
                    "Monden/Life",
                    "https://www.psychologies.ro/contact", false,
                    "0770.414.202",
                    "salut@psychologies.ro"
            ));

            // Monden/Life entry chaining dontScrape(). The key includes the "!" character, which
            // is part of the string and must be included in any lookup.
            mFeedList.put("Click!", new Feed(
                    "Click!",
                    "https://www.click.ro/rss.xml",
                    "Monden/Life",
                    "https://www.click.ro/contact", false,
                    "0790.139.007",
                    "abonamente@adevarulholding.ro"
            ).dontScrape());

            mFeedList.put("Kudika", new Feed(
                    "Kudika",
                    "https://www.kudika.ro/feeds/index.xml",
                    "Monden/Life",
                    "https://www.kudika.ro/contact.html", false,
                    "031 228 61 20",
                    "office@internetcorp.com"
            ));

            // The first constructor argument sits on the same line as new Feed, and the closing
            // parentheses are split across lines. The argument order is unchanged, and there is no
            // chained call.
            mFeedList.put("Bucataras.ro", new Feed("Bucataras.ro",
                    "https://www.bucataras.ro/rss/retete/",
                    "Monden/Life",
                    "https://www.bucataras.ro/content/82/termeni-si-conditii.html",
                    false, "-",
                    "hello@bucataras.ro")
            );

            // Tech section
            mFeedList.put("Go4IT", new Feed(
                    "Go4IT",
                    "https://www.go4it.ro/rss",
                    "Tehnologie",
                    "https://www.go4it.ro/contact/", true,
                    "-",
                    "sales@2222.ro"
            ));

            // Second Tehnologie entry. withLongName adds the final diacritic that the key leaves
            // out.
            mFeedList.put("Descopera", new Feed(
                    "Descopera",
                    "https://descopera.ro/rss",
                    "Tehnologie",
                    "https://www.descopera.ro/contact", true,
                    "-", "contact@descopera.ro")
                    .withLongName("Descoperă"));

            // Two modifiers are chained, withLongName and then dontScrape(), both on the Feed
            // before put. It is the only entry in the Tehnologie run with dontScrape().
            mFeedList.put("ArenaIT", new Feed(
                    "ArenaIT",
                    "https://www.arenait.net/feed",
                    "Tehnologie",
                    "https://arenait.ro/despre-arenait/#",
                    false, "-",
                    "contact@arenait.ro")
                    .withLongName("Arena IT")
                    .dontScrape());

            // Contact page, phone and email repeat those of an Actualitate entry above, but the
            // category and boolean differ. The two are independent Feed objects under different
            // keys.
            mFeedList.put("ILikeIT", new Feed(
                    "ILikeIT",
                    "https://ilike-it.ro/rss",
                    "Tehnologie",
                    "https://www.protv.ro/corporate/", false,
                    "021.9454",
                    "pr@protv.ro"
            ));

            mFeedList.put("Gadget.ro", new Feed(
                    "Gadget.ro",
                    "https://feeds.feedburner.com/gadgetro",
                    "Tehnologie",
                    "https://gadget.ro/contact/", false,
                    "-",
                    "contact@gadget.ro"
            ));

            // Last Tehnologie entry. The next put, unnumbered, begins the Auto run, which has
            // three entries.
            mFeedList.put("Mobzine", new Feed(
                    "Mobzine",
                    "https://www.mobzine.ro/feed/",
                    "Tehnologie",
                    "https://www.mobzine.ro/sample-page/", false,
                    "-", "redactor4@mail.example"
            ));

            // Auto section
            mFeedList.put("Promotor", new Feed(
                    "Promotor",
                    "https://www.promotor.ro/feed",
                    "Auto",
                    "https://www.promotor.ro/contact", true,
                    "-",
                    "contact@promotor.ro"
            ));

            // The key starts with a digit and contains a hyphen. It is treated only as a string
            // key, with no parsing. Its contact values match those of the first entry in the map.
            mFeedList.put("0-100", new Feed(
                    "0-100",
                    "https://0-100.hotnews.ro/feed/",
                    "Auto",
                    "https://www.hotnews.ro/contact", true,
                    "(+40) 21 314.88.12",
                    "redactie@hotnews.ro"
            ));

    		// Last Auto entry and the only one in that run passing false. The Bloguri run follows.
    		mFeedList.put("AutoMarket", new Feed(
                    "AutoMarket",
                    "https://www.automarket.ro/rss/",
                    "Auto",
                    "https://www.imedia.ro/", false,
                    "031.80.57.784",
                    "office@imedia.ro"
    		));

            // Bloguri
            mFeedList.put("Tolontan", new Feed(
                    "Tolontan",
                    "https://www.tolo.ro/feed/",
                    "Bloguri",
                    "https://www.tolo.ro/regulile-jocului/", true,
                    "-",
                    "redactor5@mail.example"
            ));

            // Both contact strings are "-", the same text many entries place in the phone
            // position. The constructor still receives all seven arguments, so every position
            // stays filled.
            mFeedList.put("Moise Guran", new Feed(
                    "Moise Guran",
                    "https://www.moise.ro/feed/",
                    "Bloguri",
                    "https://www.moise.ro/despre/", true,
                    "-", "-"));

            mFeedList.put("Bookblog", new Feed(
                    "Bookblog",
                    "https://www.bookblog.ro/feed/",
                    "Bloguri",
                    "https://www.bookblog.ro/contact/", false,
                    "-", "-"
            ));

            // Last Bloguri entry. Its contact page address is the fourth argument, here placed on
            // its own line before the boolean.
            mFeedList.put("Rumania Military", new Feed(
                    "Rumania Military",
                    "https://www.rumaniamilitary.ro/feed",
                    "Bloguri",
                    "https://www.rumaniamilitary.ro/sustine-rumania-military",
                    false, "-", "romaniamilitary@gmail.com")
            );

            // Opinii
            mFeedList.put("Politica Dezastrului", new Feed(
                    "Politica Dezastrului",
                    "https://politica-dezastrului.ro/api/rss",
                    "Opinii",
                    "https://politica-dezastrului.ro/despre-noi",
                    false, "-", "-"));

            // withType(2) is chained here, the last withType in the map, so it is the only Opinii
            // entry whose type is not Feed's default.
            mFeedList.put("Contributors", new Feed(
                    "Contributors",
                    "http://www.contributors.ro/feed/",
                    "Opinii",
                    "https://www.contributors.ro/despre/", false,
                    "-",
                    "editor@contributors.ro"
            ).withType(2));

            // Final put. Iteration over the map ends with this entry, and anything added after it
            // lands at the end of the Opinii run.
            mFeedList.put("Dilema Veche", new Feed(
                    "Dilema Veche",
                    "https://dilemaveche.ro/rss/index",
                    "Opinii",
                    "https://dilemaveche.ro/pagina/contact",
                    false, "037.213.00.06",
                    "dilema@dilemaveche.ro"
            ));
        }
    	// Returns the field itself, whether it was built just now or on an earlier call. Because
    	// the map is never copied, any put or remove a caller performs on the result persists and
    	// is seen by later callers, until the field is reset to null and the catalogue is rebuilt.
    	return mFeedList;
    }

    /**
     * Implements ICharset with a constant. "UTF-8" is one of the standard charset names that
     * java.nio.charset.Charset.forName always accepts, so a caller resolving it will not hit an
     * unsupported-charset error.
     */
    @Override
    public String getCharset() {
        return "UTF-8";
    }

	/**
	 * Returns true on every call with no condition or input. What the flag enables is decided by
	 * whichever callers read it through this override.
	 */
	@Override
	public boolean allowsFacebook() {
		return true;
	}

	/**
	 * IAdmob banner identifier. It returns the same literal every time with no lookup, so changing
	 * the value means editing this string and rebuilding.
	 */
	@Override
	public String getAdmobId() {
		return "ca-app-pub-0000000000000000/0000000000";
	}

    /**
     * Interstitial counterpart of getAdmobId. It is a separate literal, so the banner and
     * interstitial identifiers can be changed independently.
     */
    @Override
    public String getAdmobInterstitialId() {
        return "ca-app-pub-0000000000000000/1111111111";
    }

    /**
     * IAnalytics code, returned as a fixed literal on each call. No instance state is consulted,
     * so the method is valid before or after getFeedList runs.
     */
    @Override
    public String getAnalyticsCode() {
	    return "UA-000000-0";
    }

    /**
     * IHuaweiAd banner identifier, returned as a constant literal with no computation.
     */
    @Override
    public String getHuaweiId() {
        return "HUAWEI_BANNER_AD_ID";
    }

    /**
     * IHuaweiAd interstitial identifier, a separate constant from getHuaweiId so the two can be
     * set independently.
     */
    @Override
    public String getHuaweiInterstitialId() {
        return "HUAWEI_INTERSTITIAL_AD_ID";
    }
}
