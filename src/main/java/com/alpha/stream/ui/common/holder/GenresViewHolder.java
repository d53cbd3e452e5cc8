/*
 * Shows one genre as a thumbnail and a trimmed title, and forwards a play click as a
 * genres_search_click intent. bind stores the genre, switches the thumbnail URL to its hqdefault
 * form and cuts a title suffix. onClick reads the title back from the view for its extras, so the
 * click sends whatever text bind displayed.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.genres.IGenres;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class GenresViewHolder extends BaseItemViewHolder<IGenres> {
    /**
     * Injected by the component in the constructor, before any bind uses it.
     */
    public Picasso imageLoader;

    @BindView(R.id.thumbnail)
    ImageView thumbnailView;

    @BindView(R.id.title)
    TextView titleView;

    private IGenres genre;

    public GenresViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.getComponent(itemView.getContext())).inject(this);
    }

    @OnClick
    public void onClick(View view) {
        // Views other than play are ignored by this id check.
        if (view.getId() == R.id.play) {
            Intent intent = new Intent("genres_search_click");
            intent.putExtra("playback_source", "genres_list");
            // The displayed, trimmed title, as a CharSequence, is sent as both id and name, not
            // the genre's raw title.
            intent.putExtra("PLAY_LIST_ID", titleView.getText());
            intent.putExtra("PLAY_LIST_NAME", titleView.getText());
            handleIntent(intent, view, genre);
        }
    }

    @Override
    public void bind(final IGenres item) {
        // The genre is stored even when null, and a later click passes that null to handleIntent.
        this.genre = item;
        if (item != null) {
            try {
                String url = item.getThumbnail();
                String hqdefault = "";
                // replace swaps every "/default" occurrence, so "a/default.jpg" becomes
                // "a/hqdefault.jpg". A null or empty url takes the else branch unchanged.
                if (!TextUtils.isEmpty(url) && url.contains("/default")) {
                    hqdefault = url.replace("/default", "/hqdefault");
                } else {
                    hqdefault = url;
                }
                ImageLoadUtil.loadImage(imageLoader, thumbnailView, hqdefault);

                // A null title throws here, and the empty catch below swallows it, leaving the
                // title view with its earlier text.
                String title = item.getTitle();
                // Cuts at the first "- Topic" and keeps the text before it, so "Jazz - Topic"
                // becomes "Jazz " with the trailing space kept.
                if (title.contains("- Topic")) {
                    title = title.substring(0, title.indexOf("- Topic"));
                }
                titleView.setText(title);
            } catch (Exception ex) {
            }
        }
    }
}
