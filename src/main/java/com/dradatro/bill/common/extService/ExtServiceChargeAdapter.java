/*
 * Lists value-added charge items, each with a unit price and an editable quantity, and keeps the
 * row totals and a grand total up to date as quantities are typed. Every quantity edit goes
 * through a per-row TextWatcher that trims the input to two decimals, multiplies it by the unit
 * price, writes the row total and quantity back into the ExtChargeInfoVO list, then re-sums every
 * row into the total EditText passed in. The list is the caller's own object, so those writes are
 * visible to whoever created the adapter.
 */
package com.dradatro.bill.common.extService;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatro.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 增值收费列表适配器
 */
public class ExtServiceChargeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<ExtChargeInfoVO> mExtChargeList;
    private EditText mtotalEt;//总费用输入框
    private Context context;

    public ExtServiceChargeAdapter(Activity context, EditText totalEt, ArrayList<ExtChargeInfoVO> extChargeList) {
        this.mInflater = LayoutInflater.from(context);
        this.mExtChargeList = extChargeList;
        this.mtotalEt = totalEt;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return mExtChargeList == null ? 0 : mExtChargeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mExtChargeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, so each call also attaches a fresh watcher to
        // a fresh EditText.
        convertView = mInflater.inflate(R.layout.bill_rever_servicecharge_item, null);
        TextView chargeItemTv = (TextView) convertView.findViewById(R.id.charge_item);
        TextView perPriceTv = (TextView) convertView.findViewById(R.id.charge_price);
        TextView totalPriceTv = (TextView) convertView.findViewById(R.id.charge_totalprice);
        EditText inputNumEt = (EditText) convertView.findViewById(R.id.charge_totalnum);
        // The watcher reads this tag to find which list entry to update.
        inputNumEt.setTag(position);
        inputNumEt.addTextChangedListener(new changeNumEt(inputNumEt, totalPriceTv));
        ExtChargeInfoVO serviceChargeVo = mExtChargeList.get(position);//row行的serviceChargeVo对象
        if (serviceChargeVo.getSelectCount() != null) {
            String count = serviceChargeVo.getSelectCount();
            // setText fires the watcher just attached, so binding a row with a saved quantity
            // recomputes its total and the grand total at once.
            inputNumEt.setText(count);
        }
        chargeItemTv.setText(serviceChargeVo.getChargeItem());
        perPriceTv.setText(serviceChargeVo.getPrice() + "/" + serviceChargeVo.getNumType());
        totalPriceTv.setText(serviceChargeVo.getTotalPrice());
        return convertView;
    }

    /**
     * 让小数点后面只保留2位
     */
    private String filterNum(String numStr) {
        if (numStr.contains(".")) {
            int pos = numStr.indexOf(".");
            // Example: "3.14159" has its dot at index 1, is longer than 4 characters, and becomes
            // "3.14"; "3.1" is returned unchanged.
            if (pos != -1 && numStr.length() > pos + 3) {//保留小数点后2位
                numStr = numStr.substring(0, pos + 3);
            }
        }
        return numStr;
    }

    /**
     * Writes an amount in plain notation with one or two decimals, as Float.toString wrote it, e.g.
     * "0.0", "36.0" or "37.5"; any digits past the second decimal are cut.
     */
    private String priceStr(BigDecimal price) {
        price = price.setScale(2, RoundingMode.DOWN).stripTrailingZeros();
        return price.setScale(Math.max(1, price.scale())).toPlainString();
    }

    private class changeNumEt implements TextWatcher {
        TextView totalPriceTv;
        EditText inputEt;

        public changeNumEt(EditText inputEt, TextView totalPriceTv) {
            this.totalPriceTv = totalPriceTv;
            this.inputEt = inputEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = (Integer) inputEt.getTag();
            String num = s.toString();
            num = filterNum(num);
            ExtChargeInfoVO serviceChargeVo = mExtChargeList.get(position);
            BigDecimal totalPrice;
            BigDecimal expense = new BigDecimal(serviceChargeVo.getPrice().trim());
            // An empty field or a lone dot counts as quantity zero, giving a row total of "0.0".
            if (!TextUtils.isEmpty(num) && !".".equals(num)) {

                BigDecimal count = new BigDecimal(num.trim());
                // Example: price "12.5" and typed "3.456" give num "3.45", product 43.125, shown
                // as "43.12" after priceStr cuts the third decimal.
                totalPrice = expense.multiply(count);
            } else {
                totalPrice = BigDecimal.ZERO;
            }

            String totalPriceStr = priceStr(totalPrice);
            Log.v("无小数点总价格 ", totalPriceStr);
            totalPriceStr = filterNum(totalPriceStr);
            Log.v("有小数点总价格 ", totalPriceStr);

            totalPriceTv.setText(totalPriceStr);
            serviceChargeVo.setTotalPrice(totalPriceStr);
            // The trimmed text, not what the field shows, is stored as the selected count.
            serviceChargeVo.setSelectCount(num);
            // 汇总所有收费项的总价
            BigDecimal allPrice = BigDecimal.ZERO;
            for (int i = 0; i < mExtChargeList.size(); i++) {
                ExtChargeInfoVO serviceCharge = mExtChargeList.get(i);
                // Rows with a null total add nothing; totals written by this watcher come from
                // priceStr and so parse as decimals.
                if ("0" == serviceCharge.getTotalPrice() || serviceCharge.getTotalPrice() == null) {

                } else {
                    BigDecimal money = new BigDecimal(serviceCharge.getTotalPrice());
                    allPrice = allPrice.add(money);
                }

            }
            String allPriceStr = priceStr(allPrice);
            allPriceStr = filterNum(allPriceStr);
            mtotalEt.setText(allPriceStr);

        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before,
                                  int count) {
            String str = cs.toString();
            if (str.contains(".")) {
                int pos = str.indexOf(".");
                // Example: "2.50" has its dot at index 1 and length 4, more than 3, so once two
                // decimals are typed the field loses focus and the soft keyboard is hidden.
                if (pos != -1 && str.length() > pos + 2) {//小数点后已输入2位时收起键盘
                    String result = str.substring(pos + 1, pos + 3);
                    if (!TextUtils.isEmpty(result)) {
                        inputEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
                    }
                }
            }


        }
    }
}
