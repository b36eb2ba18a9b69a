/*
 * Static helpers shared by the screens: counters and profile values kept in the default shared
 * preferences, Firebase Analytics events, Play Store and premium navigation, toasts and XP level
 * lookup. Each preference key is a string resource. Preferences, resources and toasts all go
 * through QuizApp.getAppContext(), so these helpers need the Application to have been created. The
 * add methods read the current counter, add the amount and write the sum back with commit(). The
 * level methods parse the XP table from the xpjson_dev string and compare the stored XP with each
 * entry's minXp.
 */
package app.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.model.BadgeInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import williem.babalola.linformatique.PremiumActivity;
import williem.babalola.linformatique.R;

final public class QuizUtils {

    /**
     * Read then write: the stored count plus v is saved with commit(), which writes synchronously
     * on the calling thread; a negative v lowers the count. The other add methods follow the same
     * pattern for their own keys.
     */
    public static void addQuizCount(int v) {
        int i = QuizUtils.getQuizCount();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.quiz_count_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addPlayedMinutes(int v) {
        int i = QuizUtils.getPlayedMinutes();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.playedminutes_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addPlayedCount(int v) {
        int i = QuizUtils.getPlayedCount();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.playedcount_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addGoodAnswers(int v) {
        int i = QuizUtils.getGoodAnswers();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.goodanswerscount_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addBadAnswers(int v) {
        int i = QuizUtils.getBadAnswers();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.badanswerscount_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addWrongAnswers(int v) {
        int i = QuizUtils.getWrongAnswers();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.wronganswerscount_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addHintCount(int v) {
        int i = QuizUtils.getHintCount();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.finishedhints_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addScore(int v) {
        int i = QuizUtils.getScore();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.score_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void addXp(int v) {
        int i = QuizUtils.getXp();
        int v2 = i + v;
        SharedPreferences prefs = QuizUtils.getPrefs();
        String key = QuizUtils.getAppResources().getString(R.string.xp_key);
        prefs.edit().putInt(key, v2).commit();
    }

    public static void showLongToast(String txt) {
        Toast.makeText(QuizApp.getAppContext(), txt, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends six events for one finished quiz. The first two carry the duration (the passed value
     * times 1000) and the played count. Four level_up events follow, carrying XP, played count,
     * played minutes and the good/bad answer ratio, each tagged with the category.
     */
    public static void logQuizAnalytics(String category, int duration) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(QuizApp.getAppContext());
        Bundle param4 = new Bundle();
        param4.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz ~ " + category);
        param4.putString(FirebaseAnalytics.Param.ITEM_NAME, "duration");
        param4.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(duration * 1000));
        mFirebaseAnalytics.logEvent("quiz_ended_duration", param4);
        Bundle param5 = new Bundle();
        param5.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz ~ " + category);
        param5.putString(FirebaseAnalytics.Param.ITEM_NAME, "count");
        param5.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(QuizUtils.getPlayedCount()));
        mFirebaseAnalytics.logEvent("quiz_played_count_update", param5);
        Bundle param55 = new Bundle();
        param55.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz XP ~ " + category);
        param55.putString(FirebaseAnalytics.Param.ITEM_NAME, "Value");
        param55.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(QuizUtils.getXp()));
        mFirebaseAnalytics.logEvent("level_up", param55);
        Bundle paramQPC = new Bundle();
        paramQPC.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz Played~ " + category);
        paramQPC.putString(FirebaseAnalytics.Param.ITEM_NAME, "Count");
        paramQPC.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(QuizUtils.getPlayedCount()));
        mFirebaseAnalytics.logEvent("level_up", paramQPC);
        Bundle paramPLM = new Bundle();
        paramPLM.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz Played Min ~ " + category);
        paramPLM.putString(FirebaseAnalytics.Param.ITEM_NAME, "Duration in mn");
        paramPLM.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(QuizUtils.getPlayedMinutes()));
        mFirebaseAnalytics.logEvent("level_up", paramPLM);
        Bundle paramGA = new Bundle();
        paramGA.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Quiz Answer Ratio ~ " + category);
        paramGA.putString(FirebaseAnalytics.Param.ITEM_NAME, "Good/Bad Answer ratio (>1 equals more good responses)");
        // With no bad answers, the good count is sent unchanged; otherwise a float ratio is sent,
        // e.g. 6 good and 4 bad give "1.5".
        paramGA.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(QuizUtils.getBadAnswers() == 0 ? QuizUtils.getGoodAnswers() : (float) QuizUtils.getGoodAnswers() / QuizUtils.getBadAnswers()));
        mFirebaseAnalytics.logEvent("level_up", paramGA);
    }

    public static void logScreenView(String screenName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(QuizApp.getAppContext());
        Bundle bundle = new Bundle();
        bundle.putString("screen", screenName);
        // Screen views are logged as APP_OPEN events, with the screen name under the "screen" key.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
    }

    public static void openPlayStore(String appPackageName, Activity a) {
        // Tries the market: scheme first; if no app handles it, falls back to the web listing for
        // the same package.
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            a.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void rateApp(Activity a) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "com.example.megadictionnaireinfo.app"));
        boolean marketFound = false;
        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = a.getPackageManager()
                .queryIntentActivities(rateIntent, 0);
        // Only the first resolved activity from the Play Store package is used; setting its
        // component keeps other market handlers from taking the intent.
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // open in a new task, resetting that task if needed
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                a.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // The web fallback uses this app's own package name, not the fixed id held in
            // rateIntent.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + a.getPackageName()));
            a.startActivity(webIntent);
        }
    }

