/*
 * Keeps the puzzle state in two static fields shared by every screen. itemBeans is indexed by a
 * cell's place in a grid SelectPic.type cells wide, and blankItemBean is the cell that shows the
 * blank. Cells never move within the list: swapItems trades their contents and re-points
 * blankItemBean, and isMoveable finds the blank by identity through indexOf. Both fields must be
 * filled first, as ImagesUtil.createInitBitmaps does.
 */
package app.lbj.pintu.util;

import android.graphics.Bitmap;

import app.lbj.pintu.controller.play.ItemBean;
import app.lbj.pintu.controller.play.SelectPic;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 拼图的规则：格子按行排列，每行SelectPic.type个
 */
public class GameUtil {

    /**
     * 所有格子，按在拼图中的位置排列
     */
    public static List<ItemBean> itemBeans = new ArrayList<ItemBean>();
    /**
     * 空白所在的格子
     */
    public static ItemBean blankItemBean;

    /**
     * 该位置是否与空白相邻：同一行左右相邻，或同一列上下相邻
     */
    public static boolean isMoveable(int position) {
        int type = SelectPic.type;
        int blank = itemBeans.indexOf(blankItemBean);
        // Exactly one row width apart means the same column, one row up or down.
        if (Math.abs(blank - position) == type) {
            return true;
        }
        // A distance of one counts only inside a row. With type 3 and the blank at 3, cell 2 is
        // one away but ends the row above, so it is refused.
        return blank / type == position / type && Math.abs(blank - position) == 1;
    }

    /**
     * 两个格子交换拼图，空白随之移到from
     */
    public static void swapItems(ItemBean from, ItemBean blank) {
        int bitmapId = from.getBitmapId();
        Bitmap bitmap = from.getBitmap();
        from.setBitmapId(blank.getBitmapId());
        from.setBitmap(blank.getBitmap());
        blank.setBitmapId(bitmapId);
        blank.setBitmap(bitmap);
        blankItemBean = from;
    }

    /**
     * 打乱拼图：只走合法的移动，所以总能还原；直到不是已完成的样子为止
     */
    public static void getPuzzleGenerator() {
        Random random = new Random();
        do {
            // With 9 cells this makes 180 random tries. Only cells next to the blank move, so
            // every state reached can be walked back to the solved one.
            for (int i = 0; i < itemBeans.size() * 20; i++) {
                int position = random.nextInt(itemBeans.size());
                if (isMoveable(position)) {
                    swapItems(itemBeans.get(position), blankItemBean);
                }
            }
        } while (isSuccess());
    }

    /**
     * 每个格子都放着自己的那块拼图
     */
    public static boolean isSuccess() {
        for (int i = 0; i < itemBeans.size(); i++) {
            if (itemBeans.get(i).getBitmapId() != i) {
                return false;
            }
        }
        return true;
    }
}
