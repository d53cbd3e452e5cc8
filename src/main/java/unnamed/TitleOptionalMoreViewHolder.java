/*
 * Binds a title row whose more button appears only when the item's extras set CLICK_MORE to true;
 * clicking it sends an action_title_more_clicked intent with the clicked view and item to
 * handleIntent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.R;

public class TitleOptionalMoreViewHolder extends BaseItemViewHolder<TitleMoreItem> {
  private TextView titleView;
  private View moreView;
  private TitleMoreItem item;
  
  public TitleOptionalMoreViewHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(R.id.title);
    moreView = itemView.findViewById(R.id.more);
  }
  
  @Override
  public void bind(TitleMoreItem item) {
    super.bind(item);
    this.item = item;
    titleView.setText(this.item.getTitle());
    Bundle extras = this.item.getExtras();
    // Null extras, a missing key and a false value all hide and disable the button.
    if (extras != null && extras.containsKey("CLICK_MORE")) {
      if (extras.getBoolean("CLICK_MORE", false)) {
        moreView.setEnabled(true);
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("action_title_more_clicked");
            // The listener captures the item from this bind call, so each click reports the item
            // that was bound when the listener was set.
            handleIntent(intent, v, item);
          }
        });
      } else {
        moreView.setVisibility(View.GONE);
        moreView.setEnabled(false);
        // The listener is removed as well, so a holder bound again does not keep one set for an
        // earlier item.
        moreView.setOnClickListener(null);
      }
    } else {
      moreView.setVisibility(View.GONE);
      moreView.setEnabled(false);
      moreView.setOnClickListener(null);
    }
  }
}
