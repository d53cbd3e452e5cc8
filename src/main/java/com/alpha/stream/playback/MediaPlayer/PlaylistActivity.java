/*
 * Lists the queue the local player last saved. onCreate makes a bare RecyclerView the whole
 * content, loads the songs on the io scheduler and sets the adapter on the main thread once they
 * arrive. onDestroy cancels that load.
 */
package com.alpha.stream.playback.MediaPlayer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alpha.stream.ui.PlaylistAdapter;
import com.media.datasource.MediaSong;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.BaseActivity;
import unnamed.LocalQueueSource;

/**
 * The local player's playlist, opened from the full-screen player. A tap on a song plays it in
 * MusicService.
 */
public class PlaylistActivity extends BaseActivity {

    private RecyclerView listView;
    private Subscription loadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(listView);
        // The playlist MusicService plays is the one it last saved.
        loadSubscription = new LocalQueueSource(this).loadSongs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MediaSong>>() {
                    @Override
                    public void call(List<MediaSong> songs) {
                        // The adapter is created only when the songs arrive, so the list stays
                        // blank until then.
                        listView.setAdapter(new PlaylistAdapter(PlaylistActivity.this, songs));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load is only logged, and the list stays empty.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a load still running, so its callback cannot set an adapter on a destroyed
        // activity.
        loadSubscription.unsubscribe();
        super.onDestroy();
    }
}
