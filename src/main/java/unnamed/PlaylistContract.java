package unnamed;

/**
 * Presenter and view contract for lists of ListItem2.
 */
interface PlaylistContract {

  /**
   * Adds nothing beyond the base presenter.
   */
  interface Presenter extends BaseContract.Presenter {

  }

  /**
   * Adds nothing beyond the base view.
   */
  interface View extends BaseContract.View<Presenter, ListItem2> {

  }
}
