/*
 * Builds the profile screen: one card per XP rule, the user's stored statistics, and account
 * buttons that depend on onboarding state. onCreateView does all of it in one pass, reading values
 * from QuizUtils and from the rules JSON string resource, and picks the dark or light layout from
 * ThemeManager. The host activity must implement both listener interfaces, checked in onAttach.
 * The login button reaches the host through notifyLoginButtonClicked, account creation opens an
 * InfoFragment dialog, and profile editing opens userSettingsActivity.
 */
package app.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.imageview.ShapeableImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import williem.babalola.linformatique.R;
import williem.babalola.linformatique.userSettingsActivity;

public class ProfileFragment extends Fragment{
    private OnProfileInteractionListener interactionListener;
    private OnLoginButtonListener loginListener;
    LinearLayout cardsContainer;
    Button createAccountButton, loginButton, actionButton;
    LinearLayout accountContainer;

    /**
     * Each field shows the QuizUtils value assigned to it below, which need not match its view id;
     * playedCountText, for example, is bound to user_level_text.
     */
    TextView playedCountText, badAnswersText, goodAnswersText,
            bestScoreText, wrongAnswersText, hintCountText,
            playedTimeText, xpText, scoreText, userTitleText,
            defaultTitleText, userNameText, nicknameText;

