/*
 * Adapter for a song popup menu. Each row shows an item's icon, a red-point flag from isChecked
 * and its title, and a tap reports the title resource to the item click listener. The title
 * resource doubles as the view type, which picks the skin tint key before SkinManager is applied
 * to the row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.RedPointImageView;

import java.util.List;

public class SongMenuAdapter<T extends ListItemModel> extends BaseClickableListAdapter {

    public SongMenuAdapter(List items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createMenuHolder is the only holder factory here.
        bindMenuHolder((MenuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuHolder(parent, viewType);
    }

    public void bindMenuHolder(final MenuViewHolder holder, int position) {
        final ListItemModel item = (ListItemModel) items.get(position);

        holder.image.setImageResource(item.getIconRes());
        holder.image.setShow(item.isChecked());
        holder.image.setType(StreamApplication.getAppContext().getString(R.string.feedback_red_point));
        holder.title.setText(item.getTitleRes());

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at click time, so a listener set after binding still receives the tap.
                ItemClickListener listener = getItemClickListener();
                if (listener != null) {
                    listener.onItemClick(v, item.getTitleRes(), item);
                }
            }
        });

        // The remove-like row gets the like-icon tint key; every other row gets the toolbar menu
        // tint.
        if (getItemViewType(position) != R.string.popup_menu_remove_like_song) {
            holder.image.setTag(R.id.tag_skin,
                    "skin:detail_toolbar_menu_item_icon_tint:colorFilter");
        } else {
            holder.image.setTag(R.id.tag_skin,
                    "skin:popup_song_like_icon_tint:colorFilter");
        }

        SkinManager.getInstance().apply(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct title is its own type, so a holder is only recycled between rows with the
        // same title; e.g. the remove-like row has type R.string.popup_menu_remove_like_song.
        return ((ListItemModel) items.get(position)).getTitleRes();
    }

    public MenuViewHolder createMenuHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_song_menu, null);
        return new MenuViewHolder(view);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {

        RedPointImageView image;

        TextView title;

        LinearLayout menuButton;

        MenuViewHolder(View itemView) {
            super(itemView);
            image = (RedPointImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.item_menu_title);
            menuButton = (LinearLayout) itemView.findViewById(R.id.menu_button);
        }
    }
}
