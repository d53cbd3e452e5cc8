/*
 * Binds cursor rows to history items, each showing the "suggestion" column text and a cross
 * button. newView inflates a row and caches its two child views in a ViewHolder tag, and bindView
 * reuses them and attaches click handlers. Tapping the title sends an
 * "action_search_history_click" intent carrying the text to the listener and logs searchKey.
 * Tapping the cross logs a refine event chosen by searchKey and copies the text into searchView
 * without submitting.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class SearchHistoryCursorAdapter extends CursorAdapter {
    private SearchView searchView;
    /**
     * searchKey is read when a click happens, so a later setSearchKey also changes what rows that
     * are already bound will log.
     */
    private String searchKey;
    /**
     * The constructor does not set the listener. setListener must run before any title tap,
     * because the click handler calls the listener without a null check.
     */
    private IntentHandler listener;

    public SearchHistoryCursorAdapter(Context context, Cursor cursor, boolean autoRequery, SearchView searchView, String searchKey) {
        super(context, cursor, autoRequery);
        this.searchView = searchView;
        this.searchKey = searchKey;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_search_history, viewGroup, false);
        final ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) view.findViewById(com.alpha.stream.R.id.txt_history);
        holder.deleteButton = (ImageButton) view.findViewById(com.alpha.stream.R.id.btn_cross);
        view.setTag(holder);
        return view;
    }

    class ViewHolder{
        private TextView titleView;
        private ImageButton deleteButton;
    }

    @Override
    public void bindView(final View itemView, final Context context, Cursor cursor) {
        // The cast relies on newView having stored a ViewHolder as the tag.
        final ViewHolder holder = (ViewHolder) itemView.getTag();

        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no
        // "suggestion" column.
        holder.titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("suggestion")));
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("action_search_history_click");
                intent.putExtra("search_history_key", holder.titleView.getText());
                listener.handleIntent(intent, itemView, null);
                SearchSongLogger.logSearch(searchKey);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "suggestion_search" and "history_search" are logged. Any other key skips
                // logging but still fills the query, and a null searchKey throws here.
                if(searchKey.equals("suggestion_search")) {
                    RefineSearchLogger.logRefine("refine_suggestion");
                } else if(searchKey.equals("history_search")) {
                    RefineSearchLogger.logRefine("refine_history");
                }

                // false fills the search box without submitting the query.
                searchView.setQuery(holder.titleView.getText(), false);
            }
        });

        SkinManager.getInstance().apply(itemView);
    }


    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setListener(IntentHandler listener) {
        this.listener = listener;
    }
}
