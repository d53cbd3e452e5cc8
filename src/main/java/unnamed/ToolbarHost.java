/*
 * Contract for a host that installs a toolbar into a LinearLayout container and can reset it.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

public interface ToolbarHost {
  void setupToolbar(LinearLayout container, Toolbar toolbar);
  void reset();
}
