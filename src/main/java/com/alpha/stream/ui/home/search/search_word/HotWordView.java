/*
 * Shows up to twelve trending search words as buttons and turns a tap on one into a search. Once
 * the view is created and bound, the buttons are collected into an ordered list, a loader is
 * started with this fragment as its callback, and any words cached in preferences are parsed and
 * shown at once. Both paths end in showHotWords, so whichever runs last decides the labels. A
 * click sends the button's text out as a search-history intent and logs it.
 */
package com.alpha.stream.ui.home.search.search_word;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.HotWordTracker;
import unnamed.HotWordsContract;
import unnamed.HotWordsLoader;
import unnamed.ItemData;
import unnamed.Preferences;
import unnamed.SearchSongLogger;
import unnamed.HotWordsParser;

public class HotWordView extends BaseFragment implements HotWordsContract.HotWordsCallback {

    /**
     * Created in onViewCreated with this fragment as its callback; its results arrive through
     * onLoaded.
     */
    private HotWordsLoader presenter;

    @BindView(R.id.word_1)
    Button word1;
    @BindView(R.id.word_2)
    Button word2;
    @BindView(R.id.word_3)
    Button word3;
    @BindView(R.id.word_4)
    Button word4;
    @BindView(R.id.word_5)
    Button word5;
    @BindView(R.id.word_6)
    Button word6;
    @BindView(R.id.word_7)
    Button word7;
    @BindView(R.id.word_8)
    Button word8;
    @BindView(R.id.word_9)
    Button word9;
    @BindView(R.id.word_10)
    Button word10;
    @BindView(R.id.word_11)
    Button word11;
    @BindView(R.id.word_12)
    Button word12;
    @BindView(R.id.trending)
    LinearLayout trending;

    /**
     * Holds the twelve bound buttons in slot order, so word i of a list goes to the button at
     * index i.
     */
    private List<Button> wordButtons;

    private HotWordTracker searchHistoryHelper;

    public HotWordView() {
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected boolean shouldTrackStart() {
        return false;
    }

    @Override
    protected String getViewName() {
        return "hot_word_view";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_words, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initWordButtons, otherwise the list would be filled with unbound null
        // fields.
        ButterKnife.bind(this, view);

        initWordButtons();

        presenter = new HotWordsLoader(getActivity(), this);
        presenter.load();

        // Runs after load() was requested, so cached words fill the buttons straight away; if the
        // loader answers later, onLoaded overwrites them.
        loadCachedWords();

        // Built last, so onClick checks it for null before logging.
        searchHistoryHelper = new HotWordTracker(getContext().getApplicationContext());
    }

    private void initWordButtons() {
        wordButtons = new ArrayList<>();
        wordButtons.add(word1);
        wordButtons.add(word2);
        wordButtons.add(word3);
        wordButtons.add(word4);
        wordButtons.add(word5);
        wordButtons.add(word6);
        wordButtons.add(word7);
        wordButtons.add(word8);
        wordButtons.add(word9);
        wordButtons.add(word10);
        wordButtons.add(word11);
        wordButtons.add(word12);
    }

    private void loadCachedWords() {
        // The empty default stands for no cached words, which skips the parse.
        String hotWords = Preferences.getString("hot_words_json", "");
        if (!TextUtils.isEmpty(hotWords)) {
            List<String> words = HotWordsParser.parse(hotWords);
            showHotWords(words);
        }
    }

    @Override
    public void onLoaded(List<String> words) {
        showHotWords(words);
    }

    @OnClick
    public void onClick(View view) {
        // Every view bound to this handler is a Button, so its label is the search keyword.
        String keyword = ((Button) view).getText().toString();

        Intent intent = new Intent("action_search_history_click");
        intent.putExtra("search_history_key", keyword);
        // handleIntent comes from BaseFragment; the keyword travels under "search_history_key".
        handleIntent(intent, view, null);

        // Search from hot word
        if (searchHistoryHelper != null && !TextUtils.isEmpty(keyword)) {
            searchHistoryHelper.logHotWordClick(keyword);
        }

        // Logged on every click, even when the keyword is empty.
        SearchSongLogger.logSearch("hot_words");
    }

    private void showHotWords(List<String> words) {
        // A null or empty list leaves the buttons and the trending row as they were, so earlier
        // words stay on screen.
        if (words != null && words.size() > 0) {
            if (wordButtons != null && wordButtons.size() > 0) {
                trending.setVisibility(View.VISIBLE);

                int i = 0;
                // Matches the twelve entries in wordButtons, so both loops index within the list.
                final int ALLOW_WORD_COUNT = 12;
                // With 5 words, slots 0 to 4 get text and the second loop hides slots 5 to 11;
                // with 15 words only the first 12 are shown and the rest are dropped.
                while (i < words.size() && i < ALLOW_WORD_COUNT) {
                    wordButtons.get(i).setText(words.get(i));
                    wordButtons.get(i).setVisibility(View.VISIBLE);
                    i++;
                }

                // Hide the buttons left without a word
                while (i < ALLOW_WORD_COUNT) {
                    wordButtons.get(i).setVisibility(View.GONE);
                    i++;
                }
            }
        }
    }

    @Override
    public void onSuccess(ItemData req, Object model) {

    }

    @Override
    public void onError(ItemData req, Throwable throwable) {

    }

    @Override
    public void onError() {

    }
}
