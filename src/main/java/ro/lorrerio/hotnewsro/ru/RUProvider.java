/*
 * Gives the inherited provider the same database file name as RUActivity.
 */
package ro.lorrerio.hotnewsro.ru;

import ro.lorrerio.hotnewsro.providers.HRProvider;

public class RUProvider extends HRProvider {

    @Override
    public String getDatabaseName() {
        return "hotnews_ru.db";
    }
}
