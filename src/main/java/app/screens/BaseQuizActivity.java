/*
 * Drives one quiz screen from onCreate to the returned result. onCreate loads the questions, shows
 * the first one and starts a one-second timer. Each submit checks the chosen option, records it in
 * answerResults and moves on through advanceQuestion. The last answer, or the OK action of the
 * back prompt, calls endQuiz, which stops the timer, runs saveStats, builds the summary HTML and
 * swaps the question views for the summary. From then on, submit and back both go through
 * finishWithResult, which calls saveResult and returns the xp with the level data from before the
 * quiz.
 */
package app.screens;

import app.course.ThemeManager;
import app.course.QuizUtils;
import app.course.QuizApp;
import app.course.CourseDatabase;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;
import java.util.TimerTask;

import nl.dionsegijn.konfetti.KonfettiView;

import com.willowtreeapps.spruce.Spruce;
import com.willowtreeapps.spruce.animation.DefaultAnimations;
import com.willowtreeapps.spruce.sort.DefaultSort;

import williem.babalola.linformatique.BaseActivity;
import williem.babalola.linformatique.R;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import app.model.BadgeInfo;

/**
 * Runs one timed quiz loaded from CourseDatabase, shows a summary at the end and returns xp and
 * badge state to the caller. Subclasses supply result saving and the summary ad.
 */
public abstract class BaseQuizActivity extends BaseActivity {
    /**
     * Key of the int extra that carries the quiz entry id. onCreate uses it to load the title and
     * the questions.
     */
    public static String EXTRA_ENTRY_ID = "quiz_entry_id";
    TextView quizTitleView;
    TextView progressView;
    TextView scoreText;
    TextView questionText;
    TextView timerText;
    ScrollView summaryScroll;
    LinearLayout contentLayout;
    LinearLayout resultLayout;
    LinearLayout questionLayout;
    RelativeLayout mainLayout;
    RadioButton optionA;
    RadioButton optionB;
    RadioButton optionC;
    Button submitButton;
    KonfettiView confettiView;

    /**
     * False while the user is answering. endQuiz sets it, and from then on the submit button and a
     * back press return the result instead of answering or prompting.
     */
    boolean finished = false;
    /**
     * Index of the question on screen, used in both questions and answerResults. After the quiz
     * ends it stays at the last answered index, which is how buildSummaryHtml tells a full run
     * from an early exit.
     */
    int currentIndex = 0;
    /**
     * Each row holds the question HTML at 0 and the three options at 1 to 3. At 4 it holds the
     * number of the correct option as a string.
     */
    String[][] questions;
    /**
     * Filled by buildSummaryHtml, starting from empty, and rendered with Html.fromHtml in the
     * summary.
     */
    String summaryHtml = "";
    /**
     * Equals questions.length, set in onCreate. advanceQuestion and updateProgress compare
     * currentIndex + 1 against it.
     */
    int questionCount;
    protected int entryId;
    protected String quizTitle;
    /**
     * Gets 10 points per correct answer, then the perfect-score bonuses from saveStats. It is
     * protected so subclasses can read the final value in saveResult.
     */
    protected int score = 0;
    /**
     * Every finished quiz earns this base of 10 xp. Each correct answer adds 8, and saveStats adds
     * the perfect-score bonuses.
     */
    int xp = 10;
    /**
     * The time limit in seconds, from scaleByFive. saveStats compares it with elapsedSeconds.
     */
    int timeLimitSeconds;
    int userTotalXp;
    BadgeInfo nextBadge;
    /**
     * Entries stay null until their question is answered. The summary counts a null as not
     * correct.
     */
    Boolean[] answerResults;
    /**
     * Counted apart from answerResults. saveStats compares correctCount with questions.length to
     * detect a perfect run.
     */
    int correctCount = 0;
    int wrongCount = 0;
    /**
     * The players are created in onCreate and again in onRestart, and released in onStop.
     * MediaPlayer.create returns null when a sound cannot be loaded.
     */
    MediaPlayer correctSound;
    MediaPlayer wrongSound;
    MediaPlayer completeSound;
    /**
     * Changed only on the UI thread, by the timer tick.
     */
    int elapsedSeconds = 0;
    /**
     * Scheduled in onCreate, cancelled in endQuiz and again in onDestroy. A second cancel on a
     * java.util.Timer has no effect.
     */
    Timer timer;

    /**
     * Set by each timer tick, so the summary shows the time of the last tick before the timer was
     * cancelled.
     */
    int minutes;
    int seconds;

