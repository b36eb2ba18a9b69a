/*
 * Application subclass that keeps a static application context for code that has no Context of its
 * own, such as QuizUtils, and sets the DialogUtils colours at startup. onCreate runs onPreInit,
 * stores the context, then runs onAppReady, the dialog config, the status bar lookup and
 * onPostInit, in that order.
 */
package app.course;

import android.app.Application;
import android.content.Context;

import app.dialog.DialogUtils;

import williem.babalola.linformatique.R;

public class QuizApp extends Application {


    /**
     * Null until onCreate assigns it; static helpers that read it must run after that point.
     */
    private static Context appContext;

    static {
        isPremium();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isPremium() {
        return false;
    }
	
	public static int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's status_bar_height dimension; an id of zero means it was not
		// found, and the result stays 0.
		int resourceId = QuizApp.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");

		if (resourceId > 0) {
			result = QuizApp.getAppContext().getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}
	
	public void onPreInit(){
	
	}

	public void onPostInit(){

	}

	public void onAppReady(){

	}
	
    @Override
    public void onCreate() {
        super.onCreate();
		onPreInit();
        QuizApp.appContext = this;
		onAppReady();
        DialogUtils.Config.getInstance().setAccentLightColor(getResources().getColor(R.color.colorAccentLight)).setAccentColor(getResources().getColor(R.color.colorAccent)).setPrimaryColor(getResources().getColor(R.color.colorPrimary)).setPrimaryDarkColor(getResources().getColor(R.color.colorPrimaryDark)).setEmeraldColor(getResources().getColor(R.color.emerald)).setActive(true).apply();
		getStatusBarHeight();
		onPostInit();
    }
	
	
}
