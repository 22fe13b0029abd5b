/*
 * Shows each QryNumResVo row with its number, resource ID and type ID, using the same row layout
 * and view IDs as the line variant. A tap on any row asks for confirmation. Confirming sends a
 * QryNumResChgAsyncTask whose TemplateData holds the session's "sequence" attribute and that row's
 * ResId and ResType.
 */
package com.dradatro.multifactorchg.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.multifactorchg.vo.QryNumResVo;

import java.util.List;

class QryNumResShowAdapter extends BillListBaseAdapter<QryNumResVo> {

    /**
     * Holds a row's child views in the row's tag, so rebinding a recycled row needs no new
     * lookups.
     */
    public class ViewHolder {
        public LinearLayout linearLayout;
        public TextView     noTX;
        public TextView     resIdTX;
        public TextView     typeIdTX;
        public ImageButton  rollBackBtn;
    }
    
    private Activity        context;
    private List<QryNumResVo> billLists;
    /**
     * Overwritten on each getView call, so it only refers to the row currently being bound.
     */
    private ViewHolder      holder;
    
    public QryNumResShowAdapter(Activity context) {
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        // Reuses the base adapter's list reference as read here. Rows are read through this field,
        // so data must go into that same list object.
        this.billLists = super.billLists;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled view, inflate a new row and store a fresh holder as its tag. Otherwise
        // reuse the holder kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.multifactor_qry_resinfree_item, parent, false);
            holder.resIdTX          = (TextView) convertView.findViewById(R.id.multi_qry_resinfree_item_resTypeId);
            holder.typeIdTX         = (TextView) convertView.findViewById(R.id.multi_qry_resinfree_item_typeId);
            holder.noTX = (TextView) convertView.findViewById(R.id.multi_qry_resinfree_item_no);
            holder.rollBackBtn   = (ImageButton) convertView.findViewById(R.id.multi_luyou_res_billOpt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // 点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The title means "system prompt" and the text warns of a coming change. Only the
                // confirm listener builds and sends the request.
                DialogUtil.displayQuestion(context, "系统提示", "即将进行变更", new View.OnClickListener() {
                    public void onClick(View arg0) {
                        TemplateData templateData = new TemplateData();
                        // The session value is cast to String. An absent attribute puts null.
                        templateData.putString("Sequence",
                                (String)Session.getSession().getAttribute("sequence"));
                        // The row is looked up when the user confirms, so it reflects the list at
                        // that moment.
                        templateData.putString("ResId", billLists.get(position).getResID());
                        templateData.putString("ResType", billLists.get(position).getTypeId());
                        new QryNumResChgAsyncTask(context, templateData).execute();
                    }
                }, null);
            }
        });
        
        QryNumResVo vo = billLists.get(position);
        holder.noTX.setText(vo.getNo());
        holder.resIdTX.setText(vo.getResID());
        holder.typeIdTX.setText(vo.getTypeId());
        return convertView;
    }

}
