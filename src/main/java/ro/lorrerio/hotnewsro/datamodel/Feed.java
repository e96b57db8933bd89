package ro.lorrerio.hotnewsro.datamodel;

/**
 * One news source of an edition. The chained setters return the same Feed, so the edition's
 * list stores what the last call in the chain returns.
 */
public class Feed {
    private final String name;
    private final String url;
    private final String categ;
    private final String contact;
    private final boolean defaultDisplay;
    private final String phone;
    private final String email;
    private String longName;
    // 0 is the plain RSS / Atom type; ABehavior.BEHAVIOR_CLASS maps each type to its parser.
    private int type = 0;
    private boolean distributed = false;
    private boolean scrape = true;

    public Feed(String name, String url, String categ, String contact, boolean defaultDisplay,
                String phone, String email) {
        this.name = name;
        this.url = url;
        this.categ = categ;
        this.contact = contact;
        this.defaultDisplay = defaultDisplay;
        this.phone = phone;
        this.email = email;
        this.longName = name;
    }

    public Feed withType(int type) {
        this.type = type;
        return this;
    }

    public Feed withLongName(String longName) {
        this.longName = longName;
        return this;
    }

    /**
     * Articles of this feed are read through the readability server.
     */
    public Feed distribute() {
        this.distributed = true;
        return this;
    }

    /**
     * The feed's articles are not downloaded: it is left out of offline loading and reading.
     */
    public Feed dontScrape() {
        this.scrape = false;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCateg() {
        return categ;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLongName() {
        return longName;
    }

    public int getType() {
        return type;
    }

    public boolean isDefaultDisplay() {
        return defaultDisplay;
    }

    public boolean isDistributed() {
        return distributed;
    }

    public boolean isScrape() {
        return scrape;
    }
}
