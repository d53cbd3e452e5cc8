/*
 * Pairs a view type that also takes playback updates with a presenter type.
 */
package unnamed;

public interface DetailContract {

    interface View extends ControlContract.ControlPresenter, PlaybackView {
    }

    interface Presenter extends ControlContract.ControlView {
    }
}
