/*
 * Base screen for the items of one playlist, chosen through the fragment arguments. The subclass
 * supplies the presenter through getType, and createPresenter gives it the playlist id and keeps
 * it in presenter. View setup installs the toolbar as the action bar, titled with the playlist
 * name. The skin manager restyles the toolbar and the optional floating button from their
 * registration in onActivityCreated until onDestroyView.
 */
package com.alpha.stream.ui.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alpha.stream.R;

import unnamed.BaseListFragment;
import unnamed.ColorStateResult;
import unnamed.ControlContract;
import unnamed.TypedListItem;
import unnamed.SearchContract;
import unnamed.SkinManager;
import unnamed.SkinResources;
import android.support.v7.app.AppCompatActivity;
import unnamed.ToolbarSkinApplier;

public abstract class BaseListItemFragment<P extends SearchContract.QueryPresenter, T extends TypedListItem>
    extends BaseListFragment
    implements SearchContract.SearchPresenter<P, T> {

  @BindView(R.id.toolbar) Toolbar toolbar;
  protected P presenter;
  private FloatingActionButton fab;

  /**
   * Called once per createPresenter; the returned presenter is kept in the presenter field.
   */
  abstract protected P getType();

  @Override
  protected ControlContract.ControlView createPresenter(Bundle controlBundle) {
    return initPresenter(controlBundle);
  }

  @Override
  protected boolean showState(int currentState) {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_list_item;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The title is null when the arguments lack PLAY_LIST_NAME.
    toolbar.setTitle(getPlaylistName());
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Needed for onOptionsItemSelected to receive the home button.
    setHasOptionsMenu(true);
    getRecyclerView().setHasFixedSize(true);
    SkinManager.getInstance().applySkin(view);
    // Null when the layout has no playlist view; later steps check for that.
    fab = (FloatingActionButton) view.findViewById(R.id.playlist);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (fab != null) {
      SkinManager.getInstance().register(fab, new BaseListItemFragment.TintApplier());
    }
    SkinManager.getInstance().register(toolbar, new ToolbarSkinApplier());
    // Reapplied after registering so the new appliers style the toolbar and the button at once.
    SkinManager.getInstance().applySkin(getView());
  }

  protected P initPresenter(Bundle controlBundle) {
    presenter = getType();
    // The id is null when PLAY_LIST_ID is missing from the arguments.
    presenter.onResult(getPlaylistId());
    return presenter;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Once the fragment is detached, no back stack action is attempted.
    if (!isAdded()) {
      return false;
    }
    if (item.getItemId() == android.R.id.home && getHostActivity() != null) {
      // The up arrow pops this fragment off the back stack rather than finishing the activity.
      getFragmentManager().popBackStack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public String getPlaylistName() {
    Bundle args = getArguments();
    return (args != null && args.containsKey("PLAY_LIST_NAME")) ? args.getString("PLAY_LIST_NAME")
        : null;
  }

  public String getPlaylistId() {
    Bundle args = getArguments();
    return (args != null && args.containsKey("PLAY_LIST_ID")) ? args.getString("PLAY_LIST_ID") : null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (fab != null) {
      SkinManager.getInstance().unregister(fab);
    }
    if (toolbar != null) {
      SkinManager.getInstance().unregister(toolbar);
    }
  }

  /**
   * Tints a floating action button from the skin's color state list named detail_search_icon_tint,
   * looked up in the resources of the given package. An invalid result leaves the current tint
   * unchanged.
   */
  static class TintApplier extends SkinManager.SkinApplier<FloatingActionButton> {

    private TintApplier() {}

    @Override
    public void apply(FloatingActionButton view,
        Resources resources,
        String pkg) {
      ColorStateResult colors =
          SkinResources.getColorStateList(resources, "detail_search_icon_tint", pkg);
      if (colors.isValid()) {
        view.setBackgroundTintList(colors.getValue());
      }
    }
  }
}
