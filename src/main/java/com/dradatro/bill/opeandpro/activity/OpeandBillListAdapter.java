/*
 * Binds each operations-and-production bill in the shared list to one reusable row. getView
 * inflates or recycles the row and fills the title, serial number, dispatch time and state label,
 * then picks a section and its action buttons from the bill's business code and current process
 * flag. The constructor builds one MenuVO per action, each tagged with a menu code, and one
 * handler per bill type; setListener wires the row's buttons to BillBtnListener instances, which
 * route each click to the handler for the bill's business code. Several handlers override
 * onComplete so that a successful accept moves the bill to REVERT and redraws the list, swapping
 * the accept buttons for feedback and revert buttons. The holder field is shared state: getView
 * writes it, and setExpanded and setListener read it in the same call.
 */
package com.dradatro.bill.opeandpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillListBaseAdapter;
import com.dradatro.bill.opeandpro.bcproject.service.BcprojectBillBI;
import com.dradatro.bill.opeandpro.bureaudata.service.BureaudataBillBI;
import com.dradatro.bill.opeandpro.eleapply.service.ApplyeleBillBI;
import com.dradatro.bill.opeandpro.importent.service.ImportentBillBI;
import com.dradatro.bill.opeandpro.linerepair.service.LineRepairBI;
import com.dradatro.bill.opeandpro.newbuz.service.NewbuzBillBI;
import com.dradatro.bill.opeandpro.number.service.NumberProcessBI;
import com.dradatro.bill.opeandpro.product.service.ProductTaskBillBI;
import com.dradatro.bill.opeandpro.spareparts.service.SparePartsBI;
import com.dradatro.bill.opeandpro.version.service.VersionBillBI;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.framework.menu.vo.MenuVO;

import java.util.List;

/**
 * 生产运行工单 适配器
 * 
 */
public class OpeandBillListAdapter extends BillListBaseAdapter<OpeandProVO> {

    /**
     * Kept as an Activity rather than a plain Context because the details button calls
     * startActivity on it directly to open OpeandProDetails; the same instance is handed to every
     * business handler built in the constructor.
     */
    private Activity context;
    /**
     * Holds the very list object the base class exposed at construction time; getView reads rows
     * from it by position. It stays in step with the base adapter only while the base class keeps
     * filling and clearing that same object rather than assigning a new list.
     */
    private List<OpeandProVO> billLists;
    /**
     * Holder of the row currently being bound. getView assigns it before anything else, and
     * setExpanded and setListener read this field instead of taking a parameter, so they give
     * correct results only when called later within the same getView call, after the assignment.
     */
    private ViewHolder holder;
    private Resources resources;
    // 工单关联的VO参数
    private OpeandProVO opeandProVO;

    // -----------------备品备件工单----------------------------------------
    private SparePartsBI sparePartsBI; // 备品备件工单的具体实现

    // 备品备件--重申审批
    public MenuVO draw_submitAuditMenuVO;
    // 备品备件--收货 回单
    public MenuVO draw_acceptBillMenuVO;
    // 备品备件--退单
    public MenuVO draw_revertBillMenuVO;
    // 备品备件--公司内部会签
    public MenuVO draw_localSignMenuVO;
    // 备品备件--地市中心会签
    public MenuVO draw_areaSignMenuVO;
    // 备品备件--确认签收
    public MenuVO draw_receiveBillMenuVO;
    // 备品备件--确认归档
    public MenuVO draw_confirmBillMenuVO;
    // 备品备件--流程终止
    public MenuVO draw_stopBillMenuVO;

    // ---------------------------------------------------------------------------

    // -----------------码号管理工单----------------------------------------
    private NumberProcessBI numberProcessBI; // 码号管理工单的具体处理实现

    // 码号管理--码号分配审批
    public MenuVO number_auditMenuVO;

    // 码号管理--暂不分配
    public MenuVO number_planAuditMenuVO;

    // 码号管理--驳回
    public MenuVO number_backBillMenuVO;

    // 码号管理--回单
    public MenuVO number_revertMenuVO;

    // 码号管理--创建人确认
    public MenuVO number_creatorConfirmMenuVO;

    // ---------------------------------------------------------------------------

    // ---------------------生产任务工单--------------------------------
    // 生产任务--会签
    private MenuVO pro_signMenuVO;
    // 生产任务--受理
    private MenuVO pro_acceptMenuVO;
    // 生产任务--回单
    private MenuVO pro_feedbackMenuVO;
    // 生产任务--退单
    private MenuVO pro_revertMenuVO;
    // 生产任务--签收
    private MenuVO pro_signgetMenuVO;
    // 生产任务--创建人确认
    private MenuVO pro_creatorConfirmMenuVO;
    // 生产任务--重申审批
    public MenuVO pro_submitAuditMenuVO;
    // 生产任务--流程终止
    public MenuVO pro_stopBillMenuVO;
    /**
     * Handler for production task bills (business code IDB_EOMS_DIRECT_PRODUCE). It is built in
     * the constructor as an anonymous subclass whose onComplete advances an accepted bill's flag
     * to REVERT.
     */
    private ProductTaskBillBI openBillBI;

    // ---------------------局数据调度工单--------------------------------
    // 局数据调度--受理
    public MenuVO bur_acceptMenuVO;
    // 局数据调度--退单
    public MenuVO bur_revertMenuVO;
    // 局数据调度--回单
    public MenuVO bur_feedbackMenuVO;
    // 局数据调度--审批
    public MenuVO bur_auditMenuVO;
    // 局数据调度--负责人审批
    public MenuVO bur_opeauditMenuVO;
    // 局数据调度--创建人确认
    private MenuVO bur_creatorConfirmMenuVO;
    // 局数据调度--重申审批
    public MenuVO bur_submitAuditMenuVO;
    // 局数据调度--流程终止
    private MenuVO bur_stopBillMenuVO;
    /**
     * Handler for bureau data dispatch bills (IDB_EOMS_DIRECT_BUREAUDATA). Like the production
     * handler, it is subclassed in the constructor so that a successful accept sets the row to
     * REVERT and triggers a redraw.
     */
    private BureaudataBillBI bureaudatabillbi;

    // ---------------------新业务开通工单--------------------------------
    // 新业务开通--受理
    public MenuVO newbuz_acceptMenuVO;
    // 新业务开通--驳回
    public MenuVO newbuz_revertMenuVO;
    // 新业务开通--回单
    public MenuVO newbuz_feedbackMenuVO;
    // 新业务开通--部门审核流程审批
    public MenuVO newbuz_deptauditMenuVO;
    // 新业务开通--运营保障科负责人审批
    public MenuVO newbuz_opeauditMenuVO;
    // 新业务开通--更正方案审核（驳回）
    public MenuVO newbuz_correctMenuVO;
    // 新业务开通--创建人确认
    private MenuVO newbuz_creatorConfirmMenuVO;
    // 新业务开通--重申审批
    public MenuVO newbuz_submitAuditMenuVO;
    // 新业务开通--流程终止
    private MenuVO newbuz_stopBillMenuVO;
    /**
     * Handler for new business opening bills (IDB_EOMS_DIRECT_NEWBUZ), with the same
     * accept-then-REVERT onComplete override as the production and bureau handlers.
     */
    private NewbuzBillBI newbuzbillbi;


    // 重大事件上报 业务处理BI类
    private ImportentBillBI importentBillBI;

    /**
     * Handler for version upgrade bills (IDB_EOMS_SOFT_VERSION). Its onComplete override reacts
     * only to the VERSION_ACCEPT code, after which the row shows the button wired to the
     * VERSION_REVERT code.
     */
    private VersionBillBI versionBillBI;

    // 重大事件上报--待审批
    public MenuVO ele_auditMenuVO;
    // 重大事件上报--重申审批
    public MenuVO ele_leaderauditMenuVO;

    /**
     * Handler for electricity application bills (IDB_EOMS_ELECAPPLY). It is constructed plainly,
     * with no onComplete override, so finishing one of its actions changes nothing in the row from
     * this adapter's side.
     */
    private ApplyeleBillBI applyeleBillBI;
    // 用电申请 --用电申请受理 =用电工单短信回复
    public MenuVO applyele_acceptMenuVO;
    // 用电申请 --省公司运营保障审批
    public MenuVO applyele_localauditMenuVO;
    // 用电申请--供电局引电工单
    public MenuVO applyele_nowprotectMenuVO;
    // 用电申请--市运营保障审批
    public MenuVO applyele_areaopeyesMenuVO;
    // 用电申请--公司运营保障审批
    public MenuVO applyele_localyesMenuVO;
    // 用电申请--增值业务集客中心资料录入
    public MenuVO applyele_addeleMenuVO;
    // 用电申请--集团审批
    public MenuVO applyele_applicationyesMenuVO;
    // 用电申请--回单
    public MenuVO applyele_feedBackMenuVO;
    // 用电申请--审批
    public MenuVO applyele_submitAuditMenuVO;

    // 割接升级工单处理
    // 版本升级工单--提交审核
    public MenuVO version_leaderauditBillMenuVO;
    // 版本升级工单--地市抄送
    public MenuVO version_areaauditBillMenuVO;
    // 版本升级工单--省抄送
    public MenuVO version_opeauditBillMenuVO;
    // 版本升级工单--地市复核
    public MenuVO version_areaopeauditBillMenuVO;
    // 版本升级工单--当地会签
    public MenuVO version_localsignMenuVO;
    // 版本升级工单--地市会签
    public MenuVO version_areasignMenuVO;
    // 版本升级工单--执行人员确认
    public MenuVO version_copypersonyesMenuVO;
    // 版本升级工单--领导审批
    public MenuVO version_leaderyesMenuVO;
    // 版本升级工单--地市维护
    public MenuVO version_areayesMenuVO;
    // 版本升级工单--回单
    public MenuVO version_acceptbillMenuVO;
    // 版本升级工单--人员反馈
    public MenuVO version_revertbillMenuVO;
    // 版本升级工单--审批、驳回
    public MenuVO version_submitAuditMenuVO;
    // 版本升级工单--创建人确认
    public MenuVO version_creatorConfirmMenuVO;
    // 版本升级工单--评价
    public MenuVO version_evaluteMenuVO;
    // 版本升级工单--评价确认
    public MenuVO version_evaluteConfirmMenuVO;

    // 政企项目工单处理类
    private BcprojectBillBI bcprojectbi;
    // 政企数据中心--处理
    public MenuVO bcproject_depcenauditMenuVO;
    // 政企数据中心--派发项目经理
    public MenuVO bcproject_letmanagerMenuVO;
    // 政企数据中心--提交项目方案
    public MenuVO bcproject_projecttaskMenuVO;
    // 政企数据中心--驳回、回单
    public MenuVO bcproject_revertBillMenuVO;
    // 政企数据中心--构建项目团队
    public MenuVO bcproject_setteamMenuVO;
    // 政企项目经理--项目审批
    public MenuVO bcproject_projectmanageryesMenuVO;
    // 政企数据中心--受理、回单
    public MenuVO bcproject_acceptBillMenuVO;
    // 政企数据中心--回单
    public MenuVO bcproject_feedbackMenuVO;

