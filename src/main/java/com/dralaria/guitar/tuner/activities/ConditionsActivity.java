/*
 * Shows the conditions screen with three actions: declining only closes this screen, agreeing
 * opens the main tuner screen as the root of a new task, and the policy link opens the privacy
 * policy screen on top of this one. Back presses open the shared exit dialog instead of closing
 * the screen directly.
 */
package com.dralaria.guitar.tuner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dralaria.guitar.tuner.DialogManager;
import com.dralaria.guitar.tuner.R;

public class ConditionsActivity extends AppCompatActivity {

    private Button noBtn, agreeBtn;
    private TextView linkBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditions);

        noBtn = (Button) findViewById(R.id.noThanksBtn);
        agreeBtn = (Button) findViewById(R.id.agreeBtn);
        linkBtn = (TextView) findViewById(R.id.linkPolicy_id);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved here; the first-launch flag is written by the main screen
                // before this one starts.
                finish();
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(
                        ConditionsActivity.this,MainActivity.class);
                // Clearing the task removes this screen, so pressing back on the main screen
                // cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConditionsActivity.this, PrivacyPolicy.class));

            }
        });
    }

    @Override
    public void onBackPressed() {
        DialogManager.instance.buildExit(this);
    }
}
