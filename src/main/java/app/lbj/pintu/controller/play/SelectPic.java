/*
 * Lets the player page through the puzzle pictures in a ViewPager and pick a difficulty, then
 * opens Play. The current page is tracked as myposition and sent as the "index" extra. The chosen
 * grid side length is stored in the static type field, which Play reads for its columns and tile
 * count. The pictures array is also static, so Play resolves the same index against it.
 */
package app.lbj.pintu.controller.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.lbj.pintu.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPic extends Activity {
	/**
	 * Grid side length chosen in the difficulty dialog: 3, 4 or 5.
	 */
	public static int type=0;
	Button button;
	int myposition;
	/**
	 * Shared with Play, which looks up the chosen picture by the index it receives.
	 */
	public static int[] pictures={
			R.drawable.xx1,R.drawable.xx2,R.drawable.xx3,R.drawable.xx4,R.drawable.xx5,R.drawable.xx6,
			R.drawable.xx7,R.drawable.xx8,R.drawable.xx9,R.drawable.xx10,R.drawable.xx11,R.drawable.xx12,
			R.drawable.xx13,R.drawable.xx14,R.drawable.xx15,R.drawable.xx16,R.drawable.xx17,R.drawable.xx18,
			R.drawable.xx19,R.drawable.xx20,R.drawable.xx21,R.drawable.xx22,R.drawable.xx23,R.drawable.xx24,R.drawable.xx25};
	ViewPager viewPager;
	SelectPicAdapter adapter ;
	List<View> list;
	AlertDialog alertDialog;
	View view;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_picselect);
		intent=new Intent(SelectPic.this, Play.class);
		button=(Button) findViewById(R.id.picselect_button);
		
		AssetManager mgr=getAssets();//得到AssetManager
		Typeface tf2=Typeface.createFromAsset(mgr, "fonts/shaonv.ttf");
		button.setTypeface(tf2);
		
		list=new ArrayList<View>();
		// One page per picture, in array order, so a page position is also an index into pictures.
		for (int picture : pictures) {
			view=LayoutInflater.from(this).inflate(R.layout.play_picselect_impl, null);
			view.setBackgroundResource(picture);
			list.add(view);
		}
		adapter=new SelectPicAdapter(this, list);
		viewPager=(ViewPager) findViewById(R.id.picselect_viewpager);
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Stays 0 until a page change is reported, so starting without swiping picks the
				// first picture.
				myposition=position;				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				View view=LayoutInflater.from(SelectPic.this).inflate(R.layout.select_button, null);
				Button btn1 =(Button) view.findViewById(R.id.select_btn1);
				Button btn2 =(Button) view.findViewById(R.id.select_btn2);
				Button btn3 =(Button) view.findViewById(R.id.select_btn3);
				btn1.setOnClickListener(new MyOnClickListener());
				btn2.setOnClickListener(new MyOnClickListener());
				btn3.setOnClickListener(new MyOnClickListener());
				// A new dialog is built on each tap; the difficulty buttons in it set type and
				// start Play.
				alertDialog=new AlertDialog.Builder(SelectPic.this).setTitle("游戏分类").setMessage("为了您更好的体验，请选择游戏难度。")
						.setView(view).create();
				alertDialog.show();
			}
		});
	}//onCreate方法
	
	private class MyOnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view) {
			// type is set before the activity starts, so Play sees the new value when it builds
			// its grid.
			switch (view.getId()) {
			case R.id.select_btn1:				
				type=3;
				break;
			case R.id.select_btn2:
				type=4;
				break;
			case R.id.select_btn3:
				type=5;
				break;
			}
			intent.setClass(SelectPic.this, Play.class);
			intent.putExtra("index", myposition);
			alertDialog.cancel();
			startActivity(intent);	
		}
	}
}
