/*
 * Shows the premium layout and wires its button to QuizUtils.openPremiumOrDonate. This runs after
 * BaseActivity.onCreate has set the layout, so the button can be found.
 */
package williem.babalola.linformatique;

import android.os.Bundle;

import app.course.QuizUtils;

/**
 * The premium offer; its button opens the donation listing.
 */
public class PremiumActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_premium;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.premium_button).setOnClickListener(v -> QuizUtils.openPremiumOrDonate(this, true));
    }
}
