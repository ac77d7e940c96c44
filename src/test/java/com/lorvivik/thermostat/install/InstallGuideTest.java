package com.lorvivik.thermostat.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.TutorialActivity;
import com.lorvivik.thermostat.fragments.install.notice.NoticeFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeInfoListFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeReceptorSummaryFragment;
import com.lorvivik.thermostat.fragments.install.notice.NoticeSummaryFragment;

import org.junit.Test;

/**
 * Job 24: the install guide (NoticeSummaryFragment) by thermostat type, and the notice flows its
 * Path classes drive, from the drawer's or the help's install guide: Next through each page to the
 * end and back to the summary, the choices on the way, Back and Cancel.
 */
public class InstallGuideTest extends InstallTestCase {
  private static final String LIVING_ROOM = "100000000001";
  private static final String RECEPTOR_GUIDE = "2 steps to install your receptor";

  /** The job: a radio thermostat's guide, its receptor install through floor heating (NC) and its pairing, each back to the guide. */
  @Test
  public void theGuideLeadsThroughTheReceptorInstallAndBack() {
    FragmentActivity main = guide();
    assertEquals("Installation in 4 steps\n1\nInstall the receptor\n2\nPair the receptor\n3\nInstall the thermostat\n"
        + "4\nConnect the gateway to Wi-Fi\nWatch the video\n", screenTexts(main));
    click("Watch the video");
    assertEquals(TutorialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    click("Install the receptor");
    page(main, NoticeInfoListFragment.class, "Caution");
    page(main, NoticeInfoListFragment.class, "Before you start");
    page(main, "Where to install");
    page(main, "Open the receptor");
    page(main, "Fix the receptor");
    page(main, NoticeFragment.class, "Open the protection");
    showing(main, NoticeReceptorSummaryFragment.class, "Boiler\nFloor\nRadiator");
    click("Floor");
    showing(main, Fragment.class, "Boiler\nFloor");
    click("Floor");
    page(main, "Check the type of your floor heating before wiring.");
    showing(main, NoticeFragment.class, "Normally closed floor heating: step 1.");
    click(string(R.string.notice_receptor_floor_downloadpdf));
    Intent pdf = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, pdf.getAction());
    assertEquals("https://manuals.example/documents/heating-floor-multi_NC_valves.pdf", pdf.getDataString());
    tapNext(main);
    page(main, "Close the protection");
    showing(main, NoticeFragment.class, "Close the receptor");
    click(string(R.string.global_finish));
    showing(main, NoticeSummaryFragment.class, "Installation in 4 steps");
    assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

    click("Pair the receptor");
    page(main, "Bring them together");
    page(main, "Start the pairing");
    showing(main, Fragment.class, "The LED does not light up?");
    click(string(R.string.global_finish));
    showing(main, NoticeSummaryFragment.class, "Installation in 4 steps");
    assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
  }

  /** A wired thermostat's guide: uninstall (2 wires end there, 3 or 4 get the extra wires page), wiring, pairing. */
  @Test
  public void aWiredThermostatIsUninstalledAfterCountingItsWires() {
    setType(LIVING_ROOM, "lorvivik_fr", 1, 1);
    FragmentActivity main = guide();
    assertTrue(screenTexts(main).startsWith("Installation in 3 steps\n1\nRemove the old thermostat\n2\nWire the thermostat\n3\nConnect"));
    for (String wires : new String[]{"2", "3"}) {
      click("Remove the old thermostat");
      page(main, "Caution");
      page(main, "Before you start");
      page(main, "Remove the thermostat");
      showing(main, Fragment.class, "How many wires are there?");
      click(wires + " wires");
      showing(main, Fragment.class, wires.equals("2") ? "Mark the two wires." : "Mark the two main wires, then the others.");
      tapNext(main);
      showing(main, Fragment.class, "Removal done");
      if (wires.equals("3")) {
        tapNext(main);
        showing(main, Fragment.class, "With 3 wires, leave the third one insulated.");
      }
      click(string(R.string.global_finish));
      showing(main, NoticeSummaryFragment.class, "Remove the old thermostat");
    }
  }

  /**
   * A multi-energy thermostat starts with the receptor type; its own two-step guide leads (for the
   * French partner's radiator) to the radiator choice, ends back on it, and Back walks back the way in.
   */
  @Test
  public void aMultiEnergyThermostatChoosesItsReceptorFirst() {
    setType(LIVING_ROOM, "lorvivik_fr", 2, 4);
    FragmentActivity main = guide();
    assertTrue(screenTexts(main).startsWith("Installation in 3 steps\n1\nInstall the receptor\n2\nInstall the thermostat\n3\nConnect"));
    click("Install the receptor");
    showing(main, NoticeReceptorSummaryFragment.class, "Boiler\nFloor\nRadiator");
    click("Radiator");
    showing(main, NoticeSummaryFragment.class, RECEPTOR_GUIDE + "\n1\nInstall the receptor\n2\nPair the receptor");
    click("Install the receptor");
    receptorPages(main);
    showing(main, Fragment.class, "Boiler\nWall");
    click("Wall");
    showing(main, Fragment.class, "Wired radiator: step 1.");
    tapNext(main);
    page(main, "Adjust the wires");
    page(main, "Close the protection");
    showing(main, Fragment.class, "Close the receptor");
    click(string(R.string.global_finish));
    showing(main, NoticeSummaryFragment.class, RECEPTOR_GUIDE);

    main.onBackPressed();
    showing(main, NoticeReceptorSummaryFragment.class, "Radiator");
    main.onBackPressed();
    showing(main, NoticeSummaryFragment.class, "Installation in 3 steps");
  }