    // ---------------------光路整治工单--------------------------------
    // 光路整治--受理
    public MenuVO linerepair_acceptMenuVO;
    // 光路整治--退单
    public MenuVO linerepair_revertMenuVO;
    // 光路整治--改派
    public MenuVO linerepair_chgDispatchMenuVO;
    // 光路整治--纤芯测试
    public MenuVO linerepair_fiberVaildTestMenuVO;
    // 光路整治--回单
    public MenuVO linerepair_feedbackMenuVO;
    /**
     * Handler for optical line repair bills (IDB_EOMS_LINEREPAIR). Its onComplete override flips
     * an accepted bill to REVERT, so the row swaps its accept button for the revert and
     * change-dispatch buttons.
     */
    private LineRepairBI lineRepairBI;


    /**
     * Builds every action MenuVO and every business handler up front. setListener hands these same
     * instances to the listeners on every bind, so they must exist before the first getView. Each
     * MenuVO is one shared object reused for all rows of its type, and each handler is created
     * once per adapter.
     */
    public OpeandBillListAdapter(Activity context) {
        // Passes the activity and Contans.PAGE_SIZE to BillListBaseAdapter. The base class also
        // supplies mInflater, mExpanded, toggle and billLists, which this class uses but does not
        // declare.
        super(context, Contans.PAGE_SIZE);
        this.context = context;
        this.resources = context.getResources();
        // Copies the base list reference rather than the elements. Rows added to that object later
        // are visible through this field without any further assignment.
        this.billLists = super.billLists;

        /* ----------------备品备件开始----------------------------------- */
        draw_localSignMenuVO = new MenuVO();
        draw_areaSignMenuVO = new MenuVO();
        draw_acceptBillMenuVO = new MenuVO();
        draw_revertBillMenuVO = new MenuVO();
        draw_receiveBillMenuVO = new MenuVO();
        draw_confirmBillMenuVO = new MenuVO();
        draw_stopBillMenuVO = new MenuVO();


        // A menuCode string is the only thing that tells one action from another once a MenuVO
        // reaches a handler. The onComplete overrides below compare these strings with a
        // case-sensitive equals, so any code renamed here must also be renamed in the matching
        // override.
        draw_stopBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_STOPBILL";
        draw_localSignMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_COUNTERSIGN";
        draw_areaSignMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREASIGN";
        draw_acceptBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_ACCEPTBILL";
        draw_revertBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_REVERTBILL";
        draw_receiveBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_RECEIVEBILL";
        // This is the MenuVO that the spare-parts creator-confirm button sends. setListener binds
        // draw_creatorConfirm to draw_confirmBillMenuVO, because this bill type has no separate
        // creator-confirm MenuVO.
        draw_confirmBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CONFIRMBILL";

        // Plain instance with no onComplete override. After a spare-parts action the row keeps its
        // current buttons until the bill objects in the list change.
        sparePartsBI = new SparePartsBI(context);

        /* ----------------备品备件结束------------------------------------ */

        /* --------------------码号管理开始------------------------------- */
        number_auditMenuVO = new MenuVO();
        number_planAuditMenuVO = new MenuVO();
        number_backBillMenuVO = new MenuVO();
        number_revertMenuVO = new MenuVO();
        number_creatorConfirmMenuVO = new MenuVO();

        number_creatorConfirmMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CREATECONFIRM";
        number_revertMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REVERT";
        number_backBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REBACK";
        number_planAuditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NUMBER_PLANAUDIT";
        number_auditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NUMBER_AUDIT";

        // Also a plain instance, so number-management actions do not update the row's process flag
        // from this adapter.
        numberProcessBI = new NumberProcessBI(context);

        /* --------------------码号管理结束------------------------------- */


        /* ---------------产品任务开始--------------- */
        pro_signMenuVO = new MenuVO();// 	IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGN	会签
        pro_acceptMenuVO = new MenuVO();// 受理
        pro_feedbackMenuVO = new MenuVO();// 回单
        pro_revertMenuVO = new MenuVO();// 退单
        pro_signgetMenuVO = new MenuVO();// 签收
        pro_creatorConfirmMenuVO = new MenuVO();// IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_CREATORCONFIRM 创建人确认
        pro_submitAuditMenuVO = new MenuVO();
        pro_stopBillMenuVO = new MenuVO();



        // Production task codes. In getView the RECREATE flag shows the buttons bound to
        // SUBMITAUDIT and STOPBILL, ACCEPT shows the buttons bound to ACCEPT and FEEDBACK, and
        // REVERT shows the buttons bound to FEEDBACK and REVERT.
        pro_submitAuditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SUBMITAUDIT";
        pro_stopBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_STOPBILL";
        pro_signMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGN";
        pro_acceptMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_ACCEPT";
        pro_feedbackMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_FEEDBACK";
        pro_revertMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_REVERT";
        pro_signgetMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGNBILL";
        pro_creatorConfirmMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_CREATORCONFIRM";

        // The anonymous subclass is what moves the row forward locally. For example, a bill with
        // flag ACCEPT shows accept and feedback buttons; after a successful accept, onComplete
        // sets REVERT, and the redraw then shows feedback and revert buttons. Other successful
        // actions leave the flag untouched.
        openBillBI = new ProductTaskBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                // The success flag is tested first, so a failed accept changes nothing. Only the
                // exact PRODUCTTAS_ACCEPT code qualifies, which excludes feedback, sign and every
                // other production action.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    // Asks the list to redraw its rows, which calls getView again. getView reads
                    // the flag from the objects in billLists, so the new REVERT value appears on
                    // screen when installBillVO is that list element, which is the object
                    // BillBtnListener passes to dealBill.
                    OpeandBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };
        /* ---------------产品任务结束--------------- */


        /* ---------------OPEANDBUREAUDATA 开始--------------- */
        bur_acceptMenuVO = new MenuVO();

        bur_revertMenuVO = new MenuVO();

        bur_feedbackMenuVO = new MenuVO();


        bur_auditMenuVO = new MenuVO();

        bur_opeauditMenuVO = new MenuVO();

        bur_creatorConfirmMenuVO = new MenuVO();
        bur_submitAuditMenuVO = new MenuVO();
        bur_stopBillMenuVO = new MenuVO();



        // Bureau data codes. The names do not match the flags one-to-one: the AUDIT flag shows the
        // button bound to LEAAUDIT, and the MAIAUDIT flag shows the button bound to MAINAUDIT.
        bur_acceptMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ACCEPT";
        bur_revertMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_REVERT";
        bur_feedbackMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_FEEDBACK";
        bur_auditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_LEAAUDIT";
        bur_opeauditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_MAINAUDIT";
        bur_creatorConfirmMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_CREATORCONFIRM";
        bur_stopBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_STOPBILL";
        bur_submitAuditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_SUBMITAUDIT";


        // Same accept pattern as the production handler. A successful BUREAUDATA_ACCEPT sets the
        // flag to REVERT, so the redraw replaces the accept and feedback buttons with feedback and
        // revert buttons.
        bureaudatabillbi = new BureaudataBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                // Compares against the bureau accept code only, so another bill type's accept code
                // would not match here, even though every type sets the same REVERT flag.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    OpeandBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };

        /* ---------------OPEANDBUREAUDATA 结束--------------- */


        /* ---------------OPEANDNEWBUZ 开始--------------- */
        newbuz_acceptMenuVO = new MenuVO();
        newbuz_revertMenuVO = new MenuVO();
        newbuz_feedbackMenuVO = new MenuVO();
        newbuz_deptauditMenuVO = new MenuVO();
        newbuz_opeauditMenuVO = new MenuVO();
        newbuz_correctMenuVO = new MenuVO();
        newbuz_creatorConfirmMenuVO = new MenuVO();
        newbuz_submitAuditMenuVO = new MenuVO();
        newbuz_stopBillMenuVO = new MenuVO();

        // New business codes. The APPROVAL flag shows the correct-scheme button, which sends
        // NEWBUZ_APPROVE; DEPAUDIT and MAIAUDIT show the buttons sending DEPAUDIT and MAINAUDIT.
        newbuz_acceptMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ACCEPT";
        newbuz_revertMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_REVERT";
        newbuz_feedbackMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_FEEDBACK";
        newbuz_deptauditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_DEPAUDIT";
        newbuz_opeauditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_MAINAUDIT";
        newbuz_correctMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_APPROVE";
        newbuz_creatorConfirmMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_CREATORCONFIRM";
        newbuz_stopBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_STOPBILL";
        newbuz_submitAuditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_SUBMITAUDIT";


        // Subclass with the same accept-to-REVERT behaviour, which lets a just-accepted new
        // business bill show feedback and revert without a reload.
        newbuzbillbi = new NewbuzBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                // Fires only when the action succeeded and the code is exactly NEWBUZ_ACCEPT;
                // rejections and approvals leave the row's flag as it was.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    OpeandBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };

        /* ---------------OPEANDNEWBUZ 结束--------------- */
        /* ---------------重大事件上报--开始---------*/
        ele_auditMenuVO = new MenuVO();
        ele_leaderauditMenuVO = new MenuVO();

        // Major event report codes. Both buttons appear together when the flag is OFFICIAL:
        // ele_audit sends IMPORTANT_APPROVE and ele_leaderaudit sends IMPORTANT_SUBMIT.
        ele_auditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_IMPORTANT_APPROVE";
        ele_leaderauditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_IMPORTANT_SUBMIT";
        // Plain instance, so neither major-event action changes the row's flag from here.
        importentBillBI = new ImportentBillBI(context);
        /* ---------------重大事件上报--结束---------*/

        /* --- 用电申请业务开始 --- */
        applyele_acceptMenuVO = new MenuVO();
        applyele_localauditMenuVO = new MenuVO();
        applyele_nowprotectMenuVO = new MenuVO();
        applyele_areaopeyesMenuVO = new MenuVO();
        applyele_localyesMenuVO = new MenuVO();
        applyele_addeleMenuVO = new MenuVO();
        applyele_applicationyesMenuVO = new MenuVO();
        applyele_feedBackMenuVO = new MenuVO();
        applyele_submitAuditMenuVO = new MenuVO();

