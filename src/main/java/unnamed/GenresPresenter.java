/*
 * Loads genre list items page by page through the injected repository. onResult stores the query,
 * and each fetch sends that query with the page token.
 */
package unnamed;

import android.content.Context;
import rx.Observable;

public class GenresPresenter extends BaseListPresenter<GenresContract.GenresContractView, TypedListItem> implements GenresContract.GenresContractPresenter {
    MusicDataSource repository;
    private String query;

    public GenresPresenter(Context context, GenresContract.GenresContractView view) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends Page<TypedListItem>> fetchPage(String token, int count) {
        // The count argument is not used; the repository gets a fixed 2 as its third argument, and
        // query is null until onResult runs.
        return this.repository.fetchGenreItems(this.query, token, 2);
    }

    @Override
    public void onResult(String query) {
        this.query = query;
    }

}
