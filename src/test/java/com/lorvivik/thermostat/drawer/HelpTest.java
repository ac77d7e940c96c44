/*
 * Drives the help screen reached from the drawer and checks what each kind of help item opens: an
 * HTML text page, a nested help list, the FAQ, a paged product notice, browser and store links, a
 * phone call and the install guide. Every test starts with openHelp, which logs in, keeps the
 * activity in the shared main field for later steps, and waits until the FAQ title is listed.
 * Items further down are reached through tapScrolled, which scrolls the list half a screen at a
 * time until the text appears. Tests that expect a call grant CALL_PHONE to the application before
 * the tap, then wait for a started activity.
 */
package com.lorvivik.thermostat.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;
import com.lorvivik.thermostat.fragments.menu.help.FaqFragment;
import com.lorvivik.thermostat.fragments.menu.help.HelpFragment;
import com.lorvivik.thermostat.fragments.menu.help.HtmlTextFragment;
import com.lorvivik.thermostat.fragments.menu.help.NoticeProductFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The kinds of help items (models/help/Item view types), each as the help screen opens it. */
public class HelpTest extends DrawerTestCase {

  /**
   * Set by openHelp, so each test must call openHelp before any step that reads it.
   */
  private MainActivity main;

  private HelpFragment openHelp() {
    main = logIn(EMAIL, PASSWORD);
    HelpFragment help = openFromDrawer(main, R.string.drawer_menu_help, HelpFragment.class);
    // Waiting for the FAQ title makes sure the list has loaded before any tap looks for an item.
    waitUntil("the help pages", () -> texts(help.getView()).contains(string(R.string.help_faq_title)));
    return help;
  }

  @Test
  public void aTextItemOpensItsHtmlAndADataItemItsOwnHelpFile() {
    HelpFragment help = openHelp();
    // The legal item can lie below the visible rows, so it is reached by scrolling rather than a
    // plain tap.
    tapScrolled(help, string(R.string.help_legal_title));
    HtmlTextFragment legal = shown(main, HtmlTextFragment.class);
    // The whole page text is the failure message, so a mismatch shows what was actually rendered.
    assertTrue(texts(legal.getView()), texts(legal.getView()).startsWith("Legal notice\nThis app drives your thermostat"));
    assertEquals(string(R.string.help_legal_title), main.getSupportActionBar().getTitle());

    // After going back, the help fragment is looked up again with shown rather than reusing the
    // earlier reference.
    main.onBackPressed();
    // This item opens a second HelpFragment, a nested list whose title in the action bar is the
    // FAQ title.
    tapScrolled(shown(main, HelpFragment.class), string(R.string.help_faq_more_title));
    HelpFragment questions = shown(main, HelpFragment.class);
    waitUntil("the questions", () -> texts(questions.getView()).contains(string(R.string.help_faq_q1)));
    assertEquals(string(R.string.help_faq_title), main.getSupportActionBar().getTitle());
  }

  @Test
  public void classNameItemsOpenTheFaqAndTheProductNotice() {
    HelpFragment help = openHelp();
    tap(help.getView(), string(R.string.help_faq_title));
    FaqFragment faq = shown(main, FaqFragment.class);
    waitUntil("the questions", () -> texts(faq.getView()).contains(string(R.string.help_faq_q2)));
    // Opened from the help list, the FAQ hides its call footer;
    // theInstallGuideStepsCallTheHotlineFromTheFaq checks that it shows when the FAQ is reached
    // from an install step.
    assertEquals(View.GONE, faq.getView().findViewById(R.id.footer_call).getVisibility());

    main.onBackPressed();
    tap(shown(main, HelpFragment.class).getView(), string(R.string.notice_product));
    NoticeProductFragment page = shown(main, NoticeProductFragment.class);
    assertTrue(texts(page.getView()).startsWith(string(R.string.notice_product_page1_title)));
    // Pages 2 to 4 are reached with three clicks; each click replaces the fragment, so the loop
    // waits until the container holds a different one before fetching it, or shown could return
    // the old page.
    for (int i = 2; i <= 4; i++) {
      page.getView().findViewById(R.id.next_button).performClick();
      // The lambda cannot capture page, which is reassigned, so the current page is copied into a
      // local that stays fixed for the wait.
      NoticeProductFragment previous = page;
      waitUntil("the next page", () -> fragmentIn(main, R.id.fragment_container) != previous);
      page = shown(main, NoticeProductFragment.class);
    }
    // On the fourth and last page the next button reads the finish label, and one more click
    // returns to the help list.
    assertEquals(string(R.string.global_finish), texts(page.getView().findViewById(R.id.next_button)).trim());
    page.getView().findViewById(R.id.next_button).performClick();
    shown(main, HelpFragment.class);
  }

