/*
 * Shows a single top-chart card with a title and a thumbnail, and turns a tap into a top-chart
 * action.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.alpha.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import unnamed.StreamAppComponent;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class TopChartViewHolder extends BaseItemViewHolder<TopChartPlaylist> {

    @BindView(R.id.topChartTitle) TextView title;
    @BindView(R.id.topChartImage) ImageView thumbnail;
    /**
     * bind uses this to load the thumbnail, so it must be set before bind runs.
     */
    public Picasso imageLoader;

    public TopChartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.locate(itemView.getContext().getApplicationContext())).inject(this);
    }

    @Override
    public void bind(TopChartPlaylist topChartPlaylist) {
        super.bind(topChartPlaylist);
        // The card's title shows the playlist's id.
        title.setText(topChartPlaylist.getId());
        ImageLoadUtil.loadImage(imageLoader, thumbnail, topChartPlaylist.getThumbnailUrl());
    }

    @OnClick public void onClick(View view) {
        // Every tap sends the same action with no playlist attached, whatever item was bound.
        handleIntent(new Intent("action_top_chart_click"), view, null);
    }
}
