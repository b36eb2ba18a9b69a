/*
 * Shows a dialog that asks for a name. On OK it saves the name and an onboarding flag of true to
 * the preferences that QuizUtils.getPrefs returns. It then rebuilds the ProfileFragment handed to
 * newInstance.
 */
package app.course;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import williem.babalola.linformatique.R;

public class InfoFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Set only by newInstance and not stored in the arguments bundle, so a dialog the framework
     * recreates has it null and skips the refresh.
     */
    private ProfileFragment profile;

    public static InfoFragment newInstance(ProfileFragment profile) {
        InfoFragment fragment = new InfoFragment();
        fragment.profile = profile;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    /**
     * Asks for the user's name. OK stores it and marks onboarding done, then rebuilds the profile
     * so that it shows its update button.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText nameInput = new EditText(getActivity());
        nameInput.setHint(R.string.your_name);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.create_account)
                .setView(nameInput)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // commit() writes synchronously, so both values are stored before the profile
                    // is rebuilt below and reads them.
                    QuizUtils.getPrefs().edit()
                            .putString(getString(R.string.name_key), nameInput.getText().toString())
                            .putBoolean(getString(R.string.onboarding_key), true)
                            .commit();
                    // isAdded skips a profile that has already been removed, since
                    // getParentFragmentManager throws for a fragment not attached to a manager.
                    if (profile != null && profile.isAdded()) {
                        // Two transactions: in one, detach and attach cancel out and keep the view.
                        FragmentManager manager = profile.getParentFragmentManager();
                        manager.beginTransaction().detach(profile).commitNow();
                        manager.beginTransaction().attach(profile).commitNow();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
