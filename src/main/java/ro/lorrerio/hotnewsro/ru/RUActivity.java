/*
 * Gives the shared main activity this variant's database file name.
 */
package ro.lorrerio.hotnewsro.ru;

import ro.lorrerio.hotnewsro.BaseMainActivity;

public class RUActivity extends BaseMainActivity
{

    @Override
    public String getDatabaseName() {
        return "hotnews_ru.db";
    }

}