    /**
     * Written only by saveStats. showSummary reads it to choose the headline, show the firstText
     * view, and play the sound and the confetti.
     */
    private boolean passed;
    /**
     * Called by finishWithResult before the result intent is built. By then score and xp already
     * include every bonus.
     */
    public abstract void saveResult();

    /**
     * Hook called at the very end of onCreate, after the first question is shown, the timer is
     * started and the listeners are set. It does nothing by default.
     */
    public void onQuizStarted(){

    }
    public void onPreViewSetup(){}
    /**
     * Called by advanceQuestion when two questions are left, so the ad can be ready when the
     * summary appears.
     */
    public abstract void loadSummaryNativeAd();
    /**
     * Called by showSummary, with summaryScroll as the destination.
     */
    public abstract void showSummaryNativeAd(View dstView);

    /*Lists every question not answered correctly with its correct answer for the summary screen*/
    void buildSummaryHtml(){
        // The list of misses is built only when the quiz ends on its last question. Leaving early
        // through the back prompt shows the keep_trying text instead.
        if(currentIndex + 1 == questionCount){
            // The labels are read once before the loop and reused for every missed question.
            String question = getResources().getString(R.string.question);
            String correctAnswer = getResources().getString(R.string.correct_answer);

            for(int x = 0 ; x < answerResults.length ; x++){
                // Boolean.TRUE.equals also handles the null of an unanswered question.
                if(!Boolean.TRUE.equals(answerResults[x])){//if wrong or unanswered
                    // Must parse to 1, 2 or 3 so it indexes an option column. A 0 would print the
                    // question itself as the answer.
                    int correctAns = Integer.valueOf(questions[x][4]);

                    // The label counts from 1, so the miss at index 2 is shown as question 3,
                    // followed by the question's own HTML.
                    summaryHtml +="<b>" + question + " " + (x+1) +" : </b><br>" +
                            questions[x][0] + "<br><br>";

                    // questions[x][correctAns] is the text of the correct option, for example
                    // column 2 when the stored answer is 2.
                    summaryHtml +="<b>" + correctAnswer + ": </b><br>" +
                            questions[x][correctAns] + "<br><br><br>" ;
                }
            }

        }else
            summaryHtml = getResources().getString(R.string.keep_trying);
    }


