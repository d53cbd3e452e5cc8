/*
 * Recolours the category's title each time the row is bound, finding it through the platform's
 * standard title id inside the row view.
 */
package com.alpha.stream.ui.home.setting;

import com.alpha.stream.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.DrawableUtils;

/**
 * Preference category that sets its title text to the colorAccent colour.
 */
public class TitleColorPreferenceCategory extends PreferenceCategory {

    public TitleColorPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        try {
            // If the row has no android:id/title view, titleView is null and the next line throws,
            // which the catch below only prints.
            TextView titleView = (TextView) view.findViewById(view.getResources().getIdentifier("title", "id", "android"));
            int color = DrawableUtils.getColor(titleView.getResources(), R.color.colorAccent);
            // Skips setTextColor when the colour already matches, so rebinding an unchanged row
            // does no extra work.
            if (titleView.getCurrentTextColor() != color) {
                titleView.setTextColor(ColorStateList.valueOf(DrawableUtils.getColor(titleView.getResources(), R.color.colorAccent)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
