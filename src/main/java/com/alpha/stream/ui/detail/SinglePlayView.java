/*
 * Fragment that shows one playing item, with a toolbar that has a share menu, title and subtitle
 * text taken from media metadata, and a container that holds the player view. The order of setup
 * follows the fragment lifecycle. onViewCreated binds the views, and onActivityCreated injects
 * dependencies and wires the playback controller, state listener and playback presenter together.
 * onStart connects the media browser and attaches the player to the container, and onStop detaches
 * it. onDestroy releases the presenter and controller. Navigation goes through the fragment back
 * stack: a stopped playback state pops it, while back and home pop to the tagged concise entry.
 * The detail button pushes a DetailView.
 */
package com.alpha.stream.ui.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;

import java.util.List;
import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.StreamAppComponent;
import unnamed.BaseFragment;
import unnamed.ComponentLocator;
import rx.subscriptions.CompositeSubscription;
import unnamed.EventParams;
import unnamed.EventTracker;
import com.squareup.picasso.Picasso;
import unnamed.ItemData;
import unnamed.BackPressHandler;
import unnamed.TypedListItem;
import unnamed.LocalDao;
import unnamed.MediaUris;
import unnamed.PhonographPresenter;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.Preferences;
import unnamed.SinglePlayContract;
import unnamed.SinglePlayPresenter;
import android.support.v7.app.AppCompatActivity;

public class SinglePlayView  extends BaseFragment implements BackPressHandler, SinglePlayContract.View {

