/*
 * Runs the Player table's SQL through DBHelper. Each method opens its own database, executes one
 * statement with bound ? parameters and closes the database before returning, so no connection is
 * held between calls. selectPlayer copies rows into new Player objects; an empty table gives an
 * empty list.
 */
package app.lbj.pintu.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.lbj.pintu.dao.IGameDatabase;
import app.lbj.pintu.model.Player;

import java.util.ArrayList;

/**
 *
 任务:用来管理数据库
* **/
public class DBManager implements IGameDatabase {

    DBHelper helper = null ;
    SQLiteDatabase db;
    Player player;
    public DBManager(Context context){
        helper = new DBHelper(context);
    }

    /**
     * Values bind in column order after id: win, name, number, time, grade, chenghao.
     */
    public void insertPlayer(Player player) {
//        写入到的数据库
        db=helper.getWritableDatabase();
        //sql语句
        String sqlStr="insert into Player values(null,?,?,?,?,?,?)";
        //执行
        db.execSQL(sqlStr,new Object[]{player.getWin(),player.getName(),player.getNumber(),player.getTime(),player.getGrade(),player.getChenghao()});
        db.close();
    }

    public void deleteAllPlayer() {
        db=helper.getWritableDatabase();
        //sql语句
        String sqlStr="delete from Player";
        //执行
        db.execSQL(sqlStr);
        db.close();

    }

    /**
     * Removes every row whose win equals the argument; if no row matches, nothing is deleted.
     */
    public void deletePlayer(int win) {
        db=helper.getWritableDatabase();
        //sql语句
        String sqlStr="delete from Player where win = ?";
        //执行
        db.execSQL(sqlStr,new Object[]{win});
        db.close();

    }

    /**
     * Rows are matched by name, so every row with that name is overwritten, and an unknown name
     * changes nothing rather than inserting a row.
     */
    public void updatePlayer(Player player) {
        db=helper.getWritableDatabase();
        //sql语句
        String sqlStr="update Player set win = ?,name = ?,number = ?,time = ?,grade = ?,chenghao = ? where name = ?";
        //执行
        db.execSQL(sqlStr,new Object[]{player.getWin(),player.getName(),player.getNumber(),player.getTime(),player.getGrade(),player.getChenghao(),player.getName()});
        db.close();

    }

    public ArrayList<Player> selectPlayer() {
        db = helper.getReadableDatabase();
        ArrayList<Player> arrayList = new ArrayList<Player>();
        String sqlStr = "select * from Player";
        Cursor cursor = db.rawQuery(sqlStr, null);//没有参数，所以为null
//        当前游标位置向下偏移1位，
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the order from select * does not matter.
            int win = cursor.getInt(cursor.getColumnIndex("win"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int number = cursor.getInt(cursor.getColumnIndex("number"));
            int time = cursor.getInt(cursor.getColumnIndex("time"));
            int grade = cursor.getInt(cursor.getColumnIndex("grade"));
            String chenghao = cursor.getString(cursor.getColumnIndex("chenghao"));
            // A new object is made for each row; the player field ends up holding only the last
            // row read.
            player = new Player();
            player.setWin(win);
            player.setName(name);
            player.setNumber(number);
            player.setTime(time);
            player.setGrade(grade);
            player.setChenghao(chenghao);
            arrayList.add(player);

        }
//        关闭游标
        cursor.close();
//        关闭数据库
        db.close();

        return arrayList;

    }

}