    @Override
    public void initBeforeContentView() {
        // Hides the title bar and goes full screen. requestWindowFeature throws once content has
        // been added, so this must run before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * OK action of the back-press snackbar. It ends the quiz early and shows the summary, and the
     * next back press or submit returns the result.
     */
    private void onLeaveConfirmed(View dialogView){
        endQuiz();
    }

    /**
     * Before the end the button submits an answer. Once finished is set, it returns the result to
     * the caller.
     */
    private void onSubmitClicked(View view){
        //end quiz if necessary
        if(!finished) {
            //get answer index based on selected option
            int answer = optionA.isChecked() ? 1 : optionB.isChecked() ? 2 : optionC.isChecked() ? 3 : 0;
            // 0 means no option is checked. The question stays and the user is asked to pick one.
            if (answer > 0) {
                // checkAnswer also stores the result in answerResults for the summary.
                if (checkAnswer(answer)) {//if correct answer
                    onCorrectAnswer();
                } else {// if wrong answer
                    onWrongAnswer();
                }
                // Runs after the result is recorded, since it moves currentIndex.
                advanceQuestion();
            } else {
                QuizUtils.showShortToast(getResources().getString(R.string.please_select_one));
            }
        }else{//quiz finished, just pass result to caller Activity
            finishWithResult();
        }
    }

    private void onOptionChecked(CompoundButton cButton, boolean isChecked){
        if (isChecked) {
            // The three radios are kept mutually exclusive by hand. Unchecking the others calls
            // back here with isChecked false, which does nothing.
            optionA.setChecked(optionA == cButton);
            optionB.setChecked(optionB == cButton);
            optionC.setChecked(optionC == cButton);

            // The switch matches view ids, so the radios need the ids answerA, answerB and answerC
            // in both quiz layouts.
            switch (cButton.getId()) {
                case R.id.answerA:
                    // The chosen option takes the theme color, or black in the black theme. The
                    // other two go back to the normal text color.
                    optionA.setTextColor(ThemeManager.isBlackThemeEnabled() ? getResources().getColor(R.color.black)
                            : ThemeManager.getThemeColor());
                    optionB.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
                    optionC.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
                    break;
                case R.id.answerB:
                    optionA.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
                    optionB.setTextColor(ThemeManager.isBlackThemeEnabled() ? getResources().getColor(R.color.black)
                            : ThemeManager.getThemeColor());
                    optionC.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
                    break;
                case R.id.answerC:
                    optionA.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
                    optionB.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
                    optionC.setTextColor(ThemeManager.isBlackThemeEnabled() ? getResources().getColor(R.color.black)
                            : ThemeManager.getThemeColor());
                    break;
            }
        }
    }

    /**
     * Called only after an option was picked and the answer was scored.
     */
    private void advanceQuestion(){
        // Counts the questions after the one just answered. currentIndex still points at that
        // question here.
        int questionsLeft = questionCount - (currentIndex + 1);

        // Fires once, after the answer that leaves two questions. With fewer than three questions
        // the ad is never loaded here. Example: with 10 questions it fires after answering
        // question 8.
        if(questionsLeft == 2)
        {//load with two questions left
            Log.e("QNAd","2 questions left loading summary native ads");
            //load native ad, so it can be display when activity shows summary screen
            loadSummaryNativeAd();
        }
        //switch to next question
        if(currentIndex + 1 < questionCount){
            // currentIndex moves first because showQuestionText, updateProgress and bindOptions
            // all read it.
            currentIndex++;
            showQuestionText();
            updateProgress();

            //unchecked all buttons
            optionA.setChecked(false);
            // Each uncheck fires onOptionChecked with false, which changes nothing, so the next
            // question starts with no option selected.
            optionB.setChecked(false);
            optionC.setChecked(false);

            //reset colors of buttons
            optionA.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
            optionB.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));
            optionC.setTextColor(getResources().getColor(ThemeManager.isBlackThemeEnabled() ? R.color.white : R.color.tw__solid_black));

            // Also replays the slide-in animation for the new question.
            bindOptions();
        }else{
            // Answering the last question ends the quiz.
            endQuiz();
        }
    }

    /**
     * Reached from advanceQuestion after the last answer, and from the OK action of the back
     * prompt.
     */
    private void endQuiz(){
        // Cancelled first so elapsedSeconds no longer moves while saveStats reads it.
        timer.cancel();
        // Set before the summary appears, so the next submit or back press returns the result
        // instead of answering.
        finished = true;

        //save stats
        saveStats();

        //Display summary screen
        buildSummaryHtml();
        // saveStats has already run because it sets passed and adds the bonuses to the score and
        // xp this screen displays.
        showSummary();

    }

    private void addScore(){
        // Each correct answer is worth 10 points before the bonuses in saveStats.
        score += 10;
        // Shows the running score. The bonuses added later in saveStats appear only on the
        // summary.
        scoreText.setText("Score : " + score);
    }

    private void addXp(){
        xp+=8;
    }

    private boolean checkAnswer(int answer){
        // Column 4 must hold a whole number. Any other text makes Integer.valueOf throw
        // NumberFormatException.
        int correctAnswer = Integer.valueOf(questions[currentIndex][4]);
        // Stores this question's result and returns it in one step.
        return (answerResults[currentIndex] = correctAnswer == answer);
    }

    private void bindOptions(){
        // Columns 1 to 3 are set as plain text, unlike the question, which is rendered from HTML.
        optionA.setText(questions[currentIndex][1]);
        optionB.setText(questions[currentIndex][2]);
        optionC.setText(questions[currentIndex][3]);

        //animate the question in
        new Spruce.SpruceBuilder(questionLayout)
                .sortWith(new DefaultSort(30L))
                .animateWith(DefaultAnimations.shrinkAnimator(questionLayout, 500L))
                .start();
    }

    private void updateProgress(){
        // For example, index 0 of 10 questions shows 1/10.
        progressView.setText((currentIndex + 1) +"/" + questionCount);
    }

    /**
     * For example, a 250-character question string gets text_size_small and a 150-character one
     * gets text_size_large.
     */
    private void showQuestionText(){
        String question =  questions[currentIndex][0];

        // Pixels, which is what getDimension returns. The 200-character limit
        // counts the raw HTML, tags included.
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,question.length() > 200 ?
                getResources().getDimension(R.dimen.text_size_small)
                :
                getResources().getDimension(R.dimen.text_size_large));

        questionText.setText(Html.fromHtml(question));
    }

    /**
     * Reads score, xp, passed and summaryHtml, so it has to follow both saveStats and
     * buildSummaryHtml.
     */
    private void showSummary(){
        //show summary
        questionLayout.setVisibility(View.GONE);

        // A ScrollView takes one child, so the old content is removed before inflating. With a
        // root given, inflate returns summaryScroll itself, which makes the cast hold.
        summaryScroll.removeAllViews();
        ScrollView summaryView = (ScrollView)getLayoutInflater().inflate(R.layout.summary_layout2, summaryScroll);

        ((TextView)summaryView.findViewById(R.id.correctCount)).setText(String.valueOf(score));
        ((TextView)summaryView.findViewById(R.id.wrongCount)).setText(String.valueOf(xp));
        ((TextView)summaryView.findViewById(R.id.playedMinutes)).setText(String.valueOf(minutes) + "mn " +
                String.valueOf(seconds) + "s");
        
        TextView timeLimitView = summaryView.findViewById(R.id.bonusPoints);

        // The time limit fills the bonusPoints view.
        timeLimitView.setText(QuizUtils.formatDuration(timeLimitSeconds));

        TextView htmlText = summaryView.findViewById(R.id.correction);
        // When the quiz was left early, this holds only the keep_trying text.
        htmlText.setText(Html.fromHtml(summaryHtml));
        
        CardView scoreCard = summaryView.findViewById(R.id.scoreCard);
        
        //Show the first text if passed
        if(passed)
            summaryView.findViewById(R.id.firstText).setVisibility(View.VISIBLE);
        
        // In the black theme every summary text turns white and the score card turns black.
        // Otherwise only the card colour is set.
        if(ThemeManager.isBlackThemeEnabled()){
            ((TextView)summaryView.findViewById(R.id.bonusPoints)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.timeText)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.correction)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.playedMinutes)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.minutesText)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.wrongCount)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.wrongText)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.correctCount)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)summaryView.findViewById(R.id.correctText)).setTextColor(getResources().getColor(R.color.white));

            ((TextView)summaryView.findViewById(R.id.correction)).setTextColor(QuizApp.getAppContext().getColor(R.color.white));
            scoreCard.setCardBackgroundColor(getResources().getColor(R.color.tw__solid_black));
        }else{
            scoreCard.setCardBackgroundColor(getResources().getColor(R.color.card_background_black));
        }

        // The ad goes into summaryScroll, the container, not into the inflated view.
        showSummaryNativeAd(summaryScroll);

        //change submit button's text to back to menu
        submitButton.setText(getResources().getString(R.string.back_to_menu_button));
        // The button stays visible and now returns to the caller, because finished is already
        // true.
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_submit_button_big));
        // questionText is reused as the headline of the summary screen.
        questionText.setText(getResources().getString(passed ? R.string.finished_successfully : R.string.nice_try));
        questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_submit_button_big));
        questionText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        // Hidden so that only the summary and the button remain below the headline.
        resultLayout.setVisibility(View.GONE);

        //Display confetti and play audio if passed
        if(passed){
            // passed is true only for a perfect score within the time limit, so the sound and
            // confetti follow only such a run.
            completeSound.start();
            confettiView.build()
                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED)
                    .setDirection(0, 359)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(5000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(12, 4f))
                    .setPosition(-50f, confettiView.getWidth() + 50f, -50f, -50f)
                    .streamFor(90, 5000L);
        }
    }

    private void onCorrectAnswer(){
        // Plays the sound, then counts the answer and adds 10 points and 8 xp.
        correctSound.start();//Play correct answer sound
        correctCount++;
        addScore();
        addXp();
    }

    private void onWrongAnswer(){
        // A wrong answer adds no score and no xp. It is only counted.
        wrongSound.start();//Play wrong answer sound
        wrongCount++;
    }

    @Override
    protected int getLayoutResId() {
        // The black theme and the light theme each have their own layout file.
        if(ThemeManager.isBlackThemeEnabled())
            return R.layout.activity_quiz;
        else
            return R.layout.activity_quiz_white;
    }

    /**
     * The order matters: the views, the XP snapshot taken before the quiz, the sounds, the
     * questions and the first question are all set up before the timer starts and the listeners
     * are registered.
     */
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        // Hook for subclasses, run after super.onCreate and before any view is looked up.
        onPreViewSetup();

        // findViewById returns null for an id missing from the current layout, so activity_quiz
        // and activity_quiz_white both need all of these ids.
        optionA = findViewById(R.id.answerA);
        optionB = findViewById(R.id.answerB);
        optionC = findViewById(R.id.answerC);
        submitButton = findViewById(R.id.submit_button);
        contentLayout = findViewById(R.id.contentLayout);
        mainLayout = findViewById(R.id.main_layout);
        resultLayout = findViewById(R.id.resultLayout);
        questionLayout = findViewById(R.id.questionLayout);
        summaryScroll = findViewById(R.id.summaryScrollView);
        quizTitleView = findViewById(R.id.quizTitle);
        progressView = findViewById(R.id.progression);
        questionText = findViewById(R.id.question);
        scoreText = findViewById(R.id.score);
        timerText = findViewById(R.id.timer);
        confettiView = findViewById(R.id.viewKonfetti);

        // Read before this quiz awards anything, so finishWithResult can report the values from
        // before the quiz.
        userTotalXp = QuizUtils.getXp();
        nextBadge =QuizUtils.getNextLevel();

        //initialize sound
        correctSound = MediaPlayer.create(this, R.raw.correct_answer_sound);
        wrongSound = MediaPlayer.create(this, R.raw.wrong_answer_sound);
        completeSound = MediaPlayer.create(this, R.raw.complete_sound);

        //Get data from intent launched by the activity which called this
        Intent intent = getIntent();
        // A missing extra gives entry 0.
        entryId = intent.getIntExtra(EXTRA_ENTRY_ID, 0);
        // getQuizTitle takes the entry id as a string, while getQuizQuestions takes it as an int.
        CourseDatabase dbHelper = new CourseDatabase(this);
        quizTitle = dbHelper.getQuizTitle(String.valueOf(entryId));
        questions = dbHelper.getQuizQuestions(entryId);

        //time limit in seconds for this quiz
        timeLimitSeconds = QuizUtils.scaleByFive(questions.length);
        // questionCount and answerResults are sized from the same array, so their lengths always
        // match.
        questionCount = questions.length;

        //initialize answer result table
        answerResults = new Boolean[questionCount];

        //override colors for black theme
        if (ThemeManager.isBlackThemeEnabled()) {
            optionA.setTextColor(QuizApp.getAppContext().getColor(R.color.white));
            optionB.setTextColor(QuizApp.getAppContext().getColor(R.color.white));
            optionC.setTextColor(QuizApp.getAppContext().getColor(R.color.white));
            findViewById(R.id.dontLoseText).setVisibility(View.INVISIBLE);
        }

        // setButtonTintList exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            optionA.setButtonTintList(ThemeManager.getSelectorColors());
            optionB.setButtonTintList(ThemeManager.getSelectorColors());
            optionC.setButtonTintList(ThemeManager.getSelectorColors());
        }

        //Display the intent data if any
        quizTitleView.setText(quizTitle +" | " );
        // An empty question list fails here, since the first question is read at index 0.
        updateProgress();
        showQuestionText();
        bindOptions();

        // Logged once per quiz start, with the title in the screen name.
        QuizUtils.logScreenView("Playing Quiz ~ " + quizTitle);

        //Remove the submit button margins for pro users
        if(QuizApp.isPremium()){
            // The cast needs the submit button to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);

        }

        //Launch timer
        timer = new Timer();

        // Runs on the Timer thread. All view and counter changes are posted to the UI thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()->{
                    if(elapsedSeconds < 0){
                        timerText.setText(elapsedSeconds < 10 ? "00:0" + String.valueOf(elapsedSeconds)
                                :"00:" +String.valueOf(elapsedSeconds));

                    }else{
                        // Example: 75 elapsed seconds gives 1 and 15, shown as 1:15. 65 seconds
                        // shows 1:05.
                        minutes = (elapsedSeconds / 60);
                        seconds = (elapsedSeconds % 60);
                        String secondStr = (seconds < 10) ? "0" + String.valueOf(seconds) :
                        String.valueOf(seconds);

                        timerText.setText(String.valueOf(minutes) + ":" + secondStr);

                    }

                    // Incremented after display, so the first tick at delay 0 shows 0:00.
                    elapsedSeconds++;
                });
            }
        };

        //schedule timer task to run each second
        timer.scheduleAtFixedRate(timerTask, 0, 1000);

        //Register click listeners
        submitButton.setOnClickListener(view -> onSubmitClicked(view));
        //options radios click listener
        CompoundButton.OnCheckedChangeListener optionListener = (cButton, isChecked)-> onOptionChecked(cButton, isChecked);
        // One listener serves all three options.
        optionA.setOnCheckedChangeListener(optionListener);
        optionB.setOnCheckedChangeListener(optionListener);
        optionC.setOnCheckedChangeListener(optionListener);

        contentLayout.setBackgroundColor(ThemeManager.getThemeColor());
        submitButton.setBackgroundColor(ThemeManager.getThemeColor());
        onQuizStarted();
    }

    @Override
    protected void onDestroy(){
        // Stops the ticks, which would otherwise go on posting to this destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // While playing, back only shows a prompt. The quiz ends only if its OK action is tapped.
        if(!finished) {//if still playing ask before leaving
            // If OK is not tapped, the snackbar goes away after LENGTH_LONG and the quiz and its
            // timer simply go on.
            Snackbar leaveSnackBar = Snackbar.make(mainLayout, R.string.take_a_break, Snackbar.LENGTH_LONG)
                    .setActionTextColor(ThemeManager.getThemeColor())
                    .setAction(R.string.ok, view -> this.onLeaveConfirmed(view));

            leaveSnackBar.show();

        }else{//quiz has been finished. Return to parent activity and pass stats

            finishWithResult();

        }
    }

    /**
     * saveResult runs before the intent is built. courseWonXp includes all bonuses. nextBadge is
     * null at the last level, and then the next-level extras are left out.
     */
    private void finishWithResult(){
        saveResult();

        Intent resultIntent = new Intent();
        // For example, 10 questions with 6 correct return 10 + 6 × 8 = 58, since no bonus applies.
        resultIntent.putExtra("courseWonXp", xp);
        resultIntent.putExtra("userTotalXpBefore", userTotalXp);
        if (nextBadge != null) {
            resultIntent.putExtra("userNextBadgeXpBefore", nextBadge.getMinXp());
            resultIntent.putExtra("userNextBadgeNameBefore", nextBadge.getName());
            resultIntent.putExtra("userNextBadgePicBefore", nextBadge.getPic());
        }

        // Always RESULT_OK, whether the quiz was completed or left early through the back prompt.
        setResult(BaseActivity.RESULT_OK, resultIntent);
        finish();

    }

    /**
     * Called once, from endQuiz. It adds this run's counts to the saved totals, then applies the
     * bonuses. The score passed to addScore and saveBestScore has no bonus yet.
     */
    void saveStats(){
        // The totals are added even for a quiz left early, using the counts reached so far.
        QuizUtils.addScore(score);
        QuizUtils.addWrongAnswers(wrongCount);
        QuizUtils.addGoodAnswers(correctCount);
        QuizUtils.addPlayedMinutes(elapsedSeconds);
        QuizUtils.saveBestScore(score);

        // Perfect score gives one hint and a bonus of 2 points and 1 xp per question. Example with
        // 5 questions: xp is 10 + 40 + 5 = 55.
        if(correctCount == questions.length){
            //perfect score
            QuizUtils.addHintCount(1);

            //now add some bonus to user score
            score+= correctCount*2;
            xp+= correctCount*1;
        }
        
        // Perfect and within the limit, these bonuses stack on the ones above. With 5 questions xp
        // reaches 55 + 15 = 70 and score 50 + 10 + 20 = 80. addXp below receives the total with
        // both bonuses.
        if(correctCount == questions.length && timeLimitSeconds >= elapsedSeconds){
            //perfect score within the time limit
            QuizUtils.addQuizCount(1);
            //Add some bonus score to user
            score+= correctCount*4;
            //Give more xp
            xp+= correctCount*3;
            //mark as passed
            passed = true;
        }

        //xp earned as well
        QuizUtils.addXp(xp);
        // Every ended quiz counts as played, passed or not.
        QuizUtils.addPlayedCount(1);
        //log quiz analytics
        QuizUtils.logQuizAnalytics(quizTitle, elapsedSeconds);
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        // onStop releases the players, so they are created again here before the activity returns.
        // Calling start on a released player would throw.
        correctSound = MediaPlayer.create(this, R.raw.correct_answer_sound);
        wrongSound = MediaPlayer.create(this, R.raw.wrong_answer_sound);
        completeSound = MediaPlayer.create(this, R.raw.complete_sound);
    }

    @Override
    protected void onStop(){
        // Paired with onRestart, which creates these again.
        correctSound.release();
        wrongSound.release();
        completeSound.release();
        super.onStop();
    }

}
