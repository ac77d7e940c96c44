/*
 * Binds a notice page's info text, optional link button and image. Info and image must exist in
 * the layout. A missing link leaves mLink null, which the page checks before showing or hiding it.
 * unbind clears all three, then the base bindings.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class NoticeFragment$NoticePageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NoticeFragment.NoticePageFragment target;

    public NoticeFragment$NoticePageFragment_ViewBinding(NoticeFragment.NoticePageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        target.mLink = Utils.findOptionalViewAsType(source, R.id.link, "field 'mLink'", Button.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NoticeFragment.NoticePageFragment fragment = target;
        // A second unbind throws rather than clearing an already released page.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.mInfo = null;
        fragment.mLink = null;
        fragment.mImage = null;
        super.unbind();
    }
}
