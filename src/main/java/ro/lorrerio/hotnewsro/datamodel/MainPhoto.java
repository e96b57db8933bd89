/*
 * Holds an article's main photo url and whether it is placed at the top of the page. It is stored
 * as a string through Storable, and fromString reads it back.
 */
package ro.lorrerio.hotnewsro.datamodel;

import java.io.IOException;

public class MainPhoto extends Storable {
    private static final long serialVersionUID = 1L;

    private String mainPhotoUrl;
    // The photo is put at the top of the article's page.
    private boolean insertable = false;

    public static MainPhoto fromString(String str) throws IOException, ClassNotFoundException {
        // A string that holds a different Storable makes this cast throw ClassCastException.
        return (MainPhoto) decode(str);
    }

    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    public void setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
    }

    public boolean hasPhoto() {
        // Any non-empty url counts here; a url such as "//cdn/x.jpg" has a photo but is not valid.
        return mainPhotoUrl != null && !mainPhotoUrl.isEmpty();
    }

    public boolean isValid() {
        // The "http" prefix also admits "https".
        return hasPhoto() && mainPhotoUrl.startsWith("http");
    }

    public boolean isInsertable() {
        return insertable;
    }

    public void setInsertable(boolean insertable) {
        this.insertable = insertable;
    }
}
