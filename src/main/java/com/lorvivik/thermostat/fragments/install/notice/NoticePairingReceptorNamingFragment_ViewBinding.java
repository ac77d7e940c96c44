/*
 * Binds the naming screen's EditText as a required view and wires the optional identify and next
 * buttons to onClickIdentify and onClickNext through debouncing listeners. Unbind nulls the text
 * field, detaches whichever button listeners were set, and then unbinds the base. Calling unbind
 * twice throws.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class NoticePairingReceptorNamingFragment_ViewBinding extends BaseNoticeFragment_ViewBinding {
  private NoticePairingReceptorNamingFragment target;

  private View viewIdentify;

  private View viewNext;

  public NoticePairingReceptorNamingFragment_ViewBinding(
      final NoticePairingReceptorNamingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    View view;
    // findViewById returns null when the layout lacks a button, so each optional button is wired
    // only if present and remembered for unbind.
    view = source.findViewById(R.id.identify);
    if (view != null) {
      viewIdentify = view;
      // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
      // a double tap triggers one call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickIdentify();
        }
      });
    }
    view = source.findViewById(R.id.next);
    if (view != null) {
      viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickNext();
        }
      });
    }
  }

  @Override
  public void unbind() {
    NoticePairingReceptorNamingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    if (viewIdentify != null) {
      viewIdentify.setOnClickListener(null);
      viewIdentify = null;
    }
    if (viewNext != null) {
      viewNext.setOnClickListener(null);
      viewNext = null;
    }

    super.unbind();
  }
}
