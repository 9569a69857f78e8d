/*
 * Feeds a list view with a ranking of at most fifteen players, one row per Player in list order.
 * Each row is inflated once and then recycled. getView fills the row's six columns from the
 * player's fields, all in one font loaded in the constructor, and the top three rows get their own
 * colors. The row TextView fields are scratch references that only hold meaning during one getView
 * call.
 */
package app.lbj.pintu.controller.function;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.lbj.pintu.R;
import app.lbj.pintu.model.Player;

import java.util.ArrayList;

public class GameGradeAdapter extends BaseAdapter {

    Context context;
    ArrayList<Player> arrayList;
    TextView id;
    TextView name;
    TextView number;
    TextView time;
    TextView grade;
    TextView chenghao;
    /**
     * Loaded once from the assets and shared by every row, so getView does not reopen the font
     * file on each call.
     */
    private Typeface typeface;

    public GameGradeAdapter(Context context, ArrayList<Player> arrayList) {
        super();
        this.context = context;
        this.arrayList = arrayList;
        AssetManager assetManager = context.getAssets();
        typeface = Typeface.createFromAsset(assetManager, "fonts/shaonv.ttf");
    }

    // 得到适配器中此数据集的数据项总数
    @Override
    public int getCount() {
        // Caps the shown rows at fifteen: 20 players give 15 rows, 3 give 3, and an empty list
        // gives 0. The list view only asks for positions below this count, so getView never reads
        // past the cap.
        return arrayList.size() <= 15 ? arrayList.size() : 15;
    }

    // 获取数据集中 指定索引的 数据项
    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    // 获取指定行对应的ID
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Player player = arrayList.get(position);
        // 加载布局文件
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.game_grade_impl, null);
        }
        id = (TextView) convertView.findViewById(R.id.grade_impl_id);
        id.setTypeface(typeface);
        // Rank is one-based, so position 0 shows 1. The int addition happens before the string
        // concatenation.
        id.setText(position + 1 + "");

        name = (TextView) convertView.findViewById(R.id.grade_impl_name);
        name.setTypeface(typeface);
        name.setText(player.getName());

        number = (TextView) convertView.findViewById(R.id.grade_impl_number);
        number.setTypeface(typeface);
        number.setText(player.getNumber() + "");

        time = (TextView) convertView.findViewById(R.id.grade_impl_time);
        time.setTypeface(typeface);
        time.setText(player.getTime() + "");

        grade = (TextView) convertView.findViewById(R.id.grade_impl_grade);
        grade.setTypeface(typeface);
        grade.setText(player.getGrade() + "");

        chenghao = (TextView) convertView
                .findViewById(R.id.grade_impl_chenghao);
        chenghao.setTypeface(typeface);
        chenghao.setText(player.getChenghao() + "");

        // Positions 0, 1 and 2 each set one color on all six columns of the row.
        if (position == 0) {
            id.setTextColor(0xFFEE9A00);
            name.setTextColor(0xFFEE9A00);
            number.setTextColor(0xFFEE9A00);
            time.setTextColor(0xFFEE9A00);
            grade.setTextColor(0xFFEE9A00);
            chenghao.setTextColor(0xFFEE9A00);
        }
        if (position == 1) {
            id.setTextColor(0xFFA2CD5A);
            name.setTextColor(0xFFA2CD5A);
            number.setTextColor(0xFFA2CD5A);
            time.setTextColor(0xFFA2CD5A);
            grade.setTextColor(0xFFA2CD5A);
            chenghao.setTextColor(0xFFA2CD5A);
        }
        if (position == 2) {
            id.setTextColor(0xFFBEBEBE);
            name.setTextColor(0xFFBEBEBE);
            number.setTextColor(0xFFBEBEBE);
            time.setTextColor(0xFFBEBEBE);
            grade.setTextColor(0xFFBEBEBE);
            chenghao.setTextColor(0xFFBEBEBE);
        }
        // A recycled row may still hold a top-three color, so lower ranks get the theme's black.
        if (position > 2) {
            id.setTextColor(Color.BLACK);
            name.setTextColor(Color.BLACK);
            number.setTextColor(Color.BLACK);
            time.setTextColor(Color.BLACK);
            grade.setTextColor(Color.BLACK);
            chenghao.setTextColor(Color.BLACK);
        }

        return convertView;
    }


}
