/*
 * Butter Knife binding for DetailView that runs the parent ListFragment binding first, then looks
 * up six required views by id and stores them in the fragment's fields. Three of those views
 * (title, more-operate button, lock-play button) also get click listeners that forward to the
 * fragment's handler methods. The clickable views are kept in this object so that unbind can
 * detach their listeners later. unbind may run once per binding: it clears the fragment's fields
 * and listeners, then lets the parent binding clean up.
 */
package com.alpha.stream.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailView_ViewBinding extends ListFragment_ViewBinding {
    private DetailView target;
    private View moreOperateView;
    private View goLockPlayView;
    private View titleView;

    public DetailView_ViewBinding(final DetailView target, View source) {
        // The parent binding fills the list-related fields before this class binds its own views.
        super(target, source);

        this.target = target;

        View view;
        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomLayout'", ViewGroup.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'titleOnclick'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        // Kept so unbind can remove this listener; the fragment's title field is cleared
        // separately.
        titleView = view;
        // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous
        // click has been handled, so a quick double tap calls titleOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.titleOnclick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_operate, "field 'moreOperate' and method 'onClickMoreOperate'");
        target.moreOperate = Utils.castView(view, R.id.more_operate, "field 'moreOperate'", ImageButton.class);
        moreOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickMoreOperate(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.control_lock_play, "field 'goLockPlay' and method 'goLockPlay'");
        target.goLockPlay = Utils.castView(view, R.id.control_lock_play, "field 'goLockPlay'", ImageButton.class);
        goLockPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goLockPlay(view);
            }
        });
    }

    @Override
    public void unbind() {
        DetailView target = this.target;
        // A second unbind on the same binding lands here, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerContainer = null;
        target.bottomLayout = null;
        target.subTitle = null;
        target.title = null;
        target.moreOperate = null;
        target.goLockPlay = null;

        titleView.setOnClickListener(null);
        titleView = null;
        moreOperateView.setOnClickListener(null);
        moreOperateView = null;
        goLockPlayView.setOnClickListener(null);
        goLockPlayView = null;

        // The parent binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
