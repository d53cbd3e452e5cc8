/*
 * Loads the songs of one playlist id as a single page, emitted from an Rx Observable; onResult
 * sets the id from a string. For id 1 the songs are split into four bands by how long ago they
 * were last edited, and each band gets a title row. Any other id gives the plain converted list.
 * The repository field is filled by injection in the constructor and must be set before fetchPage
 * runs.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.HistoryListTitle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import rx.Observable;

public class HistoryPresenter extends BaseListPresenter<HistoryContract.View, TypedListItem> implements HistoryContract.Presenter{
    /**
     * Starts at -1 until onResult parses a value. fetchPage reads it on every load, and only the
     * value 1 turns on the grouped layout.
     */
    private long playlistId =-1;
    private Context context;
    LocalDao repository;

    /**
     * The context is passed on as the intent handler only when it implements IntentHandler,
     * otherwise null. The injection at the end fills repository, as the members injector shows.
     */
    public HistoryPresenter(Context context, HistoryContract.View fragmentView) {
        super(context, context instanceof IntentHandler?(IntentHandler) context:null, fragmentView);
        this.context = context;
        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends Page<TypedListItem>> fetchPage(final String nextToken, final int page) {
        // The work runs inside fromCallable, so the repository reads happen when the Observable is
        // subscribed, not when fetchPage is called.
        return Observable.fromCallable(new Callable<Page<TypedListItem>>() {
            @Override
            public Page<TypedListItem> call() throws Exception {
                // A raw list, because it holds both title rows and converted songs.
                LinkedList list = new LinkedList<>();

                if (getPlaylistId() == 1) {
                    LinkedList<SongEntity> todaySongs = new LinkedList<>();
                    LinkedList<SongEntity> yesterdaySongs = new LinkedList<>();
                    LinkedList<SongEntity> weekSongs = new LinkedList<>();
                    LinkedList<SongEntity> olderSongs = new LinkedList<>();
                    List<SongEntity> entities = repository.getSongEntities(getPlaylistId(), 0, 0);
                    for (SongEntity entity : entities) {
                        long time = entity.getLast_edit_time();
                        // Each entity goes into the first band whose limit its age is under, and
                        // the age is measured against the clock at each comparison. One edited 30
                        // hours ago is not under 24 hours but is under 48, so it lands in
                        // yesterday. One edited 10 days ago falls through to older.
                        if (System.currentTimeMillis() - time < 24 * 60 * 60 * 1000) {
                            todaySongs.add(entity);
                        } else if (System.currentTimeMillis() - time < 2*24 * 60 * 60 * 1000) {
                            yesterdaySongs.add(entity);
                        } else if (System.currentTimeMillis() - time < 7* 24 * 60 * 60 * 1000) {
                            weekSongs.add(entity);
                        } else {
                            olderSongs.add(entity);

                        }
                    }
                    // A band with no songs gets no title row, so an empty history gives an empty
                    // page.
                    if (todaySongs.size()>0) {
                        list.add(new HistoryListTitle("Today", "24 hours"));
                        list.addAll(SongConverter.toSongs(todaySongs));
                    }
                    if (yesterdaySongs.size()>0) {
                        list.add(new HistoryListTitle("Yesterday", "48 hours"));
                        list.addAll(SongConverter.toSongs(yesterdaySongs));
                    }

                    if (weekSongs.size()>0) {
                        list.add(new HistoryListTitle("One Week", "7 days"));
                        list.addAll(SongConverter.toSongs(weekSongs));
                    }
                    if (olderSongs.size() > 0) {
                        list.add(new HistoryListTitle("One Week Ago", "other"));
                        list.addAll(SongConverter.toSongs(olderSongs));
                    }
                } else {
                    List<SongEntity> entities = repository.getSongEntities(getPlaylistId(), 0, 0);
                    list = SongConverter.toSongs(entities);
                }
                // Null is passed for both the label and the next token.
                return new Page<TypedListItem>(list,null,null);
            }
        });
    }

    public long getPlaylistId() {
        return playlistId;
    }

    @Override
    public void onResult(String result) {
        try {
            playlistId = Long.parseLong(result);
        }catch (Exception e){
            // an unparsable id keeps the previous one
        }
    }
    /**
     * Only forwards its three arguments to the repository's swapSongIndex.
     */
    public void updatePlaylist(long id,String name,String thumbnail){
        repository.swapSongIndex(id,name,thumbnail);
    }

}
