/*
 * Builds the single page of the personal screen from local storage. The page holds an import row,
 * then the first liked songs under a title, then a playlists section when there is anything to
 * show in it. Songs, counts, playlists and the like and history channels all come from the
 * injected repository inside a fromCallable, so they are read on subscription. Title rows carry
 * action ids 0 and 1, which the fragment uses to open the matching song list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alpha.stream.R;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.ImportPlayListItem;
import com.alpha.stream.data.item.LikeSongTitleMoreItem;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.item.TitleMoreItem;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import rx.Observable;

public class LikedMusicPresenter extends BaseListPresenter<TracksContract.TracksContractView, TypedListItem>
        implements TracksContract.TracksContractPresenter {
    /**
     * Filled by injection in the constructor; fetchPage needs it set.
     */
    LocalDao repository;
    private Context context;


    public LikedMusicPresenter(Context appContext, TracksContract.TracksContractView view) {
        super(appContext, appContext instanceof IntentHandler ? (IntentHandler) appContext : null, view);
        ((StreamAppComponent) ComponentLocator.get(appContext.getApplicationContext())).inject(this);
        this.context = appContext;
    }

    @Override
    protected Observable<? extends Page<TypedListItem>> fetchPage(final String nextToken, final int page) {
        return Observable.fromCallable(new Callable<Page<TypedListItem>>() {
            @Override
            public Page<TypedListItem> call() throws Exception {
                repository.getSongCount(0);
                long likeCount = repository.getSongCount(1);
                List<PlaylistEntity> playlists = repository.getPlaylists(0, 0);
                // A raw LinkedList that later holds songs, paired rows, titles, dividers and
                // channel entries together.
                LinkedList list = SongConverter.toSongs(repository.getSongEntities(0, 0, 4));
                ChannelEntity channel = repository.getChannel("like_playlist");
                ChannelEntity historyChannel = repository.getChannel("history_playlist");
                // A null conversion result becomes an empty list, so the checks below never see
                // null.
                if (list == null) list = new LinkedList();
                // With more than three songs, the first four are taken two at a time and appended
                // as pairs. For [a,b,c,d], the first pass gives [c,d,[a,b]] and the second gives
                // [[a,b],[c,d]]. For [a,b,c,d,e], the result is [e,[a,b],[c,d]].
                if (list.size() > 3) {
                    for (int i = 0; i < 2; i++) {
                        ListItem mixedListItem = new ListItem();
                        for (int index = 0; index < 2; index++) {
                            mixedListItem.addItem(list.getFirst());
                            list.removeFirst();
                        }
                        list.add(mixedListItem);
                    }

                }
                // The title keeps the first liked song in its extras under like_song. When the
                // songs were paired, that song is the first item of the first pair.
                if (!list.isEmpty()) {
                    TypedListItem song = list.getFirst() instanceof ListItem ? (TypedListItem) ((ListItem) list.getFirst()).getItems().get(0) : (TypedListItem) list.getFirst();
                        TitleMoreItem playlistTitle = new LikeSongTitleMoreItem();
                        playlistTitle.setTitle(context.getResources().getString(R.string.liked_songs));
                        Bundle extras = new Bundle();
                        extras.putSerializable("like_song", song);
                        playlistTitle.setExtras(extras);
                        playlistTitle.setActionId(0);
                    // Inserted at the front, it ends up second once the import row is added at
                    // index 0 at the end.
                    list.add(0,playlistTitle);

                }
                // The section appears if any one of the four conditions holds. Because
                // playlists.size() is read here unconditionally, getPlaylists must not return
                // null.
                if (likeCount > 0 || (channel != null && channel.getPlaylists() != null && channel.getPlaylists().size() > 0) || playlists.size() > 2 || (historyChannel != null && historyChannel.getPlaylists() != null && historyChannel.getPlaylists().size() > 0)) {
                    list.add(DivideLineItem.create());
                    TitleMoreItem playlistTitle = new TitleMoreItem();
                    playlistTitle.setTitle(context.getResources().getString(R.string.playlists));
                    playlistTitle.setActionId(1);
                    Bundle titleExtras = new Bundle();
                    titleExtras.putBoolean("CLICK_MORE", false);
                    playlistTitle.setExtras(titleExtras);
                    list.add(playlistTitle);
                    Genres Otherchannel = null;
                    // The like channel is shown as a Genres entry with its title, its url as
                    // thumbnail, and its channel id.
                    if (channel != null && channel.getPlaylists() != null && channel.getPlaylists().size() > 0) {
                        Otherchannel = new Genres();
                        Otherchannel.setTitle(channel.getTitle());
                        Otherchannel.setThumbnail(channel.getUrl());
                        Otherchannel.setId(channel.getChannelId());
                        list.add(Otherchannel);
                    }
                    // the first playlist is left out; the second is moved to the end when likeCount > 0, else left out
                    PlaylistEntity Otherplaylist = null;
                    // For playlists [P0,P1,P2]: with likeCount 5, P0 is dropped and P1 moved to
                    // the end, giving [P2,P1]. With likeCount 0 the result is [P2]. With only one
                    // playlist, the list is left as it is.
                    if (playlists.size()>=2) {
                        PlaylistEntity firstPlaylist = playlists.get(0);
                        Otherplaylist =  playlists.get(1);
                        if (firstPlaylist!=null){
                            playlists.remove(firstPlaylist);
                        }
                        if (Otherplaylist !=null  && likeCount ==0){
                            playlists.remove(Otherplaylist);
                        }
                        if (Otherplaylist!=null){
                            if (playlists.contains(Otherplaylist)){
                                playlists.remove(Otherplaylist);
                            }
                            if (likeCount>0)
                                playlists.add(Otherplaylist);
                        }
                    }

                    for (PlaylistEntity playlistEntity : playlists) {
                        list.add(new LocalPlaylist(playlistEntity.getName(), playlistEntity.getUrl(), playlistEntity.getId()));
                    }
                    // The history channel entry is added only when a second playlist existed, even
                    // though the section check above does not need one.
                    if (Otherplaylist!=null && historyChannel != null && historyChannel.getPlaylists() != null && historyChannel.getPlaylists().size() > 0)  {
                        Otherchannel = new Genres();
                        Otherchannel.setTitle(historyChannel.getTitle());
                        Otherchannel.setThumbnail(historyChannel.getUrl());
                        Otherchannel.setId(historyChannel.getChannelId());
                        list.add(Otherchannel);
                    }
                }
                // The import row is always added first, so the page has at least one item even
                // when storage is empty.
                list.add(0,new ImportPlayListItem(StreamApplication.getAppContext().getResources().getString(R.string.import_playlist_from_yt)));
                return new Page<TypedListItem>(list,null,null);
            }
        });
    }
}
