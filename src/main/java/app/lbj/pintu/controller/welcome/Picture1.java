/*
 * Shows the picture1 layout without a title bar, then after 3 seconds finishes itself and starts
 * Index from the Timer's background thread; onDestroy cancels the Timer so no hand-off follows a
 * closed screen.
 */
package app.lbj.pintu.controller.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.Index;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页面
 */
public class Picture1 extends Activity {

    Button button;
    Intent intent;
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, or the title bar cannot be
        // removed.
        super.onCreate(savedInstanceState);
        //获取布局
        setContentView(R.layout.picture1);
        //利用Timer根据时间停留时间切换
        final Intent intent = new Intent();
        timer = new Timer();
        TimerTask timerTask =  new TimerTask() {
            @Override
            public void run() {
                intent.setClass(Picture1.this,Index.class);
                // Finishing keeps the welcome screen off the back stack, so Back from Index does
                // not return here.
                finish();
                startActivity(intent);
            }
        };
        // Runs once, 3000 ms after scheduling.
        timer.schedule(timerTask,3000);
    }

    /**
     * Leaving early cancels the hand-off, and cancelling ends the Timer's thread.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }


}
