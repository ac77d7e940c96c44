/*
 * Binds the notice step's title, view pager and page indicator after the base binding has handled
 * the optional next button; all three must exist in the layout. unbind clears these fields before
 * letting the base binding release the button.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.lorvivik.thermostat.R;

public class NoticeFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
    private NoticeFragment target;

    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mPageIndicatorView'", PageIndicatorView.class);
    }

    @Override
    public void unbind() {
        NoticeFragment fragment = target;
        // A repeat unbind throws instead of clearing fields twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mTitle = null;
        fragment.mViewPager = null;
        fragment.mPageIndicatorView = null;
        super.unbind();
    }
}
