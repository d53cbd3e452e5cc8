/*
 * Pairs the tracks presenter and view interfaces, here built on the ControlContract types.
 */
package unnamed;

public interface TracksContract {

    public interface TracksContractPresenter extends ControlContract.ControlView {
    }


    public interface TracksContractView extends ControlContract.ControlPresenter {

    }

}
