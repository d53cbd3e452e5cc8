/*
 * Extends the common song row with a drag handle and a get-recommend link. Pressing the handle
 * asks the drag listener to start dragging this holder. Tapping the link, which is shown on every
 * row but the first, logs an analytics event and sends action_get_recommend with the row's adapter
 * position. The holder can also switch its background between the accent colour and the skinned
 * default selector.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.common.CommonSongViewHolder;

import unnamed.AnalyticsManager;
import unnamed.DragStartListener;
import unnamed.EventParams;
import unnamed.SkinManager;
import unnamed.StreamApplication;

public class PlaylistSongViewHolder extends CommonSongViewHolder {
  @BindView(R.id.reorder)
  ImageView reorder;
  /**
   * Set from outside through setDragListener; touch handling skips it while it is null.
   */
  private DragStartListener dragListener;
  private View itemView;

  @BindView(R.id.get_recommend)
  TextView getRecommend;

  public PlaylistSongViewHolder(final View itemView) {
    super(itemView);
    this.itemView = itemView;
  }

  @Override
  public void bind(final Song song) {
    super.bind(song);
    // Each bind replaces the previous touch listener with a new one.
    reorder.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
            && dragListener != null) {
          dragListener.startDrag(PlaylistSongViewHolder.this);
        }
        // Returning false leaves the touch for other handlers.
        return false;
      }
    });
    if ("web".equals("web")) {
      // Position 0 gets no link. Visibility is set in both branches because holders are reused
      // across positions.
      if (getAdapterPosition() == 0) {
        getRecommend.setVisibility(View.GONE);
      } else {
        getRecommend.setVisibility(View.VISIBLE);
        getRecommend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getRecommend.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AnalyticsManager.getInstance()
                .track(new EventParams("ClickGetRecommend"));
            Intent intent = new Intent("action_get_recommend");
            // The position is read at click time, not bind time, so it reflects any reordering
            // made since bind.
            intent.putExtra("song_index", getAdapterPosition());
            handleIntent(intent, itemView, song);
          }
        });
      }
    }
  }

  public void canShowFavorite(){
    // Only shows the handle; nothing in this class hides it again.
    reorder.setVisibility(View.VISIBLE);
  }

  public void setDragListener(DragStartListener dragListener) {
    this.dragListener = dragListener;
  }

  public void setHighlighted(boolean highlighted) {
    if (highlighted) {
      itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.colorAccent));
    } else {
      // Theme.getDrawable exists from Lollipop onward, so older versions go through ContextCompat.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Drawable drawable = StreamApplication.getAppContext().getTheme().getDrawable(R.drawable.selector_common_background);
        itemView.setBackground(drawable);
      } else {
        Drawable drawable = ContextCompat.getDrawable(StreamApplication.getAppContext().getApplicationContext(), R.drawable.selector_common_background);
        itemView.setBackground(drawable);
      }
      // The tag reset and skin reapply restore skinned styling; the highlighted branch does
      // neither.
      itemView.setTag(R.id.highlighted, "");
      SkinManager.getInstance().apply(itemView);
    }
  }

  @Override
  public void recycle() {
    super.recycle();
    // The drag listener is told the data changed each time the holder is recycled.
    dragListener.onDataChanged();
  }
}
