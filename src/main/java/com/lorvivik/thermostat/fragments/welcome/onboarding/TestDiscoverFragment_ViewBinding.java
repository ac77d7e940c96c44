/*
 * Binds TestDiscoverFragment to its layout. It stores the text and the test button in the
 * fragment's fields. It gives the test, discover and back buttons debouncing listeners that call
 * onClickTest, onClickDiscover and onClickBack. The three clicked views are held so that unbind
 * can remove their listeners; unbind also nulls the two fields and refuses to run twice.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class TestDiscoverFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TestDiscoverFragment target;

  private View discoverButtonView;

  private View backButtonView;

  private View testButtonView;

  public TestDiscoverFragment_ViewBinding(final TestDiscoverFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mText = Utils.findRequiredViewAsType(source, R.id.test_discover_text, "field 'mText'", TextView.class);
    // The test button is both a field and a click target, so one lookup serves both: castView
    // checks that it is a TextView for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.test_discover_button, "field 'mButton' and method 'onClickTest'");
    target.mButton = Utils.castView(view, R.id.test_discover_button, "field 'mButton'", TextView.class);
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTest();
      }
    });
    // button2 and back_button are click targets only, so their views are kept just for unbind.
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClickDiscover'");
    discoverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDiscover();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TestDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mButton = null;

    testButtonView.setOnClickListener(null);
    testButtonView = null;
    discoverButtonView.setOnClickListener(null);
    discoverButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
