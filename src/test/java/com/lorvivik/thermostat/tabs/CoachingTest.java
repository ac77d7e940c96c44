/*
 * Exercises the Coaching tab against the server state that TabTestCase provides. Each test may
 * edit that state with onServer before openMain, then opens the tab and waits for the child screen
 * MainCoachingFragment puts in content_frame. Some tests check what that screen shows. Others walk
 * CoachingQuestionsFragment's steps, which replace one another in its own fragment_container.
 * After the last step the app returns to MainFragment, and the test reads the analysis object back
 * from the server and compares its fields with what was tapped or typed. Every screen or step wait
 * is followed by frames(300), so transitions end before views are touched.
 */
package com.lorvivik.thermostat.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.fragments.MainCoachingFragment;
import com.lorvivik.thermostat.fragments.MainFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingDetailsFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFirstTimeFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingLearningFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep1Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep1bisFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep2Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep3Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep4Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionStep5Fragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingQuestionsFragment;
import com.lorvivik.thermostat.fragments.coaching.CoachingResultsFragment;

import org.junit.Test;

/**
 * Job 13: the Coaching tab from the server's coaching (first time, learning, coaching), the
 * details and the results from the simulation, and the questionnaire (steps 1, 1bis, 2, 3, 4, 5)
 * whose answers are saved as the analysis. The Living room has learnt (100%).
 */
public class CoachingTest extends TabTestCase {

  @Test
  public void coachingWithItsDetailsAndSimulatedResults() {
    openMain();
    View coaching = coachingScreen(CoachingFragment.class).getView();
    // The server's 540000 s of target and 216000 s used this month: 150 h and 60 h.
    String shown = texts(coaching);
    assertTrue(shown, shown.contains("Within your goal of 150 h of heating this month\n60 h\n"));

    // user_button opens the details. The back press returns to MainFragment, and coachingScreen
    // then reopens the tab to reach the simulation button.
    tap(coaching.findViewById(R.id.user_button));
    assertTrue(texts(waitForScreen(CoachingDetailsFragment.class).getView()).contains("Your usage\n"));
    main.onBackPressed();
    waitForScreen(MainFragment.class);

    tap(coachingScreen(CoachingFragment.class).getView().findViewById(R.id.simulation_button));
    View results = waitForScreen(CoachingResultsFragment.class).getView();
    // The simulation's 500 a year for other electricity uses is about 42 a month.
    waitUntil("the simulation", () -> texts(results).contains("per month for heating"));
    assertTrue(texts(results), texts(results).contains("~€42 per month for other uses"));
  }

  @Test
  public void questionnaireAnswersAreSavedAsTheAnalysis() {
    openMain();
    tap(coachingScreen(CoachingFragment.class).getView().findViewById(R.id.settings_button));
    CoachingQuestionsFragment questions = waitForScreen(CoachingQuestionsFragment.class);

    View step = step(questions, CoachingQuestionStep1Fragment.class);
    // Electricity is saved as heatingType ELE, and the typed 120 as houseSize.
    tap(withText(step, "Electricity"));
    type(step.findViewById(R.id.coaching_question_step1_edit_text), "120");
    tap(step.findViewById(R.id.next_button));

    step = step(questions, CoachingQuestionStep1bisFragment.class);
    // Electric heating has no combined radiators-and-floor choice.
    assertFalse(step.findViewById(R.id.coaching_question_step1bis_radiators_floor_btn).isShown());
    // The floor choice is saved as heatingOutput HFL.
    tap(step.findViewById(R.id.coaching_question_step1bis_floor_btn));
    tap(step.findViewById(R.id.next_button));

    step = step(questions, CoachingQuestionStep2Fragment.class);
    // The typed 900 is saved as heatingBill.
    type(step.findViewById(R.id.coaching_question_step2_edit_text), "900");
    tap(step.findViewById(R.id.next_button));

    step = step(questions, CoachingQuestionStep3Fragment.class);
    // No hot water gives sanitaryWaterHeat false, and the weekday/weekend choice gives
    // oldTypeProgramming WDN.
    tap(step.findViewById(R.id.coaching_question_step3_hot_water_no_btn));
    tap(step.findViewById(R.id.coaching_question_step3_weekday_weekend_btn));
    tap(step.findViewById(R.id.next_button));

    step = step(questions, CoachingQuestionStep4Fragment.class);
    // Saved as coolingSystem true.
    tap(step.findViewById(R.id.air_conditioning_yes));
    tap(step.findViewById(R.id.next_button));

    step = step(questions, CoachingQuestionStep5Fragment.class);
    // The last step's seek bar is pressed at its far end before next; the saved desiredCoaching of
    // 10 is checked below.
    touchEnd(step.findViewById(R.id.seek_bar));
    tap(step.findViewById(R.id.next));

    // The analysis is read only after MainFragment is back, the point where the questionnaire has
    // closed.
    waitForScreen(MainFragment.class);
    JsonObject analysis = onServer("analysis").getAsJsonObject();
    assertEquals("ELE", analysis.get("heatingType").getAsString());
    assertEquals(120, analysis.get("houseSize").getAsDouble(), 0);
    assertEquals(80, analysis.get("regulatedSurfaceSize").getAsDouble(), 0);
    assertEquals("HFL", analysis.get("heatingOutput").getAsString());
    assertEquals(900, analysis.get("heatingBill").getAsDouble(), 0);
    assertFalse(analysis.get("sanitaryWaterHeat").getAsBoolean());
    assertEquals("WDN", analysis.get("oldTypeProgramming").getAsString());
    // No step in this walk asks for the construction year or the regulated surface, so 1990 and 80
    // are the values those answers start with.
    assertEquals("1990", analysis.get("constructionYear").getAsString());
    assertTrue(analysis.get("coolingSystem").getAsBoolean());
    assertEquals(10, analysis.get("desiredCoaching").getAsInt());
  }

