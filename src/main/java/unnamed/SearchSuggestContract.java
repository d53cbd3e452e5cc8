/*
 * Defines the callbacks a presenter uses to hand suggestion strings, stored search keys and clear
 * completion to its view.
 */
package unnamed;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.List;

public interface SearchSuggestContract {

    interface View {
        void showSuggestions(List<String> suggestions);

        void onHistoryCleared();

        void showHistory(List<SearchKeyEntity> data);
    }
}
