/*
 * Runs one round of the sliding-tile puzzle: it decodes the picture chosen in SelectPic, has
 * ImagesUtil and GameUtil cut and shuffle it into GameUtil.itemBeans, and shows the tiles in a
 * grid with SelectPic.type columns. A java.util.Timer posts a message every second to a
 * main-thread Handler, which shows and advances the elapsed-time counter. Each accepted tap swaps
 * a tile with the blank and refills the bitmap list from itemBeans. When GameUtil reports success,
 * it stops the clock, locks the grid and opens a dialog that scores the player and saves them
 * through DBManager. The time and move counters are static and are reset on back, reset, exit and
 * destroy.
 */
package app.lbj.pintu.controller.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.Index;
import app.lbj.pintu.controller.function.GameHelp;
import app.lbj.pintu.controller.function.GameSet;
import app.lbj.pintu.db.DBManager;
import app.lbj.pintu.model.Player;
import app.lbj.pintu.util.GameUtil;
import app.lbj.pintu.util.ImagesUtil;
import app.lbj.pintu.util.ToTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Play extends Activity {
	GridItemsAdapter gridItemsAdapter;
	/**
	 * Bitmaps backing the grid adapter, in the same order as GameUtil.itemBeans; daluan rebuilds
	 * it after every change to that order.
	 */
	private List<Bitmap> bitmapItemLists = new ArrayList<Bitmap>();
	ImageView imageView,iView;
	TextView text1,text2,time,num,wancheng,view_text;
	EditText editText;
	GridView gridView;
	Bitmap bitmap;
	Context context;
	Intent intent,intent2;
	AlertDialog dialog,picDialog;
	Button reset,button;
	Timer timer;  
	TimerTask timerTask;
	/**
	 * Static, so it is shared across instances; on a win it is put into the last grid cell in
	 * place of the tile there.
	 */
	public static Bitmap lastBitmap;//有用的bitmap数据，最后一块拼图
	/**
	 * Elapsed time in milliseconds (divided by 1000 for seconds when scoring) and the move count;
	 * both static, so each exit path sets them back to 0 itself.
	 */
	public static int timeIndex=0,bushuIndex=0;
	int nameIndex=0;
	static int myposition;
	View view;
	public ItemBean itemBean;
	DBManager manager;
	/**
	 * Kept as a field because the duplicate-name loop in the save handler leaves its final value
	 * here, and the code after the loop reads it.
	 */
	int i=0;
	Boolean flag=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts a window feature request before any content is added, so this must
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		
		// Order matters: views must exist before fonts and listeners are set, and lookPic must
		// decode the bitmap before qietu slices it.
		findView();
		setFonts();
		setView();
		setTime();
		lookPic();
		qietu();
	}
	
	private void findView(){
		imageView=(ImageView) findViewById(R.id.play_pic);
		text1=(TextView) findViewById(R.id.play_text1);
		text2=(TextView) findViewById(R.id.play_text2);
		// Inflated without a parent; this view only becomes visible as the content of picDialog.
		view=LayoutInflater.from(this).inflate(R.layout.look_pic, null);
		iView=(ImageView) view.findViewById(R.id.look_pic2);
		time=(TextView) findViewById(R.id.play_time);
		num=(TextView) findViewById(R.id.play_num);
		reset=(Button) findViewById(R.id.play_reset);
		wancheng=(TextView) findViewById(R.id.play_wancheng);
		num.setText("0");
		gridView=(GridView) findViewById(R.id.play_gridview);
		// SelectPic sets the side length (3, 4 or 5) before it starts this activity, so a 4 gives
		// a 4-column grid of 16 cells.
		gridView.setNumColumns(SelectPic.type);
		
	}
	
	private void setFonts(){
		AssetManager mgr=getAssets();
		Typeface.createFromAsset(mgr, "fonts/maobixingshu.ttf");
		Typeface tf2=Typeface.createFromAsset(mgr, "fonts/shaonv.ttf");
		reset.setTypeface(tf2);
		text1.setTypeface(tf2);
		text2.setTypeface(tf2);
	}
	
	private void setView(){
		imageView.setOnClickListener(new MyOnClickListener());
		reset.setOnClickListener(new MyOnClickListener());
		gridView.setOnItemClickListener(new MyOnItemClickListener());
	}
	private void lookPic(){
		intent=getIntent();
		// Index into SelectPic.pictures sent by SelectPic; it falls back to 0 when the extra is
		// missing.
		myposition=intent.getIntExtra("index", 0);
		imageView.setBackgroundResource(SelectPic.pictures[myposition]);
		bitmap=BitmapFactory.decodeResource(getResources(), SelectPic.pictures[myposition]);
		iView.setBackgroundResource(SelectPic.pictures[myposition]);
		picDialog=new AlertDialog.Builder(Play.this).setView(view).create();
		iView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picDialog.cancel();
			}
		});
	}
	/**
	 * A fresh Timer is created on each call because a cancelled java.util.Timer cannot schedule
	 * new tasks, which is why reset calls this again.
	 */
	private void setTime(){
		timer=new Timer();  
		timerTask=new TimerTask() {			
			@Override
			public void run() {
				// The task runs on the timer's background thread, so it only posts a message and
				// leaves the TextView update to the handler.
				Message message=new Message();
				message.what=1;
				handler.sendMessage(message);
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views.
	 */
	Handler handler=new Handler(){
		public void  handleMessage(Message msg){
			if (msg.what==1) {
				// Text is set before the increment, so the first tick shows 0 and after three
				// ticks timeIndex is 3000.
				time.setText(ToTime.toTime(timeIndex));	
				timeIndex+=1000;
			}
		}		
	};
	
	/**
	 * 图片的切割存放
	 */
	public void qietu(){
		// ImagesUtil cuts the bitmap into type*type pieces, GameUtil shuffles them into itemBeans,
		// and this list is then filled from that order.
		ImagesUtil imagesUtil=new ImagesUtil();
		imagesUtil.createInitBitmaps(SelectPic.type, bitmap, this);
		GameUtil.getPuzzleGenerator();
		for(ItemBean temp:GameUtil.itemBeans){
			bitmapItemLists.add(temp.getBitmap());
		}
		
		// A new adapter is set on every call, including the one made by the reset button.
		gridItemsAdapter=new GridItemsAdapter(this, bitmapItemLists);
		gridView.setAdapter(gridItemsAdapter);
		
	}
	
	/**
	 * 按当前拼图顺序重新填充图片列表
	 */
	public void daluan(){	
		// Cleared first so the list holds exactly one bitmap per item bean, in the current order.
		bitmapItemLists.clear();
		for(ItemBean temp:GameUtil.itemBeans){
			bitmapItemLists.add(temp.getBitmap());
		}
	}
	
	/**
	 *系统的回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		// Only the back key stops the clock and clears the counters; every key event still reaches
		// the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK ) {
			timer.cancel();
			timerTask.cancel();
			timeIndex=0;
			bushuIndex=0;
			wancheng.setText("未完成");
			wancheng.setTextColor(Color.RED);
			}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 页面销毁时清空拼图数据并停止计时
	 */
	@Override
	protected void onDestroy() {
		// Clears the shared tile list so the next round does not start with leftover beans.
		GameUtil.itemBeans.clear();
		timer.cancel();
		timerTask.cancel();
		timeIndex=0;
		super.onDestroy();
	}
	/**
	 * 给menu添加布局
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "重返江湖");
		menu.add(0, 2, 2, "江湖阅历");
		menu.add(0, 3, 3, "游戏设置");
		menu.add(0, 4, 4, "退出江湖");
		return true;
	}

	/**
	 * 实现每个添加的页面的对应跳转页面效果
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids 2 to 4 are handled here; every id still reaches the superclass afterwards.
		switch (item.getItemId()) {
		case 2:
			// The intent that launched this activity is reused, so its "index" extra travels along
			// to the started activity.
			intent.setClass(this, GameHelp.class);
			startActivity(intent);
			break;
		case 3:
			intent.setClass(this, GameSet.class);
			startActivity(intent);
			break;
		case 4:
			// finish only schedules teardown, so Index is started and the clock stopped in this
			// same call.
			this.finish();
			intent.setClass(this, Index.class);
			startActivity(intent);	
			timer.cancel();
			timerTask.cancel();
			timeIndex=0;
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	

	/**
	 * One listener serves the picture preview, the reset button and the save button inside the win
	 * dialog.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.play_pic://原图图片实现点击图片放大查看大图
				picDialog.show();
				break;
				
			case R.id.play_reset://点击重新生成的按钮
				
				//1.清空GameUtil.itemBeans中的数据，然后重新添加数据
				GameUtil.itemBeans.clear();
				// The old timer is cancelled before setTime creates a new one, so two timers never
				// tick at once.
				timer.cancel();
				timerTask.cancel();
				qietu();
				//2.重新设置适配器
				bitmapItemLists.clear();
				daluan();
				gridItemsAdapter.notifyDataSetChanged();
				// Re-enables the grid that the win handler disabled.
				gridView.setEnabled(true);
				timeIndex=0;
				bushuIndex=0;
				num.setText("0");
				
				setTime();
				wancheng.setText("未完成");
				wancheng.setTextColor(Color.RED);
				break;
				
			case R.id.win_button:
				//1.获取对话框中的EditText布局中内容，存到数据库中
				int m=0;
				if (SelectPic.type==3) {
					m=5;
				}else if(SelectPic.type==4){
					m=3;
				}else {
					m=1;
				}
				// Reached only after a win, because editText and dialog are assigned in the win
				// handler before this button gets its listener.
				manager=new DBManager(Play.this);
				Player player=new Player();
				String name=editText.getText().toString();
				//判断姓名是否超过3个字
				// Names may have at most 3 chars. An empty name passes this check and is rejected
				// just below.
				if(name.length()<=3){
					if (!name.equals("")) {
						// With no saved players the name cannot clash, so the record is saved at
						// once without the duplicate scan.
						ArrayList<Player> list=manager.selectPlayer();
						if (list.size()==0) {
							player.setWin(0);
							player.setName(name);
							player.setTime(timeIndex/1000);
							player.setNumber(bushuIndex);
							// Lower is better. Example on 3x3 with 40 seconds and 25 moves:
							// 40*5+25 = 225, which falls in (210, 280] and gets the title 惊世.
							int a=timeIndex/1000*m+bushuIndex;
							player.setGrade(a);
							// Ranges are checked from best to worst; any score above 2000 falls
							// through to 凡人.
							if (a<=10) {
								player.setChenghao("无双");
							}else if (a<=30&&a>10) {
								player.setChenghao("至尊");
							}else if (a<=60&&a>30) {
								player.setChenghao("潜龙");
							}else if (a<=100&&a>60) {
								player.setChenghao("雏凤");
							}else if (a<=150&&a>100) {
								player.setChenghao("混天");
							}else if (a<=210&&a>150) {
								player.setChenghao("御空");
							}else if (a<=280&&a>210) {
								player.setChenghao("惊世");
							}else if (a<=360&&a>280) {
								player.setChenghao("凌绝");
							}else if (a<=450&&a>360) {
								player.setChenghao("出尘");
							}else if (a<=550&&a>450) {
								player.setChenghao("超凡");
							}else if (a<=660&&a>550) {
								player.setChenghao("名宿");
							}else if (a<=780&&a>660) {
								player.setChenghao("宗师");
							}else if (a<=950&&a>780) {
								player.setChenghao("大侠");
							}else if (a<=1100&&a>950) {
								player.setChenghao("枭雄");
							}else if (a<=1300&&a>1100) {
								player.setChenghao("侠客");
							}else if (a<=1500&&a>1300) {
								player.setChenghao("佣兵");
							}else if (a<=1700&&a>1500) {
								player.setChenghao("新秀");
							}else if (a<=2000&&a>1700) {
								player.setChenghao("小虾");
							}else {
								player.setChenghao("凡人");
							}
							manager.insertPlayer(player);//往数据库里面插入数据
							Toast.makeText(Play.this, "保存成功！", Toast.LENGTH_SHORT).show();
							// The dialog closes only after a successful save; after a name error
							// it stays open for another entry.
							dialog.cancel();
						}else {
							// On a match the loop breaks with i below list.size(), which blocks
							// the insert below; i reaches list.size() only when no name matched.
							for (i = 0; i < list.size(); i++) {//判断姓名是否已经存在
								if (list.get(i).getName().equals(name)) {
									Toast.makeText(Play.this, "用户名已经存在，请重新输入", Toast.LENGTH_SHORT).show();
									break;
								}
							}
							if (i==list.size()) {
								player.setWin(0);
								player.setName(name);
								player.setTime(timeIndex/1000);
								player.setNumber(bushuIndex);
								int a=timeIndex/1000*m+bushuIndex;
								player.setGrade(a);
								if (a<=10) {
									player.setChenghao("无双");
								}else if (a<=30&&a>10) {
									player.setChenghao("至尊");
								}else if (a<=60&&a>30) {
									player.setChenghao("潜龙");
								}else if (a<=100&&a>60) {
									player.setChenghao("雏凤");
								}else if (a<=150&&a>100) {
									player.setChenghao("混天");
								}else if (a<=210&&a>150) {
									player.setChenghao("御空");
								}else if (a<=280&&a>210) {
									player.setChenghao("惊世");
								}else if (a<=360&&a>280) {
									player.setChenghao("凌绝");
								}else if (a<=450&&a>360) {
									player.setChenghao("出尘");
								}else if (a<=550&&a>450) {
									player.setChenghao("超凡");
								}else if (a<=660&&a>550) {
									player.setChenghao("名宿");
								}else if (a<=780&&a>660) {
									player.setChenghao("宗师");
								}else if (a<=950&&a>780) {
									player.setChenghao("大侠");
								}else if (a<=1100&&a>950) {
									player.setChenghao("枭雄");
								}else if (a<=1300&&a>1100) {
									player.setChenghao("侠客");
								}else if (a<=1500&&a>1300) {
									player.setChenghao("佣兵");
								}else if (a<=1700&&a>1500) {
									player.setChenghao("新秀");
								}else if (a<=2000&&a>1700) {
									player.setChenghao("小虾");
								}else {
									player.setChenghao("凡人");
								}
								manager.insertPlayer(player);//往数据库里面插入数据
								Toast.makeText(Play.this, "保存成功!", Toast.LENGTH_SHORT).show();
								dialog.cancel();
							}
						}
					}else {
						Toast.makeText(Play.this, "请输入您的大名", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(Play.this, "您的名字超过3个字了", Toast.LENGTH_SHORT).show();
				}	
				break;
			}	
		}
	}
	/**
	 * 点击条目时移动拼图块
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only tiles GameUtil.isMoveable accepts are swapped with the blank; other taps change
			// nothing and are not counted.
			if(GameUtil.isMoveable(position)){
				GameUtil.swapItems(GameUtil.itemBeans.get(position), GameUtil.blankItemBean);
				daluan();
				gridItemsAdapter.notifyDataSetChanged();
				// The move counter rises only after a swap has been made.
				bushuIndex++;
				num.setText(bushuIndex+"");
				if(GameUtil.isSuccess()){
					
					daluan();
					// Index of the last grid cell, e.g. 15 on a 4x4 board; that cell is replaced
					// by lastBitmap.
					bitmapItemLists.remove(SelectPic.type*SelectPic.type-1);
					bitmapItemLists.add(lastBitmap);
					gridItemsAdapter.notifyDataSetChanged();
					timer.cancel();
					timerTask.cancel();
					// Disabling the grid stops further moves until reset enables it again.
					gridView.setEnabled(false);
					wancheng.setText("已完成");
					wancheng.setTextColor(Color.BLUE);
					final View view2=LayoutInflater.from(Play.this).inflate(R.layout.win_view, null);
					//找到对话框的布局控件
					button=(Button) view2.findViewById(R.id.win_button);
					// The save button shares this class's click handler, which tells it apart by
					// the R.id.win_button id.
					button.setOnClickListener(new MyOnClickListener());
					editText=(EditText) view2.findViewById(R.id.win_name);
					dialog=new AlertDialog.Builder(Play.this).setTitle("英雄榜").setIcon(R.drawable.icon)
							.setMessage("    大侠您若想闻名于江湖，必须先给自己取一个霸气的名字！").setView(view2).create();
					dialog.show();
					// Only touches outside the dialog are blocked; it still closes after a
					// successful save.
					dialog.setCanceledOnTouchOutside(false);
				}
			}
		}
		
	}
}