        // Electricity application codes do not share names with the flags that reveal their
        // buttons. ELECRECEPT shows the AUDIT button, NATIVEVERIFY shows the NATIVECHECK button,
        // NATIVECHECK shows the LOCALAUDIT button, QUCHECK shows AREACONFIRM, NATIVECON shows
        // LOCALCONFIRM, ADDELEC shows ADDELE, and AUDITBACK shows SUBMITAUDIT.
        applyele_acceptMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AUDIT";
        applyele_localauditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALAUDIT";
        applyele_nowprotectMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_NATIVECHECK";
        applyele_areaopeyesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AREACONFIRM";
        applyele_localyesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALCONFIRM";
        applyele_addeleMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_ADDELE";
        applyele_applicationyesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_APPLICATIONYES";
        applyele_feedBackMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_TURN";
        applyele_submitAuditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_SUBMITAUDIT";


        // Built without an override, so an electricity application row keeps its buttons after an
        // action until the list data changes.
        applyeleBillBI = new ApplyeleBillBI(context);

        /* --- 用电申请业务结束 --- */


        /* --------政企项目工单开始----- */
        bcproject_depcenauditMenuVO = new MenuVO();
        bcproject_letmanagerMenuVO = new MenuVO();
        bcproject_projecttaskMenuVO = new MenuVO();
        bcproject_revertBillMenuVO = new MenuVO();
        bcproject_setteamMenuVO = new MenuVO();
        bcproject_projectmanageryesMenuVO = new MenuVO();
        bcproject_acceptBillMenuVO = new MenuVO();
        bcproject_feedbackMenuVO = new MenuVO();

        // Government and enterprise project codes. Each project flag in getView shows one of these
        // buttons together with the FEEDBACK button.
        bcproject_depcenauditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_AUDIT";
        bcproject_letmanagerMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_DISPMANAGER";
        bcproject_projecttaskMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_PROSCHEME";
        bcproject_revertBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_REVERT";
        bcproject_setteamMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_BUILDTEAM";
        bcproject_projectmanageryesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CHIEFCONF";
        bcproject_acceptBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_ACCEPT";
        bcproject_feedbackMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK";


        // Same onComplete pattern. A successful BCPROJECT_ACCEPT moves the row from the accept and
        // feedback buttons to the revert and feedback buttons.
        bcprojectbi = new BcprojectBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                // Only the BCPROJECT_ACCEPT code leads to REVERT; dispatch, team building and
                // scheme actions do not change the local flag.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    OpeandBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };


        /* --------政企项目工单结束----- */


        /* ------软件  版本升级工单开始------- */
        version_leaderauditBillMenuVO = new MenuVO();
        version_areaauditBillMenuVO = new MenuVO();
        version_opeauditBillMenuVO = new MenuVO();
        version_areaopeauditBillMenuVO = new MenuVO();
        version_localsignMenuVO = new MenuVO();
        version_areasignMenuVO = new MenuVO();
        version_copypersonyesMenuVO = new MenuVO();
        version_leaderyesMenuVO = new MenuVO();
        version_areayesMenuVO = new MenuVO();
        version_acceptbillMenuVO = new MenuVO();
        version_revertbillMenuVO = new MenuVO();
        version_submitAuditMenuVO = new MenuVO();
        version_creatorConfirmMenuVO = new MenuVO();
        version_evaluteMenuVO = new MenuVO();
        version_evaluteConfirmMenuVO = new MenuVO();

        // Version upgrade codes, one per process stage. Each version flag handled in getView
        // reveals exactly one button, wired through setListener to one of these codes.
        version_leaderauditBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEAAUDIT";
        version_areaauditBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREATRANSAUDIT";
        version_opeauditBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAOPEAUDIT";
        // Despite the field's name, this MenuVO carries VERSION_REVERT, and setListener binds it
        // to version_revertBill, the button shown when the flag is REVERT.
        version_areaopeauditBillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_REVERT";
        version_localsignMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_LOCALSIGN";
        version_areasignMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREASIGN";
        version_copypersonyesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_COPYPERYES";
        version_leaderyesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEADERYES";
        version_areayesMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAYES";
        version_acceptbillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_ACCEPT";
        // Despite the field's name, this MenuVO carries VERSION_FEEDBACK, and setListener binds it
        // to the version_feedback button.
        version_revertbillMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_FEEDBACK";
        version_submitAuditMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_SUBMITAUDIT";
        version_creatorConfirmMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_CREATORCONFIRM";
        version_evaluteMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTE";
        version_evaluteConfirmMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTECONFIRM";

        // Subclass that turns a successful VERSION_ACCEPT into the REVERT flag. The redraw then
        // hides the accept button and shows version_revertBill, which sends VERSION_REVERT.
        versionBillBI = new VersionBillBI(context) {
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                // A failed accept or any other version action leaves the flag as it is, so the
                // same single button stays on the row.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_VERSION_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    OpeandBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };

        /* ------软件  版本升级工单结束------- */


        /*--------------------光路整治工单开始------------------------*/
        linerepair_acceptMenuVO = new MenuVO();
        linerepair_revertMenuVO = new MenuVO();
        linerepair_chgDispatchMenuVO = new MenuVO();
        linerepair_fiberVaildTestMenuVO = new MenuVO();
        linerepair_feedbackMenuVO = new MenuVO();

        // Line repair codes. The ACCEPT flag shows the accept, fibre test and feedback buttons;
        // REVERT shows revert, change dispatch, fibre test and feedback.
        linerepair_acceptMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_ACCEPT";
        linerepair_revertMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_REVERT";
        linerepair_chgDispatchMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_CHGDISPATCH";
        linerepair_fiberVaildTestMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FIBERVAILDTEST";
        linerepair_feedbackMenuVO.menuCode = "IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FEEDBACK";

        // Subclass that moves an accepted line repair bill to REVERT and redraws. For example, the
        // buttons go from accept, fibre test and feedback to revert, change dispatch, fibre test
        // and feedback.
        lineRepairBI = new LineRepairBI(context){
            @Override
            public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                // Matches only a successful LINEREPAIR_ACCEPT; a fibre test or feedback leaves the
                // flag unchanged.
                if (sucess && menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_ACCEPT")) {
                    installBillVO.setProcessFlag("REVERT");
                    OpeandBillListAdapter.this.notifyDataSetChanged();
                }
            }
        };

