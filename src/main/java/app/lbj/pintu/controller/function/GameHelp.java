/*
 * Shows the help screen, where two buttons in one asset font each show or hide a text section set
 * in another font. onCreate looks up the views, then sets the fonts, then attaches one shared
 * click listener to both buttons. Each button keeps its own flag, so the two sections toggle
 * independently.
 */
package app.lbj.pintu.controller.function;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.lbj.pintu.R;

public class GameHelp extends Activity {

    Button btn1;
    Button btn2;
    TextView tView1;
    TextView tView2;
    /**
     * True means the next press of the first button shows its text, and each press flips the flag
     * along with the visibility. flag2 does the same for the second button.
     */
    Boolean flag1 = true;
    Boolean flag2 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.game_help);
        findView();
        setFonts();
        setView();
    }

    private void findView() {
        btn1 = (Button) this.findViewById(R.id.bz_btn1);
        btn2 = (Button) this.findViewById(R.id.bz_btn2);
        tView1 = (TextView) this.findViewById(R.id.bz_tv1);
        tView2 = (TextView) this.findViewById(R.id.bz_tv2);
    }

    private void setFonts() {
        AssetManager assetManager = getAssets();
        Typeface typeface1 = Typeface.createFromAsset(assetManager,
                "fonts/maobixingshu.ttf");
        Typeface typeface2 = Typeface.createFromAsset(assetManager,
                "fonts/shaonv.ttf");
        btn1.setTypeface(typeface1);
        btn2.setTypeface(typeface1);
        tView1.setTypeface(typeface2);
        tView2.setTypeface(typeface2);
    }

    private void setView() {
        MyOnClickListener listener = new MyOnClickListener();
        btn1.setOnClickListener(listener);
        btn2.setOnClickListener(listener);
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The button's id picks which section and flag to toggle; other ids fall through to
            // default and change nothing.
            switch (v.getId()) {
                case R.id.bz_btn1:
                    if (flag1) {
                        tView1.setVisibility(View.VISIBLE);
                        flag1 = false;
                    } else {
                        // GONE also frees the section's space in the layout, unlike INVISIBLE.
                        tView1.setVisibility(View.GONE);
                        flag1 = true;
                    }
                    break;
                case R.id.bz_btn2:
                    if (flag2) {
                        tView2.setVisibility(View.VISIBLE);
                        flag2 = false;
                    } else {
                        tView2.setVisibility(View.GONE);
                        flag2 = true;
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
