/*
 * Supplies a single analytics code as a string.
 */
package ro.lorrerio.hotnewsro;

public interface IAnalytics {
    String getAnalyticsCode();
}