    /**
     * SinglePlayPresenter built with this fragment as its view in onActivityCreated, then
     * registered through setListener.
     */
    private SinglePlayPresenter shareHelper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.player_container)
    ViewGroup playerContainer;

    private PlaybackControllerViewImpl<PlaybackView> playbackController;

    @BindView(R.id.detail_page)
    ImageButton detailPage;


    /**
     * Not assigned in this class. It is read right after component.inject(this) and passed to the
     * playback controller as its local data source.
     */
    public LocalDao presenter;
    /**
     * Not assigned here either; it is handed to the PhonographPresenter built in
     * onActivityCreated.
     */
    public Picasso dataSource;

    private PlaybackPresenter<PlaybackControllerViewImpl> playbackPresenter;

    private PhonographPresenter<SinglePlayView> stateListener;

    /**
     * Holds the media-browser connection subscription added in onStart; unsubscribed in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private EventTracker eventTracker = AnalyticsManager.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.fragment_single_play, container,false);
       return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding has to run here, before onActivityCreated, which reads subtitle, toolbar and
        // getView().
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getHostActivity();
        StreamAppComponent component = (StreamAppComponent) ComponentLocator.getComponent(activity.getApplicationContext());
        // Injection must come before the lines below, which read presenter and dataSource.
        component.inject(this);
        shareHelper = new SinglePlayPresenter(getContext(),this);

        setListener(shareHelper);
        // The controller works on the fragment's root view under the name "SinglePlay", which
        // matches getViewName.
        playbackController = new PlaybackControllerViewImpl<>(this, getView(), "SinglePlay", -1);
        playbackController.setLocalDataSource(presenter);
        stateListener = new PhonographPresenter<>(getView(),dataSource);
        playbackPresenter =   new PlaybackPresenter<>(activity, playbackController);
        // The state listener gets the controller's events, and the playback presenter becomes the
        // controller's command target; onDestroy undoes this through clearListeners.
        playbackController.addListener(stateListener);
        playbackController.setController(playbackPresenter);
        // The subtitle is underlined because a tap on it runs watchOnYoutube.
        subtitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setHasOptionsMenu(true);
        // The cast requires the host to be an AppCompatActivity; the toolbar becomes its action
        // bar with an up arrow, which arrives as android.R.id.home.
        AppCompatActivity toolbarHost = (AppCompatActivity) activity;
        toolbarHost.setSupportActionBar(toolbar);
        toolbarHost.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the browser subscription first, then the presenter, then the controller's
        // listeners and the controller.
        subscriptions.unsubscribe();
        playbackPresenter.onDestroy();
        playbackPresenter = null;
        if (playbackController != null) {
            playbackController.clearListeners();
            playbackController.onDestroy();
            playbackController = null;
        }
    }

    @Override
    protected String getViewName() {
        return "SinglePlay";
    }

    @Override
    public void onSuccess(ItemData item, Object payload) {

    }

    @Override
    public void onError(ItemData item, Throwable throwable) {

    }

    public void onOptionSelected(SinglePlayContract.Presenter presenter) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_share_menu, menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoaded(List list, boolean firstPage, boolean hasMore) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the presenter, connects to the media browser, then moves the player view into
        // this fragment's container.
        playbackPresenter.onResume();
        subscriptions.add(playbackPresenter.connectBrowser().subscribe());
        playbackPresenter.attachContainer(playerContainer, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player view is detached here so another screen can take it while this one is
        // stopped.
        playbackPresenter.detachContainer(playerContainer);
        playbackPresenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu events can still arrive after the fragment has been removed; those are left
        // unhandled.
        if (!isAdded()) {
            return false;
        }
        switch (item.getItemId()) {
            // Home pops the back stack up to and including the entry tagged
            // TAG_DETAILVIEW_CONCISEVIEW. It returns true only if that entry existed and was
            // popped, and it falls through to super when the activity is gone or finishing.
            case android.R.id.home:
                // Handle the back button
                if(getHostActivity() != null && !getHostActivity().isFinishing()) {
                    FragmentManager fm = getFragmentManager();
                    String conciseViewTag ="TAG_DETAILVIEW_CONCISEVIEW";
                    if(fm != null && fm.popBackStackImmediate(conciseViewTag,FragmentManager.POP_BACK_STACK_INCLUSIVE)){
                        return true;
                    }
                    return false;
                }
                return super.onOptionsItemSelected(item);
            case R.id.appliction_share:
                SongForNextPlayer song = new SongForNextPlayer();
                // If the metadata or its media id is missing or unparsable, the error is only
                // printed. The share intent still goes out with song.id unset.
                try {
                    song.id =   MediaUris.parseVideoId(playbackPresenter.getCurrentMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The share request goes out as an intent with the action name and no source view.
                Intent intent = new Intent("action_song_share_clicked");
                handleIntent(intent,null,song);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setPlaybackState(PlaybackStateCompat state) {
        // A stopped state closes this screen by popping the top back-stack entry. This is done
        // only while the fragment is attached and the activity is alive, so the pop does not run
        // on a finishing host.
        if(state.getState() == PlaybackStateCompat.STATE_STOPPED && isAdded() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            try {
                if(getFragmentManager() != null){
                    getFragmentManager().popBackStackImmediate();
                }
            }catch (Exception e){
                e.printStackTrace();
                // A failed pop is printed and also reported to the tracker, with the exception
                // message in "msg".
                EventParams ep = new EventParams("Crashlytics");
                ep.put("msg"," SingleView : "+e.getMessage());
                eventTracker.track(ep);
            }

        }
    }

    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        if(metadata != null) {
            // The title view shows the metadata's display subtitle, and the subtitle view shows
            // its display title. Null metadata leaves both texts as they are.
            title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
            subtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        }
    }

    @Override
    public void setProgress(float progress, float quality) {

    }

    @Override
    public void onError(Throwable error, boolean firstPage) {

    }

    @Override
    public void onLoading(boolean firstPage) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The click target is set in SinglePlayView_ViewBinding, which wires the detail_page view to
     * this method.
     */
    @OnClick
    public void detailPage(View view){

        // The stored choice switches from the concise page to the detail page before the swap.
        Preferences.putBoolean("CONCISE_PLAYBACK_PAGE",false);

        DetailView detailView = new DetailView();

        if(getHostActivity() != null) {
            FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
            // DetailView replaces this fragment in R.id.container and is added to the back stack,
            // so back returns here. executePendingTransactions applies the swap at once instead of
            // on a later pass.
            fragmentManager.beginTransaction().replace(R.id.container, detailView).addToBackStack(null).commit();
            fragmentManager.executePendingTransactions();
        }

        // The view switch is tracked even when there is no host activity and no transaction ran.
        Map<String, String> videoTrack = new EventParams("DetailSwitch");
        videoTrack.put("viewChange","singlePlayback > detail");
        eventTracker.track(videoTrack);


    }


    @Override
    public boolean onBackPressed() {

        // Same pop-to-tag rule as the home button. If the activity is missing or finishing, the
        // method returns true and consumes the back press.
        if(getHostActivity() != null && !getHostActivity().isFinishing()) {
            FragmentManager fm = getFragmentManager();
            String conciseViewTag ="TAG_DETAILVIEW_CONCISEVIEW";
            if(fm != null && fm.popBackStackImmediate(conciseViewTag,FragmentManager.POP_BACK_STACK_INCLUSIVE)){
                return true;
            }
            return false;
        }


        return true;
    }

    @OnClick
    public void watchOnYoutube(View view){
        try {

            SongForNextPlayer song = new SongForNextPlayer();

            Intent intent = new Intent("watch_on_youtube");
            // Unlike the share path, this one reads the media id from the description, and a parse
            // or null-metadata failure skips handleIntent entirely, so no intent is sent.
            song.id =   MediaUris.parseVideoId(playbackPresenter.getCurrentMetadata().getDescription().getMediaId());
            handleIntent(intent,view,song);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
