/*
 * Shows an import-playlist row with the item's title and a fixed type icon, and sends
 * action_import_playlist with the stored item when the row is clicked. The constructor binds views
 * before injection, and bind has to run before a click so that item is set.
 */
package com.alpha.stream.ui.common.holder;

import com.alpha.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.item.ImportPlayListItem;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;

public class ImportPlaylistViewHolder extends BaseItemViewHolder<ImportPlayListItem> {
    @BindView(R.id.thumbnail)
    ImageView thumbnail;

    @BindView(R.id.type)
    ImageView type;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.row)
    FrameLayout row;

    private ImportPlayListItem item;


    public ImportPlaylistViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.getComponent(itemView.getContext())).inject(this);
    }

    @Override
    public void bind(ImportPlayListItem item) {
        super.bind(item);
        this.item = item;

        title.setText(item.getTitle());
        // The same icon resource is used for every item; only the title varies.
        type.setImageResource(R.mipmap.ic_import_type);
    }

    @OnClick
    void onContainerClicked(View view) {
        // A new intent with no extras; the item travels as handleIntent's third argument.
        handleIntent(new Intent("action_import_playlist"), view, item);
    }

}
