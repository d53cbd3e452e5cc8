/*
 * Pairs a single-play view type, also taking playback updates, with a presenter type.
 */
package unnamed;

public interface SinglePlayContract {

    interface View extends ControlContract.ControlPresenter, PlaybackView {
    }

    interface Presenter extends ControlContract.ControlView {
    }
}
