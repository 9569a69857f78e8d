/*
 * Shows the about screen without a title bar and gives its two text views two bundled asset fonts,
 * the first one bold. onCreate needs this order: the content view is set before findView looks up
 * the views, and findView runs before setFonts uses them.
 */
package app.lbj.pintu.controller.function;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import app.lbj.pintu.R;

public class GameAbout extends Activity{

	TextView textView1;
	TextView textView2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is added, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.game_about);
		findView();
		setFonts();
	}
	
	private void findView() {
		textView1=(TextView) this.findViewById(R.id.about_text1);
		textView2=(TextView) this.findViewById(R.id.about_text2);
	}

	private void setFonts() {
		AssetManager assetManager =getAssets();
		Typeface style1 = Typeface.createFromAsset(assetManager, "fonts/maobixingshu.ttf");
		Typeface style2 = Typeface.createFromAsset(assetManager, "fonts/shaonv.ttf");
		textView1.setTypeface(style1, Typeface.BOLD);
		textView2.setTypeface(style2);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