    public void notifyLoginButtonClicked()
    {
        if(loginListener != null)
            loginListener.onLoginButtonClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        int layout = ThemeManager.isBlackThemeEnabled() ? R.layout.fragment_profile_dark : R.layout.fragment_profile;
        ScrollView view = (ScrollView) inflater.inflate(layout, container, false);

        cardsContainer = (LinearLayout) view.findViewById(R.id.rules_container);
        accountContainer = (LinearLayout) view.findViewById(R.id.account_container);

        playedCountText = (TextView) view.findViewById(R.id.user_level_text);
        badAnswersText = (TextView) view.findViewById(R.id.total_points_text);
        goodAnswersText = (TextView) view.findViewById(R.id.quizzes_completed_text);
        playedTimeText = (TextView) view.findViewById(R.id.rank_text);
        bestScoreText = (TextView) view.findViewById(R.id.correct_answer_text);
        wrongAnswersText = (TextView) view.findViewById(R.id.incorrect_answer_text);
        hintCountText = (TextView) view.findViewById(R.id.average_score_text);
        xpText = (TextView) view.findViewById(R.id.xp_text);
        scoreText = (TextView) view.findViewById(R.id.streak_text);
        userTitleText = (TextView) view.findViewById(R.id.total_courses_text);
        defaultTitleText = (TextView) view.findViewById(R.id.completed_courses_text);
        userNameText = (TextView) view.findViewById(R.id.in_progress_text);
        nicknameText = (TextView) view.findViewById(R.id.pending_text);

        createAccountButton = (Button) view.findViewById(R.id.create_account_button) ;
        actionButton = (Button) view.findViewById(R.id.update_profile_button);
        loginButton = (Button) view.findViewById(R.id.login_button);

        // Read once; every rule card below is locked or unlocked against this value.
        int userXp = QuizUtils.getXp();

        try {
            // R.string.rules holds a JSON array of rule objects, each needing name, color, minXp,
            // minScore, pic and desc. The strict getters throw JSONException on a missing key,
            // which ends the loop and leaves the cards already added in place.
            JSONArray jRules = new JSONArray(getResources().getString(R.string.rules));

            for(int i = 0; i < jRules.length(); i++)
            {
                JSONObject currentRule = jRules.getJSONObject(i);
                String title = currentRule.getString("name");
                String color = currentRule.getString("color");
                int minxp = currentRule.getInt("minXp");
                String minscore = currentRule.getString("minScore");
                String pic = currentRule.getString("pic");
                String desc = currentRule.getString("desc");

                // A fresh card is inflated for each rule and appended to cardsContainer in array
                // order.
                CardView cardView = (CardView) getActivity().getLayoutInflater().inflate(R.layout.fragment_rules_details, null);

                ((TextView)cardView.findViewById(R.id.fragment_rules_title)).setText(title);
                ((TextView)cardView.findViewById(R.id.fragment_rules_desc)).setText(desc);

                View v = cardView.findViewById(R.id.color_view);
                // A rule is locked while userXp < minXp. With 120 XP against minXp 200, the color
                // bar and indicator turn grey and the locked text is followed by (200 XP); at 200
                // XP or more they are white and show the not-locked text.
                v.setBackgroundColor(getResources().getColor(userXp < minxp ? R.color.grey : R.color.white));

                TextView indicator = (TextView) cardView.findViewById(R.id.rule_indicator_text);
                indicator.setTextColor(getResources().getColor(userXp < minxp ? R.color.grey : R.color.white));

                ((TextView)cardView.findViewById(R.id.rule_indicator_text))
                        .setText(userXp < minxp ? getResources().getString(R.string.locked) + "(" + minxp + " XP)" : getResources().getString(R.string.not_locked));

                // Locked cards also grey their title and description and show null_logo instead of
                // the rule's picture.
                if(userXp < minxp)
                {
                    ((TextView)cardView.findViewById(R.id.fragment_rules_title)).setTextColor(getResources().getColor(R.color.grey_2));
                    ((TextView)cardView.findViewById(R.id.fragment_rules_desc)).setTextColor(getResources().getColor(R.color.grey_2));
                    ((ShapeableImageView)cardView.findViewById(R.id.fragment_rules_pic)).setImageResource(R.drawable.null_logo);
                }
                else {
                    // pic is a drawable name resolved in the app package at run time; a name with
                    // no drawable resolves to 0.
                    int drawableId = QuizUtils.getAppResources().getIdentifier(pic, "drawable", QuizApp.getAppContext().getPackageName());
                    ((ShapeableImageView)cardView.findViewById(R.id.fragment_rules_pic)).setImageResource(drawableId);
                }
                cardsContainer.addView(cardView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        userTitleText.setText(String.valueOf(QuizUtils.getUserTitle()));
        defaultTitleText.setText(" : " + QuizUtils.getDefaultUserTitle());
        userNameText.setText(" : " + QuizUtils.getUserName());
        nicknameText.setText(" : " + QuizUtils.getUserNickname());

        playedCountText.setText(String.valueOf(QuizUtils.getPlayedCount()));
        badAnswersText.setText(String.valueOf(QuizUtils.getBadAnswers()));
        goodAnswersText.setText(String.valueOf(QuizUtils.getGoodAnswers()));
        // The value of getPlayedMinutes goes through QuizUtils.formatDuration instead of being
        // shown raw.
        playedTimeText.setText(QuizUtils.formatDuration(QuizUtils.getPlayedMinutes()));
        bestScoreText.setText(String.valueOf(QuizUtils.getBestScore()));
        wrongAnswersText.setText(String.valueOf(QuizUtils.getWrongAnswers()));
        hintCountText.setText(String.valueOf(QuizUtils.getHintCount()));
        xpText.setText(String.valueOf(QuizUtils.getXp()));
        scoreText.setText(String.valueOf(QuizUtils.getScore()));

        // After onboarding, the account block is hidden and the action button opens
        // userSettingsActivity. Before it, the action button is hidden and the create-account and
        // login buttons are wired instead.
        if(QuizUtils.isOnboardingDone())
        {
            accountContainer.setVisibility(View.GONE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), userSettingsActivity.class);
                    startActivity(intent);
                }
            });
        }
        else{
            actionButton.setVisibility(View.GONE);
            createAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // InfoFragment receives this fragment and is shown as a dialog on the
                    // activity's support fragment manager under the tag "create Account".
                    InfoFragment.newInstance(ProfileFragment.this).show(getActivity().getSupportFragmentManager(), "create Account");
                }
            });

            // The login button's background is tinted with a color resource using PorterDuff
            // MULTIPLY, which keeps the drawable's own shading.
            loginButton.getBackground().setColorFilter(QuizUtils.getAppResources().getColor(R.color.facebook_blue), PorterDuff.Mode.MULTIPLY);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyLoginButtonClicked();
                }
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        QuizUtils.logScreenView("Profile");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both casts must succeed: the activity has to implement OnProfileInteractionListener
            // as well as OnLoginButtonListener, though the first declares no methods.
            interactionListener = (OnProfileInteractionListener) activity;
            loginListener = (OnLoginButtonListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener and OnfbLoginButtonListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing loginListener makes notifyLoginButtonClicked a no-op after detach.
        loginListener = null;
    }

    /**
     * Has no methods; the host only has to declare it to pass the cast in onAttach.
     */
    public interface OnProfileInteractionListener {}
    public interface OnLoginButtonListener {
        void onLoginButtonClicked();
    }
}
