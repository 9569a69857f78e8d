/*
 * Holds one grid cell's content: bitmapId is the number of the piece the cell shows and bitmap is
 * its image. GameUtil trades these two fields between cells rather than moving cells within its
 * list.
 */
package app.lbj.pintu.controller.play;

import android.graphics.Bitmap;

/**
 * 拼图的一个格子：显示第几块拼图及其图片
 */
public class ItemBean {

    private int bitmapId;
    private Bitmap bitmap;

    public ItemBean(int bitmapId, Bitmap bitmap) {
        this.bitmapId = bitmapId;
        this.bitmap = bitmap;
    }

    public int getBitmapId() {
        return bitmapId;
    }

    public void setBitmapId(int bitmapId) {
        this.bitmapId = bitmapId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
