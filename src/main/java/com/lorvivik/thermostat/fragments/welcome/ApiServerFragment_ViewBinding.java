/*
 * After the parent binding, puts the required RecyclerView with id list into the fragment's mList.
 * unbind nulls mList before delegating to the parent, and a second unbind throws.
 */
package com.lorvivik.thermostat.fragments.welcome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class ApiServerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ApiServerFragment target;

  public ApiServerFragment_ViewBinding(ApiServerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApiServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    super.unbind();
  }
}
