/*
 * An article's photo gallery, stored as a string through Storable; fromString reads it back.
 */
package ro.lorrerio.hotnewsro.datamodel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * An article's photo gallery: urls and their titles, by index.
 */
public class PhotoInfo extends Storable {
    private static final long serialVersionUID = 1L;

    /**
     * Two parallel lists: the title at index i belongs to the url at index i. addPhoto keeps them
     * the same length.
     */
    private final ArrayList<String> photoUrls = new ArrayList<>();
    private final ArrayList<String> photoTitles = new ArrayList<>();

    public static PhotoInfo fromString(String str) throws IOException, ClassNotFoundException {
        return (PhotoInfo) decode(str);
    }

    public void addPhoto(String url, String title) {
        photoUrls.add(url);
        // A photo with no alt text gets "" as its title when it comes from parsePhotoGallery.
        photoTitles.add(title);
    }

    public boolean hasPhotos() {
        return !photoUrls.isEmpty();
    }

    public ArrayList<String> getPhotoUrls() {
        // Returns the list itself, not a copy. Adding to or removing from only one of the two
        // lists breaks the pairing.
        return photoUrls;
    }

    public ArrayList<String> getPhotoTitles() {
        return photoTitles;
    }
}
