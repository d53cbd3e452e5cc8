/*
 * Contract for attaching a view to a parent ViewGroup, with or without layout params.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewAttacher {
    void attachView(ViewGroup parent);
    void attachViewWithParams(ViewGroup parent, ViewGroup.LayoutParams layoutParams);
}
