/*
 * Creates and versions the SQLite file holding the single Player table; DBManager opens its
 * databases through this helper.
 */
package app.lbj.pintu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//Sqlite帮助类
public class DBHelper extends SQLiteOpenHelper {

    public final static String DATABASENAME="Game1_2.db";
    public final static int DATABASEVERSION=1;
    public DBHelper(Context context){
        super(context,DATABASENAME,null,DATABASEVERSION);

    }

    /**
     * 创建一个数据表
     */
    public void onCreate(SQLiteDatabase db) {
        // id is assigned by SQLite, so inserts pass null for it; the column order here must match
        // DBManager's positional insert.
        String sql = "create table  Player ( id integer primary key autoincrement,win integer,name varchar,number integer,time integer,grade integer,chenghao varchar)";
        db.execSQL(sql);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, losing all stored players, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS Player");
        onCreate(db);
    }
}
