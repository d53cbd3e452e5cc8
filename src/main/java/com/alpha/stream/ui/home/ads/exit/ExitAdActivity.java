package com.alpha.stream.ui.home.ads.exit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;

import unnamed.NativeAdManager;

/**
 * Shown by HomeActivity on the back press that would leave the app: the exit native ad that
 * NativeAdManager loaded, with an exit button that answers RESULT_OK (the home screen then
 * finishes too) and a cancel button, like the back key, that answers RESULT_CANCELED.
 */
public class ExitAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the container and the two buttons are not found.
        setContentView(R.layout.activity_exit_ad);
        // NativeAdManager fills the container with whatever exit ad it holds. This activity never
        // checks whether one was loaded.
        NativeAdManager.getInstance().render((ViewGroup) findViewById(R.id.exit_ad_container));
        findViewById(R.id.exit_ad_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.exit_ad_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back, with no result set, also answers RESULT_CANCELED, so this button matches
                // the back key.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
