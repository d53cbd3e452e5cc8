/*
 * Declares the content, error, empty and refresh callbacks of a detail screen.
 */
package unnamed;

import com.alpha.stream.ui.float_playback.detail.DetailView;

public interface DetailViewContract extends DetailView.OnChangeViewListener {

    void showContent();

    void showError();

    void showEmpty();

    void refresh();
}
