/*
 * Main menu screen: six image buttons open the picture selection, score, settings, help and about
 * screens or ask before quitting, four text fields get an asset font, and an asset track loops
 * through the MediaPlayer kept in MyConfig. findView must run before setFonts and setView, since
 * both read the fields it fills.
 */
package app.lbj.pintu.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.function.GameAbout;
import app.lbj.pintu.controller.function.GameGrade;
import app.lbj.pintu.controller.function.GameHelp;
import app.lbj.pintu.controller.function.GameSet;
import app.lbj.pintu.controller.play.SelectPic;

public class Index extends Activity implements DialogInterface.OnClickListener{
	// 创建播放音乐对象
	MediaPlayer mediaPlayer;
	AssetManager assetManager;
	ImageView btn_kaishi,btn_jifen,btn_shezhi, btn_bangzhu, btn_guanyu, btn_tuichu;
	EditText et1,et2,et3,et4;
	AlertDialog alertDialog;
	Intent intent;
	

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);	//设置窗口无标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
	    findView();
	    setFonts();
	    setView();
	    // One Intent is reused by every menu click; each click only changes its target class with
	    // setClass.
	    intent = new Intent();
	    
        // The cast requires the running Application to be a MyConfig; the player it returns is
        // created in MyConfig.onCreate.
        mediaPlayer = ((MyConfig) getApplication()).getPlayer();
        
        // Must be set before play is first called below, because play opens the track through it.
        assetManager=getAssets();
		
	    // If the shared player is already playing when this screen is created, it is paused;
	    // otherwise the track is loaded and started.
	    if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			play();
		}
	    //创建播放完成事件
	    
	    mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Restarting on completion makes the track loop: play resets, reloads and starts
				// the player each time it finishes.
				play();
			}
	    });
    }
	
	// 创建findViewById方法
	private void findView(){
		//bt1为开始游戏
		btn_kaishi = (ImageView) super.findViewById(R.id.bt1);
		//bt2为游戏记分
		btn_jifen = (ImageView) super.findViewById(R.id.bt2);
		//bt3为游戏设置
		btn_shezhi = (ImageView) super.findViewById(R.id.bt3);
		//bt4为游戏帮助
		btn_bangzhu = (ImageView) super.findViewById(R.id.bt4);
		//bt5为关于游戏
		btn_guanyu = (ImageView) super.findViewById(R.id.bt5);
		//bt6为游戏退出
		btn_tuichu = (ImageView) super.findViewById(R.id.bt6);
		 // 字体
        et1 = (EditText) super.findViewById(R.id.tt1);
    	et2 = (EditText) super.findViewById(R.id.tt2);
    	et3 = (EditText) super.findViewById(R.id.tt3);
    	et4 = (EditText) super.findViewById(R.id.tt4);
	}
	
	// 创建setFonts方法
	private void setFonts(){
        // 获取字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/shaonv.ttf");
        // 设置字体
        et1.setTypeface(typeface);
        et2.setTypeface(typeface);
        et3.setTypeface(typeface);
        et4.setTypeface(typeface);
	}
	
	// 创建setView方法
	private void setView(){
		btn_kaishi.setOnClickListener(new MyOnClickListener());
		btn_jifen.setOnClickListener(new MyOnClickListener());
		btn_shezhi.setOnClickListener(new MyOnClickListener());	
        btn_bangzhu.setOnClickListener(new MyOnClickListener());
        btn_guanyu.setOnClickListener(new MyOnClickListener());
        btn_tuichu.setOnClickListener(new MyOnClickListener());
	}

	
	//play播放方法
	public void play() {
		AssetFileDescriptor afd;
		try {
			// The reset that follows returns the player to idle, the only state where
			// setDataSource is allowed, whatever state it was left in.
			afd = assetManager.openFd("xjqxz.mp3");
			//设置音乐流
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
                afd.getStartOffset(), afd.getLength());
			afd.close();
			//获取歌曲封装
			((MyConfig) getApplication()).setPlayer(mediaPlayer);
			
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			// Any failure here, such as a missing asset, is only printed; the menu keeps working
			// without music.
			e.printStackTrace();
		}
		
	}
	//声明类中的点击事件
	 private class MyOnClickListener implements View.OnClickListener {
	  
		    @Override
		    public void onClick(View v) {
		     	// Each case matches a button id set up in findView; the first five open another
		     	// screen, the last asks before quitting.
		     	switch(v.getId()){
		    	case R.id.bt1:
		    		//进入选择
		    		intent.setClass(Index.this, SelectPic.class);
			    	startActivity(intent);
		    		break;
		    	case R.id.bt2:
		    		//进入记分
		    		intent.setClass(Index.this, GameGrade.class);
		    		startActivity(intent);
		    		break;
		    	case R.id.bt3:
		    		//进入设置
		    		intent.setClass(Index.this, GameSet.class);
		    		startActivity(intent);
		    		break;
		    	case R.id.bt4:
		    		//进入帮助
		    		intent.setClass(Index.this, GameHelp.class);
		    		startActivity(intent);
		    		break;
		    	case R.id.bt5:
		    		//进入关于
		    		intent.setClass(Index.this, GameAbout.class);
		    		startActivity(intent);
		    		break;
		    	case R.id.bt6:
			    	//退出
		    		
		    		alertDialog = new AlertDialog.Builder(Index.this).setTitle("隐退！")
			                .setIcon(R.drawable.icon).setMessage("请问大侠是否隐退江湖？")
			                .setPositiveButton("功成身退", Index.this).
			                setNeutralButton("闯荡江湖", null).create();
			                						// 不消失
			        alertDialog.show();
			        // Taps outside the dialog do not close it, so it ends only through a button or
			        // the back key.
			        alertDialog.setCanceledOnTouchOutside(false);
			        break;
		    			
		    	}
		    	
		    }
	 }
	 
	 @Override
	public void onClick(DialogInterface dialog, int which) {
			// Only the positive button reaches here, since the neutral button has no listener and
			// just closes the dialog.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				mediaPlayer.stop();
				
				finish();
				break;
			default:
				break;
			}
	 }
	// 监听返回键，确定退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the shared music and finishes this screen; super still handles the key
		// afterwards.
		if (keyCode== KeyEvent.KEYCODE_BACK) {
			mediaPlayer.stop();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	} 
	
}
