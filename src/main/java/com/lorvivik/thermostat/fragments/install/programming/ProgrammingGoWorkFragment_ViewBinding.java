/*
 * Binds the go-work time layout to its fragment: the title, the picker, and the don't-know button,
 * which is both stored as a field and wired with a debounced click to onClickDunno. castView fails
 * if that view is not a Button. unbind nulls all three fields and removes the click listener, and
 * a second call throws because target is already null.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;
import com.lorvivik.thermostat.views.NumberPicker;

public class ProgrammingGoWorkFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProgrammingGoWorkFragment target;

  private View dunnoView;

  public ProgrammingGoWorkFragment_ViewBinding(ProgrammingGoWorkFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.programming_time_title, "field 'mTitle'", TextView.class);
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.programming_time_picker, "field 'mPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.programmingquestionnary_dunno, "field 'mDunnoButton' and method 'onClickDunno'");
    target.mDunnoButton = Utils.castView(view, R.id.programmingquestionnary_dunno, "field 'mDunnoButton'", Button.class);
    dunnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDunno();
      }
    });
  }

  @Override
  public void unbind() {
    ProgrammingGoWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPicker = null;
    target.mDunnoButton = null;

    dunnoView.setOnClickListener(null);
    dunnoView = null;

    super.unbind();
  }
}
