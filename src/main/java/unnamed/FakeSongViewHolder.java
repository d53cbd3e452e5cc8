/*
 * Holder for fake-song items; it adds nothing beyond its base class constructor.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.item.FakeSongForNextPlayer;

public class FakeSongViewHolder extends BaseItemViewHolder<FakeSongForNextPlayer> {
    public FakeSongViewHolder(View itemView) {
        super(itemView);
    }
}
