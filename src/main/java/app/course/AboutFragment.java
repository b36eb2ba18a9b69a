/*
 * Builds the About screen. The layout is inflated in its dark or light variant according to
 * ThemeManager, then onViewCreated wires three buttons and logs a screen view. Non-premium users
 * see a promotion text and a button that opens PremiumActivity. The rate button opens a Play
 * listing through QuizUtils.openPlayStore, and the email button sends a support message whose body
 * carries the stored play time, XP and score. onAttach requires the host activity to implement
 * AboutListener.
 */
package app.course;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import williem.babalola.linformatique.PremiumActivity;
import williem.babalola.linformatique.R;

public class AboutFragment extends Fragment {

    Button emailButton;
    TextView messageText;
    Button rateButton;
    Button premiumButton;
    private AboutListener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        premiumButton = (Button) requireView().findViewById(R.id.premiumButton);
        messageText = (TextView) requireView().findViewById(R.id.messageText);
        // The promotion text and the info action are set only when not premium; otherwise the text
        // and button keep what the inflated layout gives them, and the button gets no click
        // handler.
        if (!QuizApp.isPremium()) {
            messageText.setText(R.string.premium_ad);
            premiumButton.setText(R.string.info);
            premiumButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QuizApp.getAppContext(), PremiumActivity.class);
                    startActivity(intent);
                }

            });
        }

        rateButton = (Button) requireView().findViewById(R.id.rateButton);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to this app's own store listing; premium users are sent to the separate
                // donation package instead.
                String appPackageName = getActivity().getPackageName();
                if (QuizApp.isPremium()) {
                    appPackageName = "com.example.linformatique_donation";
                }
                QuizUtils.openPlayStore(appPackageName, getActivity());
            }
        });
        emailButton = (Button) requireView().findViewById(R.id.emailButton);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with the message/rfc822 type narrows the chooser to apps that handle
                // e-mail.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Android App 3 (Native)");
                // The body is built at click time from shared preferences: the played-minutes
                // counter run through formatDuration, then XP and score, framed by dashes.
                emailIntent.putExtra(Intent.EXTRA_TEXT, " ---------" +
                        "playedmin(" + QuizUtils.formatDuration(QuizUtils.getPlayedMinutes()) + ")," +
                        " xp(" + String.valueOf(QuizUtils.getXp()) + ")," +
                        " score(" + String.valueOf(QuizUtils.getScore()) + ")" +
                        "--------- ");
                // With no e-mail handler installed, the launch throws ActivityNotFoundException,
                // which is turned into a short toast instead of a crash.
                try {
                    startActivity(Intent.createChooser(emailIntent, "e-mail"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(QuizApp.getAppContext(), "err.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        QuizUtils.logScreenView("About");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement AboutListener; otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            listener = (AboutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(ThemeManager.isBlackThemeEnabled() ? R.layout.fragment_about_black : R.layout.fragment_about, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    /**
     * Marker interface with no methods; it only fixes the host activity type that onAttach checks.
     */
    public static interface AboutListener {
    }

}
