/*
 * Binds a list of playlists to RecyclerView rows. Each row shows the playlist id as text, loads
 * the thumbnail URL with the injected Picasso, and hands the click handler and playlist to a
 * TrackHolder. The item count follows the size of the list given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.TrackHolder;

import java.util.List;
import com.squareup.picasso.Picasso;

public class TrackListAdapter extends RecyclerView.Adapter {
    /**
     * Package-private so TrackListAdapterMembersInjector can assign it.
     */
    Picasso imageLoader;
    private LayoutInflater inflater;
    /**
     * Raw list held by reference; every element must be an IPlaylist, since binding casts each
     * one.
     */
    protected List items;
    protected IntentHandler clickListener;
    private Context context;

    public TrackListAdapter(Context context, List items, IntentHandler clickListener) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        ((StreamAppComponent) ComponentLocator.get(context)).inject(this);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's XML layout params are not applied.
        return new TrackHolder(this.inflater.inflate(R.layout.rec_item_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TrackHolder trackHolder = (TrackHolder) holder;
        trackHolder.textView.setText(((IPlaylist) this.items.get(i)).getId());
        // A null or empty thumbnail skips the load and leaves whatever image the recycled holder
        // already showed.
        if (!TextUtils.isEmpty(((IPlaylist) this.items.get(i)).getThumbnailUrl())) {
            ImageLoadUtil.loadImage(this.imageLoader, trackHolder.imageView, ((IPlaylist) this.items.get(i)).getThumbnailUrl());
        }
        trackHolder.setClickHandler(this.clickListener);
        trackHolder.setPlaylist((IPlaylist) this.items.get(i));
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so changes to the shared list show only after the adapter is
        // notified.
        return this.items.size();
    }
}
