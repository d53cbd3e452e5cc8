/*
 * Shows a genre list's playlists as one horizontal row inside a list item. Each bind builds a new
 * GenreImageAdapter over the item's playlists and attaches it, with a fresh horizontal
 * LinearLayoutManager, to the bound RecyclerView.
 */
package com.alpha.stream.ui.common.holder;

import com.alpha.stream.R;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;

import unnamed.BaseItemViewHolder;
import unnamed.GenreImageAdapter;

public class GenresPopularsHolder extends BaseItemViewHolder<GenresList<IPlaylist>> {
    /**
     * Taken from the item view at construction so that every bind can build the adapter and layout
     * manager.
     */
    private Context context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public GenresPopularsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void bind(GenresList<IPlaylist> item) {
        super.bind(item);
        // The holder itself is handed to the adapter, and a new adapter replaces the old one on
        // every bind, so a recycled holder shows only the new list.
        GenreImageAdapter adapter = new GenreImageAdapter(context, item.getItems(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
