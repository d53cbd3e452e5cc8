package com.alpha.stream.ui.home.explore.genres;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import unnamed.HolderComponent;
import unnamed.ImageLoader;
import unnamed.ImageUtils;

/**
 * Single top-chart card; a click sends the same action as the combined row's top-chart card.
 */
public class TopChartViewHolder extends BaseItemViewHolder<TopChartPlaylist> {

    @BindView TextView title;
    @BindView ImageView thumbnail;
    public ImageLoader imageLoader;

    public TopChartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((HolderComponent) ComponentLocator.locate(itemView.getContext().getApplicationContext())).injectTopChart(this);
    }

    @Override
    public void bind(TopChartPlaylist topChartPlaylist) {
        super.bind(topChartPlaylist);
        title.setText(topChartPlaylist.getTitle());
        ImageUtils.loadImage(imageLoader, thumbnail, topChartPlaylist.getThumbnailUrl());
    }

    @OnClick public void onClick(View view) {
        // Any click on the bound view is treated as a top-chart click; no playlist is attached.
        handleIntent(new Intent("action_top_chart_click"), view, null);
    }
}
