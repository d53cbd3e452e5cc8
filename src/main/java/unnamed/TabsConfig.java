/*
 * Pager adapter backed by a fixed array of tab entries. Each page's fragment is instantiated by
 * reflection from the entry's class name and args, and its title comes from the same entry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsConfig extends FragmentPagerAdapter {
    private final TabEntry[] tabs;
    private final Context context;

    public TabsConfig(Context context, FragmentManager fm, TabEntry[] tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        TabEntry tab = tabs[position];
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }

    @Override
    public long getItemId(int position) {
        // TabEntry does not override hashCode, so the id is the entry object's identity hash. The
        // pager therefore treats a page as new whenever a different TabEntry object sits at that
        // position, even if its fields are equal.
        return tabs[position].hashCode();
    }

    public static class TabEntry {
        final String title;
        final Class<? extends Fragment> fragmentClass;
        final Bundle args;

        public TabEntry(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public String getTitle() {
            return title;
        }
    }
}
