/*
 * Drives the app's screens under Robolectric as a user would, with clicks, back keys and dialog
 * buttons. It checks which screen each action starts, what the screen shows, and how the
 * MediaPlayer held by MyConfig reacts. A screen that starts another only records an intent, so
 * open is what actually starts the next one. Work posted by timer threads runs only when the main
 * looper is idled. The static helpers are also used by RecordsTest and PlayTest.
 */
package app.lbj.pintu.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.function.GameAbout;
import app.lbj.pintu.controller.function.GameGrade;
import app.lbj.pintu.controller.function.GameHelp;
import app.lbj.pintu.controller.function.GameSet;
import app.lbj.pintu.controller.play.SelectPic;
import app.lbj.pintu.controller.welcome.Picture1;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void playableMusic() {
        // Robolectric plays no sound; every source counts as a 1 s track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts the screen that the given one asked for, as the system would. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        // Robolectric hands out each started intent once, so a second call yields the next one.
        // The assert fails if the screen asked for another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the same intent carries its extras into the new screen, such as the
        // picture index that Play needs.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /**
     * Runs the tasks waiting on the main looper, including those posted from the app's timer
     * threads.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work of timer threads), for at most 10 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // Sleeps in 10 ms steps so real threads can run, then idles so their posted work takes
        // effect. The final check lets a caller assert on a timeout.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
        return done.getAsBoolean();
    }

    public static boolean back(Activity activity) {
        // Down and up are both sent, as a device would send them, so handlers on either half see
        // the key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return activity.isFinishing();
    }

    static String font(TextView view) {
        // Robolectric's legacy typeface shadow records the asset path a face was created from, so
        // this returns, for example, fonts/shaonv.ttf.
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void welcomeOpensIndexAfterThreeSeconds() throws Exception {
        // Wall-clock time is used, because the hand-off runs on a real timer thread.
        long start = System.currentTimeMillis();
        Picture1 welcome = Robolectric.buildActivity(Picture1.class).setup().get();
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertTrue(welcome.isFinishing());
        open(welcome, Index.class);
    }

    @Test
    public void indexPlaysLoopsOpensScreensAndQuits() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        MediaPlayer player = ((MyConfig) index.getApplication()).getPlayer();
        assertTrue(player.isPlaying());
        assertEquals("fonts/shaonv.ttf", font((TextView) index.findViewById(R.id.tt1)));
        // With 1 s tracks, 1.5 s of looper time passes the end of the first play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue("the finished track starts again", player.isPlaying());

        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5};
        Class<?>[] screens = {SelectPic.class, GameGrade.class, GameSet.class, GameHelp.class, GameAbout.class};
        // buttons[i] must start screens[i]: bt1 opens SelectPic, and so on through bt5, which
        // opens GameAbout.
        for (int i = 0; i < buttons.length; i++) {
            index.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }

        index.findViewById(R.id.bt6).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请问大侠是否隐退江湖？", shadowOf(dialog).getMessage().toString());
        // The neutral button only closes the dialog; the screen and the music go on.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(index.isFinishing());
        assertTrue(player.isPlaying());

        index.findViewById(R.id.bt6).performClick();
        // The positive button quits: the screen finishes and the music stops.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(index.isFinishing());
        assertFalse(player.isPlaying());
    }

    @Test
    public void backOnIndexStopsTheMusic() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        assertTrue(back(index));
        // Back stops the player outright, rather than just pausing it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(((MyConfig) index.getApplication()).getPlayer()).getState());
    }

    @Test
    public void helpButtonsShowAndHideTheirOwnText() {
        GameHelp help = Robolectric.buildActivity(GameHelp.class).setup().get();
        View text1 = help.findViewById(R.id.bz_tv1);
        View text2 = help.findViewById(R.id.bz_tv2);
        assertEquals(View.GONE, text1.getVisibility());
        help.findViewById(R.id.bz_btn1).performClick();
        assertEquals(View.VISIBLE, text1.getVisibility());
        assertEquals(View.GONE, text2.getVisibility());
        // Trace: btn1 showed text1, btn2 shows text2 without touching text1, and btn1 again hides
        // text1 and leaves text2. So each button toggles only its own text.
        help.findViewById(R.id.bz_btn2).performClick();
        help.findViewById(R.id.bz_btn1).performClick();
        assertEquals(View.GONE, text1.getVisibility());
        assertEquals(View.VISIBLE, text2.getVisibility());
    }

    @Test
    public void aboutShowsItsFontsAndClosesOnBack() {
        GameAbout about = Robolectric.buildActivity(GameAbout.class).setup().get();
        TextView text1 = about.findViewById(R.id.about_text1);
        assertEquals("fonts/maobixingshu.ttf", font(text1));
        assertEquals(Typeface.BOLD, text1.getTypeface().getStyle());
        assertEquals("fonts/shaonv.ttf", font((TextView) about.findViewById(R.id.about_text2)));
        assertTrue(back(about));
    }
}
