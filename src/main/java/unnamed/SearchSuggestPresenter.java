/*
 * Loads suggestions and stored search history off the main thread, delivers the results to its
 * view on the main thread, and clears stored history. All three operations share one
 * CompositeSubscription and clear it first, so starting any operation unsubscribes whatever was
 * still pending. For example, a loadHistory issued while clearHistory is running drops the clear's
 * callback to onHistoryCleared. Errors are only logged and never reach the view.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * SearchHistoryFragment Presenter
 */
public class SearchSuggestPresenter<V extends SearchSuggestContract.View> {

    private V view;
    private Context context;
    private LocalDao historyRepository;
    private SearchSuggestions searchModel;
    /**
     * CompositeSubscription.clear unsubscribes its members but, unlike unsubscribe, leaves the
     * composite usable for later add calls.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public SearchSuggestPresenter(final V view, final Context context) {
        this.view = view;
        this.context = context;
        searchModel = new SearchSuggestions();
        // The repository is looked up once per presenter. The component returned by
        // ComponentLocator must be a DataSourceComponent, or the cast throws ClassCastException.
        historyRepository = ((DataSourceComponent) ComponentLocator.locate(context.getApplicationContext())).getDataSource();
    }

    public void loadSuggestions(final String q) {
        // For example, typing "a" then "ab" starts two fetches. Clearing here drops the "a"
        // subscription, so a slow reply for "a" cannot overwrite the "ab" suggestions.
        subscriptions.clear();
        subscriptions.add(searchModel.fetchSuggestions(q)
                        .subscribeOn(ExecutorHolder.getExecutor())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<String>>() {
                            @Override
                            public void call(final List<String> suggestions) {
                                // This runs on the main thread because of observeOn, so the view
                                // may update widgets here.
                                onSuggestionsLoaded(suggestions);
                            }
                            public void onSuggestionsLoaded(final List<String> suggestions) {
                                getView().showSuggestions(suggestions);
                            }

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable t) {
                                onError(t);
                            }
                            public void onError(final Throwable throwable) {
                                // A failure ends with a log entry only. The view is not told, so
                                // it keeps showing its previous suggestions.
                                throwable.printStackTrace();
                                Log.w("SearchSuggestPresenter", "SearchSuggestPresenter > list :" + throwable.getMessage());
                            }
                        }
                )
        );
    }

    public void loadHistory() {
        subscriptions.clear();
        // fromCallable defers the query until subscription, and subscribeOn(Schedulers.io()) runs
        // it on an io thread instead of the caller's.
        subscriptions.add(Observable.fromCallable(new Callable() {
                    @Override
                    public List<SearchKeyEntity> call() throws Exception {
                        return queryHistory();
                    }
                    public List<SearchKeyEntity> queryHistory() throws Exception {
                        return historyRepository.getSearchKeys(0, 10);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<SearchKeyEntity>>() {

                            @Override
                            public void call(final List<SearchKeyEntity> data) {
                                onHistoryLoaded(data);
                            }
                            public void onHistoryLoaded(final List<SearchKeyEntity> data) {
                                // A null result is dropped and the view keeps its old list. An
                                // empty list is still passed on, and SearchHistoryFragment renders
                                // it as no rows.
                                if (null != data) {
                                    getView().showHistory(data);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable t) {
                                onError(t);
                            }
                            public void onError(final Throwable throwable) {
                                throwable.printStackTrace();
                                Log.w("SearchSuggestPresenter", "SearchSuggestPresenter > listHistory :" + throwable.getMessage());
                            }
                        }));
    }

    public void clearHistory() {

        // This also cancels a pending loadHistory, so its rows are never shown if it had not
        // finished.
        subscriptions.clear();
        subscriptions.add(
                Observable.fromCallable(new Callable() {
                    @Override
                    public Void call() throws Exception {
                        return clearStoredHistory();
                    }
                    public Void clearStoredHistory() throws Exception {
                        historyRepository.deleteSearchKeys(null);
                        // RxJava 1 lets an Observable emit null, so returning null here still
                        // triggers the success action and onHistoryCleared.
                        return null;
                    }
                }).
                subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(final Void result) {
                                onClearSucceeded(result);
                            }
                            public void onClearSucceeded(final Void result) {
                                getView().onHistoryCleared();
                            }

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable t) {
                                onError(t);
                            }
                            public void onError(final Throwable throwable) {
                                throwable.printStackTrace();
                                Log.w("SearchSuggestPresenter", "SearchSuggestPresenter > clearSearchHistory :" + throwable.getMessage());
                            }
                        }
                )
        );
    }

    /**
     * Returns the view given to the constructor. It is never replaced or cleared, so callbacks
     * that arrive after the view is gone still reach it.
     */
    private V getView() {
        return view;
    }
}
