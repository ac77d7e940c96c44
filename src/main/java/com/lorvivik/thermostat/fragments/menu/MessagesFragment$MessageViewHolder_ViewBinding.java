/*
 * Binds the views of one message row to a MessageViewHolder and wires two clicks: the delete
 * button calls onClickDelete, and a tap anywhere on the row calls onClick. The constructor looks
 * up every view by id, and a missing or mistyped view makes the lookup fail there. unbind undoes
 * this by clearing the holder's view fields and both listeners, so it may run only once.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivik.thermostat.R;

public class MessagesFragment$MessageViewHolder_ViewBinding implements Unbinder {
  private MessagesFragment.MessageViewHolder target;

  private View deleteButtonView;

  private View rootView;

  public MessagesFragment$MessageViewHolder_ViewBinding(
      final MessagesFragment.MessageViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.global_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.global_date, "field 'date'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message'", TextView.class);
    // The delete button is looked up once and used twice: as the holder's field and as the view
    // that gets the delete listener. It is kept in deleteButtonView so that unbind can remove that
    // listener later.
    View view = Utils.findRequiredView(source, R.id.message_delete, "field 'deleteButton' and method 'onClickDelete'");
    target.deleteButton = Utils.castView(view, R.id.message_delete, "field 'deleteButton'", ImageButton.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.message_status, "field 'status'", ImageView.class);
    target.bottomSeparator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottomSeparator'");
    // The row listener goes on source itself, the row's root view, so a tap outside the delete
    // button opens the message.
    view = source;
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessagesFragment.MessageViewHolder target = this.target;
    // target is set to null below, so a second unbind finds null here and throws instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.message = null;
    target.deleteButton = null;
    target.status = null;
    target.bottomSeparator = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
