/*
 * Binds the fragment's message list and empty-state text by id, after the base binding has run.
 * unbind clears these two fields, then lets the base class clear its own; a second call throws.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.fragments.BaseFragment_ViewBinding;

public class MessagesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessagesFragment target;

  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    // The base binding runs first, so inherited fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.messages_list, "field 'mList'", RecyclerView.class);
    target.mNoMessage = Utils.findRequiredViewAsType(source, R.id.fragment_messages_info_notification, "field 'mNoMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNoMessage = null;

    // The base fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
