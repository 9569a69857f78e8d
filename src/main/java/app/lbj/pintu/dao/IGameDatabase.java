/*
 * Storage contract for Player records, implemented by DBManager.
 */
package app.lbj.pintu.dao;

import app.lbj.pintu.model.Player;

import java.util.ArrayList;

/**
 * 数据库处理类的内容
 * **/
public interface IGameDatabase {

    abstract void insertPlayer( Player player);
    abstract void deleteAllPlayer();
    abstract void deletePlayer( int win );
    abstract void updatePlayer( Player player );
    abstract ArrayList<Player> selectPlayer();
}
