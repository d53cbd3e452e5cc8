/*
 * Popup menu for a playlist that, before it shows, asks SongActions whether the playlist is liked
 * and rewrites the like/remove entry to match. Because isRemote returns true, PopupListMenu always
 * calls fetchItems, and the list it returns is the same one passed in, edited in place.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.R;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.List;
import rx.functions.Func1;
import rx.Observable;

public class PlaylistLikePopup extends PopupListMenu<ListItemModel> {
    private SongActions repository;
    private YoutubePlaylist playlist;

    public PlaylistLikePopup(Context context, List<ListItemModel> items, SongActions repository, YoutubePlaylist playlist) {
        super(context, items);
        this.repository = repository;
        this.playlist = playlist;
    }

    @Override
    public Observable<List<ListItemModel>> fetchItems(final List<ListItemModel> items) {
        // # 第一个动作
        // 查询是什么动作类型
        return repository
                .isLikedPlaylist(playlist)
                // # 第一个动作的结果交给第二个动作进行处理
                .map(new Func1<ItemData, List<ListItemModel>>() {
                    @Override
                    public List<ListItemModel> call(ItemData result) {
                        // Only a result labelled "action_is_like_playlist" with a Boolean payload
                        // changes anything; any other result returns the items unchanged.
                        if ("action_is_like_playlist".equals(result.getLabel())) {
                            Object payload = result.getPayload();
                            if (payload instanceof Boolean) {
                                boolean isLiked = (Boolean) payload;
                                for (ListItemModel item : items) {
                                    // Matching either title finds the entry whichever state it was
                                    // last set to, so the popup can be shown again after the like
                                    // state changes.
                                    if (R.string.popup_menu_remove_cloud_playlist == item.getTitleRes()
                                            || R.string.popup_menu_like_playlist == item.getTitleRes()) {
                                        // # 第二个动作依赖于第一个的结果，并根据第一个结果来处理第二个
                                        item.setIconRes(isLiked ? R.drawable.ic_added_dark : R.drawable.ic_add_dark);
                                        // A liked playlist gets the remove entry with the "added"
                                        // icon; an unliked one gets the like entry.
                                        item.setTitleRes(isLiked ? R.string.popup_menu_remove_cloud_playlist : R.string.popup_menu_like_playlist);
                                        // Only the first matching entry is updated.
                                        break;
                                    }
                                }
                            }
                        }
                        return items;
                    }
                });
    }

    @Override
    public boolean isRemote() {
        // Makes PopupListMenu.loadItems take the fetchItems path.
        return true;
    }
}
