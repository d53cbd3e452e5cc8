/*
 * Shows a list of MediaSong items as numbered rows and starts playback of a tapped row.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to inflateViewHolder
 * and bindItemView. A row tap goes through ViewHolder.onClick, which sends the song to
 * MusicService. The adapter holds the caller's list directly, so that list's size and contents
 * drive getItemCount and binding.
 */
package com.alpha.stream.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.R;

import java.io.Serializable;
import java.util.List;

import com.media.datasource.MediaSong;

public class PlaylistAdapter extends RecyclerView.Adapter {

  private Context context;
  private List<MediaSong> items;
  private LayoutInflater inflater;
  /**
   * Position of the highlighted row; -1 matches no adapter position, so no row is highlighted.
   */
  private int selectedPosition = -1;

  public PlaylistAdapter(Context context, List<MediaSong> items) {
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from(context);
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = inflater.inflate(R.layout.item_playlist_song, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  public void bindItemView(ViewHolder holder, int position) {
    // Both branches set every styled view, so a recycled holder never keeps the previous row's
    // highlight.
    if (selectedPosition == position) {
      holder.imageButton.setVisibility(View.VISIBLE);
      holder.index.setTextColor(Color.GREEN);
      holder.title.setTextColor(Color.GREEN);
    } else {
      holder.imageButton.setVisibility(View.GONE);
      holder.index.setTextColor(Color.WHITE);
      holder.title.setTextColor(Color.WHITE);
    }
    // Numbers are 1-based: position 0 shows "1".
    holder.index.setText((position + 1) + "");
    holder.title.setText(items.get(position).getTitle());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemView((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.playing_indicator)
    ImageView imageButton;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.item_holder)
    public void onClick(View view) {
      Intent intent = new Intent(context, MusicService.class);
      intent.setAction("play_song");
      // NO_POSITION means the holder is no longer tied to an item, for example while it is being
      // removed, so the click is dropped.
      int position = this.getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      intent.putExtra("play_index", (Serializable) items.get(position));
      // Rebinds every row so the colors and the indicator reflect the current selectedPosition.
      PlaylistAdapter.this.notifyDataSetChanged();
      context.startService(intent);
    }
  }
}
