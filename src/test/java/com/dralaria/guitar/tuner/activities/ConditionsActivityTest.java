/*
 * Robolectric tests of the conditions flow: a first MainActivity launch opens ConditionsActivity
 * and records the terms flag, and each control on the conditions screen opens the main screen,
 * closes it, or shows the policy. Every test starts from a freshly created ConditionsActivity, and
 * the exit dialog is answered through the shared helper in MainActivityTest.
 */
package com.dralaria.guitar.tuner.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dralaria.guitar.tuner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConditionsActivityTest {

    private ConditionsActivity conditions;

    @Before
    public void setUp() {
        conditions = Robolectric.buildActivity(ConditionsActivity.class).setup().get();
    }

    @Test
    public void firstLaunchOpensTheConditionsOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ConditionsActivity.class.getName(), opened.getComponent().getClassName());
        // The first launch must have stored terms as true in the GUITAR_TUNER_CONDITIONS
        // preferences, which Robolectric keeps for the rest of the test.
        assertTrue(main.getSharedPreferences("GUITAR_TUNER_CONDITIONS", Context.MODE_PRIVATE)
                .getBoolean("terms", false));

        // A second launch in the same test reads that flag and so starts nothing.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void agreeOpensTheMainScreenInAClearedTask() {
        conditions.findViewById(R.id.agreeBtn).performClick();
        Intent opened = shadowOf(conditions).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The flags are compared for exact equality, so any extra flag on the intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
    }

    @Test
    public void noThanksClosesWithoutOpeningTheMainScreen() {
        conditions.findViewById(R.id.noThanksBtn).performClick();
        assertTrue(conditions.isFinishing());
        assertNull(shadowOf(conditions).getNextStartedActivity());
    }

    @Test
    public void linkShowsThePrivacyPolicy() {
        conditions.findViewById(R.id.linkPolicy_id).performClick();
        Intent opened = shadowOf(conditions).getNextStartedActivity();
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, opened).setup().get();
        // The policy screen's content view is its single TextView, the first child of
        // android.R.id.content.
        TextView text = (TextView) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        conditions.onBackPressed();
        // Answering No must leave the screen open; Yes then finishes it.
        MainActivityTest.answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(conditions.isFinishing());

        conditions.onBackPressed();
        MainActivityTest.answerExit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(conditions.isFinishing());
    }
}
