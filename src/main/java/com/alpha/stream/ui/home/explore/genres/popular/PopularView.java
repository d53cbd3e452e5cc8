/*
 * Shows a paged track list for one playlist, with its own toolbar. A PagedTrackPresenter is set up
 * from the fragment arguments: PLAY_LIST_ID becomes the query and search_type becomes the mode.
 * The screen name is taken from the arguments before the base view setup runs. The toolbar becomes
 * the support action bar, and its up button pops the back stack. The toolbar is registered with
 * SkinManager in onActivityCreated and unregistered in onDestroyView.
 */
package com.alpha.stream.ui.home.explore.genres.popular;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alpha.stream.R;

import unnamed.AppComponent;
import android.support.v7.app.AppCompatActivity;
import unnamed.ComponentLocator;
import unnamed.ControlContract;
import unnamed.PagedTrackPresenter;
import unnamed.SearchDataCallback;
import unnamed.SearchResultContract;
import unnamed.SearchResultListFragment;
import unnamed.SkinManager;
import unnamed.ToolbarSkinApplier;

public class PopularView extends SearchResultListFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.playlist)
    FloatingActionButton actionButton;
    @Override
    protected ControlContract.ControlView createPresenter(Bundle savedInstanceState) {
        // Both presenter hooks return the same object, so the control presenter and the search
        // result presenter are the same instance.
        return createSearchResultPresenter(savedInstanceState);
    }

    @Override
    protected SearchResultContract.SearchResultView createSearchResultPresenter(Bundle savedInstanceState) {
        // SearchDataCallback gets the analytics tracker from the AppComponent that
        // ComponentLocator returns for the host activity.
        PagedTrackPresenter presenter = new PagedTrackPresenter(new SearchDataCallback(this, ((AppComponent) ComponentLocator.get(getHostActivity())).getAnalyticsTracker()));
        String query = null;
        Bundle args = getArguments();
        // Without PLAY_LIST_ID the query stays null, and that null goes to the presenter and to
        // the fragment's query field.
        if (args.containsKey("PLAY_LIST_ID")) {
            String playlistId = args.getString("PLAY_LIST_ID");
            query = playlistId;
        }
        if (args.containsKey("search_type")) {
            // The mode is set only when search_type is present; otherwise the presenter keeps its
            // default.
            presenter.setMode(args.getInt("search_type"));
        }
        presenter.setQuery(query);
        this.query = query;
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_item;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args.containsKey("playback_source")) {
            // Set before super.onViewCreated so the base setup sees the screen name passed in.
            screenName = args.getString("playback_source");
        }
        super.onViewCreated(view, savedInstanceState);
        // The title is null when PLAY_LIST_NAME is missing.
        toolbar.setTitle(getPlaylistTitle());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu event that arrives after the fragment is detached is not handled.
        if (!isAdded()) {
            return false;
        }
        if (item.getItemId() == android.R.id.home && getHostActivity() != null) {
            // The home (up) button leaves this fragment by popping the back stack instead of
            // finishing the activity.
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String getPlaylistTitle() {
        Bundle args = getArguments();
        if (args.containsKey("PLAY_LIST_NAME")) {
            return args.getString("PLAY_LIST_NAME");
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is added before applySkin so that the skin pass covers it as well.
        SkinManager.getInstance().addSkinView(toolbar, new ToolbarSkinApplier());
        SkinManager.getInstance().applySkin(getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView running when the toolbar was never bound.
        if (toolbar != null) {
            SkinManager.getInstance().removeSkinView(toolbar);
        }
    }
}
