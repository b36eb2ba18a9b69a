/*
 * Robolectric tests for quizzes: the Courses tab listing with its locked rows and ads, a quiz run
 * from the first question to the summary, and the stats QuizUtils keeps. They also cover the back
 * confirmation and the result sent back to MainActivity with its replay dialog. answer clicks an
 * option and the submit button, then idles so posted UI work finishes before the asserts. row
 * finds a list row by one of its texts, which needs that row to be laid out on the tall test
 * screen. Quiz 1 has three questions, so three answers reach the summary.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.course.QuizEntry;
import app.course.QuizUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import williem.babalola.linformatique.CourseActivity;
import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.QuizActivity;
import williem.babalola.linformatique.R;
import williem.babalola.linformatique.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class QuizTest {
    /** Quiz 1, "CPU basics": three questions whose right answers are A, B and C. */
    private static final int[] RIGHT = {R.id.answerA, R.id.answerB, R.id.answerC};

    private static BaseQuizActivity startQuiz(int quizId) {
        return Screens.start(QuizActivity.class, new Intent().putExtra(BaseQuizActivity.EXTRA_ENTRY_ID, quizId));
    }

    private static void answer(BaseQuizActivity quiz, int option) {
        // An option of 0 submits with nothing selected.
        if (option != 0) {
            quiz.findViewById(option).performClick();
        }
        quiz.findViewById(R.id.submit_button).performClick();
        // Idling after submit lets the next question or the summary appear before the caller goes
        // on.
        Screens.idle();
    }

    private static View row(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.course_recycler_view);
        // Only children currently laid out are searched, so a row scrolled off screen ends in the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not listed");
    }

    private static MainActivity coursesTab() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.showTab(main, 2);
        return main;
    }

    @Test
    public void listsQuizzesUnderTheirCategoriesWithLockedOnesAndAdsOnEverySecondHeader() {
        MainActivity main = coursesTab();
        RecyclerView list = main.findViewById(R.id.course_recycler_view);
        List<String> shown = Screens.texts(list);
        assertEquals(List.of("Hardware", "CPU basics", "Memory"), shown.subList(0, 3));
        // The ad row follows the first category's quizzes. Its text is checked only by prefix, and
        // positions 4 and 5 are left out of the comparison.
        assertTrue(shown.get(3), shown.get(3).startsWith("Test ad"));
        assertEquals(List.of("Software", "Operating systems", "Compilers", "Locked (500 XP)",
                "Networks", "IP addresses", "Routing", "Locked (100 XP)"), shown.subList(6, shown.size()));

        // Compilers shows Locked (500 XP), so clicking its row only toasts that label and starts
        // nothing.
        row(main, "Compilers").performClick();
        assertEquals("Locked (500 XP)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        row(main, "CPU basics").performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Quizzes are started for result with request code 200 and the quiz id in EXTRA_ENTRY_ID.
        assertEquals(200, started.requestCode);
        assertEquals(QuizActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra(BaseQuizActivity.EXTRA_ENTRY_ID, 0));
    }

    @Test
    public void aPerfectRunInTimeShowsTheSummaryWithConfettiAndSavesTheStats() {
        BaseQuizActivity quiz = startQuiz(1);
        assertEquals("1/3", Screens.text(quiz, R.id.progression));
        for (int option : RIGHT) {
            answer(quiz, option);
        }

        assertEquals(quiz.getString(R.string.finished_successfully), Screens.text(quiz, R.id.question));
        // Going by the later tests, correctCount shows the run's points and wrongCount the XP won,
        // not answer counts. The 48 is reported as the last score in the replay dialog, and the 46
        // equals the new XP total.
        assertEquals("48", Screens.text(quiz, R.id.correctCount));
        assertEquals("46", Screens.text(quiz, R.id.wrongCount));
        assertEquals("0mn 15s", Screens.text(quiz, R.id.bonusPoints));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.firstText).getVisibility());
        assertEquals("", Screens.text(quiz, R.id.correction));
        // A perfect run inside the time limit starts the confetti and the completion sound.
        assertTrue(quiz.confettiView.isActive());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.completeSound).getState());

        // The saved score is 30, not the 48 shown, and the best score takes that saved value.
        assertEquals(30, QuizUtils.getScore());
        assertEquals(3, QuizUtils.getGoodAnswers());
        assertEquals(0, QuizUtils.getBadAnswers());
        assertEquals(0, QuizUtils.getWrongAnswers());
        assertEquals(1, QuizUtils.getPlayedCount());
        assertEquals(1, QuizUtils.getHintCount());
        assertEquals(1, QuizUtils.getQuizCount());
        assertEquals(46, QuizUtils.getXp());
        assertEquals(30, QuizUtils.getBestScore());
    }

    @Test
    public void aWrongAnswerListsTheQuestionAndItsRightAnswerWithoutBonus() {
        BaseQuizActivity quiz = startQuiz(1);
        // Question 1's right answer is A, so this B is the one wrong answer. The B and C below are
        // right.
        answer(quiz, R.id.answerB);
        answer(quiz, R.id.answerB);
        answer(quiz, R.id.answerC);

        assertEquals(quiz.getString(R.string.nice_try), Screens.text(quiz, R.id.question));
        // Two right answers show 20 points and give 26 XP, against 48 and 46 for three.
        assertEquals("20", Screens.text(quiz, R.id.correctCount));
        String correction = Screens.text(quiz, R.id.correction);
        assertTrue(correction, correction.contains("Question 1 :"));
        assertTrue(correction, correction.contains("What does the CPU do?"));
        assertTrue(correction, correction.contains("Runs instructions"));
        // Only questions answered wrongly are listed in the correction.
        assertFalse(correction, correction.contains("Question 2"));
        assertFalse(quiz.confettiView.isActive());
        assertEquals(View.GONE, quiz.findViewById(R.id.firstText).getVisibility());

        assertEquals(2, QuizUtils.getGoodAnswers());
        assertEquals(1, QuizUtils.getWrongAnswers());
        // A run with a wrong answer counts neither a hint nor a quiz.
        assertEquals(0, QuizUtils.getHintCount());
        assertEquals(0, QuizUtils.getQuizCount());
        assertEquals(26, QuizUtils.getXp());
    }

    @Test
    public void submittingWithNoOptionKeepsTheQuestion() {
        BaseQuizActivity quiz = startQuiz(1);
        answer(quiz, 0);
        assertEquals(quiz.getString(R.string.please_select_one), ShadowToast.getTextOfLatestToast());
        assertEquals("1/3", Screens.text(quiz, R.id.progression));
        assertFalse(quiz.finished);
    }

    @Test
    public void backDuringPlayAsksFirstAndItsOkEndsTheQuizEarly() {
        BaseQuizActivity quiz = startQuiz(1);
        answer(quiz, R.id.answerA);
        // Back before the end only opens a confirm dialog, and the quiz keeps going until its OK
        // button is pressed.
        quiz.onBackPressed();
        Screens.idle();
        assertFalse(quiz.finished);

        // The OK button is matched on its label, ignoring case.
        View ok = Screens.find(quiz.getWindow().getDecorView(), view -> view instanceof Button
                && quiz.getString(R.string.ok).equalsIgnoreCase(((Button) view).getText().toString()));
        ok.performClick();
        Screens.idle();
        assertTrue(quiz.finished);
        // Ending early still counts the quiz as played and shows the keep_trying message in place
        // of a correction.
        assertEquals(quiz.getString(R.string.keep_trying), Screens.text(quiz, R.id.correction));
        assertEquals(1, QuizUtils.getPlayedCount());
    }

    @Test
    public void theResultReachesMainActivityAndAPlayedQuizOpensItsReplayDialog() {
        MainActivity main = coursesTab();
        row(main, "CPU basics").performClick();
        Intent start = shadowOf(main).getNextStartedActivityForResult().intent;

        BaseQuizActivity quiz = Screens.start(QuizActivity.class, start);
        for (int option : RIGHT) {
            answer(quiz, option);
        }
        // After the summary, one more press of submit closes the quiz and sets its result.
        quiz.findViewById(R.id.submit_button).performClick();
        assertTrue(quiz.isFinishing());
        // A quiz answers with RESULT_OK, while a course answers with 101.
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).getResultCode());
        Intent result = shadowOf(quiz).getResultIntent();
        // The extras carry the XP won and the level state from before the quiz: a 0 XP total, and
        // Apprentice at 100 XP with its picture name as the next level. MainActivity turns
        // courseWonXp into the toast below.
        assertEquals(46, result.getIntExtra("courseWonXp", 0));
        assertEquals(0, result.getIntExtra("userTotalXpBefore", -1));
        assertEquals(100, result.getIntExtra("userNextBadgeXpBefore", 0));
        assertEquals("Apprentice", result.getStringExtra("userNextBadgeNameBefore"));
        assertEquals("level_apprentice", result.getStringExtra("userNextBadgePicBefore"));

        shadowOf(main).receiveResult(start, Activity.RESULT_OK, result);
        assertEquals("You won 46 XP", ShadowToast.getTextOfLatestToast());

        row(main, "CPU basics").performClick();
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> shown = Screens.texts(dialog.getWindow().getDecorView());
        // Once played, the row opens a replay dialog that shows the last score, 48, instead of
        // starting the quiz.
        assertTrue(shown.toString(), shown.containsAll(List.of("CPU basics", "CPU basics: last score 48, time 4mn 0s")));

        // The negative button only dismisses the dialog and starts no quiz.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        row(main, "CPU basics").performClick();
        Screens.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult replay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(200, replay.requestCode);
        assertEquals(1, replay.intent.getIntExtra(BaseQuizActivity.EXTRA_ENTRY_ID, 0));
    }

    @Test
    public void theReplayDialogStillStartsTheQuizOnceTheScreenIsRecreated() {
        // Saving an entry marks quiz 1 as played without running it, so the row click opens the
        // replay dialog.
        QuizEntry.save(1, "CPU basics", 48);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.showTab(controller.get(), 2);
        row(controller.get(), "CPU basics").performClick();
        Screens.idle();
        // The activity is recreated while the dialog is up. The positive button must then start
        // the quiz from the new instance, which controller.get() now returns.
        controller.recreate();
        Screens.idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(200, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void destroyingAQuizInPlayStopsItsTimer() throws InterruptedException {
        // Gives every media source a 500 ms length so the quiz's sounds can be prepared in the
        // shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class,
                new Intent().putExtra(BaseQuizActivity.EXTRA_ENTRY_ID, 1)).setup();
        // Destroyed right after setup, while the quiz is still in play.
        BaseQuizActivity quiz = controller.destroy().get();
        Thread.sleep(100);
        Screens.idle();
        int elapsed = quiz.elapsedSeconds;
        // More than a second passes between the two reads, so a timer still ticking would have
        // raised elapsedSeconds.
        Thread.sleep(1100);
        Screens.idle();
        assertEquals(elapsed, quiz.elapsedSeconds);
    }

    @Test
    public void pastTheLastLevelAQuizAndACourseStillGiveTheirResults() {
        // 2000 XP is past the last level, which starts at Engineer from 601, so there is no next
        // level for the result extras to describe.
        QuizUtils.addXp(2000);
        BaseQuizActivity quiz = startQuiz(1);
        for (int option : RIGHT) {
            answer(quiz, option);
        }
        quiz.findViewById(R.id.submit_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).getResultCode());
        assertEquals(46, shadowOf(quiz).getResultIntent().getIntExtra("courseWonXp", 0));

        // Started without extras. The back-dated 20 seconds of reading still yield result code
        // 101.
        BaseCourseActivity course = Screens.start(CourseActivity.class);
        course.startTimeSec -= 20;
        course.onBackPressed();
        assertEquals(101, shadowOf(course).getResultCode());
    }

    @Test
    public void bonusesAndTheQuizCountNeedAPerfectRunInsideTheTimeLimit() {
        BaseQuizActivity quiz = startQuiz(1);
        answer(quiz, R.id.answerA);
        answer(quiz, R.id.answerB);
        // Set just before the last answer, so the run finishes past the time limit, which 16
        // seconds exceeds.
        quiz.elapsedSeconds = 16;
        answer(quiz, R.id.answerC);

        assertEquals(quiz.getString(R.string.nice_try), Screens.text(quiz, R.id.question));
        // The same three right answers past the limit show 36 and 37 instead of 48 and 46. They
        // count a hint but no quiz.
        assertEquals("36", Screens.text(quiz, R.id.correctCount));
        assertEquals("37", Screens.text(quiz, R.id.wrongCount));
        assertFalse(quiz.confettiView.isActive());
        assertEquals(1, QuizUtils.getHintCount());
        assertEquals(0, QuizUtils.getQuizCount());
    }

    @Test
    public void theBestScoreIsKeptOnlyWhenHigher() {
        BaseQuizActivity quiz = startQuiz(1);
        // saveBestScore keeps the stored value unless the new one is higher, so 10 after 20 leaves
        // 20.
        QuizUtils.saveBestScore(20);
        QuizUtils.saveBestScore(10);
        assertEquals(20, QuizUtils.getBestScore());
        QuizUtils.saveBestScore(30);
        assertEquals(30, QuizUtils.getBestScore());
    }
}
