package unnamed;

/**
 * Values of the "search_type" argument that PopularView hands to PagedTrackPresenter.setMode.
 */
public class SearchTypes {
    /**
     * A genre search: PagedTrackPresenter.MODE_ALTERNATE. MODE_DEFAULT (0) is the plain playlist
     * search that PopularView uses when no type is given.
     */
    public static final int GENRES = 1;
}
