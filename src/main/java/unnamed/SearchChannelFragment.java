/*
 * Hosts a search-history child fragment and a trending child fragment, found by id in the child
 * fragment manager, and acts as the listener for both. Once the view exists, it registers itself
 * with each child that has the expected type. Intents with the action
 * "action_search_history_click" go to the parent when the parent is an AutoSearchFragment. Every
 * other intent, and that same action under any other parent, falls through to BaseFragment's
 * handling.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.history.HistoryViewFragment;
import com.alpha.stream.ui.home.search.search_word.HotWordView;

public class SearchChannelFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_search_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findFragmentById returns null when no child holds the id, and the checks below then skip
        // registration silently.
        Fragment searchHistoryFragment = getChildFragmentManager().findFragmentById(com.alpha.stream.R.id.fragment_search_history);
        Fragment hotWordFragment = getChildFragmentManager().findFragmentById(R.id.trending_fragment);

        if (null != searchHistoryFragment && searchHistoryFragment instanceof HistoryViewFragment) {
            ((HistoryViewFragment) searchHistoryFragment).setListener(this);
        }

        if (null != hotWordFragment && hotWordFragment instanceof HotWordView) {
            ((HotWordView) hotWordFragment).setListener(this);
        }
    }

    @Override
    public void onSuccess(final ItemData item, final Object result) {

    }

    @Override
    public void onError(final ItemData item, final Throwable throwable) {

    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        String action = intent.getAction();
        // isEmpty is also true for a null action, so action.equals below never sees null.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("action_search_history_click") && (getParentFragment() instanceof AutoSearchFragment)) {
                return ((AutoSearchFragment) getParentFragment()).handleIntent(intent, view, data);
            }
        }
        return super.handleIntent(intent, view, data);
    }

    @Override
    protected String getViewName() {
        return "SearchChannel";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }
}
