/*
 * Plays puzzle rounds under Robolectric. It covers choosing a picture and a grid size, moving
 * cells, the clock, the picture preview, reset, winning, and saving a hero with its grade. It also
 * covers the menu and the back key. A round's state lives in statics: GameUtil's cells and blank,
 * SelectPic.type, and Play's counters and lastBitmap. So play sets them before each round, and
 * stopTheClock ends the activity after it. cells and the last two tests check GameUtil's rules on
 * a grid without pictures.
 */
package app.lbj.pintu.controller.play;

import static app.lbj.pintu.controller.ScreensTest.await;
import static app.lbj.pintu.controller.ScreensTest.back;
import static app.lbj.pintu.controller.ScreensTest.idle;
import static app.lbj.pintu.controller.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.Index;
import app.lbj.pintu.controller.function.GameHelp;
import app.lbj.pintu.controller.function.GameSet;
import app.lbj.pintu.db.DBManager;
import app.lbj.pintu.model.Player;
import app.lbj.pintu.util.GameUtil;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Kept so that stopTheClock can end the round's activity after the test.
     */
    ActivityController<Play> controller;

    Play play(int type, int index) {
        // Play's grid follows this value: type 3 gives 9 cells.
        SelectPic.type = type;
        // The counters are static and outlive a test as they would a round; each test starts anew.
        Play.timeIndex = 0;
        Play.bushuIndex = 0;
        // The index extra picks the picture; index 2 puts R.drawable.xx3 behind play_pic.
        controller = Robolectric.buildActivity(Play.class, new Intent().putExtra("index", index)).setup();
        return controller.get();
    }

    @After
    public void stopTheClock() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        // ImagesUtil appends cells to this shared list, so without clearing it the next round
        // would find the old cells first.
        GameUtil.itemBeans.clear();
    }

    /** A solved grid of type x type cells without pictures, the blank last. */
    static void cells(int type) {
        SelectPic.type = type;
        for (int i = 0; i < type * type; i++) {
            // Cell i holds piece i, so isSuccess stays true until something moves.
            GameUtil.itemBeans.add(new ItemBean(i, null));
        }
        GameUtil.blankItemBean = GameUtil.itemBeans.get(type * type - 1);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Play play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }

    /** Puts every piece home but the last two, the blank one step left, then taps the last cell. */
    static void solve(Play play) {
        List<ItemBean> cells = GameUtil.itemBeans;
        Bitmap[] pieces = new Bitmap[cells.size()];
        // Pieces are first collected by id, since cells hold them out of order after the shuffle;
        // the blank image travels with the last id.
        for (ItemBean cell : cells) {
            pieces[cell.getBitmapId()] = cell.getBitmap();
        }
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setBitmapId(i);
            cells.get(i).setBitmap(pieces[i]);
        }
        GameUtil.blankItemBean = cells.get(cells.size() - 1);
        // This sets the board one step short of a win: cell n-2 gets the blank and cell n-1 gets
        // piece n-2. On 3x3 the blank sits at 7 and piece 7 sits at 8.
        GameUtil.swapItems(cells.get(cells.size() - 2), GameUtil.blankItemBean);
        ((GridView) play.findViewById(R.id.play_gridview)).performItemClick(null, cells.size() - 1, 0);
        idle();
    }

    @Test
    public void selectPicStartsPlayWithTheShownPictureAndGrid() {
        SelectPic select = Robolectric.buildActivity(SelectPic.class).setup().get();
        ViewPager pager = select.findViewById(R.id.picselect_viewpager);
        // There are 25 pages, one per picture, and page 6 becomes the index passed to Play.
        assertEquals(25, pager.getAdapter().getCount());
        pager.setCurrentItem(6);
        select.findViewById(R.id.picselect_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.select_btn2).performClick();
        assertFalse(dialog.isShowing());
        // select_btn2 chooses 4x4, which gives Play's grid 16 cells.
        assertEquals(4, SelectPic.type);

        controller = open(select, Play.class);
        Play play = controller.get();
        assertEquals(6, play.getIntent().getIntExtra("index", -1));
        assertEquals(16, ((GridView) play.findViewById(R.id.play_gridview)).getAdapter().getCount());
    }

    @Test
    public void puzzleRoundMovesTicksShowsResetsAndWins() throws Exception {
        Play play = play(3, 2);
        GridView grid = play.findViewById(R.id.play_gridview);
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals(R.drawable.xx3, shadowOf(play.findViewById(R.id.play_pic).getBackground()).getCreatedFromResId());
        // The blank keeps the last piece's id, which is 8 on 3x3.
        assertEquals(8, GameUtil.blankItemBean.getBitmapId());
        assertFalse(GameUtil.isSuccess());

        int blank = GameUtil.itemBeans.indexOf(GameUtil.blankItemBean);
        // This picks the cell one row down and one column right, wrapping around. It shares
        // neither row nor column with the blank, so the tap must not count. For example, blank 4
        // gives 8 and blank 2 gives 3.
        int far = (blank / 3 + 1) % 3 * 3 + (blank % 3 + 1) % 3;
        grid.performItemClick(null, far, 0);
        assertEquals("0", text(play, R.id.play_num));
        // This picks a neighbour in the same row: the cell to the left, or the one to the right
        // when the blank starts the row.
        int next = blank % 3 == 0 ? blank + 1 : blank - 1;
        Object piece = grid.getAdapter().getItem(next);
        grid.performItemClick(null, next, 0);
        assertEquals("1", text(play, R.id.play_num));
        assertSame(GameUtil.itemBeans.get(next), GameUtil.blankItemBean);
        assertSame(piece, grid.getAdapter().getItem(blank));

        Thread.sleep(1200);
        idle();
        // After 1.2 s the clock must show between one and nine seconds.
        assertTrue(text(play, R.id.play_time).matches("00:0[1-9]"));

        play.findViewById(R.id.play_pic).performClick();
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picture.isShowing());
        picture.findViewById(R.id.look_pic2).performClick();
        assertFalse(picture.isShowing());

        play.findViewById(R.id.play_reset).performClick();
        // The clock's first tick, which the timer thread posts at once.
        await(() -> Play.timeIndex != 0);
        // Reset zeroes the moves and the time and shuffles again.
        assertEquals("0", text(play, R.id.play_num));
        assertEquals("00:00", text(play, R.id.play_time));
        assertEquals(9, grid.getAdapter().getCount());
        assertFalse(GameUtil.isSuccess());

        solve(play);
        assertTrue(GameUtil.isSuccess());
        // On a win, the saved last piece replaces the blank image in cell 8, and the grid stops
        // taking taps.
        assertSame(Play.lastBitmap, grid.getAdapter().getItem(8));
        assertFalse(grid.isEnabled());
        assertEquals("已完成", text(play, R.id.play_wancheng));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        String clock = text(play, R.id.play_time);
        Thread.sleep(1200);
        idle();
        // The clock stays frozen once the round is won.
        assertEquals(clock, text(play, R.id.play_time));
    }

    @Test
    public void winDialogChecksTheNameAndStoresTheHero() {
        Play play = play(3, 0);
        solve(play);
        AlertDialog win = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = win.findViewById(R.id.win_name);
        View save = win.findViewById(R.id.win_button);
        DBManager manager = new DBManager(play);
        name.setText("段誉虚竹");
        save.performClick();
        // Four characters are refused, since the limit is three.
        assertEquals("您的名字超过3个字了", toast());
        name.setText("");
        save.performClick();
        assertEquals("请输入您的大名", toast());
        assertTrue(win.isShowing());
        // Neither refusal closes the dialog or stores anything.
        assertEquals(0, manager.selectPlayer().size());

        // 2 s on 3x3 and no moves: 2 x 5 + 0 = 10, the last grade of 无双.
        Play.timeIndex = 2000;
        Play.bushuIndex = 0;
        name.setText("令狐冲");
        save.performClick();
        assertEquals("保存成功！", toast());
        assertFalse(win.isShowing());
        // After the win, the small picture still opens the full picture.
        play.findViewById(R.id.play_pic).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.look_pic2).isShown());
        // The save button still works after the dialog closed, so a name already stored is
        // refused.
        save.performClick();
        assertEquals("用户名已经存在，请重新输入", toast());
        Play.bushuIndex = 1;
        name.setText("任我行");
        save.performClick();
        // The asserts match each toast exactly; this one ends in an ASCII exclamation mark, unlike
        // the full-width one above.
        assertEquals("保存成功!", toast());

        List<Player> players = manager.selectPlayer();
        assertEquals(2, players.size());
        Player hero = players.get(0);
        assertEquals("令狐冲", hero.getName());
        // Stored time is in seconds: a timeIndex of 2000 saves 2.
        assertEquals(2, hero.getTime());
        assertEquals(0, hero.getNumber());
        assertEquals(10, hero.getGrade());
        assertEquals("无双", hero.getChenghao());
        // One more move gives 11, the first grade above 10, and it carries another title.
        assertEquals(11, players.get(1).getGrade());
        assertEquals("至尊", players.get(1).getChenghao());
    }

    @Test
    public void gradeWeighsTheSecondsByGridSize() {
        for (int type = 4; type <= 5; type++) {
            Play play = play(type, 0);
            solve(play);
            // Each grid size gets the same 2 s and 1 move, so the grades show how much one second
            // weighs per size.
            Play.timeIndex = 2000;
            Play.bushuIndex = 1;
            ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.win_name)).setText("侠" + type);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.win_button).performClick();
            // Ends this round before the next one, so the new cells are not appended to the old
            // ones.
            stopTheClock();
        }
        List<Player> players = new DBManager(RuntimeEnvironment.getApplication()).selectPlayer();
        // A second weighs 3 on 4x4 and 1 on 5x5; the previous test shows it weighs 5 on 3x3.
        assertEquals(2 * 3 + 1, players.get(0).getGrade());
        assertEquals(2 * 1 + 1, players.get(1).getGrade());
    }

    @Test
    public void menuOpensHelpSettingsAndIndexAndBackEndsTheRound() throws Exception {
        Play play = play(3, 0);
        Menu menu = new RoboMenu(play);
        play.onCreateOptionsMenu(menu);
        String[] titles = {"江湖阅历", "游戏设置", "退出江湖"};
        Class<?>[] screens = {GameHelp.class, GameSet.class, Index.class};
        for (int i = 0; i < titles.length; i++) {
            // Item 0 is skipped; the three items checked follow it.
            MenuItem item = menu.getItem(i + 1);
            assertEquals(titles[i], item.getTitle());
            play.onOptionsItemSelected(item);
            assertEquals(screens[i].getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(play.isFinishing());

        play = play(3, 0);
        // Back from help or settings, the round and its clock go on.
        controller.pause().stop().restart().start().resume();
        int blank = GameUtil.itemBeans.indexOf(GameUtil.blankItemBean);
        ((GridView) play.findViewById(R.id.play_gridview)).performItemClick(null, blank % 3 == 0 ? blank + 1 : blank - 1, 0);
        assertEquals(1, Play.bushuIndex);
        assertTrue(await(() -> Play.timeIndex != 0));
        // Back finishes the screen. 1.2 s later both counters are at zero and the round shows 未完成,
        // so the clock no longer ticks.
        assertTrue(back(play));
        Thread.sleep(1200);
        idle();
        assertEquals(0, Play.timeIndex);
        assertEquals(0, Play.bushuIndex);
        assertEquals("未完成", text(play, R.id.play_wancheng));
    }

    @Test
    public void movesStayBesideTheBlankInItsRowOrColumn() {
        cells(3);
        GameUtil.blankItemBean = GameUtil.itemBeans.get(3);
        // The blank is at 3, which is row 1, column 0 of a 3-wide grid: 4 is to its right, 0 above
        // it and 6 below it.
        assertTrue(GameUtil.isMoveable(4));
        assertTrue(GameUtil.isMoveable(0));
        assertTrue(GameUtil.isMoveable(6));
        assertFalse("end of the row above", GameUtil.isMoveable(2));
        assertFalse(GameUtil.isMoveable(3));
        assertFalse(GameUtil.isMoveable(7));
        GameUtil.blankItemBean = GameUtil.itemBeans.get(5);
        // With the blank at 5, at the end of row 1, cell 6 starts row 2 and is refused, while cell
        // 4 to the blank's left may move.
        assertFalse("start of the row below", GameUtil.isMoveable(6));
        assertTrue(GameUtil.isMoveable(4));
    }

    @Test
    public void shuffleIsSolvableAndNotSolved() {
        cells(4);
        // Shuffles the same grid 20 times in a row, each time starting from the previous result.
        for (int round = 0; round < 20; round++) {
            GameUtil.getPuzzleGenerator();
            assertFalse(GameUtil.isSuccess());
            // Shuffling only trades contents, so the blank still carries id 15.
            assertEquals(15, GameUtil.blankItemBean.getBitmapId());
            // Solvable: the permutation's parity equals that of the blank's distance from home.
            int inversions = 0;
            for (int i = 0; i < 16; i++) {
                for (int j = i + 1; j < 16; j++) {
                    if (GameUtil.itemBeans.get(i).getBitmapId() > GameUtil.itemBeans.get(j).getBitmapId()) {
                        inversions++;
                    }
                }
            }
            int blank = GameUtil.itemBeans.indexOf(GameUtil.blankItemBean);
            // The distance is 3 - row plus 3 - column from the home cell at 15. A blank at 10 is 2
            // away, so the inversions must be even.
            assertEquals((3 - blank / 4 + 3 - blank % 4) % 2, inversions % 2);
        }
    }
}
