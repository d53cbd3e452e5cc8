/*
 * Popup menu whose like entry follows the song's current like state. fetchItems maps the
 * Observable from songActions.isLikedSong into the same items list. Before returning it, the first
 * like or remove-like entry's icon and title are flipped when the result carries the expected
 * label and a Boolean payload.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.Context;

import com.alpha.stream.data.I.Song;

import java.util.List;
import rx.Observable;
import rx.functions.Func1;

public class LikeToggleAdapter extends PopupListMenu<ListItemModel> {

    private SongActions songActions;
    private Song song;

    public LikeToggleAdapter(Context context, List<ListItemModel> items, SongActions songActions, Song song) {
        super(context, items);

        this.songActions = songActions;
        this.song = song;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public Observable<List<ListItemModel>> fetchItems(List<ListItemModel> items) {
        return songActions.isLikedSong(song).map(new Func1<ItemData, List<ListItemModel>>() {
            @Override
            public List<ListItemModel> call(ItemData itemData) {
                // Any other label, or a non-Boolean payload, leaves the list as given.
                if ("action_is_like_song".equals(itemData.getLabel())) {
                    Object data = itemData.getPayload();
                    if (data instanceof Boolean) {
                        boolean isLiked = (boolean) data;
                        // Switch the like entry to match the current like state
                        for (ListItemModel model : items) {
                            // Matching either title lets the entry switch both ways; e.g. isLiked
                            // true gives ic_liked with the remove-like title. break stops after
                            // the first match.
                            if (model.getTitleRes() == R.string.popup_menu_remove_like_song ||
                                    model.getTitleRes() == R.string.popup_menu_like_song) {
                                model.setIconRes(isLiked ? R.mipmap.ic_liked : R.mipmap.ic_like);
                                model.setTitleRes(isLiked ? R.string.popup_menu_remove_like_song : R.string.popup_menu_like_song);
                                break;
                            }
                        }
                    }
                }

                return items;
            }
        });
    }
}
