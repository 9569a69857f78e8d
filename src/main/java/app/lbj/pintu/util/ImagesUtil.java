/*
 * Cuts a picture into the puzzle's starting cells and fills GameUtil's shared state with them. It
 * appends to itemBeans without clearing it, so the list has to be empty beforehand for cell i to
 * hold piece i.
 */
package app.lbj.pintu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.lbj.pintu.R;
import app.lbj.pintu.controller.play.ItemBean;
import app.lbj.pintu.controller.play.Play;

/**
 * 图片的切割
 */
public class ImagesUtil {

    /**
     * 把图片逐行切成type x type块，第i格放第i块；最后一块留作Play.lastBitmap，其格子显示空白
     */
    public void createInitBitmaps(int type, Bitmap picture, Context context) {
        int itemWidth = picture.getWidth() / type;
        int itemHeight = picture.getHeight() / type;
        for (int i = 0; i < type * type; i++) {
            // Piece i starts at column i % type and row i / type. With type 3 and 100-pixel
            // pieces, piece 5 is cut at x 200, y 100.
            Bitmap bitmap = Bitmap.createBitmap(picture, i % type * itemWidth,
                    i / type * itemHeight, itemWidth, itemHeight);
            GameUtil.itemBeans.add(new ItemBean(i, bitmap));
        }
        GameUtil.blankItemBean = GameUtil.itemBeans.get(type * type - 1);
        // The real last piece is saved before the blank image, scaled to one piece's size,
        // replaces it.
        Play.lastBitmap = GameUtil.blankItemBean.getBitmap();
        Bitmap blank = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
        GameUtil.blankItemBean.setBitmap(Bitmap.createScaledBitmap(blank, itemWidth, itemHeight, false));
    }
}
