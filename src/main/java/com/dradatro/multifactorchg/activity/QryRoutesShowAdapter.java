/*
 * Binds QryRoutesVo route records to expandable list rows. getView either inflates a row and
 * caches its child views in a ViewHolder stored as the row's tag, or reuses a recycled row's
 * holder. It then fills the labels from the record, picks the icon and port button visibility from
 * the route type, and hides the container of each empty field. Its last step shows or hides the
 * details section from the base class's mExpanded flag for that position. Tapping a row calls the
 * base toggle with its position, and the port button puts the record into the session before
 * opening a QryResDialog port query.
 */
package com.dradatro.multifactorchg.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.framework.system.Session;
import com.dradatro.multifactorchg.dialog.QryResDialog;
import com.dradatro.multifactorchg.vo.QryRoutesVo;
import com.dradatro.utils.StringHelper;

import java.util.List;

public class QryRoutesShowAdapter extends BillListBaseAdapter<QryRoutesVo> implements View.OnClickListener{
	
	public static final int AddrList_REQUEST = 0xA9;
	private Activity context;
	
	/**
	 * Own reference to the record list that getView indexes by position; setBillLists replaces it
	 * together with the base class's list so the two stay the same.
	 */
	private List<QryRoutesVo> billLists;
		
	/**
	 * Holder of the row bound most recently; setExpanded reads it, so it is only correct right
	 * after getView has assigned it for the row being built.
	 */
	private ViewHolder holder=null;
	
	public QryRoutesShowAdapter(Activity context) {
		super(context, Contans.PAGE_SIZE);	
		this.context=context;		
		// Starts from whatever list the base class holds once its constructor has run.
		this.billLists = super.billLists;
	}
	
	@Override	
	public void setBillLists(List<QryRoutesVo> billLists) {	
		// The base class receives the list first, then this reference is replaced, so both refer
		// to the same list afterwards.
		super.setBillLists(billLists);	
		this.billLists = billLists;	
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final QryRoutesVo vo = billLists.get(position);
		// A null convertView means there is no row to recycle: the layout is inflated without
		// attaching it, since the list attaches returned rows itself, and each child view is
		// looked up once.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.multi_qryroutebyproductno_item,
					parent, false);
			
			holder.optBtn = (ImageButton) convertView.findViewById(R.id.cusfault_bt_billOpt);
			
