package ro.lorrerio.hotnewsro.datamodel;

/**
 * Tells whether a feed was read from a fresh cached copy instead of the network.
 */
public class CacheInfo {
    private boolean fromCache = false;

    public boolean getFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
