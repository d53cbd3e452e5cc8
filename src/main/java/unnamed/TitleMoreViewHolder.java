/*
 * Holder for a title row with a more button and an add-to-category button. bind stores the item
 * and sets the title. Both click listeners are attached once in the constructor and read that
 * stored item when tapped, so they act on the row's current item after recycling.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.R;

/**
 * Show TitleMoreItem
 */
public class TitleMoreViewHolder extends BaseItemViewHolder<TitleMoreItem> {

    private TextView titleView;

    private ImageView moreButton;
    private TitleMoreItem item;

    public TitleMoreViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.title);
        moreButton = (ImageView) itemView.findViewById(R.id.ib_more);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("action_title_more_clicked");

                // Sends action_title_more_clicked with the whole item as the payload.
                handleIntent(intent, v, item);
            }
        });

        ImageView addToCategoryButton = (ImageView) itemView.findViewById(R.id.ib_add_to_category);
        addToCategoryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acts only when extras hold a like_song key, and passes that extra's value rather
                // than the item.
                if (item.getExtras() != null && item.getExtras().containsKey("like_song")) {
                    Intent intent = new Intent();
                    intent.setAction("local_playlist_clicked");
                    handleIntent(intent, v, item.getExtras().get("like_song"));
                }
            }
        });
    }

    @Override
    public void bind(TitleMoreItem item) {
        super.bind(item);

        this.item = item;

        titleView.setText(item.getTitle());
    }
}
