/*
 * Binds the coaching question's optional next button. When the layout has one, it is stored in
 * mNextButton and its debounced clicks call clickNext; otherwise the field stays null and no
 * listener is set. unbind throws on a second call and removes the listener only when one was
 * registered.
 */
package com.lorvivik.thermostat.fragments.coaching;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class BaseCoachingQuestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseCoachingQuestionFragment target;

  private View view;

  @UiThread
  public BaseCoachingQuestionFragment_ViewBinding(final BaseCoachingQuestionFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // This is a plain lookup rather than a required one, so layouts without next_button bind
    // without error.
    view = source.findViewById(R.id.next_button);
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", Button.class);
    if (view != null) {
      this.view = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickNext();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseCoachingQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextButton = null;

    if (view != null) {
      view.setOnClickListener(null);
      view = null;
    }

    super.unbind();
  }
}