  /**
   * "I don't know" on the bill goes on to step 4 within the questionnaire, with step 3 answered as
   * no hot water and no programming (the seed's answers are yes and daily).
   */
  @Test
  public void unknownBillSkipsTheHotWaterQuestion() {
    openMain();
    tap(coachingScreen(CoachingFragment.class).getView().findViewById(R.id.settings_button));
    CoachingQuestionsFragment questions = waitForScreen(CoachingQuestionsFragment.class);
    // Each next is tapped with the step's answers as they start, so the gas heating already held
    // is kept and checked as GAZ below.
    tap(step(questions, CoachingQuestionStep1Fragment.class).findViewById(R.id.next_button));
    tap(step(questions, CoachingQuestionStep1bisFragment.class).findViewById(R.id.next_button));
    // From dunno, the wait for step 4 would time out if step 3 were shown instead.
    tap(step(questions, CoachingQuestionStep2Fragment.class).findViewById(R.id.coaching_question_dunno_btn));
    tap(step(questions, CoachingQuestionStep4Fragment.class).findViewById(R.id.next_button));
    tap(step(questions, CoachingQuestionStep5Fragment.class).findViewById(R.id.next));

    waitForScreen(MainFragment.class);
    JsonObject analysis = onServer("analysis").getAsJsonObject();
    assertFalse(analysis.get("sanitaryWaterHeat").getAsBoolean());
    assertEquals("NONE", analysis.get("oldTypeProgramming").getAsString());
    assertEquals("GAZ", analysis.get("heatingType").getAsString());
  }

  /**
   * Without an earlier analysis the seek bar starts at its end, and stays there while the house
   * size is typed (10, then 100): the whole house, as last typed, is regulated.
   */
  @Test
  public void firstAnswersRegulateTheWholeHouseAsTyped() {
    // Removes the earlier analysis, so the steps open without saved answers.
    onServer(thermostat -> thermostat.remove("analysis"));
    openMain();
    tap(coachingScreen(CoachingFragment.class).getView().findViewById(R.id.settings_button));
    CoachingQuestionsFragment questions = waitForScreen(CoachingQuestionsFragment.class);
    View step = step(questions, CoachingQuestionStep1Fragment.class);
    tap(withText(step, "Gas"));
    // type() replaces the whole text each time, so the field ends at 100 and not at 10100.
    type(step.findViewById(R.id.coaching_question_step1_edit_text), "10");
    type(step.findViewById(R.id.coaching_question_step1_edit_text), "100");
    tap(step.findViewById(R.id.next_button));
    step = step(questions, CoachingQuestionStep1bisFragment.class);
    tap(step.findViewById(R.id.coaching_question_step1bis_floor_btn));
    tap(step.findViewById(R.id.next_button));
    tap(step(questions, CoachingQuestionStep2Fragment.class).findViewById(R.id.coaching_question_dunno_btn));
    step = step(questions, CoachingQuestionStep4Fragment.class);
    tap(step.findViewById(R.id.air_conditioning_no));
    tap(step.findViewById(R.id.next_button));
    tap(step(questions, CoachingQuestionStep5Fragment.class).findViewById(R.id.next));

    waitForScreen(MainFragment.class);
    JsonObject analysis = onServer("analysis").getAsJsonObject();
    assertEquals(100, analysis.get("houseSize").getAsDouble(), 0);
    // With no earlier analysis, the regulated surface equals the last house size typed.
    assertEquals(100, analysis.get("regulatedSurfaceSize").getAsDouble(), 0);
  }

