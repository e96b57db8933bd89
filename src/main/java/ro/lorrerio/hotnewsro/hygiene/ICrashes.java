/*
 * Declares how exceptions, with or without place and detail, and plain messages are reported.
 */
package ro.lorrerio.hotnewsro.hygiene;

public interface ICrashes {
    void recordException(String where, String detail, Throwable throwable);

    void recordException(Throwable throwable);

    void log(String message);
}