			// Details section that setExpanded shows or hides.
			holder.linearLayout=(LinearLayout)convertView.findViewById(R.id.multi_qryroutebyproductno_item_details_info);
			holder.pResType = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_pResType);
			holder.pResNo = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_pResNo);
			holder.resType = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_resType);
			holder.resNo = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_resNo);
			holder.portBtn = (Button) convertView.findViewById(R.id.multi_qryroutebyproductno_item_portchg);
			
			holder.isIms = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_isIms);
			holder.exNo = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_exNo);
			holder.ponEx = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_ponEx);
			holder.oltIp = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_oltIp);
			holder.purpose = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_purpose);
			holder.eqpAddress = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_eqpAddress);
			holder.ontPortNum = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_ontPortNum);
			
			// Stored as the tag so a recycled row hands back its holder instead of repeating the
			// lookups.
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		
        // A new listener is set on every bind so a recycled row toggles the position it now shows,
        // not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {   
                toggle(position);
            }
        });
        
		// Route type "0" gets multifactor_res_new; any other value, null included, gets
		// multifactor_res_old, since "0".equalsIgnoreCase(null) is false.
		if("0".equalsIgnoreCase(vo.getRouteType())){
			holder.optBtn.setImageResource(R.drawable.multifactor_res_new);
		}else{
			holder.optBtn.setImageResource(R.drawable.multifactor_res_old);
		}
        
        // Each field is looked up again on every bind, so the holder always points at views inside
        // this row.
        holder.pResType = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_pResType);
        holder.pResNo = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_pResNo);
        holder.resType = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_resType);
        holder.resNo = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_resNo);
        holder.isIms = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_isIms);
        holder.exNo = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_exNo);
        holder.ponEx = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_ponEx);
        holder.oltIp = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_oltIp);
        holder.purpose = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_purpose);
        holder.eqpAddress = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_eqpAddress);
        holder.ontPortNum = (TextView) convertView.findViewById(R.id.multi_qryroutebyproductno_item_ontPortNum);
        
        // Type labels get a full-width colon appended; a null type shows as "null：" because string
        // concatenation turns null into that text.
        holder.pResType.setText(vo.getPResType()+"：");
        holder.pResNo.setText(vo.getPResNo());
        holder.resType.setText(vo.getResType()+"：");
        holder.resNo.setText(vo.getResNo());
        holder.isIms.setText(vo.getIsIms());
        holder.exNo.setText(vo.getExNo());
        holder.ponEx.setText(vo.getPonEx());
        holder.oltIp.setText(vo.getOltIp());
        holder.purpose.setText(vo.getPurpose());
        holder.eqpAddress.setText(vo.getEqpAddress());
        holder.ontPortNum.setText(vo.getOntPortNum());
        
        // The listener captures this bind's vo, so a recycled button opens the query for the
        // record it now shows.
        holder.portBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The record goes into the session under "route" before the dialog is created.
				Session.getSession().setAttribute("route", vo);
				new QryResDialog(context,null).qryPortRes();
			}
		});
        // Only "1" shows the button. "0" and any other route type hide it. The blocks below
        // hide the parent container of each
        // field. They set both states because rows are recycled.
        if ("0".equalsIgnoreCase(vo.getRouteType())) {
			holder.portBtn.setVisibility(View.GONE);
		} else if ("1".equalsIgnoreCase(vo.getRouteType())) {
			holder.portBtn.setVisibility(View.VISIBLE);
		} else {
			holder.portBtn.setVisibility(View.GONE);
		}
        
        //判断是否显示isIms
        if(StringHelper.isEmpty(vo.getIsIms())){
        	((View) holder.isIms.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.isIms.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示EXNO
        if(StringHelper.isEmpty(vo.getExNo())){
        	((View) holder.exNo.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.exNo.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示ponex
        if(StringHelper.isEmpty(vo.getPonEx())){
        	((View) holder.ponEx.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.ponEx.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示oltip
        if(StringHelper.isEmpty(vo.getOltIp())){
        	((View) holder.oltIp.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.oltIp.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示purpose
        if(StringHelper.isEmpty(vo.getPurpose())){
        	((View) holder.purpose.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.purpose.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示eqpaddress
        if(StringHelper.isEmpty(vo.getEqpAddress())){
        	((View) holder.eqpAddress.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.eqpAddress.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示ontportnum
        if(StringHelper.isEmpty(vo.getOntPortNum())){
        	((View) holder.ontPortNum.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.ontPortNum.getParent()).setVisibility(View.VISIBLE);
        }
        
        //判断是否显示pRestype和PResNo
        if(StringHelper.isEmpty(vo.getPResType()) || StringHelper.isEmpty(vo.getPResNo())){
        	((View) holder.pResType.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.pResType.getParent()).setVisibility(View.VISIBLE);
        }
        
      //判断是否显示restype和ResNO
        if(StringHelper.isEmpty(vo.getResType()) || StringHelper.isEmpty(vo.getResNo())){
        	((View) holder.resType.getParent()).setVisibility(View.GONE);
        }else{
        	((View) holder.resType.getParent()).setVisibility(View.VISIBLE);
        }     
        
        // mExpanded comes from the base class and is indexed by the same position; this call must
        // stay after the holder is set above, because setExpanded changes the holder's section.
        setExpanded(mExpanded[position]);
		return convertView;
	}
	private void setExpanded(boolean expanded) {
		holder.linearLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
	}
	/**
	 * Caches one row's child views; pResType, resType and each single field are also used through
	 * getParent() to hide their whole container.
	 */
	public class ViewHolder {
		public ImageButton optBtn;
		public TextView pResType;
		public TextView pResNo;
		public TextView resType;
		public TextView resNo;
		public Button portBtn;
		public TextView isIms;
		public TextView exNo;
		public TextView ponEx;
		public TextView oltIp;
		public TextView purpose;
		public TextView eqpAddress;
		public TextView ontPortNum;
		public LinearLayout linearLayout;
	}
	@Override
	public void onClick(View v) {
	}

	
}
