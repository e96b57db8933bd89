package ro.lorrerio.hotnewsro;

import java.util.HashMap;

import ro.lorrerio.hotnewsro.datamodel.Feed;

/**
 * The edition's sources, keyed by name; the application class supplies them.
 */
public interface IMainFeed {
    HashMap<String, Feed> getFeedList();

    boolean allowsFacebook();
}
