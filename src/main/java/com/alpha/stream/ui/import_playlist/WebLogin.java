/*
 * Builds the click handler for a playlist-choice dialog. When the user picks an entry, that
 * entry's title and thumbnail become a new PlaylistEntity, which is inserted off the main thread.
 * The result is reported to every registered DataSource.Listener and shown as a toast. The same
 * listener list is held both here and by LoginImpl, and each instance builds its own PlaylistDao
 * from WebApp.getInstallAgeDays().
 */
package com.alpha.stream.ui.import_playlist;

import com.alpha.stream.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.WebApp;
import com.alpha.stream.data.import_playlist.LoginImpl;

import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;

import rx.functions.Action0;
import unnamed.DataSource;
import rx.functions.Action1;
import unnamed.ImportCallback;
import unnamed.ItemData;
import rx.Observable;
import unnamed.PlaylistDao;
import unnamed.PlaylistEntity;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.ResourceUtil;

public class WebLogin extends LoginImpl {
    private PlaylistDao playlistStore;
    /**
     * Holds the caller's list by reference, not a copy, so listeners added to it before an insert
     * finishes are still notified.
     */
    private List<DataSource.Listener> callbacks;

    public WebLogin(Activity activity, List<DataSource.Listener> callbacks) {
        super(activity,callbacks);
        this.playlistStore = new PlaylistDao(WebApp.getInstallAgeDays());
        this.callbacks =  callbacks;
    }

    /**
     * The clicked index picks from titles and thumbnails, so both arrays must have an entry at
     * every index the dialog can report, or the click throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public DialogInterface.OnClickListener createPlaylistListener(
            final ImportCallback importCallback, final String[] ids,
            final String[] titles,
            final String[] thumbnails) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // -1L goes in the PL_INDEX slot, and both time stamps are the
                // same click time, so a new playlist starts with equal created and updated values.
                final PlaylistEntity playlist = new PlaylistEntity(null, -1L, titles[which], thumbnails[which],
                        System.currentTimeMillis(), System.currentTimeMillis(), 2, 0L);
                 // The insert runs on the io scheduler and the result is observed on the main
                 // thread, so the listener callbacks and toasts below run on the UI thread.
                 Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        playlistStore.insert(playlist);
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object playlistId) {
                        Log.d("WebLogin", "call: put playlist");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleError(error);
                    }

                    public void handleError(Throwable error) {
                        for (DataSource.Listener callback : callbacks) {
                            callback.onError(new ItemData("action_import_Youtube_playlist", false, null), null);
                        }
                        Toast.makeText(WebApp.getAppContext(), ResourceUtil.getString(WebApp.getAppContext(), R.string.failed_to_import_playlist), Toast.LENGTH_SHORT).show();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        for (DataSource.Listener callback : callbacks) {
                            callback.onSuccess(new ItemData("action_import_Youtube_playlist", true, null), null);
                        }
                        Toast.makeText(WebApp.getAppContext(), "Import YouTube playlist success", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        };
    }
}
