/*
 * Builds the whole screen in code, with no layout file: one padded TextView holding the policy
 * string.
 */
package com.dralaria.guitar.tuner.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dralaria.guitar.tuner.R;

/**
 * Shows the privacy policy, opened from the link on the conditions screen.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView policy = new TextView(this);
        // Padding here is in raw pixels, not dp.
        policy.setPadding(32, 32, 32, 32);
        policy.setText(R.string.privacy_policy_text);
        setContentView(policy);
    }
}
