/*
 * Builds a horizontal strip of text menu items for a bill list screen and switches the list shown
 * below it when an item is tapped. getSlideMenuLinerLayout creates one TextView per label,
 * highlights the first one and keeps all of them in menuList. The shared click listener moves the
 * highlight to the tapped item and calls slideMenuOnChange. That method clears the screen's bill
 * layout, records the label on the host BillListActivity and embeds the list activity whose label
 * text the tag contains.
 */
package com.dradatro.bill.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.activity.BandWidthBillList;
import com.dradatro.bill.bigfault.activity.BigFaultBillList;
import com.dradatro.bill.comp.activity.CompBillList;
import com.dradatro.bill.cusfault.activity.CusFaultList;
import com.dradatro.bill.netfault.activity.NetFaultBillList;
import com.dradatro.bill.openbill.activity.OpenBillList;
import com.dradatro.bill.request.activity.RequestBillList;
import com.dradatro.bill.suggest.activity.SugBillList;

import java.util.ArrayList;

/**
 * 详单模块顶部按钮布局处理类
 */
public class SlideMenuLayout
{
    /**
     * Host screen; it must also be a BillListActivity, because slideMenuOnChange casts it to that
     * type.
     */
    private ActivityGroup activity;
    /**
     * Every item built so far, in creation order; the click listener walks it to clear the other
     * highlights.
     */
    private ArrayList<TextView> menuList = null;
    private TextView textView = null;
    /**
     * Its count is never reset here, so a second strip built by the same instance starts with no
     * item highlighted.
     */
    private SlideMenuUtil menuUtil = null;

    //构造方法
    public SlideMenuLayout(ActivityGroup activity) {
        this.activity = activity;
        this.menuList = new ArrayList<TextView>();
        this.menuUtil = new SlideMenuUtil();
    }

    public View getSlideMenuLinerLayout(String[] menuTextViews, int layoutWidth) {
        LinearLayout menuLinerLayout = new LinearLayout(activity); //新建线性布局控件
        menuLinerLayout.setOrientation(LinearLayout.HORIZONTAL); //设置控件水平排列
        //线性布局控件属性
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        menuLinerLayoutParames.gravity = Gravity.CENTER_HORIZONTAL;

        Drawable drawable = activity.getResources().getDrawable(R.drawable.lan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Each label becomes both the tag and the text of its item, which lets the listener match
        // items by their text and lets slideMenuOnChange choose a list from the tag.
        for (int i = 0; i < menuTextViews.length; i++) {
            TextView tvMenu = new TextView(activity);
            tvMenu.setTag(menuTextViews[i]); //给控件对象设置一个tag对象
            tvMenu.setLayoutParams(new ViewGroup.LayoutParams(layoutWidth
                    / 4, 30)); //设置控件宽高
            tvMenu.setPadding(0, 14, 0, 10); //设置控件内边距
            tvMenu.setText(menuTextViews[i]); //设置控件显示内容
            tvMenu.setTextColor(Color.WHITE); //设置控件文字颜色
            tvMenu.setTextSize(12f); //设置控件文字大小
            tvMenu.setGravity(Gravity.CENTER_HORIZONTAL); //设置文字水平居中
            tvMenu.setOnClickListener(SlideMenuOnClickListener); //设置点击事件

            // Counts items across calls, so only the item that brings count to 1, the first item
            // of the first strip, starts highlighted.
            menuUtil.count++;
            if (menuUtil.count == 1) {
                tvMenu.setBackgroundResource(R.drawable.itemselect);
            }

            // All items share one params object with weight 1, so they split the strip's spare
            // width evenly.
            menuLinerLayout.addView(tvMenu, menuLinerLayoutParames); //将控件添加到父容器
            menuList.add(tvMenu);
        }
        return menuLinerLayout;
    }

    View.OnClickListener SlideMenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the label string that was set when the item was built.
            String menuTag = v.getTag().toString(); //获取控件对象tag值
            if (v.isClickable()) { //判断控件是否可以点击
                textView = (TextView) v;
                textView.setBackgroundResource(R.drawable.itemselect); //切换展示效果

                // An item whose text equals the tag keeps its background and every other item has
                // it removed, leaving the tapped item as the only one highlighted.
                for (int i = 0; i < menuList.size(); i++) {
                    if (menuTag.equals(menuList.get(i).getText())) {
                        continue;
                    } else {
                        menuList.get(i).setBackgroundDrawable(null);
                    }
                }

                slideMenuOnChange(menuTag); //加载对应的详单子Activity
            }
        }
    };

    /**
     * 根据菜单标签切换详单列表
     * @param menuTag 被点击菜单的tag
     */
    private void slideMenuOnChange(String menuTag) {
        // The host's layout must contain this view; it is emptied before the new list is added so
        // that only one list shows at a time.
        ViewGroup billLinearLayout = (ViewGroup) activity.findViewById(R.id.bill_linearLayout); //获取一个ViewGroup 用来加载中间布局
        billLinearLayout.removeAllViews(); //清空控件对象
        Class<?> cls = null; //初始化
        String idString = null;

        BillListActivity billActivity = (BillListActivity) activity;
        billActivity.currText = menuTag; //记录当前选中的菜单

        // Labels are checked in this order and the first one found inside the tag wins; for
        // example the tag "接入开通" contains INSTALL_TEXT, so OpenBillList loads under the id
        // "openBill".
        if (menuTag.indexOf(SlideMenuUtil.INSTALL_TEXT) > -1) { //indexOf(substring) 返回字符串中指定文本的开始位置，没匹配到返回-1
            cls = OpenBillList.class;
            idString = "openBill";
        } else if (menuTag.indexOf(SlideMenuUtil.CUS_WRONG) > -1) {
            cls = CusFaultList.class;
            idString = "cusfaultBill";
        } else if (menuTag.indexOf(SlideMenuUtil.NET_WRONG_TEXT) > -1) {
            cls = NetFaultBillList.class;
            idString = "netfaultBill";
        } else if (menuTag.indexOf(SlideMenuUtil.BIGFAULT_WRONG_TEXT) > -1) {
            cls = BigFaultBillList.class;
            idString = "bigfaultBill";
        } else if (menuTag.indexOf(SlideMenuUtil.BANDWIDTH_TEXT) > -1) {
            cls = BandWidthBillList.class;
            idString = "bandwithBill";
        } else if (menuTag.indexOf(SlideMenuUtil.COMP_TEXT) > -1) {
            cls = CompBillList.class;
            idString = "compBill";
        } else if (menuTag.indexOf(SlideMenuUtil.REQ_TEXT) > -1) {
            cls = RequestBillList.class;
            idString = "reqBill";
        } else if (menuTag.indexOf(SlideMenuUtil.SUG_TEXT) > -1) {
            cls = SugBillList.class;
            idString = "sugBill";
        }
        // A tag that contains no label leaves cls null, so the layout stays empty after the clear
        // above.
        if (cls != null) {
            billLinearLayout.addView(activity.getLocalActivityManager().startActivity(
                    idString, new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            ).getDecorView());
        }
    }
}
