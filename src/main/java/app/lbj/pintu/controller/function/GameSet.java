/*
 * Runs the settings screen: music on and off, music-stream volume, clearing stored player records,
 * and going back. findView reads the current and maximum volume from the AudioManager, derives the
 * button step and seeds the seek bar. setView then routes all image and button clicks to one
 * listener and seek bar changes to another. The volume buttons and the seek bar both write the
 * shared currentValue, and adjVolume pushes it to the music stream. Music goes through the
 * MediaPlayer the application object hands out, not one this screen creates.
 */
package app.lbj.pintu.controller.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.MyConfig;
import app.lbj.pintu.db.DBManager;

public class GameSet extends Activity {

    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    ImageView icon_1;
    ImageView icon_2_on;
    ImageView icon_3_up;
    ImageView icon_3_down;
    ImageButton icon_2_off;
    Button qingdang;
    Button back;
    SeekBar seekBar;
    MediaPlayer mediaPlayer;
    AssetManager assetManager;
    AudioManager audioManager;
    /**
     * Static, so the value outlives this screen, but every findView call sets it to the music
     * stream's current volume.
     */
    public static int currentValue = 30;
    /**
     * Replaced in findView by the music stream's maximum before any listener reads it.
     */
    int maxValue = 100;
    /**
     * Amount the volume buttons add or subtract per press, set in findView.
     */
    int adjValue = 0;
    DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.game_set);
        // Created before findView and setView so the clear-data dialog can use it on any later
        // click.
        dbManager = new DBManager(this);
        findView();
        setFonts();
        setView();
    }

    private void findView() {
        text1 = (TextView) this.findViewById(R.id.text1);
        text2 = (TextView) this.findViewById(R.id.text2);
        text3 = (TextView) this.findViewById(R.id.text3);
        text4 = (TextView) this.findViewById(R.id.text4);
        icon_1 = (ImageView) this.findViewById(R.id.sz_iv1);
        icon_2_on = (ImageView) this.findViewById(R.id.sz_iv2_on);
        icon_2_off = (ImageButton) this.findViewById(R.id.sz_iv2_off);
        icon_3_down = (ImageView) this.findViewById(R.id.sz_iv3_down);
        icon_3_up = (ImageView) this.findViewById(R.id.sz_iv3_up);
        qingdang = (Button) this.findViewById(R.id.sz_qingdang);
        back = (Button) this.findViewById(R.id.sz_fanhui);
        seekBar = (SeekBar) this.findViewById(R.id.sz_seekbar);
        // The cast requires the application class to be MyConfig; the player comes from it rather
        // than being created here.
        mediaPlayer = ((MyConfig) getApplication()).getPlayer();
        assetManager = this.getAssets();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The step is derived from the music stream's maximum. With a maximum of 15 each button
        // step is 1. Below 10 the step is 0 and the buttons leave the value as it is.
        currentValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        adjValue = maxValue / 10;
        // The range is set before the progress because setProgress clamps to the current maximum.
        seekBar.setMax(maxValue);
        seekBar.setProgress(currentValue);
    }

    private void setFonts() {
        Typeface typeface1 = Typeface.createFromAsset(assetManager,
                "fonts/maobixingshu.ttf");
        Typeface typeface2 = Typeface.createFromAsset(assetManager,
                "fonts/shaonv.ttf");
        text1.setTypeface(typeface1);
        text2.setTypeface(typeface1);
        text3.setTypeface(typeface1);
        text4.setTypeface(typeface1);
        qingdang.setTypeface(typeface2);
        back.setTypeface(typeface2);
    }

    private void setView() {
        MyOnClickListener listener = new MyOnClickListener();
        icon_1.setOnClickListener(listener);
        icon_2_on.setOnClickListener(listener);
        icon_2_off.setOnClickListener(listener);
        icon_3_down.setOnClickListener(listener);
        icon_3_up.setOnClickListener(listener);
        qingdang.setOnClickListener(listener);
        back.setOnClickListener(listener);
        seekBar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
    }

    public void play() {
        try {
            AssetFileDescriptor assetFileDescriptor = assetManager
                    .openFd("xjqxz.mp3");
            // reset returns the shared player to its idle state, which setDataSource requires, and
            // the offset and length pick this file's bytes out of the asset package. prepare must
            // finish before start. Any failure, such as a missing asset, is only printed, and
            // nothing plays.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adjVolume() {
        // FLAG_PLAY_SOUND asks the system to play a short sound at the new level.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentValue,
                AudioManager.FLAG_PLAY_SOUND);
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sz_iv2_on:
                    // Resumes the shared player and switches icon_1's background to show the new
                    // state; the off case pauses it the same way.
                    mediaPlayer.start();
                    icon_1.setBackgroundResource(R.drawable.audio_on);
                    break;
                case R.id.sz_iv2_off:
                    mediaPlayer.pause();
                    icon_1.setBackgroundResource(R.drawable.audio_off);
                    break;
                case R.id.sz_iv3_down:
                    currentValue -= adjValue;
                    // Clamped at both ends: with maximum 15 and step 1, 0 minus 1 gives 0 and 15
                    // plus 1 gives 15.
                    if (currentValue <= 0) {
                        currentValue = 0;
                    }
                    // setProgress triggers onProgressChanged when the value changes, which stores
                    // the progress and applies the volume.
                    seekBar.setProgress(currentValue);
                    break;
                case R.id.sz_iv3_up:
                    currentValue += adjValue;
                    if (currentValue >= maxValue) {
                        currentValue = maxValue;
                    }
                    seekBar.setProgress(currentValue);
                    break;
                case R.id.sz_qingdang:
                    new AlertDialog.Builder(GameSet.this)
                            .setTitle("清档")
                            .setIcon(R.drawable.icon)
                            .setMessage("请问是否清档？\n一旦清档则所有的数据都会重置。")
                            .setPositiveButton("确定", new MyAlertDialog())
                            .setNegativeButton("取消", new MyAlertDialog())
                            .create().show();
                    break;
                case R.id.sz_fanhui:
                    finish();
                    break;
                default:
                    break;
            }
            // Runs after every click, including back and the clear-data button, so the stream is
            // set to currentValue each time.
            adjVolume();
        }
    }

    private class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Fires for dragging and for setProgress calls alike; fromUser is not checked, so both
            // paths set the volume.
            currentValue = progress;
            adjVolume();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

    }

    /**
     * Both dialog buttons use this class. Only the positive one deletes every stored player
     * through DBManager and shows a toast; the negative one just lets the dialog close.
     */
    private class MyAlertDialog implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dbManager.deleteAllPlayer();
                    Toast.makeText(GameSet.this, "清档成功！", Toast.LENGTH_SHORT)
                            .show();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }

    }

}
