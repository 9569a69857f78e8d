/*
 * Pages through a fixed list of prepared views, one page per view in list order.
 */
package app.lbj.pintu.controller.play;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 选图页面的适配器：每页一个View，按列表顺序
 */
public class SelectPicAdapter extends PagerAdapter {

    List<View> list;

    public SelectPicAdapter(Context context, List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page's key, so a view matches its
        // key only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached; the list still holds it, so the page can be added again when
        // the pager comes back to it.
        container.removeView((View) object);
    }
}