        /*--------------------光路整治工单结束------------------------*/

    }

    /**
     * 自定义控件集合
     *
     */
    public final class ViewHolder {

        /**
         * Caches every view looked up in one inflated row, so findViewById runs only when a row is
         * first inflated. Its private members are still reachable from the enclosing adapter,
         * which is how getView assigns them.
         */
        public TextView tittle;
        public TextView mainSn;//流程编码
        public TextView dispatchtime;
        public TextView processFlag;
        public TextView billStyle;
        /**
         * Opens the detail screen for the row's bill; its listener is rebound on every bind so
         * that it captures the current bill.
         */
        public Button showDetailsBtn;//详细信息显示
        /**
         * Expandable detail area of the row; setExpanded shows or hides it from the base class's
         * per-position expanded state.
         */
        public LinearLayout listLl;
        private TableLayout tableLayout;
        /**
         * Shows an icon for the bill type; getView sets its image inside each business-code
         * branch.
         */
        private ImageButton callOrType;


        //内容控件
        public LinearLayout listLayout_producttaskLayout;

        //按钮控件
        public Button pro_acceptBill;//受理
        /**
         * Production buttons; which ones are visible depends on the flag values RECREATE, ACCEPT,
         * REVERT, RECEIVE, CONVENT and CREATECONFIRM.
         */
        public Button pro_revertBill;//退单
        public Button pro_feedbackBill;//回单
        public Button pro_sign;//会签
        public Button pro_signget;//签收
        public Button pro_creatorConfrim;//创建人确认
        public Button pro_submitAudit;//重申审批
        public Button pro_stopBill;//流程终止

        //内容控件
        public LinearLayout listLayout_bureaudataLayout;

        //按钮控件
        public Button bur_acceptBill;//受理
        /**
         * Bureau data buttons; visibility is chosen from AUDIT, ACCEPT, REVERT, MAIAUDIT,
         * CREATECONFIRM and RECREATE.
         */
        public Button bur_revertBill;//退单
        public Button bur_feedbackBill;//回单
        public Button bur_auditBill;//审架构经理审批（流程环节审批）
        public Button bur_opeauditbill;//运营保障室负责人审批
        public Button bur_creatorConfirm;//创建人确认
        public Button bur_submitAudit;//重申审批
        public Button bur_stopBill;//流程终止

        //内容控件
        public LinearLayout listLayout_newbuzLayout;

        //按钮控件
        public Button newbuz_acceptBill;//受理
        /**
         * New business buttons; visibility is chosen from DEPAUDIT, ACCEPT, REVERT, APPROVAL,
         * MAIAUDIT, CREATECONFIRM and CREATE.
         */
        public Button newbuz_revertBill;//退单
        public Button newbuz_feedbackBill;//回单
        public Button newbuz_deptauditBill;//部门审核流程审批
        public Button newbuz_opeauditbill;//运营保障科负责人审批
        public Button newbuz_correct;//更正方案审核
        public Button newbuz_creatorConfirm;//创建人确认
        public Button newbuz_submitAudit;//重申审批
        public Button newbuz_stopBill;//流程终止

        //-----------------------内容控件
        public LinearLayout listlayout_eleLaoutLayout;

        //------------------------按钮控件
        public Button ele_audit;//审批
        /**
         * Shown together with ele_audit when the flag is OFFICIAL, and hidden for every other
         * flag.
         */
        public Button ele_leaderaudit;//重申审批

        //-----------------------内容控件
        public LinearLayout listlayout_applyeleLaoutLayout;

        //------------------------按钮控件
        public Button applyele_acceptBill;//用电申请 --用电申请受理 =用电工单短信回复
        public Button applyele_localauditBill;// 用电申请 --省公司运营保障审批
        public Button applyele_nowprotectBill;//用电申请--供电局引电工单
        public Button applyele_areaopeyesBill;//用电申请
        public Button applyele_localyesBill;//用电申请
        public Button applyele_addeleBill;//用电申请
        public Button applyele_applicationyesBill;//用电申请
        public Button applyele_feedBack;//用电申请回单
        public Button applyele_submitAudit;//用电申请审批

        //------------------软件版本升级---内容控件
        public LinearLayout listlayout_versionLaoutLayout;

        //------------------软件版本升级---按钮控件
        // 版本升级工单--提交审核
        public Button version_leaderauditBill;
        // 版本升级工单--地市抄送
        public Button version_areaauditBill;
        // 版本升级工单--省抄送
        public Button version_opeauditBill;
        // 版本升级工单--驳回
        public Button version_revertBill;
        // 版本升级工单--当地会签
        public Button version_localsign;
        // 版本升级工单--地市会签
        public Button version_areasign;
        // 版本升级工单--执行人员确认
        public Button version_copypersonyes;
        // 版本升级工单--领导审批
        public Button version_leaderyes;
        // 版本升级工单--地市维护
        public Button version_areayes;
        // 版本升级工单--回单
        public Button version_acceptbill;
        // 版本升级工单--反馈
        public Button version_feedback;
        // 版本升级工单--创建人确认
        public Button version_creatorConfirm;
        // 版本升级工单--重申审批
        public Button version_submitAudit;
        // 版本升级工单--评价
        public Button version_evalute;
        // 版本升级工单--评价确认
        public Button version_evaluteConfirm;


        //------------------政企项目工单---内容控件
        public LinearLayout listlayout_bcprojectLaoutLayout;

        //------------------按钮控件

        public Button bcproject_depcenaudit;
        /**
         * Project buttons; the feedback button accompanies whichever stage button the flag
         * selects.
         */
        public Button bcproject_letmanager;
        public Button bcproject_projecttask;
        public Button bcproject_revertBill;
        public Button bcproject_setteam;
        public Button bcproject_projectmanageryes;
        public Button bcproject_acceptBill;
        public Button bcproject_feedback;

        //码号管理工单内容控件
        public LinearLayout listlayout_numberLayout;

        //按钮控件
        public Button number_creatorConfirm;//确认
        /**
         * Shown alongside number_planAudit when the flag is PLANAUDIT; it sends the REBACK code.
         */
        public Button number_reBack;//驳回
        public Button number_revert;//回单
        public Button number_planAudit;// 提交分配计划审批


        //备品备件工单内容控件
        public LinearLayout listlayout_drawLayout;
        //按钮控件
        public Button draw_creatorConfirm;// 创建人确认
        /**
         * Spare-parts buttons; each spare-parts flag handled in getView reveals just one of them.
         */
        public Button draw_localSign;//地市公司内部会签
        public Button draw_areaSign;//地市中心会签
        public Button draw_acceptBill;//收货回单
        public Button draw_revertBill;//退单
        public Button draw_receiveBill;//仓库保管员签收
        public Button draw_stopBill;//流程终止

        // 光路整治工单内容控件
        public LinearLayout listlayout_linerepairLayout;
        // 按钮控件
        public Button linerepair_acceptBill;//受理
        /**
         * Line repair buttons without an enabled reset; getView only toggles their visibility.
         */
        public Button linerepair_revertBill;
        public Button linerepair_chgDispatchBill;
        public Button linerepair_fiberVaildTest;
        public Button linerepair_feedbackBill;

    }

    /**
     * 页面刷新
     */
    public View getView(final int position, View convertView, ViewGroup container) {

        // A null convertView means the list has no row to recycle, so a fresh layout is inflated
        // and every child view is looked up once and stored in a new holder.
        if (null == convertView) {
            holder = new ViewHolder();
            // 利用LayoutInflater(mInflater)得到布局
            convertView = mInflater.inflate(R.layout.bill_opeandprobill_list, null);

            // 获取单行内容
            holder.listLl = (LinearLayout) convertView.findViewById(R.id.opeandpro$list_ll_details);
            // The ids are resolved against this row's own view tree, so each holder points at the
            // widgets of its own row and not at another row's.
            holder.mainSn = (TextView) convertView.findViewById(R.id.opeandprobill$billnum);
            holder.processFlag = (TextView) convertView.findViewById(R.id.opeandprobill$dealstate);
            holder.dispatchtime = (TextView) convertView.findViewById(R.id.opeandprobill$list_tv_dispatchTime);
            holder.tittle = (TextView) convertView.findViewById(R.id.opeandprobill$tittle);
            holder.billStyle = (TextView) convertView.findViewById(R.id.opeandprobill$bill_style);
            // The details button id belongs to the product bill list namespace, yet it is looked
            // up inside this inflated opeandpro layout.
            holder.showDetailsBtn = (Button) convertView.findViewById(R.id.productBillList$btn_showDetail);
            holder.tableLayout = (TableLayout) convertView.findViewById(R.id.opeandpro_tl);
            // Image button reused as the bill-type icon; getView replaces its image on each bind
            // for the recognised business codes.
            holder.callOrType = (ImageButton) convertView.findViewById(R.id.product_bt_billOpt);


            /*----------初始化产品任务工单的控件-----------------------*/

            //内容控件初始化
            holder.listLayout_producttaskLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_producttask);
            //按钮控件初始化
            holder.pro_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_acceptBill);
            holder.pro_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_revertBill);
            holder.pro_feedbackBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_producttask_list_bt_feedbackBill);
            holder.pro_sign = (Button) convertView.findViewById(R.id.OpeandProBill$producttask_list_bt_sign);
            holder.pro_signget = (Button) convertView.findViewById(R.id.OpeandProBill$producttask_list_bt_signget);
            holder.pro_creatorConfrim = (Button) convertView.findViewById(R.id.OpeandProBill$producttask_list_bt_creatorConfirm);
            holder.pro_stopBill = (Button) convertView.findViewById(R.id.OpeandProBill$producttask_list_bt_stopBill);
            holder.pro_submitAudit = (Button) convertView.findViewById(R.id.OpeandProBill$producttask_list_bt_submitAudit);



            /*----------初始化局数据调度工单的控件-----------------------*/

            //内容控件初始化
            holder.listLayout_bureaudataLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_bureaudata);
            //按钮控件初始化
            holder.bur_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_acceptBill);
            holder.bur_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_revertBill);
            holder.bur_feedbackBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_feedbackBill);
            holder.bur_auditBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_auditBill);
            holder.bur_opeauditbill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_opeauditBill);
            holder.bur_creatorConfirm = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_creatorConfirm);
            holder.bur_stopBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_stopBill);
            holder.bur_submitAudit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bureaudata_list_bt_submitAudit);




            /*----------初始化业务开通工单的控件-----------------------*/

            //内容控件初始化
            holder.listLayout_newbuzLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_newbuzdata);
            //按钮控件初始化
            holder.newbuz_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_acceptBill);
            holder.newbuz_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_revertBill);
            holder.newbuz_feedbackBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_feedbackBill);
            holder.newbuz_deptauditBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_auditBill);
            holder.newbuz_opeauditbill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_opeauditBill);
            holder.newbuz_correct = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_correct);
            holder.newbuz_creatorConfirm = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_creatorConfirm);
            holder.newbuz_stopBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_stopBill);
            holder.newbuz_submitAudit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_newbuz_list_bt_submitAudit);


            /*----------初始化重大事件上报工单的控件-----------------------*/
            //内容控件初始化
            holder.listlayout_eleLaoutLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_eledata);
            //按钮控件初始化
            holder.ele_leaderaudit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_ele_list_bt_leaderaudit);
            holder.ele_audit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_ele_list_bt_audit);


            /*----------初始化用电申请工单的控件-----------------------*/

            //内容控件初始化
            holder.listlayout_applyeleLaoutLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_applyele);
            //按钮控件初始化
            holder.applyele_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_applyele_list_bt_do);
            holder.applyele_addeleBill = (Button) convertView.findViewById(R.id.OpeandProBill$applyele_list_bt_workelec);
            holder.applyele_applicationyesBill = (Button) convertView.findViewById(R.id.OpeandProBill$applyele_list_bt_applicationyes);
            holder.applyele_areaopeyesBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_applyele_list_bt_areaopeandproyes);
            holder.applyele_localauditBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_applyele_list_bt_localnetaudit);
            holder.applyele_localyesBill = (Button) convertView.findViewById(R.id.OpeandProBill$applyele_list_bt_localnetyes);
            holder.applyele_nowprotectBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_applyele_list_bt_nowprotect);
            holder.applyele_feedBack = (Button) convertView.findViewById(R.id.OpeandProBill$ly_applyele_list_bt_feedbackBill);
            holder.applyele_submitAudit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_applyele_list_bt_submitAudit);


            /*----------初始化版本升级工单的控件-----------------------*/

            //内容控件初始化
            holder.listlayout_versionLaoutLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_version);
            //按钮控件初始化
            holder.version_leaderauditBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_version_leaderauditBill);
            holder.version_areaauditBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_version_areaauditBill);
            holder.version_opeauditBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_version_opeauditBill);
            holder.version_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_version_revertBill);
            holder.version_localsign = (Button) convertView.findViewById(R.id.OpeandProBill$version_localsign);
            holder.version_areasign = (Button) convertView.findViewById(R.id.OpeandProBill$version_areasign);
            holder.version_copypersonyes = (Button) convertView.findViewById(R.id.OpeandProBill$version_copypersonyes);
            holder.version_leaderyes = (Button) convertView.findViewById(R.id.OpeandProBill$version_leaderyes);
            holder.version_areayes = (Button) convertView.findViewById(R.id.OpeandProBill$version_areayes);
            holder.version_acceptbill = (Button) convertView.findViewById(R.id.OpeandProBill$version_acceptbill);
            holder.version_feedback = (Button) convertView.findViewById(R.id.OpeandProBill$version_feedback);
            holder.version_creatorConfirm = (Button) convertView.findViewById(R.id.OpeandProBill$version_creatorConfirm);
            holder.version_submitAudit = (Button) convertView.findViewById(R.id.OpeandProBill$version_submitAudit);
            holder.version_evalute = (Button) convertView.findViewById(R.id.OpeandProBill$version_evalute);
            holder.version_evaluteConfirm = (Button) convertView.findViewById(R.id.OpeandProBill$version_evaluteConfirm);




            /*----------初始化政企项目工单的控件-----------------------*/

            //内容控件初始化
            holder.listlayout_bcprojectLaoutLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_bcproject);
            //按钮控件初始化
            holder.bcproject_depcenaudit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bcproject_depcenaudit);
            holder.bcproject_letmanager = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bcproject_letmanager);
            holder.bcproject_projecttask = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bcproject_projecttask);
            holder.bcproject_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_bcproject_revertBill);
            holder.bcproject_setteam = (Button) convertView.findViewById(R.id.OpeandProBill$bcproject_setteam);
            holder.bcproject_projectmanageryes = (Button) convertView.findViewById(R.id.OpeandProBill$bcproject_projectmanageryes);
            holder.bcproject_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$bcproject_bill_acceptBill);
            holder.bcproject_feedback = (Button) convertView.findViewById(R.id.OpeandProBill$bcproject_bill_feedback);


            // The tag stores a reference to the holder, so the number, spare-parts and line repair
            // views assigned after this call still end up in the holder that recycled rows read
            // back.
            convertView.setTag(holder);
            //码号管理----内容控件
            holder.listlayout_numberLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_number);
            //按钮控件
            holder.number_planAudit = (Button) convertView.findViewById(R.id.OpeandProBill$ly_number_list_bt_planAudit);
            holder.number_reBack = (Button) convertView.findViewById(R.id.OpeandProBill$ly_number_list_bt_reBack);
            holder.number_revert = (Button) convertView.findViewById(R.id.OpeandProBill$ly_number_list_bt_revert);
            holder.number_creatorConfirm = (Button) convertView.findViewById(R.id.OpeandProBill$ly_number_list_bt_creatorConfirm);


            //备品备件----内容控件
            holder.listlayout_drawLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_draw);
            //按钮控件
            holder.draw_creatorConfirm = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_creatorConfirm);
            holder.draw_localSign = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_localSign);
            holder.draw_areaSign = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_areaSign);
            holder.draw_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_acceptBill);
            holder.draw_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_revertBill);
            holder.draw_receiveBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_receiveBill);
            holder.draw_stopBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_draw_list_bt_stopBill);
            // The line repair content layout is looked up here, before its buttons, and is then
            // hidden or shown by getView like the other sections.
            holder.listlayout_linerepairLayout = (LinearLayout) convertView.findViewById(R.id.opeandprobill$ly_linerepair);


            /*---------光路整治工单的控件-----------------------*/
            //按钮控件
            holder.linerepair_acceptBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_acceptBill);
            holder.linerepair_revertBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_revertBill);
            holder.linerepair_chgDispatchBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_chgDispatchBill);
            holder.linerepair_fiberVaildTest = (Button) convertView.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_fiberVaildTest);
            holder.linerepair_feedbackBill = (Button) convertView.findViewById(R.id.OpeandProBill$ly_linerepair_list_bt_feedbackBill);

        } else {
            // Recycled rows reuse the holder from the tag, which assumes every convertView the
            // list hands back was inflated by this method.
            holder = (ViewHolder) convertView.getTag();
        }
        /**
         * 监听每行的线性布局
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            // The row click toggles the expanded state for this position, using the base class's
            // toggle. The listener is replaced on each bind, so a recycled row toggles its current
            // position and not the one it showed before.
            public void onClick(View view) {
                toggle(position);
            }
        });
        //将每一行 billVO的带有ListViewItem属性的值绑定到 billVo中
        final OpeandProVO billVo = billLists.get(position);

        // The title must be non-null here, because contains is called on it directly. A title
        // carrying the leader-review marker is cut at its last opening parenthesis; for example,
        // 光缆割接(领导审核) becomes 光缆割接.
        String title = billVo.getTitle();
        if (billVo.getTitle().contains("(领导审核)")) {
            // lastIndexOf looks for the final opening parenthesis anywhere in the title, so
            // whatever follows that parenthesis, not just the marker, is dropped.
            int length = title.lastIndexOf('(');
            title = title.substring(0, length);
        }
        holder.tittle.setText(title);
        holder.mainSn.setText(billVo.getMainSn());
        holder.dispatchtime.setText(billVo.getDispatchtime());
        holder.processFlag.setText(billVo.getProcessFlag());
        // This call replaces the text set just above, so the label shows the display name of the
        // state instead of the raw flag code.
        holder.processFlag.setText(billVo.getProcessFlagName());

        //每行的各子布局默认不显示
        holder.listLayout_producttaskLayout.setVisibility(View.GONE);
        // Every type section is hidden first, because convertView may come from a row of another
        // bill type; only the section matching this bill's business code is made visible again
        // below.
        holder.listLayout_bureaudataLayout.setVisibility(View.GONE);
        holder.listLayout_newbuzLayout.setVisibility(View.GONE);
        holder.listlayout_eleLaoutLayout.setVisibility(View.GONE);
        holder.listlayout_applyeleLaoutLayout.setVisibility(View.GONE);
        holder.listlayout_versionLaoutLayout.setVisibility(View.GONE);
        holder.listlayout_bcprojectLaoutLayout.setVisibility(View.GONE);

        holder.listlayout_numberLayout.setVisibility(View.GONE);
        holder.listlayout_drawLayout.setVisibility(View.GONE);

        // Writing this.holder reaches the same field as holder; it hides the line repair section
        // like the other sections.
        this.holder.listlayout_linerepairLayout.setVisibility(View.GONE);//光路整治工单

        /*----------备品备件工单-----------------------*/
        if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Every comparison puts the constant first and uses equalsIgnoreCase, so a null
            // business code or flag simply matches nothing instead of throwing, and lowercase
            // codes still match.
            holder.callOrType.setImageResource(R.drawable.bill_draw);
            holder.billStyle.setText("备品备件工单");
            holder.listlayout_drawLayout.setVisibility(View.VISIBLE);
            //各按钮默认状态不显示
            holder.draw_localSign.setVisibility(View.GONE);
            // All spare-parts buttons are hidden before one is revealed, so a recycled spare-parts
            // row never keeps a button from its previous flag.
            holder.draw_areaSign.setVisibility(View.GONE);
            holder.draw_acceptBill.setVisibility(View.GONE);
            holder.draw_revertBill.setVisibility(View.GONE);
            holder.draw_receiveBill.setVisibility(View.GONE);
            holder.draw_creatorConfirm.setVisibility(View.GONE);
            holder.draw_stopBill.setVisibility(View.GONE);
