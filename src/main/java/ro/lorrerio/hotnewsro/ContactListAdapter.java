/*
 * Turns a table of sources into list rows. The constructor copies the table's values into the
 * adapter's own list and sorts it once. getView then fills the four text fields of each row
 * through show.
 */
package ro.lorrerio.hotnewsro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import ro.lorrerio.hotnewsro.datamodel.Feed;

/**
 * One row per source, ordered by name: name, contact page, phone and e-mail. A "-" means the
 * source gave none, and its line is hidden.
 */
public class ContactListAdapter extends ArrayAdapter<Feed> {

    public ContactListAdapter(Context context, Hashtable<String, Feed> contacts) {
        super(context, R.layout.contact_list_view, new ArrayList<>(contacts.values()));
        // Sorts with String.compareTo on getName, so upper-case letters come before lower-case
        // ones, while the row displays getLongName.
        sort((a, b) -> a.getName().compareTo(b.getName()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one. show resets both the text and the
        // visibility of every field, so nothing from the row's earlier source stays.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.contact_list_view, parent, false);
        Feed feed = getItem(position);
        show(row, R.id.ContactName, feed.getLongName());
        show(row, R.id.ContactLink, feed.getContact());
        show(row, R.id.ContactPhone, feed.getPhone());
        show(row, R.id.ContactEmail, feed.getEmail());
        return row;
    }

    private static void show(View row, int id, String value) {
        TextView tv = row.findViewById(id);
        // A null value counts as not given, just like "-".
        boolean given = value != null && !value.equals("-");
        tv.setText(given ? value : "");
        tv.setVisibility(given ? View.VISIBLE : View.GONE);
    }
}