  /**
   * The English partner's boiler: the programmer question (its info has no Next), no programmer but
   * a hot water tank leads to the plans; pairing with a programmer goes on past the wake step and
   * its end goes back eight screens, to the install guide.
   */
  @Test
  public void theUkBoilerAsksForTheProgrammerAndThePlan() {
    setType(LIVING_ROOM, "lorvivik_en", 2, 2);
    FragmentActivity main = guide();
    click("Install the receptor");
    click("Boiler");
    showing(main, NoticeSummaryFragment.class, RECEPTOR_GUIDE);
    click("Install the receptor");
    receptorPages(main);
    showing(main, Fragment.class, "Do you have a heating programmer?");
    click("Do you have a heating programmer?");
    showing(main, NoticeFragment.class, string(R.string.notice_receptor_uk_heating_programmer_info_details));
    assertEquals(View.GONE, current(main).requireView().findViewById(R.id.next_button).getVisibility());
    main.onBackPressed();
    click("No");
    click(string(R.string.global_yes));
    showing(main, Fragment.class, "Y plan\nC plan\nS plan");
    click("Y plan");
    page(main, "Switch off the boiler");
    page(main, "Wiring a Y plan");
    page(main, "Close the protection");
    click(string(R.string.global_finish));
    showing(main, NoticeSummaryFragment.class, RECEPTOR_GUIDE);

    click("Pair the receptor");
    page(main, "Bring them together");
    page(main, "Start the pairing");
    showing(main, Fragment.class, "The LED does not light up?\n" + string(R.string.global_next));
    tapNext(main);
    page(main, "Press the PROG button until the green LED lights, for up to 10 minutes.");
    tapNext(main);
    showing(main, Fragment.class, "Pairing done");
    click(string(R.string.global_finish));
    showing(main, NoticeSummaryFragment.class, "Installation in 3 steps");
    assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
  }

  /** Cancel, from any page of a path, goes back to the summary it was opened from. */
  @Test
  public void cancelGoesBackToTheSummary() {
    FragmentActivity main = guide();
    click("Install the thermostat");
    page(main, "Before you start");
    page(main, "Where to install");
    showing(main, NoticeFragment.class, "Open your thermostat");
    assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
    main.onBackPressed();
    showing(main, NoticeInfoListFragment.class, "Where to install");
    shadowOf(main).clickMenuItem(R.id.menu_cancel);
    showing(main, NoticeSummaryFragment.class, "Installation in 4 steps");
    assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
  }

  /**
   * Hot water, from the help's install guide (which shows the hot water choice): its install ends on
   * its guide; its pairing refreshes the thermostats, shows the French partner's peak relay page,
   * and ends six screens back, on the help's guide.
   */
  @Test
  public void hotWaterFromTheHelpGuide() {
    setType(LIVING_ROOM, "lorvivik_fr", 2, 4);
    FragmentActivity main = startMain();
    openFromDrawer(main, string(R.string.drawer_menu_help));
    click(string(R.string.help_install_guide_title));
    waitFor(main, NoticeSummaryFragment.class);
    click("Install the receptor");
    click("Hot water");
    showing(main, NoticeSummaryFragment.class, RECEPTOR_GUIDE);
    click("Install the receptor");
    receptorPages(main);
    page(main, "Switch off the water heater");
    page(main, "Wiring");
    page(main, "Close the protection");
    click(string(R.string.global_finish));
    click("Pair the receptor");
    page(main, "Start the pairing");
    showing(main, Fragment.class, "The LED does not light up?");
    tapNext(main);
    page(main, "Pairing done");
    showing(main, Fragment.class, "Off-peak hot water");
    click(string(R.string.global_finish));
    showing(main, NoticeSummaryFragment.class, "Installation in 3 steps");
    assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
  }

  // region helpers

  private FragmentActivity guide() {
    FragmentActivity main = startMain();
    openFromDrawer(main, string(R.string.drawer_menu_install_guide));
    showing(main, NoticeSummaryFragment.class, "Connect the gateway to Wi-Fi");
    return main;
  }

  /** The receptor path's common pages, from its caution up to the open protection's Next step. */
  private static void receptorPages(FragmentActivity main) {
    page(main, "Caution");
    page(main, "Before you start");
    page(main, "Where to install");
    page(main, "Open the receptor");
    page(main, "Fix the receptor");
    showing(main, NoticeFragment.class, "Open the protection");
    click(string(R.string.global_next_step));
  }

  /** Waits for a screen of that type showing the text, and taps its Next. */
  private static void page(FragmentActivity main, Class<? extends Fragment> type, String text) {
    showing(main, type, text);
    tapNext(main);
  }

  private static void page(FragmentActivity main, String text) {
    page(main, Fragment.class, text);
  }

  private static void showing(FragmentActivity main, Class<? extends Fragment> type, String text) {
    try {
      waitUntil(type.getSimpleName() + " showing " + text, () -> type.isInstance(current(main)) && current(main).isResumed()
          && current(main).getView() != null && screenTexts(main).contains(text));
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + "; shown: " + current(main) + "\n" + screenTexts(main), e);
    }
  }

  /** Taps the page's Next (or Finish) and waits for the screen that follows. */
  private static void tapNext(FragmentActivity main) {
    Fragment before = current(main);
    click(main, R.id.next_button);
    waitUntil("the screen after " + before, () -> current(main) != before && current(main).isResumed());
  }

  /** Sets a thermostat's partner, type and subtype on the server, before the app loads it. */
  private void setType(String id, String partner, int type, int subtype) {
    synchronized (api.state()) {
      JsonObject fields = thermostat(id).getAsJsonObject("thermostat");
      fields.getAsJsonObject("partner").addProperty("partnerLabel", partner);
      fields.getAsJsonObject("type").addProperty("typeId", type);
      fields.getAsJsonObject("subtype").addProperty("subtypeId", subtype);
    }
  }

  // endregion
}