    @SuppressLint("NewApi")
    public static final void recreateActivity(final Activity activity) {
        activity.recreate();
    }

    public static void showShortToast(String txt) {
        Toast.makeText(QuizApp.getAppContext(), txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores s only when it beats the saved best, so an equal or lower score leaves it unchanged.
     */
    public static void saveBestScore(int s) {
        int i = QuizUtils.getBestScore();
        String key = QuizUtils.getAppResources().getString(R.string.best_score_key);
        if (i < s) {
            QuizUtils.getPrefs().edit().putInt(key, s).commit();
        }
    }
	

    public static Resources getAppResources() {
        Context c = QuizApp.getAppContext();
        Resources r = c.getResources();
        return r;
    }
	
	/**
	 * Replaces each URLSpan with a ClickableUrlSpan for the same URL over the same range; the
	 * spannable is changed in place and then returned.
	 */
	public static Spannable replaceUrlSpans(Spannable s) {
        final URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (final URLSpan oldSpan : spans) {
            final int start = s.getSpanStart(oldSpan);
            final int end = s.getSpanEnd(oldSpan);
            s.removeSpan(oldSpan);
            s.setSpan(new ClickableUrlSpan(oldSpan.getURL()), start, end, 0);
        }
        return s;
    }
	
	/**
	 * Splits seconds into whole minutes and a remainder, e.g. 125 gives "2mn 5s".
	 */
	public static String formatDuration(int seconds) {
        return String.valueOf(seconds/60)+"mn "+String.valueOf(seconds%60+"s");
    }
	
	public  static String indexToLetter(int index){
		String[] letters = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
		// index must be 0 to 25; any other value throws ArrayIndexOutOfBoundsException.
		return letters[index];
	}
	
	public  static int getBestScore(){
		int i = QuizUtils.getPrefs().getInt(QuizUtils.getAppResources().getString(R.string.best_score_key), 0);
		return i;
	}
	
	public  static int getQuizCount(){
		int i = QuizUtils.getPrefs().getInt(QuizUtils.getAppResources().getString(R.string.quiz_count_key), 0);
		return i;
	}
	
	public static Drawable getDrawableByName(String name) {
        // getIdentifier returns 0 for an unknown name, which getDrawable rejects with
        // Resources.NotFoundException.
        int imageId = QuizUtils.getAppResources().getIdentifier(name, "drawable", QuizApp.getAppContext().getPackageName());
        return QuizUtils.getAppResources().getDrawable(imageId);
    }
	
	public static int getPlayedMinutes() {
        return getPrefs().getInt(getAppResources().getString(R.string.playedminutes_key), 0);
    }
	
	public static int getPlayedCount() {
        return getPrefs().getInt(getAppResources().getString(R.string.playedcount_key), 0);
    }
	
	/**
	 * Every counter and profile value lives in the app's default shared preferences.
	 */
	public static SharedPreferences getPrefs() {
        Context c = QuizApp.getAppContext();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        return pref;
    }

    public static int scaleByFive(int total) {
        return total * 5;
    }
	
	public static int getGoodAnswers() {
        return getPrefs().getInt(getAppResources().getString(R.string.goodanswerscount_key), 0);
    }
	
	public static int getBadAnswers() {
        return getPrefs().getInt(getAppResources().getString(R.string.badanswerscount_key), 0);
    }
	
	public static int getWrongAnswers() {
        return getPrefs().getInt(getAppResources().getString(R.string.wronganswerscount_key), 0);
    }
	
	public static int getHintCount() {
        return getPrefs().getInt(getAppResources().getString(R.string.finishedhints_key), 0);
    }
	
	/**
	 * Stays false until the onboarding key has been stored as true.
	 */
	public static boolean isOnboardingDone() {
        return getPrefs().getBoolean(getAppResources().getString(R.string.onboarding_key), false);
    }
	
	/**
	 * XP at or below the first entry's minXp gives the first name. Otherwise the loop keeps the
	 * last entry whose minXp is strictly below XP; with entries in ascending order, that is the
	 * highest one reached. With thresholds 0, 100 and 250, XP 150 picks the second entry and XP
	 * 100 the first. addExtra appends " | " and that entry's desc. After a JSON error, the stack
	 * trace is printed and the name found so far is returned.
	 */
	public static String getLevelName(boolean addExtra) {
        int xp = getXp();
        String levelName = "";
        try {
			String jsonStr = getAppResources().getString(R.string.xpjson_dev);
            JSONArray jObjArr = new JSONArray(jsonStr);
            if (xp <= jObjArr.getJSONObject(0).getInt("minXp")) {
                levelName = jObjArr.getJSONObject(0).getString("name");
            } else {
                for (int i = 0; i < jObjArr.length(); i++) {
                    JSONObject badgeJsonObj = jObjArr.getJSONObject(i);
                    if (xp > badgeJsonObj.getInt("minXp")) {
                        levelName = badgeJsonObj.getString("name");
                        if (addExtra) {					
                            levelName = levelName + " | "+ badgeJsonObj.getString("desc");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return levelName;
    }
	
	/**
	 * Picks the entry the same way as getLevelName and resolves its pic field through
	 * getDrawableByName.
	 */
	public static Drawable getLevelIcon() {
        int xp = getXp();
        String pic = "";
        try {
			String jsonStr = getAppResources().getString(R.string.xpjson_dev);
            JSONArray jObjArr = new JSONArray(jsonStr);
            if (xp <= jObjArr.getJSONObject(0).getInt("minXp")) {
                pic = jObjArr.getJSONObject(0).getString("pic");
            } else {
                for (int i = 0; i < jObjArr.length(); i++) {
                    JSONObject badgeJsonObj = jObjArr.getJSONObject(i);
                    if (xp > badgeJsonObj.getInt("minXp")) {
                        pic = badgeJsonObj.getString("pic");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getDrawableByName(pic);
    }

    public static String getUserName() {
        return getPrefs().getString(getAppResources().getString(R.string.name_key), "");
    }

    public static String getUserTitle() {
        // Falls back to "Etudiant" when no title is stored.
        return getPrefs().getString(getAppResources().getString(R.string.title_key), "Etudiant");
    }

    public static String getUserNickname() {
        return getPrefs().getString(getAppResources().getString(R.string.nickname_key), "");
    }

    public static String getDefaultUserTitle() {
        return getPrefs().getString(getAppResources().getString(R.string.defaultname_key), "Etudiant Man");
    }
	
	
	/**
	 * Finds the current level index as getLevelName does, then returns the following entry as a
	 * BadgeInfo. At the top level, index plus one reaches the array length and null is returned.
	 * With thresholds 0, 100 and 250, XP 150 gives index 1 and returns the entry with minXp 250,
	 * while XP 300 returns null.
	 */
	public static BadgeInfo getNextLevel() {
        BadgeInfo badgeInfo = null;
        int xp = getXp();
		 String jsonStr = getAppResources().getString(R.string.xpjson_dev);
        try {
            JSONArray jObjArr = new JSONArray(jsonStr);
            int index = 0;
            if (xp <= jObjArr.getJSONObject(index).getInt("minXp")) {
                index = 0;
            } else {
                for (int i = 0; i < jObjArr.length(); i++) {
                    JSONObject badgeJsonObj = jObjArr.getJSONObject(i);
                    if (xp > badgeJsonObj.getInt("minXp")) {
                        index = i;
                    }
                }
            }
			index = index + 1;
            if (index < jObjArr.length()) {
                JSONObject badgeJsonObj = jObjArr.getJSONObject(index);
                badgeInfo = new BadgeInfo();
                badgeInfo.setMinXp(badgeJsonObj.getInt("minXp"));
                badgeInfo.setName(badgeJsonObj.getString("name"));
                badgeInfo.setPic(badgeJsonObj.getString("pic"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return badgeInfo;
    }
	
	public static int getScore() {
        return getPrefs().getInt(getAppResources().getString(R.string.score_key), 0);
    }
	
	public static int getXp() {
        return getPrefs().getInt(getAppResources().getString(R.string.xp_key), 0);
    }
	
	/**
	 * When donate is false, opens PremiumActivity; when true, opens the donation package's store
	 * listing through a market: URI.
	 */
	public static void openPremiumOrDonate(Activity a, boolean donate) {
        if (!donate) {
            a.startActivity(new Intent(a, PremiumActivity.class));
        } else {
            a.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.example.linformatique_donation")
                    )
            );
        }
    }
}