  @Test
  public void linkItemsLeaveTheAppForTheBrowserOrTheStore() {
    HelpFragment help = openHelp();
    // The website item is matched by its title in upper case.
    tapScrolled(help, string(R.string.help_website_title).toUpperCase());
    // getNextStartedActivity takes the intent off the queue, so the next call at the store step
    // sees only the store intent.
    Intent website = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, website.getAction());
    assertEquals("http://127.0.0.1:8085/", website.getDataString());

    // The companion app is not installed: its store page opens.
    tapScrolled(help, string(R.string.help_companion_title));
    Intent store = shadowOf(main).getNextStartedActivity();
    assertEquals("https://play.google.com/store/apps/details?id=com.lorvivik.companion", store.getDataString());
  }

  @Test
  public void theHotlineItemCallsThePartnersNumberOncePermitted() {
    HelpFragment help = openHelp();
    // The permission is granted before the tap, so the call goes out without a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    tapScrolled(help, string(R.string.help_hotline_title));
    // peekNextStartedActivity leaves the intent in place, so it can still be taken and checked
    // below.
    waitUntil("the call", () -> shadowOf(main).peekNextStartedActivity() != null);
    Intent call = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:" + string(R.string.hotline_lorvivik_fr), call.getDataString());
  }

  @Test
  public void theInstallGuideStepsCallTheHotlineFromTheFaq() {
    HelpFragment help = openHelp();
    tap(help.getView(), string(R.string.help_install_guide_title));
    NoticeSummaryFragment summary = shown(main, NoticeSummaryFragment.class);
    // Opening the "Install the thermostat" step puts its menu in place, and its call item opens
    // the FAQ with the call footer shown.
    tap(summary.getView(), "Install the thermostat");
    tapMenu(main, R.id.menu_call);
    FaqFragment faq = shown(main, FaqFragment.class);
    assertEquals(View.VISIBLE, faq.getView().findViewById(R.id.footer_call).getVisibility());

    // As in the hotline test, the call only goes out once CALL_PHONE is granted.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    tap(faq.getView(), string(R.string.global_call));
    waitUntil("the call", () -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals("tel:" + string(R.string.hotline_lorvivik_fr), shadowOf(main).getNextStartedActivity().getDataString());
  }

  @Test
  public void aChildSeesNoInstallGuide() {
    // The stored thermostat is edited while holding api.state(), the same lock the other tests
    // here take when they read or change server data.
    synchronized (api.state()) {
      // Sets the first account's user_access_level to "2", the level this test treats as a child.
      thermostatOnServer("100000000001").getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("user_access_level", "2");
    }
    HelpFragment help = openHelp();
    assertNull(withText(help.getView(), string(R.string.help_install_guide_title)));
    // The list is checked to be non-empty, so the missing guide is not explained by a list that
    // never loaded.
    assertFalse(texts(help.getView()).isEmpty());
  }

  private static RecyclerView list(HelpFragment help) {
    return help.getView().findViewById(R.id.help_list);
  }

  /** Scrolls the help list until the item shows, and taps it. */
  private static void tapScrolled(HelpFragment help, String text) {
    // Each check either finds the text or scrolls by half the list height; the half step overlaps
    // the previous view, so no row passes through the window unseen. If the text never appears,
    // failing is left to waitUntil.
    RecyclerView list = list(help);
    waitUntil("\"" + text + "\" scrolled to", () -> {
      if (withText(list, text) != null) {
        return true;
      }
      list.scrollBy(0, list.getHeight() / 2);
      return false;
    });
    tap(list, text);
  }
}
