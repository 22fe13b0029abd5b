/*
 * Routes a spare-parts bill action picked from a menu to the screen that carries it out. dealBill
 * and deal read menu.menuCode, compare it with fixed codes and call one private helper, and a code
 * that matches none does nothing. Each helper builds an Intent for its target Activity and adds a
 * Bundle under extra "b". The Bundle holds the bill under "billVO" and either the detail object
 * under "spareDetailVO" or the flag under "isDetail", and the helper then starts the screen from
 * the activity given to the constructor. Helpers reached through deal always finish that activity,
 * while helpers reached through dealBill finish it only when isdetail is true.
 */
package com.dradatro.bill.opeandpro.spareparts.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.bill.opeandpro.activity.StopBillActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareAuditActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareChgDispatchActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareCommonActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareDispatchActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareProAuditActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareSignActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareSubmitAuditActivity;
import com.dradatro.bill.opeandpro.spareparts.vo.SpareDetailVO;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.base.BaseBI;
import com.dradatro.framework.menu.vo.MenuVO;

/**
 * 备品备件借调
 */
public class SparePartsBI extends BaseBI {

    /**
     * Screen that supplies the context for every Intent and is the one finished after launching;
     * it must be non-null before any routing method runs.
     */
    private Activity activity;

    /**
     * BaseBI receives null here; all routing in this class relies only on the activity passed in.
     */
    public SparePartsBI( Activity activity) {
        super(null);
        this.activity = activity;
    }
    
    /**
     * The body is empty, so calling it neither navigates nor changes any state.
     */
    public void onComplete(boolean sucess, MenuVO menu, OpeandProVO vo) {

    }
    
