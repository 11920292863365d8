/*
 * Robolectric tests of the main tuner screen: the string buttons that play looping tones, the
 * menu, the exit dialog, the banner and the keep-screen-on flag. Setup registers every tone with
 * the shadow player and uses up one launch on the conditions screen. It then keeps a controller,
 * so tests can drive lifecycle steps such as pause. After each tap, tests read the activity's
 * current player by reflection and check each button background by the drawable it was made from.
 */
package com.dralaria.guitar.tuner.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.dralaria.guitar.tuner.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Registers each tone with a 2000 ms length and no preparation delay, so the shadow player
        // can prepare and play it at once.
        for (int id : new int[] {R.raw.e, R.raw.a, R.raw.d, R.raw.g, R.raw.b, R.raw.es}) {
            ShadowMediaPlayer.addMediaInfo(tone(id), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        // Uses up the first-launch redirect here, so the activity under test shows the main screen
        // itself.
        Robolectric.buildActivity(MainActivity.class).setup();  // the first launch, which opens the conditions
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static DataSource tone(int id) {
        // Builds the android.resource URI from the package name and raw id, so assertions can
        // compare it with the player's data source.
        return DataSource.toDataSource("android.resource://com.dralaria.guitar.tuner/" + id);
    }

    static void answerExit(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to leave?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Idles the dialog's main looper so that the click's effects, such as finish, have run
        // before the caller asserts.
        shadowOf(dialog.getContext().getMainLooper()).idle();
    }

    private MediaPlayer tap(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Reads the private field mp, so renaming that field breaks these tests; it gives the
        // player in use after the click.
        return ReflectionHelpers.getField(activity, "mp");
    }

    private int image(int buttonId) {
        return shadowOf(((ImageButton) activity.findViewById(buttonId)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsWithActionBarMenuAndSixStringButtons() {
        assertTrue(activity.getSupportActionBar().isShowing());
        // Runs the queued main-looper work before the toolbar menu is read.
        shadowOf(activity.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        assertEquals("About", menu.findItem(R.id.about_menu_id).getTitle());
        assertEquals("Exit", menu.findItem(R.id.exit_menu_id).getTitle());
        assertEquals(R.drawable.b, image(R.id.bButton_id));
        // The last button, esButton_id, shows the same e picture as the first.
        assertEquals(R.drawable.e, image(R.id.esButton_id));
    }

    @Test
    public void tapsLoopStopAndSwitchTones() {
        MediaPlayer mp = tap(R.id.eButton_id);
        assertTrue(mp.isPlaying() && mp.isLooping());
        assertEquals(tone(R.raw.e), shadowOf(mp).getDataSource());
        assertEquals(R.drawable.e_green, image(R.id.eButton_id));

        assertFalse(tap(R.id.eButton_id).isPlaying());
        assertEquals(R.drawable.e, image(R.id.eButton_id));

        MediaPlayer old = tap(R.id.eButton_id);
        mp = tap(R.id.esButton_id);
        // Switching strings leaves the earlier player in END, the state after release, while the
        // new button turns green and the old one returns to plain.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertEquals(tone(R.raw.es), shadowOf(mp).getDataSource());
        assertEquals(R.drawable.e_green, image(R.id.esButton_id));
        assertEquals(R.drawable.e, image(R.id.eButton_id));

        // The button that played before starts its tone again instead of stopping.
        mp = tap(R.id.eButton_id);
        assertTrue(mp.isPlaying());
        assertEquals(tone(R.raw.e), shadowOf(mp).getDataSource());
    }

    @Test
    public void leavingTheScreenStopsTheTone() {
        MediaPlayer mp = tap(R.id.gButton_id);
        // Only pause is driven here, so the tone must already be stopped at that point, not just
        // on stop or destroy.
        controller.pause();
        assertFalse(mp.isPlaying());
    }

    @Test
    public void aboutShowsADialogAboutTheApp() {
        shadowOf(activity).clickMenuItem(R.id.about_menu_id);
        assertEquals(activity.getString(R.string.about_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exitAndBackAskBeforeLeaving() {
        activity.onBackPressed();
        answerExit(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.exit_menu_id);
        answerExit(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsTheBanner() {
        // The ads stub adds one banner child on loadAd, so a single child shows that loadAd ran.
        assertEquals(1, ((AdView) activity.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void keepsTheScreenOn() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
