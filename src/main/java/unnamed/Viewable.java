/*
 * Empty generic marker that BasePresenter requires of its view type.
 */
package unnamed;

public interface Viewable<T> {
}
