package com.alpha.stream.ui.home.explore.top_charts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alpha.stream.ui.common.BaseListItemFragment;

import unnamed.AppComponent;
import unnamed.ComponentLocator;
import unnamed.ItemData;
import unnamed.SearchContract;
import unnamed.TopChartContract;
import unnamed.TopChartPresenter;
import unnamed.TopDataCallback;

/**
 * The Top Charts list (a featured song, a grid of six, then the rest), titled by the
 * "PLAY_LIST_NAME" argument. Song clicks carry the "playback_source" argument as their source.
 */
public class TopChartsView extends BaseListItemFragment implements TopChartContract.View2 {
    /**
     * Set once the charts were shown; the home screen's next back press then skips its rate and
     * drawer prompts, and clears it.
     */
    public static boolean suppressPrompts = false;

    @Override
    protected SearchContract.SearchView2 getType() {
        return new TopChartPresenter(new TopDataCallback(this,
                ((AppComponent) ComponentLocator.get(getActivity2().getApplicationContext())).getAnalyticsTracker()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        suppressPrompts = true;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object o) {
        if ("song_clicked".equals(intent.getAction())) {
            intent.putExtra("source", getPlaybackSource());
        }
        return super.handleIntent(intent, view, o);
    }

    /**
     * "top_charts" when the arguments carry no "playback_source".
     */
    public String getPlaybackSource() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("playback_source")) {
            return args.getString("playback_source");
        }
        return "top_charts";
    }

    @Override
    public void onSuccess(ItemData actionResult, Object object) {
    }

    @Override
    public void onError(ItemData actionResult, Throwable throwable) {
    }

    @Override
    protected String getViewName() {
        return "TopChartsView";
    }
}
