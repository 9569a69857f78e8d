/*
 * Checks the hero list, the settings screen and DBManager against a real database on the
 * Robolectric application. Players are written straight through DBManager with store. The screens
 * are then reached from Index as a user would reach them, so each check reads back what the
 * database holds. Each test relies on starting with no stored players, which the first assertion
 * of heroListIsEmptyWithoutPlayersAndShowsAtMostFifteen checks.
 */
package app.lbj.pintu.controller.function;

import static app.lbj.pintu.controller.ScreensTest.idle;
import static app.lbj.pintu.controller.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.Index;
import app.lbj.pintu.controller.MyConfig;
import app.lbj.pintu.db.DBManager;
import app.lbj.pintu.model.Player;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * It works on the same application's database as the screens, so rows it writes show up there,
     * and clearing through the settings screen empties what it reads.
     */
    DBManager manager = new DBManager(RuntimeEnvironment.getApplication());

    @Before
    public void playableMusic() {
        // Every music source counts as a 1 s track, so Index's player can start without real
        // audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    Player store(int win, String name, int grade) {
        Player player = new Player();
        player.setWin(win);
        player.setName(name);
        // Test data only: number and time split the grade so that they add up to it. For example,
        // 50 gives 25 and 25, and 11 gives 5 and 6.
        player.setNumber(grade / 2);
        player.setTime(grade - grade / 2);
        player.setGrade(grade);
        player.setChenghao("大侠");
        manager.insertPlayer(player);
        return player;
    }

    ListAdapter heroList() {
        // A fresh Index and GameGrade are built on every call, so the list is read from the
        // database anew.
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        index.findViewById(R.id.bt2).performClick();
        return ((ListView) open(index, GameGrade.class).get().findViewById(R.id.grade_listview)).getAdapter();
    }

    @Test
    public void heroListShowsTheBestFirst() {
        store(0, "乔峰", 50);
        store(0, "段誉", 12);
        store(0, "虚竹", 30);
        ListAdapter list = heroList();
        assertEquals(3, list.getCount());
        String[] names = {"段誉", "虚竹", "乔峰"};
        for (int i = 0; i < names.length; i++) {
            // The rank column is 1-based: the player with grade 12 shows 1, grade 30 shows 2 and
            // grade 50 shows 3.
            TextView row = (TextView) list.getView(i, null, null).findViewById(R.id.grade_impl_id);
            assertEquals(String.valueOf(i + 1), row.getText().toString());
            assertEquals(names[i], ((Player) list.getItem(i)).getName());
        }
    }

    @Test
    public void heroListIsEmptyWithoutPlayersAndShowsAtMostFifteen() {
        assertEquals(0, heroList().getCount());
        for (int i = 20; i > 0; i--) {
            // Grades 20 down to 1 are stored worst first.
            store(0, "侠" + i, i);
        }
        ListAdapter list = heroList();
        assertEquals(15, list.getCount());
        // Grade 1 first and grade 15 last means the fifteen best are kept whatever order they were
        // stored in. Keeping the first fifteen stored would make the list start at grade 6.
        assertEquals(1, ((Player) list.getItem(0)).getGrade());
        assertEquals(15, ((Player) list.getItem(14)).getGrade());
    }

    @Test
    public void settingsSwitchMusicSetVolumeClearAndClose() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        AudioManager audio = (AudioManager) index.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is set before the settings screen opens, so the seek bar must start from the
        // device volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        index.findViewById(R.id.bt3).performClick();
        GameSet set = open(index, GameSet.class).get();
        assertEquals("the user's volume", 3, ((SeekBar) set.findViewById(R.id.sz_seekbar)).getProgress());
        MediaPlayer player = ((MyConfig) set.getApplication()).getPlayer();
        set.findViewById(R.id.sz_iv2_off).performClick();
        // Switching the music off stops it playing but leaves the stream volume at 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.audio_off, shadowOf(set.findViewById(R.id.sz_iv1).getBackground()).getCreatedFromResId());
        set.findViewById(R.id.sz_iv2_on).performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.audio_on, shadowOf(set.findViewById(R.id.sz_iv1).getBackground()).getCreatedFromResId());

        set.findViewById(R.id.sz_iv3_down).performClick();
        // One press of the down button lowers the volume by max / 10 in integer steps; with a
        // maximum of 15, a volume of 3 goes to 2.
        assertEquals(3 - max / 10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((SeekBar) set.findViewById(R.id.sz_seekbar)).setProgress(max - 1);
        // Moving the seek bar sets the stream volume directly.
        assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        store(0, "乔峰", 50);
        set.findViewById(R.id.sz_qingdang).performClick();
        // Declining the clear dialog keeps the stored player.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, manager.selectPlayer().size());
        set.findViewById(R.id.sz_qingdang).performClick();
        // Confirming deletes every player and shows a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, manager.selectPlayer().size());
        assertEquals("清档成功！", ShadowToast.getTextOfLatestToast());

        set.findViewById(R.id.sz_fanhui).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void volumeButtonsStayWithinZeroAndTheMaximum() {
        GameSet set = Robolectric.buildActivity(GameSet.class).setup().get();
        AudioManager audio = (AudioManager) set.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Pressing down max + 1 times checks that the volume and the seek bar stop at 0 instead of
        // going below it.
        for (int i = 0; i <= max; i++) {
            set.findViewById(R.id.sz_iv3_down).performClick();
        }
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, ((SeekBar) set.findViewById(R.id.sz_seekbar)).getProgress());
        // Pressing up the same number of times must stop at the maximum.
        for (int i = 0; i <= max; i++) {
            set.findViewById(R.id.sz_iv3_up).performClick();
        }
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void storeInsertsSelectsUpdatesAndDeletes() {
        Player stored = store(1, "乔峰", 42);
        store(2, "段誉", 30);
        // selectPlayer returns players in the order they were stored, so index 0 is the first one
        // stored.
        Player read = manager.selectPlayer().get(0);
        assertEquals(stored.getWin(), read.getWin());
        assertEquals(stored.getName(), read.getName());
        assertEquals(stored.getNumber(), read.getNumber());
        assertEquals(stored.getTime(), read.getTime());
        assertEquals(stored.getGrade(), read.getGrade());
        assertEquals(stored.getChenghao(), read.getChenghao());

        stored.setGrade(40);
        manager.updatePlayer(stored);
        ArrayList<Player> players = manager.selectPlayer();
        assertEquals(40, players.get(0).getGrade());
        assertEquals("the other player stays", "段誉", players.get(1).getName());

        // Deleting one of the two players leaves one; deleteAllPlayer then empties the table.
        manager.deletePlayer(1);
        assertEquals(1, manager.selectPlayer().size());
        manager.deleteAllPlayer();
        assertEquals(0, manager.selectPlayer().size());
    }
}