    /**
     * Handles actions that need only the bill. menu must be non-null because menuCode is read
     * directly, while a null menuCode matches no branch since each constant is the receiver of
     * equals. COUNTERSIGN and AREASIGN both open the sign screen, and ACCEPTBILL, REVERTBILL,
     * RECEIVEBILL and CONFIRMBILL all reach the same common screen; isdetail is forwarded to
     * decide whether the current screen closes.
     */
    public void dealBill(MenuVO menu, OpeandProVO vo,boolean isdetail){
        if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_COUNTERSIGN".equals(menu.menuCode)) {
            sign(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREASIGN".equals(menu.menuCode)) {
            sign(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH".equals(menu.menuCode)) {
            chgDispatch(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_ACCEPTBILL".equals(menu.menuCode)) {
            accept(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_REVERTBILL".equals(menu.menuCode)) {
            revert(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_RECEIVEBILL".equals(menu.menuCode)) {
            receive(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CONFIRMBILL".equals(menu.menuCode)) {
            confirm(vo, menu,isdetail);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_STOPBILL".equals(menu.menuCode)) {
            stopBill(vo, menu,isdetail);
        }
    }
    
    /**
     * Handles actions that also need the detail object, which is forwarded as given, null
     * included. Pairs of codes share a screen: the two dispatch codes open the dispatch screen,
     * AREAAUDIT and AREACONFIRM the professional audit screen, and LOCALAUDIT and LOCALCONFIRM the
     * local audit screen. The menu is not put in the extras, so a target screen receives the same
     * data for either code of its pair.
     */
    public void deal(MenuVO menu, OpeandProVO vo,SpareDetailVO spareDetailVO) {
        if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_SUBMITAUDIT".equals(menu.menuCode)) {
            submitAudit(vo, menu,spareDetailVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILLROOM".equals(menu.menuCode)) {
            dispatch(vo, menu,spareDetailVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILL".equals(menu.menuCode)) {
            dispatch(vo, menu,spareDetailVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREAAUDIT".equals(menu.menuCode)) {
            proAudit(vo, menu,spareDetailVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREACONFIRM".equals(menu.menuCode)) {
            proAudit(vo, menu,spareDetailVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALAUDIT".equals(menu.menuCode)) {
            audit(vo, menu,spareDetailVO);
        } else if ("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALCONFIRM".equals(menu.menuCode)) {
            audit(vo, menu,spareDetailVO);
        }
    }
    
    /**
     * 提交审核
     * @param menu
     * @param vo
     * @param spareDetailVO
     */
    private void submitAudit(OpeandProVO vo, MenuVO menu,SpareDetailVO spareDetailVO) {
        // Closes the current screen right after launching it, so back navigation from the submit
        // screen skips it.
        Intent intent = new Intent(activity, SpareSubmitAuditActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("spareDetailVO", spareDetailVO);
        activity.startActivity(intent);
        activity.finish();
    }
    
    /**
     * 停单
     * @param menu
     * @param vo
     */
    private void stopBill(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        Intent intent = new Intent(activity, StopBillActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        // Autoboxed to Boolean and stored as a Serializable under "isDetail", which lets the
        // target screen know where it was opened from.
        b.putSerializable("isDetail", isdetail);
        activity.startActivity(intent);
        // Only a detail screen is closed; when launched from a list, the list stays beneath the
        // new screen on the back stack.
        if(isdetail){
            activity.finish();
        }
    }
    
    /**
     * 派单
     * @param vo
     * @param menu
     * @param spareDetailVO
     */
    private void dispatch(OpeandProVO vo, MenuVO menu,SpareDetailVO spareDetailVO) {
        Intent intent = new Intent(activity, SpareDispatchActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("spareDetailVO", spareDetailVO);
        activity.startActivity(intent);

        // Like every helper reached through deal, this finishes the caller regardless of where it
        // was opened from.
        activity.finish();
    }
    
    
    /**
     * 本地审核
     * @param menu
     * @param vo
     */
    private void audit(OpeandProVO vo, MenuVO menu,SpareDetailVO spareDetailVO) {
        Intent intent = new Intent(activity, SpareAuditActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("spareDetailVO", spareDetailVO);
        activity.startActivity(intent);

        activity.finish();
    }
    
    /**
     * 专业审批, 专业确认
     * @param vo
     * @param menu
     * @param spareDetailVO
     */
    private void proAudit(OpeandProVO vo, MenuVO menu,SpareDetailVO spareDetailVO){
        Intent intent = new Intent(activity, SpareProAuditActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("spareDetailVO", spareDetailVO);
        activity.startActivity(intent);

        activity.finish();
    }
    
    /**
     * 更改派单
     * @param menu
     * @param vo
     */
    private void chgDispatch(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        Intent intent = new Intent(activity, SpareChgDispatchActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("isDetail", isdetail);
        activity.startActivity(intent);
        if(isdetail){
            activity.finish();
        }
    }

    /**
     * 本地，专业会签
     * @param menu
     * @param vo
     */
    private void sign(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        Intent intent = new Intent(activity, SpareSignActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("isDetail", isdetail);
        activity.startActivity(intent);

        if(isdetail){
            activity.finish();
        }
    }
    
    /**
     * 接单
     * @param menu
     * @param vo
     */
    private void accept(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        // Accept, revert, receive and confirm pass identical extras, so the target screen cannot
        // tell them apart from the Bundle alone.
        accept_revert_receive_confirmCommon(vo,menu,isdetail);
    }
    
    /**
     * 回单
     * @param menu
     * @param vo
     */
    private void revert(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        accept_revert_receive_confirmCommon(vo,menu,isdetail);
    }
    
    /**
     * 领取
     * @param menu
     * @param vo
     */
    private void receive(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        accept_revert_receive_confirmCommon(vo,menu,isdetail);
    }
    
    /**
     * 确认
     * @param menu
     * @param vo
     */
    private void confirm(OpeandProVO vo, MenuVO menu,boolean isdetail) {
        accept_revert_receive_confirmCommon(vo,menu,isdetail);
    }
    
    /**
     * 接单 ，回单请求参数相同
     * @param menu
     * @param vo
     * @param isdetail
     */
    private void accept_revert_receive_confirmCommon(OpeandProVO vo, MenuVO menu,boolean isdetail){
        // Shared body for the four bill-only actions; apart from the target class it matches sign
        // and chgDispatch step for step.
        Intent intent = new Intent(activity, SpareCommonActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("b", b);
        b.putSerializable("billVO", vo);
        b.putSerializable("isDetail", isdetail);
        activity.startActivity(intent);
        
        if(isdetail){
            activity.finish();
        }
    }


}