  @Test
  public void incompleteAnswerKeepsTheStep() {
    openMain();
    tap(coachingScreen(CoachingFragment.class).getView().findViewById(R.id.settings_button));
    CoachingQuestionsFragment questions = waitForScreen(CoachingQuestionsFragment.class);
    View step = step(questions, CoachingQuestionStep1Fragment.class);
    // A house of 5 m² or less is no answer.
    type(step.findViewById(R.id.coaching_question_step1_edit_text), "5");
    tap(step.findViewById(R.id.next_button));
    // The error dialog is looked up by its class together with the step's class name.
    View error = dialog(AlertDialog.class, CoachingQuestionStep1Fragment.class.getName());
    assertTrue(texts(error).contains(main.getString(R.string.global_error_please_fill_all_fields)));
    tap(error.findViewById(R.id.button1));
    frames(300);
    // assertSame proves the very same step view is still shown after the dialog closes, so the
    // step was neither replaced nor recreated.
    assertSame(step, step(questions, CoachingQuestionStep1Fragment.class));
  }

  @Test
  public void withoutLearningYetTheFirstTimeScreenStartsTheQuestionnaire() {
    // Without learning_progress the tab shows the first-time screen, whose start button opens the
    // questionnaire at step 1.
    onServer(thermostat -> thermostat.getAsJsonObject("coaching").remove("learning_progress"));
    openMain();
    tap(coachingScreen(CoachingFirstTimeFragment.class).getView().findViewById(R.id.start_button));
    step(waitForScreen(CoachingQuestionsFragment.class), CoachingQuestionStep1Fragment.class);
  }

  @Test
  public void whileLearningTheDaysLeftAreShown() {
    // 40% of the 7 days of learning: 2 full days.
    onServer(thermostat -> thermostat.getAsJsonObject("coaching").addProperty("learning_progress", 40.0));
    openMain();
    View learning = coachingScreen(CoachingLearningFragment.class).getView();
    // The text is read from progress_text alone, not from the whole screen.
    assertEquals("2 days left", ((TextView) learning.findViewById(R.id.progress_text)).getText().toString());
  }

  /** Opens the Coaching tab and waits for the screen it picks from the server's coaching. */
  private <F extends Fragment> F coachingScreen(Class<F> screen) {
    // Each call goes through openTab, so it also works after a back press has left the tab. The
    // child screen is picked from the server's coaching, and frames(300) lets its entrance finish.
    MainCoachingFragment coaching = openTab(MainCoachingFragment.class);
    waitUntil(screen.getSimpleName(), () -> screen.isInstance(coaching.getChildFragmentManager().findFragmentById(R.id.content_frame)));
    frames(300);
    return screen.cast(coaching.getChildFragmentManager().findFragmentById(R.id.content_frame));
  }

  /** The questionnaire's current step, once it is the given one. */
  private View step(CoachingQuestionsFragment questions, Class<? extends Fragment> step) {
    // Waits on the questions fragment's own child manager, not the activity's. The step must be of
    // the given type and resumed, so a step that is still leaving does not count.
    waitUntil(step.getSimpleName(), () -> {
      Fragment shown = questions.getChildFragmentManager().findFragmentById(R.id.fragment_container);
      return step.isInstance(shown) && shown.isResumed();
    });
    frames(300);
    return questions.getChildFragmentManager().findFragmentById(R.id.fragment_container).getView();
  }

  private static void type(EditText field, String text) {
    // Focus is requested first, as a user's tap on the field would, then the whole text is
    // replaced.
    field.requestFocus();
    field.setText(text);
  }

  private static void touchEnd(View bar) {
    long t = SystemClock.uptimeMillis();
    // Width minus 1 keeps the touch inside the bar at its last pixel column, for example x 399 on
    // a 400-pixel bar, with y at its vertical middle.
    float x = bar.getWidth() - 1;
    float y = bar.getHeight() / 2f;
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // The press and the release are 100 ms apart at the same point, so the bar sees a tap at its
    // end rather than a drag.
    bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
  }
}
