/*
 * Shows playlists as genre tiles. It reuses TrackListAdapter's binding for the label, click
 * handler and playlist, then treats each playlist's thumbnail field as a genre key rather than a
 * URL. It loads the matching bundled drawable through the inherited image loader. Rows come from
 * the genres_popular_item layout.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.TrackHolder;

import java.util.List;

public class GenreImageAdapter extends TrackListAdapter {
    /**
     * Second inflater built from the same context as the superclass's one; only onCreateViewHolder
     * uses it.
     */
    private LayoutInflater inflater;

    public GenreImageAdapter(Context context, List items, IntentHandler clickListener) {
        super(context, items, clickListener);
        // Created before the component injection that follows, so it is ready before any view
        // holder is requested.
        this.inflater = LayoutInflater.from(context);
        ((StreamAppComponent) ComponentLocator.get(context)).inject(this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params of the XML root are not applied
        // against the RecyclerView.
        return new PopularPlaylistViewHolder(this.inflater.inflate(R.layout.genres_popular_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The superclass binds first, including a URL load of the thumbnail into the same
        // ImageView that the genre drawable below targets.
        super.onBindViewHolder(holder, i);
        TrackHolder trackHolder = (TrackHolder) holder;
        trackHolder.textView.setText(((IPlaylist) this.items.get(i)).getId());
        // A null or empty key skips the lookup entirely; a non-empty key that matches no genre
        // still reaches bindGenreImage.
        if (!TextUtils.isEmpty(((IPlaylist) this.items.get(i)).getThumbnailUrl())) {
            bindGenreImage(trackHolder.imageView, ((IPlaylist) this.items.get(i)).getThumbnailUrl());
        }
        trackHolder.setClickHandler(this.clickListener);
        trackHolder.setPlaylist((IPlaylist) this.items.get(i));
    }

    // Maps a genre key to its bundled drawable; unknown keys load resource 0.
    private void bindGenreImage(ImageView imageView, String imageString) {
        int res = 0;
        // Keys are compared exactly and case-sensitively, so "Pop" or "pop " match nothing and
        // leave res at 0.
        if (TextUtils.equals(imageString, "new_release")) {
            res = R.drawable.ic_genre_new_releases;
        } else if (TextUtils.equals(imageString, "pop")) {
            res = R.drawable.ic_genre_pop;
        } else if (TextUtils.equals(imageString, "rock")) {
            res = R.drawable.ic_genre_rock;
        } else if (TextUtils.equals(imageString, "latino")) {
            res = R.drawable.ic_genre_latino;
        } else if (TextUtils.equals(imageString, "rnb")) {
            res = R.drawable.ic_genre_rnb;
        } else if (TextUtils.equals(imageString, "jazz")) {
            res = R.drawable.ic_genre_jazz;
        } else if (TextUtils.equals(imageString, "classical")) {
            res = R.drawable.ic_genre_classical;
        } else if (TextUtils.equals(imageString, "country")) {
            res = R.drawable.ic_genre_country;
        } else if (TextUtils.equals(imageString, "ambient")) {
            res = R.drawable.ic_genre_ambient;
        } else if (TextUtils.equals(imageString, "chill_out")) {
            res = R.drawable.ic_genre_chillout;
        } else if (TextUtils.equals(imageString, "audio_books")) {
            res = R.drawable.ic_genre_audiobooks;
        }
        // The chosen resource id goes through the shared helper together with the imageLoader
        // field inherited from TrackListAdapter.
        ImageLoadUtil.loadImageResource(this.imageLoader, imageView, res);
    }

}
