/*
 * onCreate runs the subclass hook, sets the layout from getLayoutResId, then looks for a view with
 * the toolbar id and, if it is there, makes it the action bar. The toolbar is padded by the status
 * bar height unless setStatusBarPadding(false) was called before setToolbar runs, for example in
 * initBeforeContentView.
 */
package williem.babalola.linformatique;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.course.QuizApp;

/**
 * Sets the screen's layout and, where the layout has one, its toolbar as the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    private boolean statusBarPadding = true;

    protected abstract int getLayoutResId();

    /**
     * Hook run after the activity is created and before its layout is set.
     */
    public void initBeforeContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        setContentView(getLayoutResId());
        // Must follow setContentView, because the toolbar is looked up in the inflated layout.
        setupToolbar();
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setToolbar(toolbar);
        }
    }

    /**
     * Makes the toolbar the action bar, padded below the status bar unless told otherwise.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (statusBarPadding) {
            // Sets the top padding to the status bar height and the other three sides to 0.
            toolbar.setPadding(0, QuizApp.getStatusBarHeight(), 0, 0);
        }
    }

    public void setStatusBarPadding(boolean statusBarPadding) {
        this.statusBarPadding = statusBarPadding;
    }
}
