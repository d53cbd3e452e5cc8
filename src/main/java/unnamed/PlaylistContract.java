package unnamed;

/**
 * Presenter and view contract for lists of TypedListItem.
 */
interface PlaylistContract {

  /**
   * Adds nothing beyond the base presenter.
   */
  interface Presenter extends ControlContract.ControlView {

  }

  /**
   * Adds nothing beyond the base view.
   */
  interface View extends ControlContract.ControlPresenter {

  }

  /**
   * The presenter as GenresListFragment holds it and returns it from createPresenter.
   */
  interface FragmentPresenter extends ControlContract.ControlView {

  }
}
