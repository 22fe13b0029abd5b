/*
 * Feeds an adapter view with one styled button per name, each entry stored as a map keyed by NAME
 * and, when images are given, IMAGE. The constructor builds these maps once; getView inflates a
 * row container, adds a button built in code and sets its text from the entry at the requested
 * position, while getBh reads that same name back by index.
 */
package com.dradatro.utils.treeview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradatro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolbarAdapter extends BaseAdapter {
    public final static String NAME = "name";
    public final static String IMAGE = "image";
    private LayoutInflater lif;
    private List<Map<String, Object>> alls = new ArrayList<Map<String, Object>>();
    private List<Integer> posClickable = new ArrayList<Integer>();
    private Context con;

    public ToolbarAdapter(Context context, String[] name_array, int[] image_array) {
        this.con = context;
        this.lif = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null or empty name array leaves the adapter with zero entries.
        if (null != name_array && name_array.length > 0) {
            Map<String, Object> item;
            for (int i = 0; i < name_array.length; i++) {
                item = new HashMap<String, Object>();
                item.put(NAME, name_array[i]);
                // Images are attached only when the image array matches the names one for one; for
                // example 3 names with 2 images, or a null array, store no IMAGE in any entry.
                if (null != image_array && image_array.length == name_array.length) {
                    item.put(IMAGE, image_array[i]);
                }
                alls.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return alls.size();
    }

    @Override
    public Object getItem(int position) {
        return alls.get(position);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Returns the name stored at index; an index outside 0 to getCount() minus 1 throws from the
     * list.
     */
    public String getBh(int index){
        String bh = alls.get(index).get(NAME).toString();
        return bh;
    }

    @Override
    public View getView(int indexID, View view, ViewGroup parent) {
        // A view is built only when none is passed in for reuse. A reused view keeps its
        // button and gets the name of the entry at this position.
        ViewHolder holder;
        if (view == null) {
            view = lif.inflate(R.layout.sys_tree_item_toolbar, null);
            holder = new ViewHolder();
            holder.btn = new Button(con);
            // con is declared as Context, so this call resolves to the Context overload of
            // setButtonStyle.
            setButtonStyle(con, holder.btn);
            ((ViewGroup) view).addView(holder.btn);
            view.setTag(holder);
            view.setFocusable(true);
            view.setClickable(true);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Map<String, Object> map = alls.get(indexID);
        if (map != null) {
            String name = map.get(NAME).toString();
            holder.btn.setText(name);
        }
        return view;
    }
    
    private Button setButtonStyle(Activity context, Button button) {
        LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        btnparams.setMargins(2, 2, 2, 2);
        btnparams.gravity = Gravity.CENTER;

        button.setLayoutParams(btnparams);
        button.setFocusable(false);
        button.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.blue_button_color));
        button.setPadding(5, 5, 5, 5);
        button.setTextColor(context.getResources().getColor(R.color.white));
        button.setTextSize(15f);
        return button;
    }

    /**
     * Makes the button fill its parent with weight 1, centred, with 2 px margins and 5 px padding,
     * the blue button background and white 15 sp text, and keeps it from taking focus.
     */
    private Button setButtonStyle(Context context, Button button) {
        LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        btnparams.setMargins(2, 2, 2, 2);
        btnparams.gravity = Gravity.CENTER;
        button.setLayoutParams(btnparams);
        button.setFocusable(false);
        button.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.blue_button_color));
        button.setPadding(5, 5, 5, 5);
        button.setTextColor(context.getResources().getColor(R.color.white));
        button.setTextSize(15f);
        return button;
    }
    
    private class ViewHolder {
        Button btn;
    }
}
