/*
 * Holder for a history list title row. It finds the history_title text view once at construction
 * and sets its text to the item's name on every bind.
 */
package unnamed;

import com.alpha.stream.R;
import android.view.View;
import android.widget.TextView;

import com.alpha.stream.data.item.HistoryListTitle;

public class HistoryTitleViewHolder extends BaseItemViewHolder<HistoryListTitle> {

    private TextView titleView;

    public HistoryTitleViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.history_title);
    }

    @Override
    public void bind(HistoryListTitle historyListTitle) {
        super.bind(historyListTitle);

        titleView.setText(historyListTitle.getName());
    }
}
