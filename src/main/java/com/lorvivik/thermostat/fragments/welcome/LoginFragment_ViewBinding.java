/*
 * Connects the login fragment to its layout. After the parent binding, it fills the fields for the
 * five inputs, the email label, both buttons, the progress bar, version text, logo and input
 * container. It routes taps on the valid and extra buttons to valid() and lostPassword() through
 * debouncing listeners. The two button views are kept for unbind, which nulls every field it set,
 * detaches both listeners and then calls the parent; calling it twice throws.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginFragment target;

  private View validButtonView;

  private View extraButtonView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mInput1 = Utils.findRequiredViewAsType(source, R.id.input_1, "field 'mInput1'", EditText.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'mEmailText'", TextView.class);
    target.mInput2 = Utils.findRequiredViewAsType(source, R.id.input_2, "field 'mInput2'", EditText.class);
    target.mInput3 = Utils.findRequiredViewAsType(source, R.id.input_3, "field 'mInput3'", EditText.class);
    target.mInput4 = Utils.findRequiredViewAsType(source, R.id.input_4, "field 'mInput4'", EditText.class);
    target.mInput5 = Utils.findRequiredViewAsType(source, R.id.input_5, "field 'mInput5'", EditText.class);
    View view;
    // Looked up once as a plain View, so the same instance is both cast into mValidButton and
    // given the click listener. castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.valid_button, "field 'mValidButton' and method 'valid'");
    target.mValidButton = Utils.castView(view, R.id.valid_button, "field 'mValidButton'", Button.class);
    validButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valid();
      }
    });
    // Every required lookup throws on a missing view, so the order of these lines only decides
    // which missing view is reported first.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // This button's click goes to lostPassword, so its handler name differs from its field name.
    view = Utils.findRequiredView(source, R.id.extra_button, "field 'mExtraButton' and method 'lostPassword'");
    target.mExtraButton = Utils.castView(view, R.id.extra_button, "field 'mExtraButton'", Button.class);
    extraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lostPassword();
      }
    });
    // The only optional lookup in this binding: a layout without info_button leaves mInfoButton
    // null, so code using it must check for null.
    target.mInfoButton = Utils.findOptionalViewAsType(source, R.id.info_button, "field 'mInfoButton'", ImageButton.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mLorvivikLogo = Utils.findRequiredViewAsType(source, R.id.lorvivik_logo, "field 'mLorvivikLogo'", ImageView.class);
    target.mContainerInput = Utils.findRequiredViewAsType(source, R.id.container_input, "field 'mContainerInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput1 = null;
    target.mEmailText = null;
    target.mInput2 = null;
    target.mInput3 = null;
    target.mInput4 = null;
    target.mInput5 = null;
    target.mValidButton = null;
    target.mProgressBar = null;
    target.mExtraButton = null;
    target.mInfoButton = null;
    target.mVersion = null;
    target.mLorvivikLogo = null;
    target.mContainerInput = null;

    // Listeners are removed through the kept views rather than the fragment's fields, because
    // those fields were nulled just above.
    validButtonView.setOnClickListener(null);
    validButtonView = null;
    extraButtonView.setOnClickListener(null);
    extraButtonView = null;

    super.unbind();
  }
}
