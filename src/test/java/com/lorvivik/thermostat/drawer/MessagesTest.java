/*
 * Checks the messages of thermostat 100000000001 through the drawer badge, the messages list, the
 * single view reached by a tap or by an intent that carries the message id, and the data kept on
 * the server. The tests edit the server's message array with removeMessage, while holding the
 * api.state() lock, either so that a later status change or delete is refused or so that the list
 * comes back empty. Message 1 is "Welcome" and message 2 is "Open window detected". The badge is
 * the view under the drawer row labelled with the messages title, and its alpha tells shown (1)
 * from hidden (0).
 */
package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.menu.MessagesFragment;
import com.lorvivik.thermostat.utils.NavigationUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** A message's read or unread state, in the list, the single view, the server and the badge. */
public class MessagesTest extends DrawerTestCase {

  @Test
  public void theBadgeShowsWhileAMessageIsUnreadAndGoesOnceItIsRead() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    View list = main.findViewById(R.id.navigation_list);
    openDrawer(main);
    // An alpha of 1 means the badge is visible, so the unread message is counted before anything
    // is opened.
    waitUntil("the unread badge", () -> badge(list).getAlpha() == 1);

    MessagesFragment messages = openFromDrawer(main, R.string.drawer_menu_messages, MessagesFragment.class);
    // Tapping a row opens the single view, which is another MessagesFragment and not a separate
    // screen class.
    tap(messages.getView(), "Open window detected");
    MessagesFragment single = shown(main, MessagesFragment.class);
    // The single view shows no unread marker, even though the message it holds was unread.
    assertEquals(View.GONE, single.getView().findViewById(R.id.message_status).getVisibility());
    // The first back leaves the single view and the second leaves the list, so the drawer opens
    // over the previous screen.
    main.onBackPressed();
    main.onBackPressed();
    openDrawer(main);
    // The count comes back with the next information poll (every 15 s).
    waitLonger("the badge gone", () -> badge(list).getAlpha() == 0);
  }

  @Test
  public void aMessageThatCannotBeMarkedReadStillOpens() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    MessagesFragment messages = openFromDrawer(main, R.string.drawer_menu_messages, MessagesFragment.class);
    // Another phone deletes it meanwhile: the server refuses the status change.
    removeMessage(2);
    tap(messages.getView(), "Open window detected");
    MessagesFragment single = shown(main, MessagesFragment.class);
    // The title followed by a line break shows the single view rendered the message even though
    // the status change failed.
    assertTrue(texts(single.getView()).startsWith("Open window detected\n"));
  }

  @Test
  public void aMessageOpenedByItsIdIsShownAloneWholeAndMarkedRead() {
    logIn(EMAIL, PASSWORD);
    // The pages bundle names MessagesFragment as the page to open, together with thermostat
    // 100000000001 and message "2", so the activity opens straight on that message.
    Intent pages = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(NavigationUtils.createPagesBundle(
        new ArrayList<>(Collections.singletonList(MessagesFragment.class.getName())), "100000000001", "2"));
    MessagesFragment single = shown(start(pages), MessagesFragment.class);
    View row = row(single.getView(), "Open window detected");
    // In the single view the row is disabled, so it cannot be tapped again, and its unlimited
    // maxLines means the text is shown whole rather than cut.
    assertFalse(row.isEnabled());
    assertEquals(Integer.MAX_VALUE, ((TextView) row.findViewById(R.id.message_text)).getMaxLines());
    waitUntil("the message read on the server", () -> {
      synchronized (api.state()) {
        // Index 1 holds message 2 because no message has been removed in this test; the wait ends
        // when its status becomes "read".
        return "read".equals(thermostatOnServer("100000000001").getAsJsonArray("messages").get(1).getAsJsonObject().get("status").getAsString());
      }
    });
  }

  @Test
  public void aDeleteTheServerRefusesKeepsTheMessageAndSaysSo() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    MessagesFragment messages = openFromDrawer(main, R.string.drawer_menu_messages, MessagesFragment.class);
    // Removing message 1, "Welcome", on the server first makes the delete below fail, so an alert
    // appears and the row stays.
    removeMessage(1);
    row(messages.getView(), "Welcome").findViewById(R.id.message_delete).performClick();
    assertNotNull(dialogView(main, AlertDialog.class));
    assertNotNull(withText(messages.getView(), "Welcome"));
  }

  @Test
  public void anEmptyListSaysSo() {
    MainActivity main = logIn(EMAIL, PASSWORD);
    // With both messages removed before the screen opens, the server returns an empty list.
    removeMessage(1);
    removeMessage(2);
    MessagesFragment messages = openFromDrawer(main, R.string.drawer_menu_messages, MessagesFragment.class);
    waitUntil("the empty list's text", () -> withText(messages.getView(), string(R.string.messages_empty)) != null);
  }

  /**
   * Removes the first entry with the given id and returns at once, so the index shift caused by
   * remove never matters; if no entry matches, nothing changes.
   */
  private void removeMessage(int id) {
    synchronized (api.state()) {
      JsonArray onServer = thermostatOnServer("100000000001").getAsJsonArray("messages");
      for (int i = 0; i < onServer.size(); i++) {
        if (onServer.get(i).getAsJsonObject().get("id").getAsInt() == id) {
          onServer.remove(i);
          return;
        }
      }
    }
  }

  private static View badge(View drawerList) {
    return row(drawerList, string(R.string.drawer_menu_messages)).findViewById(R.id.badge);
  }
}
