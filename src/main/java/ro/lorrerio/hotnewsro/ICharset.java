package ro.lorrerio.hotnewsro;

/**
 * The charset in which the edition's feeds are decoded.
 */
public interface ICharset {
    String getCharset();
}
