/*
 * Shows the hero list. onCreate drops the title bar, inflates the layout, finds the list view and
 * then fills it. setView reads the stored players through DBManager, sorts them by ascending grade
 * and hands the sorted list to GameGradeAdapter, so the order of rows on screen is grade order.
 */
package app.lbj.pintu.controller.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import app.lbj.pintu.R;
import app.lbj.pintu.db.DBManager;
import app.lbj.pintu.model.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 英雄榜：按分数从低到高列出保存的玩家
 */
public class GameGrade extends Activity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, which is why this
        // call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.game_grade);
        findView();
        setView();
    }

    private void findView() {
        listView = (ListView) this.findViewById(R.id.grade_listview);
    }

    private void setView() {
        ArrayList<Player> arrayList = new DBManager(this).selectPlayer();
        // The lower the grade, the better the player, so the best comes first.
        Collections.sort(arrayList, new Comparator<Player>() {
            @Override
            public int compare(Player p1, Player p2) {
                return p1.getGrade() - p2.getGrade();
            }
        });
        listView.setAdapter(new GameGradeAdapter(this, arrayList));
    }

}
