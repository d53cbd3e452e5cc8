/*
 * Produces the explore screen as one page by zipping four observables: a fixed top-charts entry
 * and three repository sections. Each repository section is trimmed to a per-section limit and
 * prefixed with a divider and a title row. The zip step then concatenates the four pages in order.
 * The repository is injected through the application component in the constructor, before any
 * fetch can run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartPlaylist;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import rx.functions.FuncN;
import rx.functions.Func1;
import rx.Observable;
import java.util.concurrent.Callable;

public class ExploreTabsPresenter extends BaseListPresenter<PlaylistContract.View, TypedListItem>
        implements PlaylistContract.Presenter, PlaylistContract.FragmentPresenter {
  /**
   * Package-visible so ExplorePresenterMembersInjector can assign it; loadSection dereferences it.
   */
  MusicDataSource repository;

  /**
   * Injection runs here, after the base constructor, so repository is set before fetchPage can be
   * called.
   */
  public ExploreTabsPresenter (Context context, IntentHandler intentHandler,
                               PlaylistContract.View view) {
    super(context, intentHandler, view);
    ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
  }

  /**
   * Every section gets the same next token and page size. Zip emits only after all four
   * observables have emitted, and an error in any one of them fails the combined page.
   */
  @Override protected Observable<? extends Page<TypedListItem>> fetchPage(String next, int pageSize) {
    Observable<Page<TypedListItem>> top = topChartsPlaylist();
    Observable<Page<TypedListItem>> artists = loadSection("artists", "Artists", next, pageSize);
    Observable<Page<TypedListItem>> activities =
        loadSection("activities", "Activities", next, pageSize);
    Observable<Page<TypedListItem>> charts = loadSection("charts", "Charts", next, pageSize);
    // Zip combines positionally, so the merged list always runs top charts, artists, activities,
    // charts.
    return Observable.zip(new Observable[] {top, artists, activities, charts},
        new FuncN() {
          @Override
          public Object call(Object[] pages) {
            return merge(pages);
          }

          // Joins the items of all non-empty section pages into one page
          public Page<TypedListItem> merge(Object... pages) {
            List<TypedListItem> items = new LinkedList<>();
            if (pages != null) {
              for (Object result : pages) {
                Page<TypedListItem> page = (Page<TypedListItem>) result;
                if (page != null) {
                  // Null pages and pages with null or empty item lists are skipped rather than
                  // failing the merge.
                  if (page.getItems() != null && !page.getItems().isEmpty()) {
                    items.addAll(page.getItems());
                  }
                }
              }
              // The merged page carries a null label and a null next token.
              return new Page<>(items, null, null);
            } else {
              return new Page<>(new ArrayList<TypedListItem>(), null, null);
            }
          }
        });
  }

  /**
   * Built lazily on subscription: a one-item page holding a TopChartPlaylist whose thumbnail is
   * read from preferences, with the given image URL as the fallback argument.
   */
  private Observable topChartsPlaylist() {
    return Observable.fromCallable(new Callable() {
      @Override
      public Object call() {
        List<TypedListItem> items = new ArrayList<TypedListItem>();
        TopChartPlaylist topCharts = new TopChartPlaylist();
        topCharts.setTitle("Top Charts");
        String thumbnail =
            Preferences.getString("top_chart_playlist_thumbnail",
                                  "https://i.ytimg.com/vi/FuXNumBwDOM/hqdefault.jpg");
        topCharts.setThumbnail(thumbnail);
        items.add(topCharts);

        return new Page<TypedListItem>(items, null, null);
      }
    });
  }

  /**
   * Fetches one section and, when it has items, returns the kept items behind a divider and a
   * title row. The label and next token pass through unchanged; a null or empty list comes back as
   * is.
   */
  private Observable<Page<TypedListItem>> loadSection(final String sectionId, final String sectionTitle, String pageToken, int pageSize) {
    return repository.fetchChannelItems(sectionId, pageToken, pageSize).map(new Func1<Page<TypedListItem>, Page<TypedListItem>>() {
      @Override public Page<TypedListItem> call(Page<TypedListItem> playlistPage) {
        List<TypedListItem> playLists = (List<TypedListItem>) playlistPage.getItems();
        List<TypedListItem> shortList = new LinkedList();
          // Six items per section, nine for artists.
          int section_items_size = 6;
          if(TextUtils.equals(sectionId, "artists")){
              section_items_size = 9;
            }

        if (playLists != null && playLists.size() > 0) {
          // The size test sits in the loop condition, so nothing is copied unless the section
          // holds more than the limit. Example: artists with 12 items copies items 0 to 8, while
          // charts with 4 items copies none.
          for (int i = 0; playLists.size() > section_items_size && i < section_items_size; i++) {
            if (TextUtils.equals(sectionId, "charts") || TextUtils.equals(sectionId, "picks")) {
              // Chart and picks playlists are tagged with their section id, but only for the items
              // copied in this loop.
              if ((playLists.get(i)) instanceof YoutubePlaylist) {
                ((YoutubePlaylist) playLists.get(i)).setType(sectionId);
              }
            }

            shortList.add(i, playLists.get(i));
          }

          // When nothing was copied, the original list is kept, so the divider and title below are
          // inserted into the list the repository returned.
          if (shortList.size() > 0) {
            playLists = shortList;
          }
          TitleMoreItem titleMoreItem = new TitleMoreItem();
          // Only a section over its limit gets the more-click extras on its title row. With
          // exactly six charts, the title has no extras.
          if (playlistPage.getItems().size() > section_items_size) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("CLICK_MORE", true);
            bundle.putString("PLAY_LIST_ID", sectionId);
            bundle.putString("item_type", "playlist_type");
            titleMoreItem.setExtras(bundle);
          }
          titleMoreItem.setTitle(sectionTitle);
          // Indexes 0 and 1 put the divider first and the title right after it, ahead of the
          // items. Example: 12 artists end up as 11 entries.
          playLists.add(0, new DivideLineItem());
          playLists.add(1, titleMoreItem);
        }

        return new Page<TypedListItem>(playLists, playlistPage.getLabel(), playlistPage.getNextToken());
      }
    });
  }
}
