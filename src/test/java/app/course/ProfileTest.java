/*
 * Robolectric tests of the profile tab, the XP rule cards, the settings screen, the premium screen
 * and the About tab. They set up state through QuizUtils and drive screens through Screens. The
 * tests cover onboarding with the account dialog, rules that unlock at exactly their minimum XP,
 * settings that refuse premium-only choices, a premium button that leaves premium off, and About
 * buttons that fall back to a web listing when the store cannot be opened.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.PremiumActivity;
import williem.babalola.linformatique.R;
import williem.babalola.linformatique.Screens;
import williem.babalola.linformatique.userSettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProfileTest {

    /**
     * Index 4 is the Profile tab, the fifth of the five home tabs.
     */
    private static MainActivity profileTab() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.showTab(main, 4);
        return main;
    }

    @Test
    public void beforeOnboardingTheProfileShowsStatsAndAccountButtonsAndCreatesTheAccount() {
        QuizUtils.addXp(40);
        QuizUtils.addGoodAnswers(3);
        // 125 played units show as "2mn 5s", that is 2 × 60 + 5.
        QuizUtils.addPlayedMinutes(125);
        MainActivity main = profileTab();
        assertEquals("40", Screens.text(main, R.id.xp_text));
        assertEquals("3", Screens.text(main, R.id.quizzes_completed_text));
        assertEquals("2mn 5s", Screens.text(main, R.id.rank_text));
        // Before onboarding, the account buttons are shown and the update-profile button is
        // hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.update_profile_button).getVisibility());

        main.findViewById(R.id.login_button).performClick();
        // The text comes from MainActivity.onLoginButtonClicked.
        assertEquals("Sign-in is not available", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.create_account_button).performClick();
        // Lets the main looper run so the account dialog is shown before it is fetched.
        Screens.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) Screens.find(dialog.getWindow().getDecorView(), EditText.class::isInstance)).setText("Ada");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals("Ada", QuizUtils.getUserName());
        assertTrue(QuizUtils.isOnboardingDone());
        // After the positive button, the name is saved, onboarding is marked done, and the account
        // buttons are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.account_container).getVisibility());
        main.findViewById(R.id.update_profile_button).performClick();
        assertEquals(userSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The texts of each rule card, in order. */
    private static List<String> rule(MainActivity main, int index) {
        return Screens.texts(((ViewGroup) main.findViewById(R.id.rules_container)).getChildAt(index));
    }

    @Test
    public void aRuleUnlocksAtItsMinXp() {
        QuizUtils.addXp(99);
        MainActivity main = profileTab();
        // Each rule card lists its title, its description and its status, in that order.
        assertEquals(List.of("Beginner", "Play the first quizzes", "Unlocked"), rule(main, 0));
        assertEquals(List.of("Reader", "Open the quizzes that ask for 100 XP", "Locked (100 XP)"), rule(main, 1));

        // 99 + 1 = 100 meets the Reader minimum exactly. A new tab is started so the cards are
        // built with the new XP.
        QuizUtils.addXp(1);
        main = profileTab();
        assertEquals("Unlocked", rule(main, 1).get(2));
        assertEquals("Locked (500 XP)", rule(main, 2).get(2));
    }

    @Test
    public void settingsTakeBackAProOnlyThemeAndOfferPremiumForTheDarkTheme() {
        userSettingsActivity settings = Screens.start(userSettingsActivity.class);
        // Each of these preference keys must be on the settings screen.
        for (String key : List.of("name", "nickname", "title", "theme", "black_theme")) {
            assertNotNull(key, settings.findPreference(key));
        }
        // Committing a premium-only theme brings a toast and leaves the theme on blue, while
        // green, committed next, is kept.
        QuizUtils.getPrefs().edit().putString("theme", "indigo").commit();
        assertEquals("This theme is for premium users", ShadowToast.getTextOfLatestToast());
        assertEquals("blue", ThemeManager.getThemeName());
        QuizUtils.getPrefs().edit().putString("theme", "green").commit();
        assertEquals("green", ThemeManager.getThemeName());

        // Turning on the dark theme toasts and opens PremiumActivity. Turning it off opens
        // nothing, and premium stays off throughout.
        QuizUtils.getPrefs().edit().putBoolean("black_theme", true).commit();
        assertEquals("The dark theme is a premium feature", ShadowToast.getTextOfLatestToast());
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        QuizUtils.getPrefs().edit().putBoolean("black_theme", false).commit();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(QuizApp.isPremium());
    }

    @Test
    public void premiumOpensTheDonationListingAndStaysOff() {
        PremiumActivity premium = Screens.start(PremiumActivity.class);
        premium.findViewById(R.id.premium_button).performClick();
        Intent listing = shadowOf(premium).getNextStartedActivity();
        // The button opens the donation package's store listing through the market scheme.
        assertEquals(Uri.parse("market://details?id=com.example.linformatique_donation"), listing.getData());
        assertFalse(QuizApp.isPremium());
    }

    @Test
    public void aboutOffersPremiumRatingAndMail() {
        // The 12 XP is what later appears in the mail body.
        QuizUtils.addXp(12);
        MainActivity main = Screens.start(MainActivity.class);
        assertEquals(main.getString(R.string.premium_ad), Screens.text(main, R.id.messageText));

        main.findViewById(R.id.premiumButton).performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With activity checking off, the market-scheme intent counts as started.
        main.findViewById(R.id.rateButton).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.linformatique"),
                shadowOf(main).getNextStartedActivity().getData());

        // The next steps register a browser only for the web listing and turn on activity
        // checking. The market intent then has no activity, so the second tap starts the web
        // listing instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.linformatique");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.rateButton).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
        // Checking is turned off again so the mail chooser that follows is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        main.findViewById(R.id.emailButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the real mail intent, whose body carries the played time, the XP and
        // the score.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("playedmin(0mn 0s), xp(12), score(0)"));
    }
}
