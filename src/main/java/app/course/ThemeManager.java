/*
 * Static helpers that map the theme name stored in the default shared preferences to color values
 * and color resource ids, and apply colors to drawables and the status bar. Each lookup calls
 * getThemeName, which reads the preference again every time, so a changed theme shows on the next
 * call without any cached state. QuizApp.getAppContext supplies the context for every lookup, so
 * it must be ready before any method here runs. A theme name the lookups don't know returns 0.
 */
package app.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import williem.babalola.linformatique.R;

public final class ThemeManager {

    /**
     * Returns the dark primary variant for the current theme. The twelve names checked here are
     * the same twelve checked by getThemeColor, getThemeColorResId and getAccentColor. Any other
     * stored name returns 0, which as an ARGB color int is fully transparent black.
     */
    public static int getPrimaryColor() {
        

        String themeName = getThemeName();
        
        if(themeName.equals("pink")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkPink);
        } else if(themeName.equals("red")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkRed);
        } else if(themeName.equals("purple")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkPurple);
        } else if(themeName.equals("blue")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkBlue);
        } else if(themeName.equals("black")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkBlack);
        } else if(themeName.equals("green")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkGreen);
        } else if(themeName.equals("deep_blue")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkDeepBlue);
        } else if(themeName.equals("teal")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkTeal);
        } else if(themeName.equals("indigo")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkIndigo);
        } else if(themeName.equals("amber")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkAmber);
        } else if(themeName.equals("lime")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkLime);
        } else if(themeName.equals("orange")) {
            return getAppResources().getColor(R.color.colorPrimaryDarkOrange);
        } else {
            return 0;
        }
        
    } 

    /**
     * Resolves a color resource id through the application resources, not an activity, so no
     * activity theme affects the result.
     */
    public static int getColor(int color) {
        return getAppResources().getColor(color);
    }

    /**
     * Reads the value stored under the key from R.string.theme_pref_key, falling back to
     * R.string.theme_default_value when nothing is stored. Both strings are resolved from
     * resources on every call.
     */
    public static String getThemeName() {
        return PreferenceManager.getDefaultSharedPreferences(QuizApp.getAppContext()).getString(getAppResources().getString(R.string.theme_pref_key),
                getAppResources().getString(R.string.theme_default_value));
    } 

    /**
     * Only the black theme with the black-theme preference on gives the white background. Every
     * other case uses the theme's primary color. Example: theme "black" with the preference false
     * returns getThemeColor(), which is colorPrimaryBlack.
     */
    public static int getBackgroundColor() {
        if(getThemeName().equals("black") && isBlackThemeEnabled()) {
            return getAppResources().getColor(R.color.backgroundWhite);
        } 
        return getThemeColor();
    } 

    /**
     * Main primary color per theme. getThemeColorResId returns the resource id behind the same
     * color for the same name, for callers that need an id instead.
     */
    public static int getThemeColor() {
        String themeName = getThemeName();
        
        if(themeName.equals("pink")) {
            return getAppResources().getColor(R.color.colorPrimaryPink);
        } else if(themeName.equals("red")) {
            return getAppResources().getColor(R.color.colorPrimaryRed);
        } else if(themeName.equals("purple")) {
            return getAppResources().getColor(R.color.colorPrimaryPurple);
        } else if(themeName.equals("blue")) {
            return getAppResources().getColor(R.color.colorPrimaryBlue);
        } else if(themeName.equals("black")) {
            return getAppResources().getColor(R.color.colorPrimaryBlack);
        } else if(themeName.equals("green")) {
            return getAppResources().getColor(R.color.colorPrimaryGreen);
        } else if(themeName.equals("deep_blue")) {
            return getAppResources().getColor(R.color.colorPrimaryDeepBlue);
        } else if(themeName.equals("teal")) {
            return getAppResources().getColor(R.color.colorPrimaryTeal);
        } else if(themeName.equals("indigo")) {
            return getAppResources().getColor(R.color.colorPrimaryIndigo);
        } else if(themeName.equals("amber")) {
            return getAppResources().getColor(R.color.colorPrimaryAmber);
        } else if(themeName.equals("lime")) {
            return getAppResources().getColor(R.color.colorPrimaryLime);
        } else if(themeName.equals("orange")) {
            return getAppResources().getColor(R.color.colorPrimaryOrange);
        } else {
            return 0;
        }
        
    }

    /**
     * Returns a resource id rather than a resolved color, for APIs such as getThemedDrawable that
     * take an id. The 0 returned for an unknown name is not a valid resource id, so it must not
     * reach a resource lookup.
     */
    public static int getThemeColorResId() {
        String themeName = getThemeName();
        if(themeName.equals("pink")) {
            return R.color.colorPrimaryPink;
        } else if(themeName.equals("red")) {
            return R.color.colorPrimaryRed;
        } else if(themeName.equals("purple")) {
            return R.color.colorPrimaryPurple;
        } else if(themeName.equals("blue")) {
            return R.color.colorPrimaryBlue;
        } else if(themeName.equals("black")) {
            return R.color.colorPrimaryBlack;
        } else if(themeName.equals("green")) {
            return R.color.colorPrimaryGreen;
        } else if(themeName.equals("deep_blue")) {
            return R.color.colorPrimaryDeepBlue;
        } else if(themeName.equals("teal")) {
            return R.color.colorPrimaryTeal;
        } else if(themeName.equals("indigo")) {
            return R.color.colorPrimaryIndigo;
        } else if(themeName.equals("lime")) {
            return R.color.colorPrimaryLime;
        } else if(themeName.equals("amber")) {
            return R.color.colorPrimaryAmber;
        } else if(themeName.equals("orange")) {
            return R.color.colorPrimaryOrange;
        } else {
            return 0;
        }
        
    }

    /**
     * Used by every lookup here, so all of them depend on QuizApp.getAppContext returning a live
     * context.
     */
    public static Resources getAppResources() {
        return QuizApp.getAppContext().getResources();
    } 

    /**
     * A ColorStateList uses the first state set that matches, so a selected view gets the theme
     * color even when it is also focused or pressed. Focused or pressed gives white. The empty
     * last set matches any state and acts as the default, giving the secondary text color.
     */
    public static ColorStateList getSelectorColors() {
        return new ColorStateList(
            new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[] { android.R.attr.state_focused },
                new int[] { android.R.attr.state_pressed },
                new int[] { },
            },
            new int[] {
                getThemeColor(),
                getColor(R.color.backgroundWhite),
                getColor(R.color.backgroundWhite),
                getColor(R.color.textColorSecondary)
            }
        );
    }

    /**
     * Builds the same states and colors as getSelectorColors. Each call creates a new list with
     * the theme color read at call time.
     */
    public static ColorStateList getSelectorColorStates() {
        return new ColorStateList(
            new int[][] {
                new int[] { android.R.attr.state_selected },
                new int[] { android.R.attr.state_focused },
                new int[] { android.R.attr.state_pressed },
                new int[] { },
            },
            new int[] {
                getThemeColor(),
                getColor(R.color.backgroundWhite),
                getColor(R.color.backgroundWhite),
                getColor(R.color.textColorSecondary)
            }
        );
    }

    /**
     * Accent variant per theme, with the same twelve names and the same 0 fallback as the other
     * lookups.
     */
    public static int getAccentColor() {
        String themeName = getThemeName();
        if(themeName.equals("pink")) {
            return getAppResources().getColor(R.color.colorAccentPink);
        } else if(themeName.equals("red")) {
            return getAppResources().getColor(R.color.colorAccentRed);
        } else if(themeName.equals("purple")) {
            return getAppResources().getColor(R.color.colorAccentPurple);
        } else if(themeName.equals("blue")) {
            return getAppResources().getColor(R.color.colorAccentBlue);
        } else if(themeName.equals("black")) {
            return getAppResources().getColor(R.color.colorAccentBlack);
        } else if(themeName.equals("green")) {
            return getAppResources().getColor(R.color.colorAccentGreen);
        } else if(themeName.equals("deep_blue")) {
            return getAppResources().getColor(R.color.colorAccentDeepBlue);
        } else if(themeName.equals("teal")) {
            return getAppResources().getColor(R.color.colorAccentTeal);
        } else if(themeName.equals("indigo")) {
            return getAppResources().getColor(R.color.colorAccentIndigo);
        } else if(themeName.equals("amber")) {
            return getAppResources().getColor(R.color.colorAccentAmber);
        } else if(themeName.equals("lime")) {
            return getAppResources().getColor(R.color.colorAccentLime);
        } else if(themeName.equals("orange")) {
            return getAppResources().getColor(R.color.colorAccentOrange);
        } else {
            return 0;
        }

    } 

    /**
     * Both arguments are resource ids: the drawable is loaded, then tinted with the color resolved
     * from the color id. DrawableCompat.wrap lets setTint take effect on platforms where the plain
     * drawable does not accept a tint.
     */
    public static Drawable getThemedDrawable(int drawable, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(QuizApp.getAppContext(), drawable));
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(QuizApp.getAppContext(), color));
        return wrappedDrawable;
    }

    /**
     * Defaults to false when the preference was never set, so without it the black theme still
     * uses its theme color as background.
     */
    public static boolean isBlackThemeEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(QuizApp.getAppContext()).getBoolean(getAppResources().getString(R.string.black_theme_pref_key), false);
    }

    /**
     * On Lollipop and later the window's status bar color is set directly. Below that, a view as
     * tall as the status bar is added at the top of the decor view. Separately, on Marshmallow and
     * later the light-status-bar flag is always added, which draws dark status bar icons whatever
     * color was passed.
     */
    @SuppressLint("NewApi")
    public static void setStatusBarColor(Activity activity, int color) {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        } else {
            // Older platforms: draw a colored view over the status bar area
            try {
                ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
                View coloredStatusBarView = new View(activity);
                Resources resources = activity.getResources();
                // The height comes from the platform dimension named status_bar_height. If it is
                // absent the id is 0, getDimensionPixelSize throws, and the catch below absorbs
                // the exception.
                int statusBarHeightResId = resources.getIdentifier("status_bar_height", "dimen", "android");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(statusBarHeightResId));
                layoutParams.gravity = Gravity.TOP;
                coloredStatusBarView.setLayoutParams(layoutParams);
                coloredStatusBarView.setBackgroundColor(color);
                contentView.addView(coloredStatusBarView);
            } catch(Exception e) {

            }
        }

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The current flags are read first and the light flag is OR-ed in, so flags set
            // elsewhere are kept.
            int currentVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            activity.getWindow().getDecorView().setSystemUiVisibility(currentVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); 
        }
        
    }

    public static void setDefaultStatusBarColor(Activity activity) { 
        // The color comes from the resources that QuizUtils returns. Its alpha is forced to 255,
        // so the status bar is fully opaque whatever alpha the resource defines. Example:
        // 0x80336699 becomes 0xFF336699.
        int color = QuizUtils.getAppResources().getColor(R.color.statusBarColor);
        int statusBarColor = ColorUtils.setAlphaComponent(color, 255);

        ThemeManager.setStatusBarColor(activity, statusBarColor);
    }
}
