/*
 * Binds each ProductInfVO from the base adapter's list into an expandable row built from
 * ne_onebill_billlist. getView reuses a ViewHolder kept as the row tag, fills the customer and
 * product text views, and shows or hides the details area according to mExpanded for that
 * position. Tapping a row calls toggle(position). The constructor prepares a menu entry with code
 * IDM_ANDROID_NE_ONE_CHECK and a OneBillBI whose onComplete does nothing. BillBtnListener forwards
 * a menu entry and a product to that OneBillBI's dealBill.
 */
package com.dradatro.ne.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.ne.service.OneBillBI;
import com.dradatro.ne.vo.ProductInfVO;

import java.util.List;

@SuppressWarnings("rawtypes")
public class OneBillQueryAdapter extends BillListBaseAdapter<ProductInfVO> {

    /**
     * Reassigned on every getView call. setExpanded reads this field, so it must already point at
     * the current row's holder when setExpanded runs.
     */
    private ViewHolder holder;

    private Activity context;
    private OneBillBI oneBillBI;
    private Resources resources;
    /**
     * Holds the reference super.billLists has at construction. getView, getCount and getItem all
     * read through this reference.
     */
    private List<ProductInfVO> billLists;
    /**
     * Menu entry whose name comes from the OneBill_Check string resource.
     */
    private MenuVO acceptBillMenu;

    public OneBillQueryAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        this.billLists = super.billLists;
        this.acceptBillMenu = new MenuVO();
        this.acceptBillMenu.menuCode = "IDM_ANDROID_NE_ONE_CHECK";
        this.acceptBillMenu.menuName = this.context.getResources().getString(R.string.OneBill_Check);

        // Anonymous subclass with an empty onComplete, so dealBill results are not acted on by
        // this adapter.
        this.oneBillBI = new OneBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, ProductInfVO productInfVO) {
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated once and every child view is looked up and cached in the tag. A
        // recycled row only reads the cached holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ne_onebill_billlist, null);
            holder.areaCode = (TextView) convertView.findViewById(R.id.OneBill_NativenetCodeId);
            holder.accNbr = (TextView) convertView.findViewById(R.id.OneBill_CodeId);
            holder.productId = (TextView) convertView.findViewById(R.id.OneBill_ProductIdId);
            holder.productType = (TextView) convertView.findViewById(R.id.OneBill_ProductTypeId);
            holder.custName = (TextView) convertView.findViewById(R.id.OneBill_CustNameId);
            holder.custType = (TextView) convertView.findViewById(R.id.OneBill_CustType);
            holder.custTypeName = (TextView) convertView.findViewById(R.id.OneBill_CustTypeName);
            holder.custAddress = (TextView) convertView.findViewById(R.id.OneBill_CustAddrss);
            holder.custAddressId = (TextView) convertView.findViewById(R.id.OneBill_CustAddrssId);
            holder.depProductId = (TextView) convertView.findViewById(R.id.OneBill_DepProductId);
            holder.depProductType = (TextView) convertView.findViewById(R.id.OneBill_DepProductType);

            holder.callOpt = (Button) convertView.findViewById(R.id.open_bt_billPit);

            holder.userName = (TextView)convertView.findViewById(R.id.oneBill_name);
            holder.busCode   = (TextView)convertView.findViewById(R.id.oneBill_code);
            holder.userAddress = (TextView)convertView.findViewById(R.id.oneBill_address);
            holder.callOpt = (Button) convertView.findViewById(R.id.open_bt_billPit);
            holder.ly_bookStartTime = (LinearLayout)convertView.findViewById(R.id.openBill$ly_bookBeginTime);
            holder.ly_bookEndTime   = (LinearLayout)convertView.findViewById(R.id.openBill$ly_bookEndTime);
            holder.ly_mainFlag      = (LinearLayout)convertView.findViewById(R.id.open$ly_mainBillflag);
            holder.ly_state_btn_list = (LinearLayout) convertView.findViewById(R.id.open$ly_state_btn_list);
            holder.listLl            = (LinearLayout)convertView.findViewById(R.id.open$list_ll_details);
            holder.callOpt.setBackgroundResource(R.drawable.onebill);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set again on each call because a recycled row can now show a different position. The
        // final position is captured for toggle.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
            }
        });
        // Assumes position is below getCount, which is the base list size.
        ProductInfVO productInfVO = billLists.get(position);

        //设置业务单基本信息
        holder.userName.setText(productInfVO.getCustName());
        holder.busCode.setText(productInfVO.getAccNbr());
        holder.userAddress.setText(productInfVO.getCustAddress());

        holder.areaCode.setText(productInfVO.getAreaCode());
        holder.accNbr.setText(productInfVO.getAccNbr());
        holder.productId.setText(productInfVO.getProductId());
        holder.productType.setText(productInfVO.getProductType());
        holder.custName.setText(productInfVO.getCustName());
        holder.custType.setText(productInfVO.getCustType());
        holder.custTypeName.setText(productInfVO.getCustTypeName());
        holder.custAddress.setText(productInfVO.getCustAddress());
        holder.custAddressId.setText(productInfVO.getCustAddressId());
        holder.depProductId.setText(productInfVO.getDepProductId());
        holder.depProductType.setText(productInfVO.getDepProductType());

        // mExpanded is indexed by list position, so the expanded state follows the item rather
        // than the recycled view.
        this.setExpanded(mExpanded[position]);
        this.setListener(productInfVO);
        return convertView;
    }

    /**
     * viewholder中的展开式布局的控制方法
     * @param expanded 
     */
    private void setExpanded(boolean expanded) {
        // GONE rather than INVISIBLE, so a collapsed row takes no space for the details area.
        holder.listLl.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void setListener(ProductInfVO productInfVO){
    }


    @Override
    public int getCount() {
        // A null list gives 0 rows instead of failing.
        return billLists == null ? 0 : billLists.size();
    }

    @Override
    public Object getItem(int position) {
        return billLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list changes.
        return position;
    }

    /**
     * Passes its menu entry and product to oneBillBI.dealBill with false as the third argument on
     * each click.
     */
    private class BillBtnListener implements View.OnClickListener {
        private MenuVO menuVO;
        private ProductInfVO productInfVO;

        public BillBtnListener(MenuVO menuVO, ProductInfVO productInfVO) {
            this.menuVO = menuVO;
            this.productInfVO = productInfVO;
        }

        @Override
        public void onClick(View v) {
            oneBillBI.dealBill(menuVO, productInfVO, false);
        }

    }

    /**
     * Cached child views of one row, so findViewById runs only when a row is inflated.
     */
    public final class ViewHolder {
        public TextView areaCode;
        public TextView accNbr;
        public TextView productId;
        public TextView productType;
        public TextView custName;
        public TextView custType;
        public TextView custTypeName;
        public TextView custAddress;
        public TextView custAddressId;
        public TextView depProductId;
        public TextView depProductType;
        public Button callOpt;

        public LinearLayout ly_bookStartTime;
        public LinearLayout ly_bookEndTime;
        public LinearLayout ly_mainFlag;
        public LinearLayout ly_state_btn_list;
        public LinearLayout listLl;


        public TextView userName;
        public TextView busCode;
        public TextView userAddress;

    }
}
