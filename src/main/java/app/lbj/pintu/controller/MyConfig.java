/*
 * Holds one app-wide MediaPlayer, created in onCreate, which activities read with getPlayer and
 * replace with setPlayer.
 */
package app.lbj.pintu.controller;

import android.app.Application;
import android.media.MediaPlayer;

public class MyConfig extends Application{
	public void setPlayer(MediaPlayer player) {
		this.player = player;
	}
	MediaPlayer player;
	public MediaPlayer getPlayer() {
		return player;
	}
	@Override
	public void onCreate() {
		player=new MediaPlayer();
	}
}
