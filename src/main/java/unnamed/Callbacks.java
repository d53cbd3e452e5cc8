/*
 * Declares a viewable listener of Object whose only callback is onFinished.
 */
package unnamed;

public interface Callbacks {

  interface Listener extends Viewable<Object> {

    void onFinished();
  }
}
