/*
 * Turns popup-menu choices on list items into actions, keyed by the string resource id of the
 * chosen entry. Navigation-style choices become Intents handed to the navigator. Data changes run
 * on the repository on the io scheduler, deliver on the main thread, and each subscription is held
 * in one CompositeSubscription. A success goes to resultSubscriber and a failure to an
 * ErrorHandler; both notify every listener and then clear all pending subscriptions. Playlist
 * create, rename, remove and choose dialogs are shown as overlay windows. Release drops the
 * subscriptions, navigator and repository, and the dialog callbacks check for that before acting.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import android.support.v7.app.AlertDialog;

public class PlaylistActionHandler implements ItemEventListener {

    /**
     * Receives an Intent with an action string, plus the view and item, for each choice that is
     * navigation rather than a data change.
     */
    protected IntentHandler navigator;

    /**
     * Release sets this to null, and the dialog callbacks check it before use.
     */
    private SongActions playlistRepository;

    /**
     * Holds every in-flight repository call; it is cleared after each reported result or error and
     * set to null by release.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private EventTracker analytics = AnalyticsManager.getInstance();

    /**
     * When this is null, results and errors are not reported and pending calls are not cleared by
     * the handlers.
     */
    private List<DataSource.Listener> listeners;

    /**
     * Simple result subscriber
     */
    protected Action1<ItemData> resultSubscriber = new Action1<ItemData>() {

        @Override
        public void call(ItemData result) {
            handleResult(result);
        }

        // Each listener gets the result with a null second argument. Clearing afterwards
        // unsubscribes every other pending call too, not only this one.
        public void handleResult(ItemData result) {
            if (listeners != null){
                for (DataSource.Listener listener : listeners) {
                    listener.onSuccess(result, null);
                }

                cancelRequests();
            }
        }
    };

    /**
     * Error handler
     */
    public class ErrorHandler implements Action1<Throwable> {

        /**
         * Names the failed operation and becomes the action of the ItemData passed to each
         * listener's onError.
         */
        private String action;

        public ErrorHandler(String action) {
            this.action = action;
        }

        @Override
        public void call(Throwable throwable) {
            onError(throwable);
        }

        /**
         * Shows a generic error toast through the application context and tracks the message under
         * "Crashlytics" before notifying listeners.
         */
        public void onError(Throwable throwable) {
            Toast.makeText(StreamApplication.getAppContext(), R.string.error_operation_unknown, Toast.LENGTH_SHORT).show();
            EventParams params = new EventParams("Crashlytics");
            params.put("msg", throwable.getMessage());
            analytics.track(params);
            if (listeners != null) {
                for (DataSource.Listener listener : listeners) {
                    listener.onError(new ItemData(action, false, null), throwable);
                }

                cancelRequests();
            }
        }
    }

    /**
     * Only the application context of appCtx goes to the repository, and l may be null.
     */
    public PlaylistActionHandler(Context appCtx, IntentHandler listener, List<DataSource.Listener> l) {
        this.navigator = listener;
        this.playlistRepository = new SongActionsImpl(appCtx.getApplicationContext());
        this.listeners = l;
    }

    @Override
    public void release() {
        // clear unsubscribes pending calls. The field is then set to null, so later dialog
        // callbacks that check getSubscriptions or playlistRepository simply return.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }

        compositeSubscription = null;
        this.navigator = null;
        this.playlistRepository = null;
    }

    /**
     * Logs the chosen entry's English label against the bundle's "viewName". Nothing is logged
     * unless the extra is non-null and holds that key, and every exception is swallowed so logging
     * cannot stop the action.
     */
    protected void reportViewEvent(Bundle extra, int id) {
        try {
            if (extra != null) {
                String viewName = extra.containsKey("viewName") ? extra.getString("viewName") : null;
                if (viewName != null) {
                    try {
                        CommonPopupMenuLogger.logAction(viewName, ResourceUtil.getStringInEnglish(StreamApplication.getAppContext(), id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tracks a "PlaylistDialogOperation" event whose event_source is the label of resId in the
     * view's locale; failures are only printed.
     */
    private void reportEvent(View view, int resId) {
        try {
            AnalyticsManager.getInstance().track(new EventParams("PlaylistDialogOperation")
                    .addString("event_source", ResourceUtil.getString(view.getContext(), resId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads local playlists on the io scheduler, then on the main thread asks for a new playlist
     * name. Confirming creates the playlist and, once its id comes back, adds the song to it, so
     * the two repository calls always run in that order.
     */
    private void showAddToPlaylistDialog(View view, final Song song) {
        final LocalDao localDao = new DbPlayListStore((DaoSession) ComponentLocator.get(view.getContext().getApplicationContext(), "DAO_SESSION"));
        final Context context = new ContextThemeWrapper(view.getContext().getApplicationContext(), R.style.DialogTheme);
        // After release there is no set to hold the query, so no dialog is shown.
        if (compositeSubscription == null) {
            return;
        }
        compositeSubscription.add(Observable.fromCallable(new Callable<List<PlaylistEntity>>() {
            @Override
            public List<PlaylistEntity> call() throws Exception {
                return queryPlaylists();
            }

            public List<PlaylistEntity> queryPlaylists() throws Exception {
                return localDao.loadPlaylists(0, 0, 1L, song.getAlbum());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PlaylistEntity>>() {
                    @Override
                    public void call(List<PlaylistEntity> playlists) {
                        showPlaylistDialog(playlists);
                    }

                    public void showPlaylistDialog(final List<PlaylistEntity> list) {
                        ViewGroup playlistDialogBody = (ViewGroup) View.inflate(context, R.layout.dialog_add_to_playlist, null);
                        // The name field must be the first child of the dialog_add_to_playlist
                        // layout for this cast to work.
                        final EditText childAt = (EditText) playlistDialogBody.getChildAt(0);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context).setTitle(R.string.title_new_playlist).setView(playlistDialogBody).setPositiveButton(R.string.action_add_to_play_list, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                String playlistName = childAt.getText().toString();
                                // This is an exact String.equals match against the loaded names,
                                // so "Rock" and "rock" are both accepted. A match shows a toast
                                // and ends the click without creating anything.
                                for (PlaylistEntity item : list) {
                                    if (item.getName().equals(playlistName)) {
                                        Toast.makeText(context, R.string.playlist_duplicate, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                PlaylistEntity newPlaylist = new PlaylistEntity();
                                newPlaylist.setName(playlistName);

                                // Guards against release having run while the dialog was open.
                                if (playlistRepository == null || getSubscriptions() == null) {
                                    return;
                                }
                                getSubscriptions().add(playlistRepository.addPlaylist(newPlaylist, -1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ItemData>() {
                                    @Override
                                    public void call(ItemData actionResult) {
                                        handleResult(actionResult);
                                    }

                                    public void handleResult(ItemData result) {
                                        // A null or disabled result stops here without adding the
                                        // song; otherwise the payload is taken as the new
                                        // playlist's id.
                                        if (result != null && result.getEnabled()) {
                                            long playlistId = (long) result.getPayload();
                                            SongEntity songEntity = SongConverter.toSongEntity(song, 2L);
                                            compositeSubscription.add(playlistRepository.addSongToPlaylist(songEntity, playlistId, System.currentTimeMillis())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(resultSubscriber, new ErrorHandler("action_add_song_to_play_list")));
                                        }
                                    }
                                }, new ErrorHandler("action_add_play_list")));
                            }
                        }).setNegativeButton(R.string.cancel, null);
                        AlertDialog show = dialogBuilder.create();
                        // The dialog is built on an application context rather than an activity,
                        // so its window gets an overlay type: TYPE_APPLICATION_OVERLAY from API 26
                        // on and TYPE_PHONE before that.
                        if (Build.VERSION.SDK_INT >= 26) {
                            show.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            show.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                        }
                        show.getWindow().setGravity(Gravity.CENTER);
                        // Back presses and outside touches do not close the dialog, so only its
                        // buttons do.
                        show.setCancelable(false);
                        show.setCanceledOnTouchOutside(false);
                        show.show();
                    }
                },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                            }

                            // A failed playlist query shows a toast and clears every pending call,
                            // and listeners are not told.
                            public void handleError(Throwable throwable) {
                                Toast.makeText(context, R.string.error_operation_unknown, Toast.LENGTH_SHORT).show();
                                cancelRequests();
                            }
                        })
        );
    }

    @Override
    public <T extends TypedListItem> void onItemAction(final View view, Object id, ListItemModel listItemModel, final T item, Bundle extra) {
        // A null id does nothing. Otherwise the id must be an Integer string resource id, and it
        // is reported before dispatch, even for ids the switch ignores.
        if (id == null) return;

        reportViewEvent(extra, (Integer) id);

        // Determine the action from its string resource id
        switch ((Integer) id) {
            // These choices only forward an Intent with a fixed action string, and the navigator
            // decides what happens next.
            case R.string.popup_menu_watch_on_youtube:
                // Go to youtube
                navigator.handleIntent(new Intent("watch_on_youtube"), view, item);
                break;
            case R.string.popup_menu_full_screen:
                navigator.handleIntent(new Intent("action_full_screen"), view, item);
                break;
            case R.string.popup_menu_remove_song_from_playlist:
                // This removal is forwarded only when actionsAllowed is set; otherwise the menu
                // choice has no effect.
                if (StreamApplication.actionsAllowed) {
                    navigator.handleIntent(new Intent("action_remove_song_from_playlist"), view, item);
                }
                break;
            case R.string.popup_menu_share_now:
                // Online playlists and top-track playlists are shared as playlists, and every
                // other item type is shared as a song.
                if (item.getType() == IPlaylist.LIST_ITEM_PLAYLIST ||
                        item.getType() == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
                    navigator.handleIntent(new Intent("action_playlist_share_clicked"), view, item);
                } else {
                    navigator.handleIntent(new Intent("action_song_share_clicked"), view, item);
                }
                break;
            case R.string.popup_menu_feedback:
                navigator.handleIntent(new Intent("action_feedback"), view, item);
                break;
            // The item must be a Song here, or the cast throws before any call starts.
            case R.string.popup_menu_like_song:        // Add the song to like list
                compositeSubscription.add(playlistRepository.addLikedSong((Song) item)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this.resultSubscriber, new ErrorHandler("action_add_like_song"))
                );
                break;
            case R.string.popup_menu_remove_like_song:
                compositeSubscription.add(playlistRepository.removeLikedSong((Song) item)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this.resultSubscriber, new ErrorHandler("action_remove_like_song"))
                );
                break;
            // Only a YoutubePlaylist fills the entry, whose id is the current time in
            // milliseconds; any other item sends an empty PlaylistItem to the repository.
            case R.string.popup_menu_like_playlist: {
                PlaylistItem liked = new PlaylistItem();
                if (item instanceof YoutubePlaylist) {
                    YoutubePlaylist playlist = (YoutubePlaylist) item;
                    liked.setUrl("like_playlist");
                    liked.setName(playlist.getChannelId());
                    liked.setChannelId(playlist.getId());
                    liked.setDescription(playlist.getThumbnailUrl());
                    liked.setId(System.currentTimeMillis());
                }
                compositeSubscription.add(playlistRepository.addLikedPlaylist(liked)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this.resultSubscriber, new ErrorHandler("action_add_like_playlist")));
                break;
            }
            case R.string.title_remove_playlist:
                // Only local playlists can be removed. Without overlay permission, the navigator
                // is asked to show the permission dialog, with no view or item.
                if (item.getType() == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                    if (!OverlayPermission.canDrawOverlays()) {
                        navigator.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                    } else {
                        // This dialog uses the view's own context rather than the application
                        // context used by the chooser, and it still gets an overlay window type.
                        Context context = new ContextThemeWrapper(view.getContext(), R.style.DialogTheme);
                        AlertDialog confirmDialog = new AlertDialog.Builder(context)
                                .setTitle(R.string.title_remove_playlist)
                                .setMessage(R.string.msg_confirm_remove_playlist)
                                .setNegativeButton(R.string.no, null)
                                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PlaylistEntity localPlayList = new PlaylistEntity();
                                        // The entity's id is taken from the playlist's create
                                        // time.
                                        localPlayList.setId(((ILocalPlaylist) item).getCreateTime());
                                        localPlayList.setName(((ILocalPlaylist) item).getTitle());
                                        if (playlistRepository == null || getSubscriptions() == null) {
                                            return;
                                        }
                                        getSubscriptions().add(playlistRepository
                                                .removePlaylist(localPlayList)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(resultSubscriber, new ErrorHandler("action_remove_play_list")));
                                    }
                                })
                                .create();
                        confirmDialog.setCancelable(false);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        if (Build.VERSION.SDK_INT >= 26) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                        }
                        confirmDialog.show();
                    }
                }
                break;
            case R.string.popup_menu_list_add_to_queue:
                // Online and top-track playlists are queued through a "genres_playlist_item_click"
                // Intent that carries getChannelId under PLAY_LIST_ID and getId under
                // playlist_title, with a LocalSong whose id is "media_id_play_all" passed in place
                // of the item. Local playlists use "action_list_play_all", and other types do
                // nothing.
                if (item.getType() == IPlaylist.LIST_ITEM_PLAYLIST
                        || item.getType() == TopTrackPlaylist.LIST_TOP_TRACK_ITEM
                        ) {
                    Intent listPlayItem = new Intent("genres_playlist_item_click");
                    IPlaylist mPlaylist = (IPlaylist) item;
                    listPlayItem.putExtra("PLAY_LIST_ID", mPlaylist.getChannelId());
                    listPlayItem.putExtra("playlist_title", mPlaylist.getId());
                    LocalSong mItem = new LocalSong();
                    mItem.id = "media_id_play_all";
                    navigator.handleIntent(listPlayItem, view, mItem);
                } else if (item.getType() == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                    navigator.handleIntent(new Intent("action_list_play_all"), view, item);
                }
                break;
            case R.string.action_rename_playlist:            // Rename playlist
                // Rename is offered only for local playlists, with the same overlay-permission
                // detour as removal.
                if (item.getType() == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                    if (!OverlayPermission.canDrawOverlays()) {
                        navigator.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                    } else {
                        Context context = new ContextThemeWrapper(view.getContext(), R.style.DialogTheme);
                        View playlistDialogBody = View.inflate(context, R.layout.dialog_add_to_playlist, null);
                        // Unlike the create dialog, this one finds the name field by its id.
                        final EditText nameInput = (EditText) playlistDialogBody.findViewById(R.id.playlist_name_input);
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setTitle(R.string.action_rename_playlist)
                                .setView(playlistDialogBody)
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String playlistName = nameInput.getText().toString();
                                        // The new name is compared only with this playlist's
                                        // current title, not with other playlists. An unchanged
                                        // name gives the duplicate toast and an empty one gives
                                        // the blank-name toast.
                                        if (((ILocalPlaylist) item).getTitle().equals(playlistName)) {
                                            Toast.makeText(context, R.string.playlist_duplicate, Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (!TextUtils.isEmpty(playlistName)) {
                                                PlaylistEntity updatePlaylist = new PlaylistEntity();
                                                updatePlaylist.setId(((ILocalPlaylist) item).getCreateTime());
                                                updatePlaylist.setName(playlistName);
                                                if (playlistRepository == null || getSubscriptions() == null) {
                                                    return;
                                                }
                                                // Renaming keys the entity by create time, the same
                                                // id that removal uses.
                                                getSubscriptions().add(playlistRepository.renamePlaylist(updatePlaylist)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(resultSubscriber, new ErrorHandler("action_rename_play_list")));
                                            } else {
                                                Toast.makeText(context, R.string.blank_playlist_name, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                })
                                .create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        if (Build.VERSION.SDK_INT >= 26) {
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                        }
                        alertDialog.show();
                    }
                }
                break;
            case R.string.choose_playlist:
                // Playlists load first, and overlay permission is checked only when the result
                // arrives, just before the chooser would be shown.
                final LocalDao localDao = new DbPlayListStore((DaoSession) ComponentLocator.get(view.getContext().getApplicationContext(), "DAO_SESSION"));
                final Context dialogContext = new ContextThemeWrapper(view.getContext().getApplicationContext(), R.style.DialogTheme);
                compositeSubscription.add(Observable.fromCallable(new Callable<List<PlaylistEntity>>() {
                    @Override
                    public List<PlaylistEntity> call() throws Exception {
                        return queryPlaylists();
                    }

                    public List<PlaylistEntity> queryPlaylists() throws Exception {
                        return localDao.loadPlaylists(0, 0, 1L, ((Song) item).getAlbum());
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<PlaylistEntity>>() {
                            @Override
                            public void call(List<PlaylistEntity> playlists) {
                                showChooserDialog(playlists);
                            }

                            // Index of the checked row, shared by the chooser's click handlers and
                            // addSongToChosenPlaylist.
                            private int selectedIndex;

                            public void showChooserDialog(final List<PlaylistEntity> list) {
                                // Names are copied in list order, so a row index maps straight to
                                // list.get(index).
                                String[] strArr = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    strArr[i] = list.get(i).getName();
                                }
                                if (!OverlayPermission.canDrawOverlays()) {
                                    navigator.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                                } else {
                                    // Start from the saved choice, which the dialog shows as checked
                                    selectedIndex = Preferences.getInt("PLAY_LIST_CHOOSE", 0);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setTitle(R.string.choose_playlist).setSingleChoiceItems(strArr, selectedIndex, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Each tap is saved at once, so the choice is
                                            // remembered even if the dialog is cancelled: tapping
                                            // row 2 and then Cancel opens the next chooser with
                                            // row 2 checked.
                                            selectedIndex = i;
                                            Preferences.putInt("PLAY_LIST_CHOOSE", selectedIndex);
                                        }
                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            reportEvent(view, R.string.cancel);
                                        }
                                    }).setNeutralButton(R.string.action_add_to_play_list, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The neutral button lets the user create a new
                                            // playlist and add the song to it instead.
                                            showAddToPlaylistDialog(view, (Song) item);
                                            reportEvent(view, R.string.action_add_to_play_list);
                                        }
                                    });
                                    // Done appears only when there is at least one playlist, so an
                                    // empty list offers only Cancel and create.
                                    if (list.size() > 0) {
                                        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                addSongToChosenPlaylist(list);
                                                reportEvent(view, R.string.done);
                                            }
                                        });
                                    }
                                    AlertDialog show = builder.create();
                                    show.setCancelable(false);
                                    show.setCanceledOnTouchOutside(false);
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        show.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                    } else {
                                        show.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                                    }
                                    show.show();
                                }
                            }

                            private void addSongToChosenPlaylist(final List<PlaylistEntity> list) {
                                int i = selectedIndex;
                                // The saved index may exceed the current list, for example 3 after
                                // playlists were removed and two remain; then nothing is added.
                                if (list.size() > i && playlistRepository != null && compositeSubscription != null) {
                                    long playlistId = list.get(i).getId();
                                    // Any non-zero playlist id becomes 2 for the song entity,
                                    // while the real id still goes to addSongToPlaylist: id 0
                                    // gives 0 and 0, and id 57 gives 2 and 57.
                                    if (playlistId != 0) {
                                        playlistId = 2;
                                    }
                                    SongEntity song = SongConverter.toSongEntity((Song) item, playlistId);
                                    compositeSubscription.add(playlistRepository.addSongToPlaylist(song, list.get(i).getId(), System.currentTimeMillis())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(resultSubscriber, new ErrorHandler("action_add_song_to_play_list")));
                                }
                            }
                        },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleError(throwable);
                                    }

                                    public void handleError(Throwable throwable) {
                                        // As with the create dialog, a failed load shows a toast
                                        // and clears every pending call without telling listeners.
                                        Toast.makeText(dialogContext, R.string.error_operation_unknown, Toast.LENGTH_SHORT).show();
                                        cancelRequests();
                                    }
                                })
                );
                break;
            case R.string.popup_menu_remove_history:

                // Needs the extra bundle, whose "PLAY_LIST_ID" reads as 0 if absent; a null extra
                // does nothing.
                if (extra != null) {
                    long playListId = extra.getLong("PLAY_LIST_ID");
                    PlaylistEntity playlist = new PlaylistEntity();
                    playlist.setId(playListId);
                    // The item must be a Song, and the playlist entity carries only the id.
                    compositeSubscription.add(playlistRepository.removeHistoryOfPlaylist((Song) item, playlist)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this.resultSubscriber, new ErrorHandler("action_remove_history_song"))
                    );
                }

                break;
            case R.string.popup_menu_remove_song_history:
                // Unlike the case above, this takes no playlist, only the song.
                compositeSubscription.add(playlistRepository.removeSongFromHistory((Song) item)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultSubscriber, new ErrorHandler("action_remove_history_song"))
                );
                break;
            case R.string.popup_menu_remove_liked_playlist:
                PlaylistItem likedPlaylist = new PlaylistItem();
                // Same field mapping as liking a playlist, but with url "history_playlist" and no
                // id set.
                if (item instanceof YoutubePlaylist) {
                    YoutubePlaylist playlist = (YoutubePlaylist) item;
                    likedPlaylist.setUrl("history_playlist");
                    likedPlaylist.setName(playlist.getChannelId());
                    likedPlaylist.setChannelId(playlist.getId());
                    likedPlaylist.setDescription(playlist.getThumbnailUrl());
                }
                compositeSubscription.add(playlistRepository.removeLikedPlaylist(likedPlaylist)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultSubscriber, new ErrorHandler("action_remove_like_playlist")));
                break;
            case R.string.popup_menu_remove_cloud_playlist:
                PlaylistItem liked = new PlaylistItem();
                // Built like the liked-playlist removal above except that the url is
                // "like_playlist".
                if (item instanceof YoutubePlaylist) {
                    YoutubePlaylist playlist = (YoutubePlaylist) item;
                    liked.setUrl("like_playlist");
                    liked.setName(playlist.getChannelId());
                    liked.setChannelId(playlist.getId());
                    liked.setDescription(playlist.getThumbnailUrl());
                }
                compositeSubscription.add(playlistRepository.removeLikedPlaylist(liked)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultSubscriber, new ErrorHandler("action_remove_like_playlist")));
                break;
            // Unknown ids end here after having been reported.
            default:
                return;
        }
    }

    /**
     * clear, unlike unsubscribe, leaves the set usable, so later menu choices can still add new
     * calls.
     */
    protected synchronized void cancelRequests() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Returns null after release, which is why the dialog callbacks check it before adding.
     */
    protected CompositeSubscription getSubscriptions() {
        return compositeSubscription;
    }
}
