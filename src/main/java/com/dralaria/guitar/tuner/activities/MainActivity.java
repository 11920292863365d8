/*
 * Plays a looping reference tone for each of six guitar strings, toggled by six image buttons.
 * Each click first resets all button images, then either stops the current tone if that string was
 * already playing, or marks that string alone as playing, highlights its button and starts its
 * sound. All playback goes through one shared MediaPlayer field: playSound stops, releases and
 * replaces it for every new tone, and the pause and destroy hooks stop or release it. onCreate
 * also sends a first launch to the conditions screen and calls the shared helpers for a banner ad
 * and a wake lock.
 */
package com.dralaria.guitar.tuner.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.dralaria.guitar.tuner.AppUtilities;
import com.dralaria.guitar.tuner.DialogManager;
import com.dralaria.guitar.tuner.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Play flags: at most one is true after any click, because every start clears all of them
     * through resetBools first.
     */
    private boolean esPlaying, bPlaying, gPlaying, dPlaying, aPlaying,ePlaying;
    private ImageButton eBtn, aBtn, dBtn, gBtn, bBtn, esBtn;

    /**
     * Replaced on every playSound call; it starts as a freshly constructed player so the first
     * playSound has an object to stop and release.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before the views are wired; when the flag is unset it starts the conditions screen
        // in a cleared task, and the rest of onCreate still runs.
        termsAndConditions();


        eBtn = (ImageButton) findViewById(R.id.eButton_id);
        aBtn = (ImageButton) findViewById(R.id.aButton_id);
        dBtn = (ImageButton) findViewById(R.id.dButton_id);
        gBtn = (ImageButton) findViewById(R.id.gButton_id);
        bBtn = (ImageButton) findViewById(R.id.bButton_id);
        esBtn = (ImageButton) findViewById(R.id.esButton_id);


        eBtn.setOnClickListener(this);
        aBtn.setOnClickListener(this);
        dBtn.setOnClickListener(this);
        gBtn.setOnClickListener(this);
        bBtn.setOnClickListener(this);
        esBtn.setOnClickListener(this);


        mp = new MediaPlayer();

        esPlaying = false;
        bPlaying = false;
        gPlaying = false;
        dPlaying = false;
        aPlaying = false;
        ePlaying = false;

        AppUtilities.instance.loadBannerAd(this);
        AppUtilities.instance.wakeLock(this);
    }

    // Shows the conditions screen once, on first launch
    private void termsAndConditions(){
        SharedPreferences sharedpreferences = getSharedPreferences
                ("GUITAR_TUNER_CONDITIONS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Defaults to false when the key is absent, which is the first-launch case.
        boolean cookieTerms = sharedpreferences.getBoolean("terms", false);

        if (cookieTerms == false) {
            Intent i = new Intent(
                    MainActivity.this,
                    ConditionsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

            // The flag is set as soon as the conditions screen is launched, so every later launch
            // skips it whichever button is pressed there.
            editor.putBoolean("terms", true);
            editor.commit();

        }
    }

    /**
     * Swaps in a new player for the given raw resource id: the old one is stopped and released,
     * and the new one comes prepared from MediaPlayer.create, is set to loop and is started. With
     * looping on, the completion listener that releases the player is not reached during normal
     * playback.
     */
    public void playSound(int id) {
        mp.stop();
        mp.release();
        mp = MediaPlayer.create(this, id);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.setLooping(true);
        mp.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the tone when the screen leaves the foreground; the play flags and highlighted
        // button stay as they were.
        mp.stop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.about_menu_id) {
            DialogManager.instance.buildAbout(this);

        }
        else if (id == R.id.exit_menu_id) {
            DialogManager.instance.buildExit(this);
        }

        // Both menu actions only open dialogs, then fall through to the default handling, so the
        // result is whatever super returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        DialogManager.instance.buildExit(this);
    }

    @Override
    public void onClick(View v) {
        // Resetting first means a stop branch re-applies the plain image already set here, and a
        // start branch leaves just one button highlighted.
        resetButtonsBgs();

        switch (v.getId()) {
            case  R.id.eButton_id:
                // Example: with E playing, tapping A finds A's flag false, so all flags clear, A
                // turns green and playSound replaces E's tone; tapping A again stops it and every
                // button stays plain.
                if (ePlaying) {
                    mp.stop();
                    eBtn.setBackgroundResource(R.drawable.e);
                    ePlaying = false;

                }
                else {

                    resetBools();

                    eBtn.setBackgroundResource(R.drawable.e_green);
                    ePlaying = true;

                    playSound(R.raw.e);

                }

                break;

            case R.id.aButton_id:
                if (aPlaying) {
                    mp.stop();
                    aBtn.setBackgroundResource(R.drawable.a);
                    aPlaying = false;

                } else {

                    resetBools();

                    aBtn.setBackgroundResource(R.drawable.a_green);
                    aPlaying = true;

                    playSound(R.raw.a);

                }

            break;

            case R.id.dButton_id:
                if (dPlaying) {
                    mp.stop();
                    dBtn.setBackgroundResource(R.drawable.d);
                    dPlaying = false;

                } else {

                    resetBools();

                    dBtn.setBackgroundResource(R.drawable.d_green);
                    dPlaying = true;

                    playSound(R.raw.d);

                }

                break;

            case R.id.gButton_id:
                if (gPlaying) {
                    mp.stop();
                    gBtn.setBackgroundResource(R.drawable.g);
                    gPlaying = false;

                } else {

                    resetBools();

                    gBtn.setBackgroundResource(R.drawable.g_green);
                    gPlaying = true;

                    playSound(R.raw.g);

                }

                break;

            case R.id.bButton_id:
                if (bPlaying) {
                    mp.stop();
                    bBtn.setBackgroundResource(R.drawable.b);
                    bPlaying = false;

                } else {

                    resetBools();

                    bBtn.setBackgroundResource(R.drawable.b_green);
                    bPlaying = true;

                    playSound(R.raw.b);

                }

                break;

            // This string reuses the plain and green E images and differs only in its flag and its
            // raw es sound.
            case R.id.esButton_id:
                if (esPlaying) {
                    mp.stop();
                    esBtn.setBackgroundResource(R.drawable.e);
                    esPlaying = false;

                } else {

                    resetBools();

                    esBtn.setBackgroundResource(R.drawable.e_green);
                    esPlaying = true;

                    playSound(R.raw.es);

                }

                break;

            default:
                break;

        }
    }

    /**
     * Called at the start of every click, before the branch for the clicked button runs.
     */
    private void resetButtonsBgs() {
        eBtn.setBackgroundResource(R.drawable.e);
        aBtn.setBackgroundResource(R.drawable.a);
        dBtn.setBackgroundResource(R.drawable.d);
        gBtn.setBackgroundResource(R.drawable.g);
        bBtn.setBackgroundResource(R.drawable.b);
        esBtn.setBackgroundResource(R.drawable.e);
    }
    /**
     * Called only just before a tone starts, so the flag set right after it is the only true one.
     */
    private void resetBools() {
        esPlaying = false;
        bPlaying = false;
        gPlaying = false;
        dPlaying = false;
        aPlaying = false;
        ePlaying = false;
    }
}
