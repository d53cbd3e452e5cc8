/*
 * Lists search keywords as rows, each with a title and a delete button, and reports taps on either
 * to a KeywordListener. Click handlers are installed once per holder and read the holder's keyword
 * field at click time. A recycled holder therefore reports whatever keyword bind stored last.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alpha.stream.R;
import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> {

  private List<String> keywords;
  private KeywordListener listener;

  public KeywordAdapter(List<String> keywords, KeywordListener listener) {
    this.keywords = keywords;
    this.listener = listener;
  }

  @Override public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    return new KeywordViewHolder(View.inflate(parent.getContext(), R.layout.search_suggestion_item,
        null));
  }

  @Override public void onBindViewHolder(KeywordViewHolder viewHolder, int i) {
    viewHolder.bind(keywords.get(i), i);
  }

  public void setKeywords(List<String> keywords) {
    // Only swaps the reference and signals no change, so rows update when the adapter is next
    // notified.
    this.keywords = keywords;
  }

  @Override public int getItemCount() {
    return keywords.size();
  }

  public interface KeywordListener {
    void onKeywordClicked(String keyword);

    void onKeywordDeleted(String keyword);
  }

  class KeywordViewHolder extends RecyclerView.ViewHolder {

    private int position;
    String keyword;
    TextView titleView;
    ImageButton deleteButton;

    public KeywordViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.search_suggestion_item_title);
      deleteButton = (ImageButton) itemView.findViewById(R.id.delete_search_suggestion_item);

      titleView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // With a null listener, taps do nothing.
          if (listener != null) {
            listener.onKeywordClicked(keyword);
          }
        }
      });

      deleteButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (listener != null) {
            listener.onKeywordDeleted(keyword);
          }
        }
      });
    }

    /**
     * Called on every rebind; the stored keyword is what both click handlers report.
     */
    void bind(String keyword, int position) {
      this.keyword = keyword;
      this.titleView.setText(keyword);
      this.position = position;
    }
  }
}
