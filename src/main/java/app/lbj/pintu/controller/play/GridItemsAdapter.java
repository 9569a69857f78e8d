/*
 * Feeds the puzzle grid. Each position maps to the bitmap at the same index of the list it was
 * given. The adapter keeps that list itself rather than a copy, so rearranging bitmaps in the list
 * and refreshing the grid changes what is shown.
 */
package app.lbj.pintu.controller.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 拼图格子的适配器：每张图片一个ImageView
 */
public class GridItemsAdapter extends BaseAdapter {

    Context context;
    List<Bitmap> bitmapItemLists;

    public GridItemsAdapter(Context context, List<Bitmap> bitmapItemLists) {
        this.context = context;
        this.bitmapItemLists = bitmapItemLists;
    }

    @Override
    public int getCount() {
        return bitmapItemLists.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmapItemLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, since the bitmaps carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmapItemLists.get(position));
        return imageView;
    }
}
