/*
 * Turns an object into a single line of text and back. toString writes it with Java serialization
 * and Base64, and decode reverses both steps. MainPhoto, PhotoInfo and VideoInfo each cast the
 * result in their own fromString.
 */
package ro.lorrerio.hotnewsro.datamodel;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A part of an article that the store keeps as a string: toString() writes it, decode reads it.
 */
public abstract class Storable implements Serializable {

    @Override
    public String toString() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Writes the whole object with Java serialization, so subclasses must keep
            // serialVersionUID stable for stored strings to stay readable.
            out.writeObject(this);
        } catch (IOException e) {
            // A failure is thrown, not returned as text.
            throw new IllegalStateException(e);
        }
        // NO_WRAP yields one line without line breaks, and decode must use the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    protected static Object decode(String str) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on malformed text. It is turned into
            // IOException, so callers handle one type.
            throw new IOException("not a stored object", e);
        }
    }
}