//根据processFlag 显示相应按钮
            if ("RECEIVEGOODA".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备件工单受理按钮
                // Showing a button also re-enables it, undoing any setEnabled(false) another part
                // of the program may have applied to the recycled button.
                holder.draw_acceptBill.setVisibility(View.VISIBLE);
                holder.draw_acceptBill.setEnabled(true);
            } else if ("RETURNGOODS".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备件工单退单按钮
                holder.draw_revertBill.setVisibility(View.VISIBLE);
                holder.draw_revertBill.setEnabled(true);
            } else if ("STORRECGOODS".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备件工单--确认签收按钮
                holder.draw_receiveBill.setVisibility(View.VISIBLE);
                holder.draw_receiveBill.setEnabled(true);
            } else if ("APPLYCONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备件工单--创建人确认
                holder.draw_creatorConfirm.setVisibility(View.VISIBLE);
                holder.draw_creatorConfirm.setEnabled(true);
            } else if ("NATIVESIGN".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备件工单--公司内部会签
                holder.draw_localSign.setVisibility(View.VISIBLE);
                holder.draw_localSign.setEnabled(true);
            } else if ("PROSIGN".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备-- 地市公司会签
                holder.draw_areaSign.setVisibility(View.VISIBLE);
                holder.draw_areaSign.setEnabled(true);
            } else if ("AUDITBACK".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应备品备件工单-- 领导审批 驳回
                // When the flag is AUDITBACK, only the stop-process button is offered, and it
                // sends SPAREPART_STOPBILL.
                holder.draw_stopBill.setVisibility(View.VISIBLE);
                holder.draw_stopBill.setEnabled(true);
            }
        }
        /*----------备品备件工单结束-----------------------*/


        /*----------码号管理工单 码号管理工单 的processFlag有三种 PLANAUDIT EXECUTE CONFIRM  表示码号管理工单的计划分配审批、回单、创建人确认-----------------------*/
        if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVo.getBusinesscode())) {
            // The spare-parts check and this check are separate if statements, not one chain, but
            // because the business codes differ, at most one of them matches a bill.
            holder.callOrType.setImageResource(R.drawable.bill_number);
            holder.billStyle.setText("码号管理工单");
            holder.listlayout_numberLayout.setVisibility(View.VISIBLE);
            //各按钮默认不显示
            holder.number_reBack.setVisibility(View.GONE);
            holder.number_revert.setVisibility(View.GONE);
            holder.number_planAudit.setVisibility(View.GONE);
            holder.number_creatorConfirm.setVisibility(View.GONE);
//根据processFlag 显示相应按钮
            if ("PLANAUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {//码号管理工单 按钮根据情况而定 对应计划分配按钮 和 驳回按钮
                // The PLANAUDIT stage offers two actions at once, plan-audit (PLANAUDIT code) and
                // reject (REBACK code), and both are enabled.
                holder.number_planAudit.setVisibility(View.VISIBLE);
                holder.number_planAudit.setEnabled(true);
                holder.number_reBack.setVisibility(View.VISIBLE);
                holder.number_reBack.setEnabled(true);
            } else if ("EXECUTE".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应码号管理工单 回单按钮
                holder.number_revert.setVisibility(View.VISIBLE);
                holder.number_revert.setEnabled(true);
            } else if ("CONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//该环节对应码号管理工单 创建人确认
                holder.number_creatorConfirm.setVisibility(View.VISIBLE);
                holder.number_creatorConfirm.setEnabled(true);
            }
        }
        /*----------码号管理工单结束-----------------------*/


        /*----------产品任务、生产任务工单(IDB_EOMS_DIRECT_PRODUCE)-----------------------*/
        if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Starts the if/else chain covering the remaining bill types, so once a code matches,
            // the later comparisons are skipped.
            holder.callOrType.setImageResource(R.drawable.bill_produce);
            holder.billStyle.setText("生产任务工单");
            holder.listLayout_producttaskLayout.setVisibility(View.VISIBLE);
            //各功能按钮默认不显示
            holder.pro_acceptBill.setVisibility(View.GONE);
            holder.pro_feedbackBill.setVisibility(View.GONE);
            holder.pro_revertBill.setVisibility(View.GONE);
            holder.pro_sign.setVisibility(View.GONE);
            holder.pro_signget.setVisibility(View.GONE);
            holder.pro_creatorConfrim.setVisibility(View.GONE);
            holder.pro_submitAudit.setVisibility(View.GONE);
            holder.pro_stopBill.setVisibility(View.GONE);
            //根据processFlag 显示相应按钮
            if ("RECREATE".equalsIgnoreCase(billVo.getProcessFlag())) {//重新提交审批
                // RECREATE offers resubmission and stopping the process, which send
                // PRODUCTTAS_SUBMITAUDIT and PRODUCTTAS_STOPBILL.
                holder.pro_submitAudit.setVisibility(View.VISIBLE);
                holder.pro_submitAudit.setEnabled(true);
                holder.pro_stopBill.setVisibility(View.VISIBLE);
                holder.pro_stopBill.setEnabled(true);
            } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {//生产任务工单受理按钮
                // ACCEPT shows accept and feedback together. After a successful accept, the
                // handler's onComplete sets REVERT, and the next bind lands in the branch below.
                holder.pro_acceptBill.setVisibility(View.VISIBLE);
                holder.pro_acceptBill.setEnabled(true);
                holder.pro_feedbackBill.setVisibility(View.VISIBLE);
                holder.pro_feedbackBill.setEnabled(true);
            } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {//生产任务工单回单、退单按钮
                holder.pro_feedbackBill.setVisibility(View.VISIBLE);
                holder.pro_feedbackBill.setEnabled(true);
                holder.pro_revertBill.setVisibility(View.VISIBLE);
                holder.pro_revertBill.setEnabled(true);
            } else if ("RECEIVE".equalsIgnoreCase(billVo.getProcessFlag())) {//生产任务-签收按钮
                holder.pro_signget.setVisibility(View.VISIBLE);
                holder.pro_signget.setEnabled(true);
            } else if ("CONVENT".equalsIgnoreCase(billVo.getProcessFlag())) {//生产任务-会签按钮
                holder.pro_sign.setVisibility(View.VISIBLE);
                holder.pro_sign.setEnabled(true);
            } else if ("CREATECONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//生产任务-创建人确认按钮
                holder.pro_creatorConfrim.setVisibility(View.VISIBLE);
                holder.pro_creatorConfrim.setEnabled(true);
            }
        }

        /*--------产品任务、生产任务工单结束---------------------*/
        else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVo.getBusinesscode())) {
            holder.callOrType.setImageResource(R.drawable.bill_bureaudata);
            holder.billStyle.setText("局数据调度单");
            holder.listLayout_bureaudataLayout.setVisibility(View.VISIBLE);
            //各功能按钮默认不显示
            holder.bur_auditBill.setVisibility(View.GONE);
            holder.bur_acceptBill.setVisibility(View.GONE);
            holder.bur_feedbackBill.setVisibility(View.GONE);
            holder.bur_opeauditbill.setVisibility(View.GONE);
            holder.bur_revertBill.setVisibility(View.GONE);
            holder.bur_creatorConfirm.setVisibility(View.GONE);
            holder.bur_submitAudit.setVisibility(View.GONE);
            holder.bur_stopBill.setVisibility(View.GONE);
            //根据processFlag 显示相应按钮
            if ("AUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // The AUDIT flag shows the button bound to the LEAAUDIT code.
                holder.bur_auditBill.setVisibility(View.VISIBLE);
                holder.bur_auditBill.setEnabled(true);
            } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.bur_acceptBill.setVisibility(View.VISIBLE);
                holder.bur_acceptBill.setEnabled(true);
                holder.bur_feedbackBill.setVisibility(View.VISIBLE);
                holder.bur_feedbackBill.setEnabled(true);
            } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {//回单
                holder.bur_feedbackBill.setVisibility(View.VISIBLE);
                holder.bur_feedbackBill.setEnabled(true);
                holder.bur_revertBill.setVisibility(View.VISIBLE);
                holder.bur_revertBill.setEnabled(true);
            } else if ("MAIAUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.bur_opeauditbill.setVisibility(View.VISIBLE);
                holder.bur_opeauditbill.setEnabled(true);
            } else if ("CREATECONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.bur_creatorConfirm.setVisibility(View.VISIBLE);
                holder.bur_creatorConfirm.setEnabled(true);
            } else if ("RECREATE".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.bur_submitAudit.setVisibility(View.VISIBLE);
                // RECREATE shows resubmit and stop together; the order of the visibility and
                // enable calls has no effect on the result.
                holder.bur_stopBill.setVisibility(View.VISIBLE);
                holder.bur_stopBill.setEnabled(true);
                holder.bur_submitAudit.setEnabled(true);
            }
        }
        /*--------局数据调度工单结束---------------------*/

        /*--------重大事件上报工单开始---------------------*/
        else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Major event report rows react to one flag only; every other flag leaves both buttons
            // hidden.
            holder.callOrType.setImageResource(R.drawable.bill_importproject);
            holder.billStyle.setText("重大事件上报工单");
            holder.listlayout_eleLaoutLayout.setVisibility(View.VISIBLE);
            //各功能按钮默认不显示
            holder.ele_audit.setVisibility(View.GONE);
            holder.ele_leaderaudit.setVisibility(View.GONE);
            //根据processFlag 显示相应按钮
            if ("OFFICIAL".equalsIgnoreCase(billVo.getProcessFlag())) {
                // OFFICIAL offers both the approve and the submit action on the same row.
                holder.ele_audit.setVisibility(View.VISIBLE);
                holder.ele_audit.setEnabled(true);
                holder.ele_leaderaudit.setVisibility(View.VISIBLE);
                holder.ele_leaderaudit.setEnabled(true);
            }
        } else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVo.getBusinesscode())) {
            // New business branch. The reconsider stage here uses the flag CREATE, where the
            // production and bureau branches use RECREATE.
            holder.callOrType.setImageResource(R.drawable.bill_newbuz);
            holder.billStyle.setText("业务开通工单");
            holder.listLayout_newbuzLayout.setVisibility(View.VISIBLE);
            //各功能按钮默认不显示
            holder.newbuz_deptauditBill.setVisibility(View.GONE);
            holder.newbuz_acceptBill.setVisibility(View.GONE);
            holder.newbuz_feedbackBill.setVisibility(View.GONE);
            holder.newbuz_correct.setVisibility(View.GONE);
            holder.newbuz_opeauditbill.setVisibility(View.GONE);
            holder.newbuz_revertBill.setVisibility(View.GONE);
            holder.newbuz_creatorConfirm.setVisibility(View.GONE);
            holder.newbuz_submitAudit.setVisibility(View.GONE);
            holder.newbuz_stopBill.setVisibility(View.GONE);
            //根据processFlag 显示相应按钮
            if ("DEPAUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // DEPAUDIT shows the department audit button, which sends NEWBUZ_DEPAUDIT.
                holder.newbuz_deptauditBill.setVisibility(View.VISIBLE);
                holder.newbuz_deptauditBill.setEnabled(true);
            } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.newbuz_acceptBill.setVisibility(View.VISIBLE);
                holder.newbuz_acceptBill.setEnabled(true);
                holder.newbuz_feedbackBill.setVisibility(View.VISIBLE);
                holder.newbuz_feedbackBill.setEnabled(true);
            } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {//回单
                holder.newbuz_feedbackBill.setVisibility(View.VISIBLE);
                holder.newbuz_feedbackBill.setEnabled(true);
                holder.newbuz_revertBill.setVisibility(View.VISIBLE);
                holder.newbuz_revertBill.setEnabled(true);
            } else if ("APPROVAL".equalsIgnoreCase(billVo.getProcessFlag())) {
                // APPROVAL shows the correct-scheme button, which sends NEWBUZ_APPROVE.
                holder.newbuz_correct.setVisibility(View.VISIBLE);
                holder.newbuz_correct.setEnabled(true);
            } else if ("MAIAUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.newbuz_opeauditbill.setVisibility(View.VISIBLE);
                holder.newbuz_opeauditbill.setEnabled(true);
            } else if ("CREATECONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {
                holder.newbuz_creatorConfirm.setVisibility(View.VISIBLE);
                holder.newbuz_creatorConfirm.setEnabled(true);
            } else if ("CREATE".equalsIgnoreCase(billVo.getProcessFlag())) {
                // CREATE offers resubmission and stopping the process, which send
                // NEWBUZ_SUBMITAUDIT and NEWBUZ_STOPBILL.
                holder.newbuz_submitAudit.setVisibility(View.VISIBLE);
                holder.newbuz_stopBill.setVisibility(View.VISIBLE);
                holder.newbuz_stopBill.setEnabled(true);
                holder.newbuz_submitAudit.setEnabled(true);
            }
        }
        /*-----------业务开通工单结束-----------*/
        /*-----------用电申请工单开始-----------*/
        else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Electricity application branch. The hiding block above these lines covers eight of
            // the nine buttons; the feedback button is absent from it.
            holder.callOrType.setImageResource(R.drawable.bill_eleapply);
            holder.billStyle.setText("用电申请工单");
            holder.listlayout_applyeleLaoutLayout.setVisibility(View.VISIBLE);
            //各功能按钮默认不显示
            holder.applyele_acceptBill.setVisibility(View.GONE);
            holder.applyele_applicationyesBill.setVisibility(View.GONE);
            holder.applyele_areaopeyesBill.setVisibility(View.GONE);
            holder.applyele_localauditBill.setVisibility(View.GONE);
            holder.applyele_localyesBill.setVisibility(View.GONE);
            holder.applyele_nowprotectBill.setVisibility(View.GONE);
            holder.applyele_addeleBill.setVisibility(View.GONE);
            holder.applyele_submitAudit.setVisibility(View.GONE);

            //根据processFlag 显示相应按钮

            if ("ELECRECEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // ELECRECEPT reveals the accept button, which sends ELECAPPLY_AUDIT and not a code
                // named after the flag.
                holder.applyele_acceptBill.setVisibility(View.VISIBLE);
                holder.applyele_acceptBill.setEnabled(true);
            } else if ("NATIVEVERIFY".equalsIgnoreCase(billVo.getProcessFlag())) { //供电局引电工单
                // The NATIVEVERIFY flag reveals the button carrying ELECAPPLY_NATIVECHECK, while
                // the NATIVECHECK flag below reveals the one carrying ELECAPPLY_LOCALAUDIT.
                holder.applyele_nowprotectBill.setVisibility(View.VISIBLE);
                holder.applyele_nowprotectBill.setEnabled(true);
            } else if ("NATIVECHECK".equalsIgnoreCase(billVo.getProcessFlag())) { //省公司运营保障审批
                holder.applyele_localauditBill.setVisibility(View.VISIBLE);
                holder.applyele_localauditBill.setEnabled(true);
            } else if ("QUCHECK".equalsIgnoreCase(billVo.getProcessFlag())) {//市运营保障审批
                holder.applyele_areaopeyesBill.setVisibility(View.VISIBLE);
                holder.applyele_areaopeyesBill.setEnabled(true);
            } else if ("NATIVECON".equalsIgnoreCase(billVo.getProcessFlag())) { //公司运营保障审批
                holder.applyele_localyesBill.setVisibility(View.VISIBLE);
                holder.applyele_localyesBill.setEnabled(true);
            } else if ("ADDELEC".equalsIgnoreCase(billVo.getProcessFlag())) { //增值业务集客中心资料录入中
                holder.applyele_addeleBill.setVisibility(View.VISIBLE);
                holder.applyele_addeleBill.setEnabled(true);
            } else if ("AUDITBACK".equalsIgnoreCase(billVo.getProcessFlag())) { //审批驳回
                holder.applyele_submitAudit.setVisibility(View.VISIBLE);
                holder.applyele_submitAudit.setEnabled(true);
            }
        }
        /*-----------版本升级工单开始-----------*/
        else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Version upgrade branch, labelled as a cutover upgrade bill. Each flag shows exactly
            // one button; version_feedback is not part of the hiding list.
            holder.callOrType.setImageResource(R.drawable.bill_version);
            holder.billStyle.setText("割接升级工单");
            holder.listlayout_versionLaoutLayout.setVisibility(View.VISIBLE);

            //各功能按钮默认不显示
            holder.version_leaderauditBill.setVisibility(View.GONE);
            holder.version_areaauditBill.setVisibility(View.GONE);
            holder.version_opeauditBill.setVisibility(View.GONE);
            holder.version_revertBill.setVisibility(View.GONE);
            holder.version_localsign.setVisibility(View.GONE);
            holder.version_areasign.setVisibility(View.GONE);
            holder.version_copypersonyes.setVisibility(View.GONE);
            holder.version_leaderyes.setVisibility(View.GONE);
            holder.version_areayes.setVisibility(View.GONE);
            holder.version_acceptbill.setVisibility(View.GONE);
            holder.version_creatorConfirm.setVisibility(View.GONE);
            holder.version_submitAudit.setVisibility(View.GONE);
            holder.version_evalute.setVisibility(View.GONE);
            holder.version_evaluteConfirm.setVisibility(View.GONE);

            //根据processFlag 显示相应按钮
            if ("LEADAUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {//提交审核
                // LEADAUDIT shows the submit-for-review button, which sends VERSION_LEAAUDIT.
                holder.version_leaderauditBill.setVisibility(View.VISIBLE);
                holder.version_leaderauditBill.setEnabled(true);
            } else if ("CONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//执行人员确认
                holder.version_copypersonyes.setVisibility(View.VISIBLE);
                holder.version_copypersonyes.setEnabled(true);
            } else if ("PROAUDIT".equalsIgnoreCase(billVo.getProcessFlag())) {//省抄送
                holder.version_opeauditBill.setVisibility(View.VISIBLE);
                holder.version_opeauditBill.setEnabled(true);
            } else if ("PROSIGN".equalsIgnoreCase(billVo.getProcessFlag())) {//地市会签
                holder.version_areasign.setVisibility(View.VISIBLE);
                holder.version_areasign.setEnabled(true);
            } else if ("PROCONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//地市维护
                holder.version_areayes.setVisibility(View.VISIBLE);
                holder.version_areayes.setEnabled(true);
            } else if ("TRNNSFERCHECK".equalsIgnoreCase(billVo.getProcessFlag())) {//地市抄送
                holder.version_areaauditBill.setVisibility(View.VISIBLE);
                holder.version_areaauditBill.setEnabled(true);
            } else if ("NATIVESIGN".equalsIgnoreCase(billVo.getProcessFlag())) {//当地会签
                holder.version_localsign.setVisibility(View.VISIBLE);
                holder.version_localsign.setEnabled(true);
            } else if ("LEADCONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//领导审批
                holder.version_leaderyes.setVisibility(View.VISIBLE);
                holder.version_leaderyes.setEnabled(true);
            } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // ACCEPT shows only the accept button. After a successful VERSION_ACCEPT,
                // onComplete switches the flag to REVERT, and the next bind reaches the branch
                // below.
                holder.version_acceptbill.setVisibility(View.VISIBLE);
                holder.version_acceptbill.setEnabled(true);
            } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // REVERT shows version_revertBill, whose listener sends VERSION_REVERT.
                holder.version_revertBill.setVisibility(View.VISIBLE);
                holder.version_revertBill.setEnabled(true);
            } else if ("APPLYCONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//创建人确认
                holder.version_creatorConfirm.setVisibility(View.VISIBLE);
                holder.version_creatorConfirm.setEnabled(true);
            } else if ("AUDITBACK".equalsIgnoreCase(billVo.getProcessFlag())) {//重申审批
                holder.version_submitAudit.setVisibility(View.VISIBLE);
                holder.version_submitAudit.setEnabled(true);
            } else if ("EVALUTE".equalsIgnoreCase(billVo.getProcessFlag())) {//评价
                holder.version_evalute.setVisibility(View.VISIBLE);
                holder.version_evalute.setEnabled(true);
            } else if ("EVALUTECONFIRM".equalsIgnoreCase(billVo.getProcessFlag())) {//评价确认
                holder.version_evaluteConfirm.setVisibility(View.VISIBLE);
                holder.version_evaluteConfirm.setEnabled(true);
            }
        }
        /*-----------版本升级工单结束-----------*/
        else if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Requirement bills get only an icon and a type label. No section is shown, and
            // neither setListener nor BillBtnListener has a branch for this code, so the row has
            // no action buttons.
            holder.callOrType.setImageResource(R.drawable.bill_demand);
            holder.billStyle.setText("政企需求工单");
        }

        /**
         * 政企项目工单
         */
        else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Project branch. These buttons are only made visible; their enabled state is not
            // reset here.
            holder.callOrType.setImageResource(R.drawable.bill_bcproject);
            holder.billStyle.setText("政企项目工单");
            holder.listlayout_bcprojectLaoutLayout.setVisibility(View.VISIBLE);

            //各功能按钮默认不显示
            holder.bcproject_depcenaudit.setVisibility(View.GONE);
            holder.bcproject_letmanager.setVisibility(View.GONE);
            holder.bcproject_projecttask.setVisibility(View.GONE);
            holder.bcproject_revertBill.setVisibility(View.GONE);
            holder.bcproject_setteam.setVisibility(View.GONE);
            holder.bcproject_projectmanageryes.setVisibility(View.GONE);
            holder.bcproject_acceptBill.setVisibility(View.GONE);
            holder.bcproject_feedback.setVisibility(View.GONE);

            //根据processFlag 显示相应按钮
            if ("APPMANAGER".equalsIgnoreCase(billVo.getProcessFlag())) {// 逐级派发项目经理   按钮根据情况而定
                // Each project stage shows its own button plus the shared feedback button; for
                // example, APPMANAGER gives dispatch-manager (BCPROJECT_DISPMANAGER) and feedback
                // (BCPROJECT_FEEDBACK).
                holder.bcproject_letmanager.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);
            } else if ("BUILDTEAM".equalsIgnoreCase(billVo.getProcessFlag())) { //构建项目团队
                holder.bcproject_setteam.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);
            } else if ("CHIEFCONF".equalsIgnoreCase(billVo.getProcessFlag())) { //项目经理方案审批 和  回单按钮
                holder.bcproject_projectmanageryes.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);
            } else if ("BCCHECK".equalsIgnoreCase(billVo.getProcessFlag())) { //部级审核  和回单按钮
                holder.bcproject_depcenaudit.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);
            } else if ("PROSCHEME".equalsIgnoreCase(billVo.getProcessFlag())) {//项目经理提交方案 和回单按钮
                holder.bcproject_projecttask.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);
            } else if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {//受理 和回单按钮
                // ACCEPT gives accept plus feedback. A successful BCPROJECT_ACCEPT later turns the
                // row into the REVERT case below.
                holder.bcproject_acceptBill.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);
            } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) { //回单
                holder.bcproject_revertBill.setVisibility(View.VISIBLE);
                holder.bcproject_feedback.setVisibility(View.VISIBLE);

            }
        }

        /*---------政企项目工单结束--------*/
        /*-----------光路整治工单开始-----------*/
        else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVo.getBusinesscode())) {
            // Line repair branch. It reaches its views through this.holder, which is the same
            // field the other branches use.
            holder.callOrType.setImageResource(R.drawable.bill_linerepair);
            holder.billStyle.setText("光路整治工单");
            this.holder.listlayout_linerepairLayout.setVisibility(View.VISIBLE);

            this.holder.linerepair_acceptBill.setVisibility(View.GONE);
            this.holder.linerepair_revertBill.setVisibility(View.GONE);
            this.holder.linerepair_chgDispatchBill.setVisibility(View.GONE);
            this.holder.linerepair_fiberVaildTest.setVisibility(View.GONE);
            this.holder.linerepair_feedbackBill.setVisibility(View.GONE);

            //根据processFlag 显示相应按钮
            if ("ACCEPT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // ACCEPT offers accept, fibre test and feedback.
                this.holder.linerepair_acceptBill.setVisibility(View.VISIBLE);
                this.holder.linerepair_fiberVaildTest.setVisibility(View.VISIBLE);
                this.holder.linerepair_feedbackBill.setVisibility(View.VISIBLE);
            } else if ("REVERT".equalsIgnoreCase(billVo.getProcessFlag())) {
                // REVERT, reached after a successful accept, drops accept and adds revert and
                // change dispatch, while fibre test and feedback stay.
                this.holder.linerepair_revertBill.setVisibility(View.VISIBLE);
                this.holder.linerepair_chgDispatchBill.setVisibility(View.VISIBLE);
                this.holder.linerepair_fiberVaildTest.setVisibility(View.VISIBLE);
                this.holder.linerepair_feedbackBill.setVisibility(View.VISIBLE);
            }
        }
        /*-----------光路整治工单结束-----------*/


        /**
         * 利用setExpanded函数对该行的单个信息进行进一步的展开或收缩操作
         */
        setExpanded(mExpanded[position]);
        /**
         *初始化事件监听器
         */
        setListener(billVo);

        // The returned view has its holder tagged, so when it is recycled the next getView call
        // reuses the same holder.
        return convertView;
    }



    /**
     * 根据单行是否展开设置明细区域的显示
     */
    private void setExpanded(boolean isExpanded) {

        // Collapsed rows use GONE rather than INVISIBLE, so the detail area takes no space. The
        // state comes from mExpanded[position], which is read just before this call.
        int visibility = isExpanded ? View.VISIBLE : View.GONE;
        holder.listLl.setVisibility(visibility);

    }

    /**
     * Click handler for one action button, fixed to one shared MenuVO and one bill. A new instance
     * is made per button on every bind, so a recycled button acts on the bill currently shown in
     * its row.
     */
    private class BillBtnListener implements android.view.View.OnClickListener {

        private MenuVO menuVO;

        private OpeandProVO billVO;

        /**
         * Both references are stored as given; the MenuVO is the adapter-wide instance, and the
         * bill is the element taken from billLists.
         */
        public BillBtnListener(MenuVO menuVO, OpeandProVO billVO) {
            this.menuVO = menuVO;
            this.billVO = billVO;
        }

        @Override
        public void onClick(android.view.View view) {
            // Chooses the handler from the bill's business code with the same case-insensitive
            // checks getView uses. A code with no branch here, such as IDB_EOMS_DIRECT_DEMAND,
            // makes the click do nothing.
            if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billVO.getBusinesscode())) {
                openBillBI.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVO.getBusinesscode())) {
                bureaudatabillbi.dealBill(menuVO, billVO, false);

            } else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVO.getBusinesscode())) {
                newbuzbillbi.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billVO.getBusinesscode())) {
                importentBillBI.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVO.getBusinesscode())) {
                applyeleBillBI.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVO.getBusinesscode())) {
                versionBillBI.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVO.getBusinesscode())) {
                bcprojectbi.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVO.getBusinesscode())) {
                numberProcessBI.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVO.getBusinesscode())) {
                sparePartsBI.dealBill(menuVO, billVO, false);
            } else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVO.getBusinesscode())) {
                lineRepairBI.dealBill(menuVO, billVO, false);
            }


        }

    }

    /**
     * 绑定按钮监听器
     */
    private void setListener(final OpeandProVO billVO) {
        // Runs after getView has made the chosen buttons visible and uses the holder field that
        // getView has just set. Only the current type's buttons get fresh listeners; the other
        // sections stay hidden, so their old listeners cannot be clicked.
        if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billVO.getBusinesscode())) {
            // A fresh listener replaces the old one on the recycled button, binding it to this
            // row's bill and the action's MenuVO.
            holder.pro_acceptBill.setOnClickListener(new BillBtnListener(pro_acceptMenuVO, billVO));
            holder.pro_feedbackBill.setOnClickListener(new BillBtnListener(pro_feedbackMenuVO, billVO));
            holder.pro_revertBill.setOnClickListener(new BillBtnListener(pro_revertMenuVO, billVO));
            holder.pro_sign.setOnClickListener(new BillBtnListener(pro_signMenuVO, billVO));
            holder.pro_signget.setOnClickListener(new BillBtnListener(pro_signgetMenuVO, billVO));
            holder.pro_creatorConfrim.setOnClickListener(new BillBtnListener(pro_creatorConfirmMenuVO, billVO));
            holder.pro_submitAudit.setOnClickListener(new BillBtnListener(pro_submitAuditMenuVO, billVO));
            holder.pro_stopBill.setOnClickListener(new BillBtnListener(pro_stopBillMenuVO, billVO));
        } else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.bur_auditBill.setOnClickListener(new BillBtnListener(bur_auditMenuVO, billVO));
            holder.bur_acceptBill.setOnClickListener(new BillBtnListener(bur_acceptMenuVO, billVO));
            holder.bur_feedbackBill.setOnClickListener(new BillBtnListener(bur_feedbackMenuVO, billVO));
            holder.bur_revertBill.setOnClickListener(new BillBtnListener(bur_revertMenuVO, billVO));
            holder.bur_opeauditbill.setOnClickListener(new BillBtnListener(bur_opeauditMenuVO, billVO));
            holder.bur_creatorConfirm.setOnClickListener(new BillBtnListener(bur_creatorConfirmMenuVO, billVO));
            holder.bur_submitAudit.setOnClickListener(new BillBtnListener(bur_submitAuditMenuVO, billVO));
            holder.bur_stopBill.setOnClickListener(new BillBtnListener(bur_stopBillMenuVO, billVO));
        }

        else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.newbuz_deptauditBill.setOnClickListener(new BillBtnListener(newbuz_deptauditMenuVO, billVO));
            holder.newbuz_acceptBill.setOnClickListener(new BillBtnListener(newbuz_acceptMenuVO, billVO));
            holder.newbuz_feedbackBill.setOnClickListener(new BillBtnListener(newbuz_feedbackMenuVO, billVO));
            holder.newbuz_revertBill.setOnClickListener(new BillBtnListener(newbuz_revertMenuVO, billVO));
            holder.newbuz_opeauditbill.setOnClickListener(new BillBtnListener(newbuz_opeauditMenuVO, billVO));
            holder.newbuz_correct.setOnClickListener(new BillBtnListener(newbuz_correctMenuVO, billVO));
            holder.newbuz_creatorConfirm.setOnClickListener(new BillBtnListener(newbuz_creatorConfirmMenuVO, billVO));
            holder.newbuz_submitAudit.setOnClickListener(new BillBtnListener(newbuz_submitAuditMenuVO, billVO));
            holder.newbuz_stopBill.setOnClickListener(new BillBtnListener(newbuz_stopBillMenuVO, billVO));
        } else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.ele_audit.setOnClickListener(new BillBtnListener(ele_auditMenuVO, billVO));
            holder.ele_leaderaudit.setOnClickListener(new BillBtnListener(ele_leaderauditMenuVO, billVO));
        } else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.applyele_acceptBill.setOnClickListener(new BillBtnListener(applyele_acceptMenuVO, billVO));
            holder.applyele_addeleBill.setOnClickListener(new BillBtnListener(applyele_addeleMenuVO, billVO));
            holder.applyele_applicationyesBill.setOnClickListener(new BillBtnListener(applyele_applicationyesMenuVO, billVO));
            holder.applyele_areaopeyesBill.setOnClickListener(new BillBtnListener(applyele_areaopeyesMenuVO, billVO));
            holder.applyele_localauditBill.setOnClickListener(new BillBtnListener(applyele_localauditMenuVO, billVO));
            holder.applyele_localyesBill.setOnClickListener(new BillBtnListener(applyele_localyesMenuVO, billVO));
            holder.applyele_nowprotectBill.setOnClickListener(new BillBtnListener(applyele_nowprotectMenuVO, billVO));
            holder.applyele_feedBack.setOnClickListener(new BillBtnListener(applyele_feedBackMenuVO, billVO));
            holder.applyele_submitAudit.setOnClickListener(new BillBtnListener(applyele_submitAuditMenuVO, billVO));
        } else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.version_leaderauditBill.setOnClickListener(new BillBtnListener(version_leaderauditBillMenuVO, billVO));
            holder.version_areaauditBill.setOnClickListener(new BillBtnListener(version_areaauditBillMenuVO, billVO));
            holder.version_opeauditBill.setOnClickListener(new BillBtnListener(version_opeauditBillMenuVO, billVO));
            // The revert button is bound to version_areaopeauditBillMenuVO because that object
            // carries the VERSION_REVERT code.
            holder.version_revertBill.setOnClickListener(new BillBtnListener(version_areaopeauditBillMenuVO, billVO));
            holder.version_localsign.setOnClickListener(new BillBtnListener(version_localsignMenuVO, billVO));
            holder.version_areasign.setOnClickListener(new BillBtnListener(version_areasignMenuVO, billVO));
            holder.version_copypersonyes.setOnClickListener(new BillBtnListener(version_copypersonyesMenuVO, billVO));
            holder.version_leaderyes.setOnClickListener(new BillBtnListener(version_leaderyesMenuVO, billVO));
            holder.version_areayes.setOnClickListener(new BillBtnListener(version_areayesMenuVO, billVO));
            holder.version_acceptbill.setOnClickListener(new BillBtnListener(version_acceptbillMenuVO, billVO));
            // The feedback button is bound to version_revertbillMenuVO, which carries
            // VERSION_FEEDBACK.
            holder.version_feedback.setOnClickListener(new BillBtnListener(version_revertbillMenuVO, billVO));
            holder.version_creatorConfirm.setOnClickListener(new BillBtnListener(version_creatorConfirmMenuVO, billVO));
            holder.version_submitAudit.setOnClickListener(new BillBtnListener(version_submitAuditMenuVO, billVO));
            holder.version_evalute.setOnClickListener(new BillBtnListener(version_evaluteMenuVO, billVO));
            holder.version_evaluteConfirm.setOnClickListener(new BillBtnListener(version_evaluteConfirmMenuVO, billVO));

        }
        else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.bcproject_depcenaudit.setOnClickListener(new BillBtnListener(bcproject_depcenauditMenuVO, billVO));
            holder.bcproject_letmanager.setOnClickListener(new BillBtnListener(bcproject_letmanagerMenuVO, billVO));
            holder.bcproject_projecttask.setOnClickListener(new BillBtnListener(bcproject_projecttaskMenuVO, billVO));
            holder.bcproject_setteam.setOnClickListener(new BillBtnListener(bcproject_setteamMenuVO, billVO));
            holder.bcproject_projectmanageryes.setOnClickListener(new BillBtnListener(bcproject_projectmanageryesMenuVO, billVO));
            holder.bcproject_acceptBill.setOnClickListener(new BillBtnListener(bcproject_acceptBillMenuVO, billVO));
            holder.bcproject_feedback.setOnClickListener(new BillBtnListener(bcproject_feedbackMenuVO, billVO));
            holder.bcproject_revertBill.setOnClickListener(new BillBtnListener(bcproject_revertBillMenuVO, billVO));

        }
        else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVO.getBusinesscode())) {//码号管理 --回单、创建人确认
            // All four shown number buttons are bound. number_auditMenuVO has a code but is not
            // attached to any button here.
            holder.number_creatorConfirm.setOnClickListener(new BillBtnListener(number_creatorConfirmMenuVO, billVO));
            holder.number_planAudit.setOnClickListener(new BillBtnListener(number_planAuditMenuVO, billVO));
            holder.number_reBack.setOnClickListener(new BillBtnListener(number_backBillMenuVO, billVO));
            holder.number_revert.setOnClickListener(new BillBtnListener(number_revertMenuVO, billVO));

        } else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVO.getBusinesscode())) {//IDB_EOMS_BAK_DRAW是备品备件工单的编码
            holder.draw_localSign.setOnClickListener(new BillBtnListener(draw_localSignMenuVO, billVO));
            holder.draw_areaSign.setOnClickListener(new BillBtnListener(draw_areaSignMenuVO, billVO));
            holder.draw_acceptBill.setOnClickListener(new BillBtnListener(draw_acceptBillMenuVO, billVO));
            holder.draw_revertBill.setOnClickListener(new BillBtnListener(draw_revertBillMenuVO, billVO));
            holder.draw_receiveBill.setOnClickListener(new BillBtnListener(draw_receiveBillMenuVO, billVO));
            // The creator-confirm button sends draw_confirmBillMenuVO, whose code is
            // SPAREPART_CONFIRMBILL.
            holder.draw_creatorConfirm.setOnClickListener(new BillBtnListener(draw_confirmBillMenuVO, billVO));
            holder.draw_stopBill.setOnClickListener(new BillBtnListener(draw_stopBillMenuVO, billVO));
        } else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVO.getBusinesscode())) {
            holder.linerepair_acceptBill.setOnClickListener(new BillBtnListener(linerepair_acceptMenuVO, billVO));
            holder.linerepair_revertBill.setOnClickListener(new BillBtnListener(linerepair_revertMenuVO, billVO));
            holder.linerepair_chgDispatchBill.setOnClickListener(new BillBtnListener(linerepair_chgDispatchMenuVO, billVO));
            holder.linerepair_fiberVaildTest.setOnClickListener(new BillBtnListener(linerepair_fiberVaildTestMenuVO, billVO));
            holder.linerepair_feedbackBill.setOnClickListener(new BillBtnListener(linerepair_feedbackMenuVO, billVO));
        }

        // 监听明细显示
        holder.showDetailsBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // 使用 Bundle 传递到OpeandProDetails
                Bundle billBundle = new Bundle();
                // putSerializable only accepts a Serializable value, so OpeandProVO must be
                // serializable for this to compile; the detail screen receives a copy of the bill,
                // not the list element itself.
                billBundle.putSerializable("billVO", billVO);
                Intent intent = new Intent();
                // The receiver has to read the bundle under billBundle and then the bill under
                // billVO; changing either key here requires the same change in OpeandProDetails.
                intent.putExtra("billBundle", billBundle);
                // 接收端为OpeandProDetails
                intent.setClass(context, OpeandProDetails.class);
                // Called on the Activity held by the adapter, so the detail screen opens inside
                // that activity's task.
                context.startActivity(intent);

            }

        });
    }


}
