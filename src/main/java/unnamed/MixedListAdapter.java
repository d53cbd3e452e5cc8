/*
 * Adapter for lists that mix item kinds. Each item's getType value becomes its view type,
 * createItemViewHolder maps that type to a layout and holder class, and binding hands the item to
 * the holder and then applies the current skin. Every holder gets this adapter as its intent
 * listener, and the adapter passes those intents on to the listener set with setListener, so item
 * actions reach the owning screen.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.item.CommonBottomItem;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.HistoryListTitle;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

/**
 * 一种自定义的BaseListAdapter Adapter
 * a:接收各种类型的ListItem
 * b:拥有一个IntentHandler
 * c:拥有多种BaseViewHolder
 */

public class MixedListAdapter<T extends TypedListItem> extends BaseListAdapter implements IntentHandler {

    /**
     * Receiver of item intents; when it is null, intents are dropped and reported as unhandled.
     */
    private IntentHandler listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on createItemViewHolder having built every holder, all of which are
        // BaseViewHolder instances.
        bindItemViewHolder((BaseViewHolder<T>) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setListener(IntentHandler listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type id is used directly as the view type, so every type that can appear in
        // the list needs a branch in createItemViewHolder.
        return getItem(position).getType();
    }

    public BaseViewHolder<T> createItemViewHolder(ViewGroup parent, int viewType) {
        BaseItemViewHolder holder = null;

        // The two playlist types share one layout and holder class. The fake song and common
        // bottom types share the empty-bottom layout but get different holders.
        if (viewType == Song.LIST_ITEM_SONG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_song, parent, false);
            holder = new CommonSongViewHolder(view);
        } else if (viewType == IPlaylist.LIST_ITEM_PLAYLIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlists, parent, false);
            holder = new PlaylistsViewHolder(view);
        } else if (viewType == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_playlists, parent, false);
            holder = new PlaylistsViewHolder(view);
        } else if (viewType == DivideLineItem.LIST_DIVIDE_LINE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_divide_line, parent, false);
            holder = new DivideLineViewHolder(view);
        } else if (viewType == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_bottom, parent, false);
            holder = new FakeSongViewHolder(view);
        } else if (viewType == TitleMoreItem.LIST_TITLE_MORE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_more_view, parent, false);
            holder = new TitleOptionalMoreViewHolder(view);
        } else if (viewType == CommonBottomItem.LIST_COMMON_BOTTOM_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_bottom, parent, false);
            holder = new EmptyViewHolder(view);
        } else if (viewType == HistoryListTitle.HISTORY_LIST_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_title_view, parent, false);
            holder = new HistoryTitleViewHolder(view);
        }

        // An unmapped type fails here instead of handing a null holder to RecyclerView.
        if (holder == null) {
            throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
        // Routes the holder's intents through handleIntent below.
        holder.setListener(this);
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bind((T) getItem(position));
        // This runs after every bind, so a recycled holder is re-skinned each time it shows a new
        // item.
        SkinManager.getInstance().applySkin(holder.itemView);
    }

    /**
     * 将ItemView发出的Intent交给listener处理
     *
     * @param intent    由ItemView创建的数据
     * @param eventView 触发时机
     * @param traceKey  追踪数据
     * @return
     */
    @Override
    public boolean handleIntent(Intent intent, View eventView, Object traceKey) {
        if (listener != null) {
            // Returns false when no listener is set.
            return listener.handleIntent(intent, eventView, traceKey);
        }
        return false;
    }
}
