/*
 * Connects the twelve word buttons and the trending row of a HotWordView to its layout, then
 * releases them again. The constructor looks up each view by id in the inflated source and stores
 * it into the fragment's field. For the buttons, it also keeps a private reference and attaches a
 * click listener that forwards to the fragment's onClick. unbind may be called once, after the
 * constructor; it clears the fragment's fields and detaches every listener that was added.
 */
package com.alpha.stream.ui.home.search.search_word;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HotWordView_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private HotWordView target;

    /**
     * These references are kept only so unbind can remove the listeners set on the buttons.
     */
    private View word2View;
    private View word3View;
    private View word4View;
    private View word5View;
    private View word6View;
    private View word7View;
    private View word8View;
    private View word9View;
    private View word10View;
    private View word12View;
    private View word11View;
    private View word1View;

    public HotWordView_ViewBinding(final HotWordView target, View source) {
        this.target = target;

        // Reused for each lookup in turn, holding one view at a time.
        View view;
        // findRequiredView throws if the id is not in the layout; the message names both the field
        // and onClick so the error points to the binding that failed.
        view = Utils.findRequiredView(source, R.id.word_1, "field 'word1' and method 'onClick'");
        // castView throws if the view with this id is not a Button.
        target.word1 = Utils.castView(view, R.id.word_1, "field 'word1'", Button.class);
        word1View = view;
        // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
        // main thread has re-enabled clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, which is why unbind must detach it.
                target.onClick(v);
            }
        });
        // The same find, cast, store and listen sequence repeats for each remaining button, word_2
        // through word_12.
        view = Utils.findRequiredView(source, R.id.word_2, "field 'word2' and method 'onClick'");
        target.word2 = Utils.castView(view, R.id.word_2, "field 'word2'", Button.class);
        word2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_3, "field 'word3' and method 'onClick'");
        target.word3 = Utils.castView(view, R.id.word_3, "field 'word3'", Button.class);
        word3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_4, "field 'word4' and method 'onClick'");
        target.word4 = Utils.castView(view, R.id.word_4, "field 'word4'", Button.class);
        word4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_5, "field 'word5' and method 'onClick'");
        target.word5 = Utils.castView(view, R.id.word_5, "field 'word5'", Button.class);
        word5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_6, "field 'word6' and method 'onClick'");
        target.word6 = Utils.castView(view, R.id.word_6, "field 'word6'", Button.class);
        word6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_7, "field 'word7' and method 'onClick'");
        target.word7 = Utils.castView(view, R.id.word_7, "field 'word7'", Button.class);
        word7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_8, "field 'word8' and method 'onClick'");
        target.word8 = Utils.castView(view, R.id.word_8, "field 'word8'", Button.class);
        word8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_9, "field 'word9' and method 'onClick'");
        target.word9 = Utils.castView(view, R.id.word_9, "field 'word9'", Button.class);
        word9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_10, "field 'word10' and method 'onClick'");
        target.word10 = Utils.castView(view, R.id.word_10, "field 'word10'", Button.class);
        word10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.word_11, "field 'word11' and method 'onClick'");
        target.word11 = Utils.castView(view, R.id.word_11, "field 'word11'", Button.class);
        word11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last button follows the same steps; the field order above differs, but each saved
        // view is paired with its button by name.
        view = Utils.findRequiredView(source, R.id.word_12, "field 'word12' and method 'onClick'");
        target.word12 = Utils.castView(view, R.id.word_12, "field 'word12'", Button.class);
        word12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The trending row gets no listener, so it needs no saved view reference and nothing to
        // detach later.
        target.trending = Utils.findRequiredViewAsType(source, R.id.trending, "field 'trending'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HotWordView target = this.target;
        // A second unbind call fails here rather than touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the other steps, so the guard above holds even if a later step
        // throws.
        this.target = null;

        // Clearing the fragment's fields lets the views be collected once the fragment drops its
        // layout.
        target.word1 = null;
        target.word2 = null;
        target.word3 = null;
        target.word4 = null;
        target.word5 = null;
        target.word6 = null;
        target.word7 = null;
        target.word8 = null;
        target.word9 = null;
        target.word10 = null;
        target.word11 = null;
        target.word12 = null;
        target.trending = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // captured target; the order in which the buttons are released does not matter.
        word1View.setOnClickListener(null);
        word1View = null;
        word2View.setOnClickListener(null);
        word2View = null;
        word3View.setOnClickListener(null);
        word3View = null;
        word4View.setOnClickListener(null);
        word4View = null;
        word5View.setOnClickListener(null);
        word5View = null;
        word6View.setOnClickListener(null);
        word6View = null;
        word7View.setOnClickListener(null);
        word7View = null;
        word8View.setOnClickListener(null);
        word8View = null;
        word9View.setOnClickListener(null);
        word9View = null;
        word10View.setOnClickListener(null);
        word10View = null;
        word11View.setOnClickListener(null);
        word11View = null;
        word12View.setOnClickListener(null);
        word12View = null;
    }
}
