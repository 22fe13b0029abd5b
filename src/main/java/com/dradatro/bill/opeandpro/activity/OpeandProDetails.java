/*
 * Shows the details of one operations-and-production work order and sends the user's menu actions
 * on it to a handler object, for eleven business codes that each have their own detail records,
 * menu codes and handler. onCreate reads the bill from the launching intent, picks the menu code
 * and handler by business code, and starts BillDetailTask. The task's service method calls a web
 * service through a parser chosen by business code, and its showView stores the results in this
 * activity's fields and calls initUI. inflaterView turns those fields into pages on the inherited
 * flipper, getDisabledMenuItem hides the actions the bill's process flag does not allow, and
 * onOptionsItemSelected passes the chosen action to the handler. Every method branches on the same
 * business code strings, compared case-insensitively, so they must all agree on the same set of
 * codes.
 */
package com.dradatro.bill.opeandpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;

import com.dradatro.Contans;
import com.dradatro.R;
import com.dradatro.bill.common.activity.BillDetailsBaseActivity;
import com.dradatro.bill.common.service.CommonBaseAsyTask;
import com.dradatro.bill.opeandpro.bcproject.service.BcprojectBillBI;
import com.dradatro.bill.opeandpro.bcproject.service.BcprojectDetailsParser;
import com.dradatro.bill.opeandpro.bcproject.vo.BcprojectInfoVo;
import com.dradatro.bill.opeandpro.bureaudata.service.BureaudataBillBI;
import com.dradatro.bill.opeandpro.bureaudata.service.BureaudataDetailsParser;
import com.dradatro.bill.opeandpro.bureaudata.vo.BureaudataDetailsVo;
import com.dradatro.bill.opeandpro.demand.activity.BillProductAdapter;
import com.dradatro.bill.opeandpro.demand.activity.BillResourceAdapter;
import com.dradatro.bill.opeandpro.demand.service.DemandBillBI;
import com.dradatro.bill.opeandpro.demand.service.DemandDetailsParser;
import com.dradatro.bill.opeandpro.demand.vo.DemandInfoVo;
import com.dradatro.bill.opeandpro.demand.vo.ProductInfoVO;
import com.dradatro.bill.opeandpro.demand.vo.ResourcesVO;
import com.dradatro.bill.opeandpro.eleapply.service.ApplyeleBillBI;
import com.dradatro.bill.opeandpro.eleapply.service.ElecapplydataDetailsParser;
import com.dradatro.bill.opeandpro.eleapply.vo.ElecapplydataDetailsVo;
import com.dradatro.bill.opeandpro.importent.service.ImportentBillBI;
import com.dradatro.bill.opeandpro.importent.service.ImportentDetailsParser;
import com.dradatro.bill.opeandpro.importent.vo.ImportentInfoVO;
import com.dradatro.bill.opeandpro.linerepair.service.GetLineRepairDetailsParser;
import com.dradatro.bill.opeandpro.linerepair.service.LineRepairBI;
import com.dradatro.bill.opeandpro.linerepair.vo.LineRepairDetailVO;
import com.dradatro.bill.opeandpro.newbuz.service.NewbuzBillBI;
import com.dradatro.bill.opeandpro.newbuz.service.NewbuzdataDetailsParser;
import com.dradatro.bill.opeandpro.newbuz.vo.NewbuzdataDetailsVo;
import com.dradatro.bill.opeandpro.newbuz.vo.NewbuzdataOrderDetailsVo;
import com.dradatro.bill.opeandpro.number.service.GetNumberDetailsParser;
import com.dradatro.bill.opeandpro.number.service.NumberProcessBI;
import com.dradatro.bill.opeandpro.number.vo.CustInfoVO;
import com.dradatro.bill.opeandpro.number.vo.NumberDetailVO;
import com.dradatro.bill.opeandpro.number.vo.RequireInfoVO;
import com.dradatro.bill.opeandpro.product.service.ProductTaskBillBI;
import com.dradatro.bill.opeandpro.product.service.ProductTaskDetailsParser;
import com.dradatro.bill.opeandpro.product.vo.ProductTaskInfoVo;
import com.dradatro.bill.opeandpro.spareparts.activity.EquipDetailAdapter;
import com.dradatro.bill.opeandpro.spareparts.service.GetSpareDetailsParser;
import com.dradatro.bill.opeandpro.spareparts.service.SparePartsBI;
import com.dradatro.bill.opeandpro.spareparts.vo.EquipInfoVO;
import com.dradatro.bill.opeandpro.spareparts.vo.SpareDetailVO;
import com.dradatro.bill.opeandpro.version.service.VersionBillBI;
import com.dradatro.bill.opeandpro.version.service.VersionDetailsParser;
import com.dradatro.bill.opeandpro.version.vo.VersionDetailsVo;
import com.dradatro.bill.opeandpro.vo.OpeandProVO;
import com.dradatro.bill.opeandpro.vo.StepInfoVO;
import com.dradatro.bill.opeandpro.vo.TaskInfoVO;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.utils.FormsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field below starts null. BillDetailTask.showView fills only the fields for the current
 * bill type, and the fields of the other types stay null for the life of the screen. The handler
 * fields follow the same rule: onCreate sets the one for this bill's type and leaves the rest
 * null.
 */
public class OpeandProDetails extends BillDetailsBaseActivity {

    /**
     * Product-task detail record. Besides filling the detail page, it is passed to the handler's
     * deal call for the leader-confirm and audit actions, so those actions only get real data once
     * the details have loaded.
     */
    private ProductTaskInfoVo productTaskInfoVo;
    /**
     * Each field named like this holds one bill type's step history. It feeds a BillStepAdapter
     * page, and a null or empty list means no step page is added for it.
     */
    private List<StepInfoVO> productstepInfoVOList;
    /**
     * Shared by all eleven bill types. Each showView branch overwrites it from the taskInfoVO key,
     * and each inflaterView branch adds a task page only when it is non-null.
     */
    private TaskInfoVO taskInfoVO;
    /**
     * Business code copied from billVO in onCreate. onCreate, inflaterView and the product-task
     * test in onOptionsItemSelected branch on this copy. The rest of the class calls
     * billVO.getBusinesscode() directly, which gives the same value unless the bill object's code
     * is changed later.
     */
    private String               billType;
    /**
     * The bill this screen shows, read from the launching intent. Its main serial number, task id
     * and business code make up the detail request, and its process flag decides which menu
     * actions getDisabledMenuItem leaves enabled.
     */
    private OpeandProVO          billVO;

    private BureaudataDetailsVo  bureaudataDetailsVo;
    private List<StepInfoVO>     bureaudatastepInfoVOList;

    private ImportentInfoVO      importentInfoVO;
    private List<StepInfoVO>     importentstepInfoVOList;

    private NewbuzdataDetailsVo  newbuzdataDetailsVo;
    private List<StepInfoVO>     newbuzdatastepInfoVOList;
    /**
     * New-business order record from the orderInfo key. When present it gets its own page, placed
     * between the detail page and the task page.
     */
    private NewbuzdataOrderDetailsVo newbuzdataOrderDetailsVo;

    private VersionDetailsVo     versionDetailsVo;
    private List<StepInfoVO>     versionstepInfoVOList;

    private DemandInfoVo         demandInfoVo;
    private List<StepInfoVO>     demandstepInfoVOList;
    /**
     * Demand-bill product and resource lists, from the pList and rList keys. Each adds a list page
     * after the step page, but only when it holds at least one entry.
     */
    private List<ProductInfoVO>  pList;
    private List<ResourcesVO>    rList;

    private BcprojectInfoVo      bcprojectInfoVo;
    private List<StepInfoVO>     bcprojecstepInfoVOList;

    private ElecapplydataDetailsVo  elecapplydataDetailsVo;
    private List<StepInfoVO>     elecapplydatastepInfoVOList;

    /**
     * Number-bill detail record, read from its own numberDetailVO key rather than
     * billDetailInfoVO. It is also the record handed to deal for the number audit action.
     */
    private NumberDetailVO       numberDetailVO;
    private List<StepInfoVO>     numberInfoVOList;
    /**
     * Customer and requirement records of a number bill. Each adds its own page after the task
     * page when it is non-null.
     */
    private CustInfoVO           custInfoVO;
    private RequireInfoVO        requireInfoVO;

    /**
     * Spare-part detail record from the spareDetailVO key. It is passed to deal for seven
     * spare-part actions, and its page is only added when it is non-null.
     */
    private SpareDetailVO        spareDetailVO;
    private List<StepInfoVO>     drawstepInfoVOList;
    /**
     * Equipment entries of a spare-part bill. They are shown through EquipDetailAdapter on a page
     * placed between the task page and the step page.
     */
    private List<EquipInfoVO>   equipList;


    private LineRepairBI lineRepairBI;
    /**
     * Line-repair detail record. Besides filling its page, its bill source decides whether the
     * extra source section of that page is shown.
     */
    private LineRepairDetailVO lineRepairDetailVO;
    private List<StepInfoVO> lineRepairstepInfoVOList;


    /**
     * onCreate creates at most one of these handler fields, the one matching the bill's business
     * code. onOptionsItemSelected only calls the handler in the branch for that same code.
     */
    private ProductTaskBillBI    productTaskBillBI;
    private BureaudataBillBI     bureaudatabillbi;
    private NewbuzBillBI         newbuzbillbi;
    private ImportentBillBI      importentBillBI;
    private VersionBillBI        versionBillBI;
    private DemandBillBI         demandBillBI;
    private BcprojectBillBI      bcprojectbi;
    private ApplyeleBillBI       applyeleBillBI;
    private NumberProcessBI      numberProcessBI;

    private SparePartsBI         sparePartsBI;

    /**
     * Reads the bill, sets up the screen for its business code and starts loading the details. The
     * order matters: billVO and billType must be set and the handler created before BillDetailTask
     * runs, because the task's service reads billVO and menu actions go to the handler. A business
     * code outside the eleven handled here leads to no setMenuCode call and leaves every handler
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the launching intent must carry a Bundle under billBundle that holds a
        // serializable OpeandProVO under billVO. If either is missing, a NullPointerException is
        // thrown here or on the next use of billVO.
        billVO = (OpeandProVO) this.getIntent().getBundleExtra("billBundle").getSerializable("billVO");
        // A success on an earlier bill must not keep this bill's action screens from reopening
        // this screen on cancel or return.
        Contans.returnOK = false;
        // Comparisons on this value use equalsIgnoreCase throughout, so a business code that
        // differs only in letter case still selects the same branch in every method.
        billType = billVO.getBusinesscode();
        // Each branch sets a menu code that is the prefix of the item codes tested for the same
        // business code in getDisabledMenuItem and onOptionsItemSelected. For example,
        // IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS here goes with
        // IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_AUDIT there.
        if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS");

            productTaskBillBI = new ProductTaskBillBI(this){
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    // Only a successful accept marks the bill as waiting for its reply: process
                    // flag REVERT plus the matching display name. If the handler passes back the
                    // same object that dealBill received, a later getDisabledMenuItem enables the
                    // product-task feedback and revert items and disables accept. When sucess is
                    // false the && stops before menuVO is read.
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };

        } else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA");
            bureaudatabillbi = new BureaudataBillBI(this) {
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    // Same accept-to-REVERT switch as the product task. In the REVERT state,
                    // getDisabledMenuItem enables the bureau-data revert, feedback, add and RURN
                    // items.
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };
        } else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ");
            newbuzbillbi = new NewbuzBillBI(this){
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    // Same accept-to-REVERT switch. In the REVERT state, the new-business revert,
                    // feedback, add and turn items become enabled.
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };
        } else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_IMPORTANT");
            // Important-report bills keep the handler's own onComplete, so an accepted action
            // changes no flag here. getDisabledMenuItem has no branch for this code either, so
            // this class disables none of its menu items.
            importentBillBI = new ImportentBillBI(this);
        }else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY");
            // The electronic-application handler keeps its own onComplete. The process flags its
            // menu filtering depends on, such as ELECRECEPT, are never set in this class.
            applyeleBillBI = new ApplyeleBillBI(this);
        }else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_VERSION");
            versionBillBI = new VersionBillBI(this);
            // The anonymous subclass is what versionBillBI holds when menu actions arrive. After a
            // successful accept the flag becomes REVERT, which enables the version revert and turn
            // items.
            versionBillBI = new VersionBillBI(this){
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_VERSION_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };
        }else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_NUMBER");
            // Same accept-to-REVERT switch. getDisabledMenuItem has no REVERT arm for number
            // bills, so after this change all seven number items are reported disabled until the
            // flag changes again.
            numberProcessBI = new NumberProcessBI(this) {
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };
        }else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT");
            bcprojectbi = new BcprojectBillBI(this);
            // The anonymous subclass is the handler left in bcprojectbi. After a successful accept
            // the flag becomes REVERT, which enables the project revert and feedback items.
            bcprojectbi = new BcprojectBillBI(this){
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };
        }else if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billType)) {
        	this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_DEMAND");
            // Demand bills keep the handler's own onComplete, so accepting does not move the flag
            // in this class.
            demandBillBI = new DemandBillBI(this);
        }else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billType)) {
            this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART");
            // Spare-part actions go either to this handler's deal method with the loaded detail
            // record or to dealBill, as decided in onOptionsItemSelected.
            sparePartsBI = new SparePartsBI(this);
        }else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billType)) {
            this.setMenuCode("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR");
            // Same accept-to-REVERT switch. In the REVERT state, getDisabledMenuItem enables every
            // line-repair item except accept: revert, dispatch change, fiber test and feedback.
            lineRepairBI =  new LineRepairBI(this){
                @Override
                public void onComplete(boolean sucess, MenuVO menuVO, OpeandProVO installBillVO) {
                    if(sucess&&menuVO.menuCode.equals("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_ACCEPT")){
                        installBillVO.setProcessFlag("REVERT");
                        installBillVO.setProcessFlagName("待回单");
                    }
                }
            };
        }

        // 标题
        setModuleTitle("工单:"+billVO.getMainSn(), false);

        // Loading starts last, once billVO, billType, the menu code and the handler are in place.
        // Until the task's showView assigns the detail fields, the records passed to deal in
        // onOptionsItemSelected are still null.
        new BillDetailTask(this).execute();
    }

    /**
     * Builds the list of menu item codes to disable for the bill's business code and current
     * process flag. Each branch first adds every action code of its type, then removes the ones
     * the flag allows. An unknown flag therefore leaves every action of that type disabled, and a
     * business code with no branch returns an empty list. A new list is built on each call from
     * billVO's flag at that moment.
     */
    @Override
    public List<String> getDisabledMenuItem() {
        // equalsIgnoreCase returns false for a null argument. A null business code therefore
        // matches no branch and yields this empty list, while a null flag leaves the type's full
        // list of codes disabled.
        List<String> list = new ArrayList<String>();

        // 流转对象
        String businesscode = billVO.getBusinesscode();

        // 工单的状态
        String flag = billVO.getProcessFlag();


        //产品任务
        if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(businesscode)) {
            // All eleven product-task actions start disabled, and at most one else-if arm below
            // re-enables some of them.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGNBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_FEEDBACK");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_LEADERYES");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_AUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_CREATORCONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SUBMITAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_STOPBILL");

            // Worked example: with flag AUDIT, 11 codes are added and AUDIT and TURNSEND removed,
            // so 9 are returned and audit and turn-send are the only product-task actions offered.
            // A flag of audit in lower case matches the same way.
            if ("AUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_AUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND");
            } else if ("RECREATE".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SUBMITAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_STOPBILL");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_REVERT");
            } else if ("RECEIVE".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGNBILL");
                // Turn-send stays enabled in five states: AUDIT, ACCEPT, RECEIVE, CONVENT and
                // AUDITCONFIRM. In RECREATE, REVERT and CREATECONFIRM it remains disabled.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND");
            } else if ("CONVENT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_SIGN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND");
            } else if ("AUDITCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_LEADERYES");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_TURNSEND");
            } else if ("CREATECONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_CREATORCONFIRM");
            }
        }
        //营业数据质量
        else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Ten bureau-data actions start disabled. The RURN code is matched exactly as spelled,
            // so it must stay identical to the item code of the menu.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_LEAAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_MAINAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_RURN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_FEEDBACK");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_CREATORCONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ADD");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_STOPBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_SUBMITAUDIT");
            if ("AUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_LEAAUDIT");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_RURN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ADD");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_ADD");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_RURN");
            } else if ("MAIAUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_MAINAUDIT");
            } else if ("CREATECONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_CREATORCONFIRM");
            } else if ("RECREATE".equalsIgnoreCase(flag)) {//待重拟
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_STOPBILL");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BUREAUDATA_SUBMITAUDIT");
            }
        }
        //新业务
        else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Eleven new-business actions start disabled.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_DEPAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_APPROVE");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_MAINAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_TURN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_FEEDBACK");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_CREATORCONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ADD");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_STOPBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_SUBMITAUDIT");
            if ("DEPAUDIT".equalsIgnoreCase(flag)) {//部门审核
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_DEPAUDIT");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_TURN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ADD");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_ADD");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_TURN");
            } else if ("APPROVAL".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_APPROVE");
            } else if ("MAIAUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_MAINAUDIT");
            } else if ("CREATECONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_CREATORCONFIRM");
            } else if ("CREATE".equalsIgnoreCase(flag)) {//待拟制
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_STOPBILL");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NEWBUZ_SUBMITAUDIT");
            }
        }
        //申告需求
        else if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Six demand actions start disabled. Every one of the four handled flags re-enables
            // feedback, and only AUDIT also enables turn.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_LEAAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_NEXTAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_TURN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_FEEDBACK");
            if ("AUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_LEAAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_FEEDBACK");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_TURN");
            } else if ("SECAUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_NEXTAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_FEEDBACK");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_FEEDBACK");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_DEMAND_FEEDBACK");
            }
        }
        //基建项目
        else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Eight project actions start disabled. Each of the seven handled flags enables
            // feedback plus one step item. Flag and item names differ in two arms: APPMANAGER
            // enables DISPMANAGER and BCCHECK enables AUDIT.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_AUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_DISPMANAGER");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_PROSCHEME");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_BUILDTEAM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CHIEFCONF");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            if ("APPMANAGER".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_DISPMANAGER");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            } else if ("BUILDTEAM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_BUILDTEAM");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            } else if ("CHIEFCONF".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_CHIEFCONF");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            } else if ("BCCHECK".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_AUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            } else if ("PROSCHEME".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_PROSCHEME");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_BCPROJECT_FEEDBACK");
            }
        }
        //引接业务
        else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Seven number actions start disabled. The audit item enabled in the AUDIT state is
            // routed to deal with the number detail record in onOptionsItemSelected.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_AUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_PLANAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REBACK");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_ADDDISPATCH");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CREATECONFIRM");
            if ("AUDIT".equalsIgnoreCase(flag)) {//受理审核
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_AUDIT");
            } else if ("PLANAUDIT".equalsIgnoreCase(flag)) {
                // Plan audit also allows sending the bill back (REBACK).
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_PLANAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REBACK");
            } else if ("EXECUTE".equalsIgnoreCase(flag)) {
                // In the execute state, three items are enabled: revert, dispatch change and add
                // dispatch.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CHGDISPATCH");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_ADDDISPATCH");
            } else if ("CONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_CREATECONFIRM");
            }
        }
        //核心网装机申请
        else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Eight electronic-application actions start disabled, and each handled flag
            // re-enables exactly one. No arm removes APPLICATIONYES, so this class always reports
            // it disabled for these bills.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_NATIVECHECK");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AREACONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALCONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_ADDELE");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_APPLICATIONYES");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_SUBMITAUDIT");
            if ("ELECRECEPT".equalsIgnoreCase(flag)) {//电子流受理
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AUDIT");
            } else if ("NATIVEVERIFY".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_NATIVECHECK");
            } else if ("NATIVECHECK".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALAUDIT");
            } else if ("QUCHECK".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_AREACONFIRM");
            } else if ("NATIVECON".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_LOCALCONFIRM");
            } else if ("ADDELEC".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_ADDELE");
            } else if ("AUDITBACK".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_ELECAPPLY_SUBMITAUDIT");
            }
        }
        //配套软件版本变更
        else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Fifteen version actions start disabled. All fourteen handled flags also re-enable
            // turn, so in any known state the user can hand the bill on.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEAAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREATRANSAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAOPEAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LOCALSIGN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREASIGN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_COPYPERYES");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEADERYES");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAYES");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_CREATORCONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTE");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTECONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_VERSION_SUBMITAUDIT");
            if ("LEADAUDIT".equalsIgnoreCase(flag)) {//领导审核
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEAAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("CONFIRM".equalsIgnoreCase(flag)) {
                // CONFIRM enables the copy-person confirm item. The other arms pair the PRO flags
                // with AREA items and NATIVESIGN with LOCALSIGN, so the flag and item names are
                // never the same word.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_COPYPERYES");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("PROAUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAOPEAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("PROSIGN".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREASIGN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("PROCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREAYES");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("TRNNSFERCHECK".equalsIgnoreCase(flag)) {
                // The flag is compared as the literal TRNNSFERCHECK, ignoring case. Only a process
                // flag with exactly these letters enables the area transfer audit item.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_AREATRANSAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("NATIVESIGN".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LOCALSIGN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("LEADCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_LEADERYES");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("ACCEPT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("APPLYCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_CREATORCONFIRM");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("AUDITBACK".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_SUBMITAUDIT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
            } else if ("EVALUTE".equalsIgnoreCase(flag)) {
                // Worked example: flag EVALUTE removes turn and evaluate, so 13 of the 15 codes
                // are returned disabled.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTE");
            }else if ("EVALUTECONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_TURN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_VERSION_EVALUTECONFIRM");
            }
        }else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVO.getBusinesscode())){
            // Sixteen spare-part actions start disabled. No arm removes DISPATCHROOM, so this
            // class always reports it disabled.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREAAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_COUNTERSIGN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILLROOM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_ACCEPTBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_REVERTBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_RECEIVEBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREASIGN");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHROOM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALCONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREACONFIRM");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_STOPBILL");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_SUBMITAUDIT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CONFIRMBILL");
            // Worked example: with flag AUDITBACK, stop and submit-for-audit are removed from the
            // 16 codes, leaving 14 disabled.
            if ("AUDITBACK".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_STOPBILL");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_SUBMITAUDIT");
            } else if ("ATTEMPER".equalsIgnoreCase(flag)) {
                // The dispatch-change item is enabled in six states: ATTEMPER, STOREDISPGOODS,
                // NATIVESIGN, PROSIGN, LEADAUDIT and PROAUDIT. Each of them enables one more item
                // of its own.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILLROOM");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
            } else if ("STOREDISPGOODS".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILL");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
            } else if ("NATIVESIGN".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_COUNTERSIGN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
            } else if ("PROSIGN".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREASIGN");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
            } else if ("RECEIVEGOODA".equalsIgnoreCase(flag)) {
                // The flag is matched as the literal RECEIVEGOODA and enables the accept-bill
                // item. The three goods states each enable a single item.
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_ACCEPTBILL");
            } else if ("RETURNGOODS".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_REVERTBILL");
            } else if ("STORRECGOODS".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_RECEIVEBILL");
            } else if ("APPLYCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CONFIRMBILL");
            } else if ("LEADAUDIT".equalsIgnoreCase(flag)) {//领导审核
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALAUDIT");
            } else if ("LEADCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALCONFIRM");
            } else if ("PROAUDIT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_CHGDISPATCH");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREAAUDIT");
            }else if ("PROCONFIRM".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREACONFIRM");
            }
        }else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Five line-repair actions start disabled.
            list.add("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_ACCEPT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_REVERT");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_CHGDISPATCH");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FIBERVAILDTEST");
            list.add("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FEEDBACK");
            if ("ACCEPT".equalsIgnoreCase(flag)) {//接单
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_ACCEPT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FIBERVAILDTEST");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FEEDBACK");
            } else if ("REVERT".equalsIgnoreCase(flag)) {
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_REVERT");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_CHGDISPATCH");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FIBERVAILDTEST");
                list.remove("IDM_ANDROID_BILL_OPEANDPRO_LINEREPAIR_FEEDBACK");
            }
        }

        // The caller gets codes only. Whether an item is actually hidden or greyed out depends on
        // code outside this class.
        return list;
    }

    /**
     * Passes the chosen menu item to the handler that onCreate created for the same business code.
     * Most actions go through dealBill with the bill and true. Actions that need the loaded detail
     * record go through deal instead: product-task leader confirm and audit, number audit, and
     * seven spare-part actions. A business code with no branch does nothing.
     */
    @Override
    public void onOptionsItemSelected(MenuVO menuVO) {
        //产品任务单流程处理
        if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billType)) {
            // Leader confirm and audit also get productTaskInfoVo. Every other product-task item,
            // including accept, goes through dealBill and so can trigger the REVERT switch set up
            // in onCreate.
            if("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_LEADERYES".equals(menuVO.menuCode)){
                productTaskBillBI.deal(menuVO, billVO,productTaskInfoVo);
            }else if("IDM_ANDROID_BILL_OPEANDPRO_PRODUCTTAS_AUDIT".equals(menuVO.menuCode)){
                productTaskBillBI.deal(menuVO, billVO,productTaskInfoVo);
            }else{
                productTaskBillBI.dealBill(menuVO, billVO, true);
            }

        }
        //营业数据质量流程处理
        else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVO.getBusinesscode())) {
            bureaudatabillbi.dealBill(menuVO, billVO, true);
        }
        //新业务流程处理
        else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVO.getBusinesscode())) {
            newbuzbillbi.dealBill(menuVO, billVO, true);
        }
        //重要用户报告流程处理
        else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billVO.getBusinesscode())) {
            importentBillBI.dealBill(menuVO, billVO, true);
        }
        //核心网装机申请流程处理
        else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVO.getBusinesscode())) {
            applyeleBillBI.dealBill(menuVO, billVO, true);
        }
        //配套软件版本变更
        else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVO.getBusinesscode())) {
            versionBillBI.dealBill(menuVO, billVO, true);
        }
        //基建项目
        else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVO.getBusinesscode())) {
            bcprojectbi.dealBill(menuVO, billVO, true);
        }
        //申告需求
        else if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billVO.getBusinesscode())) {
            demandBillBI.dealBill(menuVO, billVO, true);
        }
        //引接业务
        else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVO.getBusinesscode())) {
            if("IDM_ANDROID_BILL_OPEANDPRO_NUMBER_AUDIT".equals(menuVO.menuCode)){
                // Only the number audit needs numberDetailVO, which is null until showView has
                // run. Plan audit, revert and the dispatch actions use dealBill.
                numberProcessBI.deal(menuVO, billVO, numberDetailVO);
            }else{
                numberProcessBI.dealBill(menuVO, billVO, true);
            }

        }else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVO.getBusinesscode())){
            // Seven spare-part actions, from submit-for-audit through local audit, need the
            // spare-part detail record. Every other spare-part action, including dispatch change,
            // the sign actions and stop, goes through dealBill.
            if("IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_SUBMITAUDIT".equals(menuVO.menuCode) ||
                    "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILLROOM".equals(menuVO.menuCode) ||
                    "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_DISPATCHBILL".equals(menuVO.menuCode) ||
                    "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREACONFIRM".equals(menuVO.menuCode) ||
                    "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_AREAAUDIT".equals(menuVO.menuCode) ||
                    "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALCONFIRM".equals(menuVO.menuCode) ||
                    "IDM_ANDROID_BILL_OPEANDPRO_SPAREPART_LOCALAUDIT".equals(menuVO.menuCode)){
                sparePartsBI.deal(menuVO,billVO,spareDetailVO);
            }else{
                sparePartsBI.dealBill(menuVO, billVO, true);
            }
        }else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVO.getBusinesscode())) {
            // Line-repair actions all go through dealBill, and the onComplete override from
            // onCreate runs for the accept action.
            lineRepairBI.dealBill(menuVO, billVO, true);
        }
    }

    /**
     * Builds the detail screen from the fields set by showView. It turns the search button into a
     * more button that opens the options menu, then adds pages to the inherited flipper for the
     * bill's business code. Page order follows the addView calls and differs by type. Pages whose
     * data is null or empty are skipped, except the detail page of the nine types other than
     * spare-part and line-repair, which is always added.
     */
    @Override
    protected void inflaterView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The title bar's search button is reused. It gets the more icon and a click handler that
        // opens the options menu.
        Button btn = (Button) this.findViewById(R.id.sys_search);
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(R.drawable.sys_more);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 调用父类弹出菜单
                OpeandProDetails.this.openOptionsMenu();
            }

        });
        //产品任务单
        if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billType)) {
            // Pages are inflated without a parent, so the layout parameters come from the flipper
            // when addView runs, not from the layout's root.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_producttaskdetail, null);
            detailView.setFocusable(true);
            detailView.setFocusableInTouchMode(true);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_producttask$product_tl_container);
            // The product-task record and the page's table container go to
            // FormsUtils.BackfillForms, which fills that table before the page is added.
            FormsUtils.BackfillForms(productTaskInfoVo, container);

            flipper.addView(detailView);
            // Every type except spare-part uses the same task layout and container id, so a change
            // to that layout affects ten bill types at once.
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            // The step page is added only for a non-empty list. Its ListView id is the same for
            // all types because they share the step-list layout.
            if (productstepInfoVOList != null && productstepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, productstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }

        }
        //营业数据质量
        else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billType)) {
            // Bureau-data bills show the same three pages as product tasks: detail, task, then
            // steps.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_bureaudatadetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_bureaudata$product_tl_container);
            FormsUtils.BackfillForms(bureaudataDetailsVo, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (bureaudatastepInfoVOList != null && bureaudatastepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, bureaudatastepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
        //重要用户信息报告
        else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billType)) {
            // Important-report bills follow the same detail, task and steps pattern.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_importentdatadetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_importentdata$product_tl_container);
            FormsUtils.BackfillForms(importentInfoVO, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (importentstepInfoVOList != null && importentstepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, importentstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
        //新业务
        else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billType)) {
            // New-business bills insert an order page between the detail page and the task page.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_newbzdatadetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_newbuzdata$product_tl_container);
            FormsUtils.BackfillForms(newbuzdataDetailsVo, container);

            flipper.addView(detailView);
            //订单信息
            if (newbuzdataOrderDetailsVo != null) {
                // Added only when the orderInfo key gave a record. It uses its own layout and
                // container.
                View taskView = inflater.inflate(R.layout.bill_newbz_orderinfodetail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$order_tl_container);
                FormsUtils.BackfillForms(newbuzdataOrderDetailsVo, containers);
                flipper.addView(taskView);
            }
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (newbuzdatastepInfoVOList != null && newbuzdatastepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, newbuzdatastepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
        //配套软件版本变更
        else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billType)) {
            // Version bills follow the detail, task and steps pattern. The container id carries
            // the bureau-data prefix and must match the version detail layout as written.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_versiondetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_bureaudata$version_tl_container);
            FormsUtils.BackfillForms(versionDetailsVo, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (versionstepInfoVOList != null && versionstepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, versionstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
        //申告需求
        else if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billType)) {
            // Demand bills add up to five pages: detail, task, steps, then products and resources.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_demanddetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_demand_tl_container);
            FormsUtils.BackfillForms(demandInfoVo, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (demandstepInfoVOList != null && demandstepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, demandstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
            //产品信息
            if (pList != null && pList.size() > 0) {
                // Products are listed through BillProductAdapter, and the page is only added when
                // pList has at least one entry.
                View productView = inflater.inflate(R.layout.bill_opeandprobill_demand_productinfo, null);
                ListView listView = (ListView) productView.findViewById(R.id.demand_productInfo_list_view);
                BillProductAdapter adapter = new BillProductAdapter(this, pList);
                listView.setAdapter(adapter);
                flipper.addView(productView);
            }
            // Resources are listed through BillResourceAdapter under the same non-empty rule.
            if (rList != null && rList.size() > 0) {
                View resourceView = inflater.inflate(R.layout.bill_opeandprobill_demand_resourceinfo, null);
                ListView listView = (ListView) resourceView.findViewById(R.id.demand_resource_list_view);
                BillResourceAdapter adapter = new BillResourceAdapter(this, rList);
                listView.setAdapter(adapter);
                flipper.addView(resourceView);
            }
        }
        //基建项目
        else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billType)) {
            // Project bills follow the detail, task and steps pattern.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_bcprojectdetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_bcproject_tl_container);
            FormsUtils.BackfillForms(bcprojectInfoVo, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (bcprojecstepInfoVOList != null && bcprojecstepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, bcprojecstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
        //核心网装机申请
        else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billType)) {
            // Electronic-application bills follow the same three-page pattern, using the step list
            // from showView.
            View detailView = inflater.inflate(R.layout.bill_opeandprobill_elecapplydatadetail, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.opeandpro_elecapplydata$product_tl_container);
            FormsUtils.BackfillForms(elecapplydataDetailsVo, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            if (elecapplydatastepInfoVOList != null && elecapplydatastepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, elecapplydatastepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
        //引接
        else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billType)) {
            // Number bills add up to five pages: detail, task, customer, requirement, then steps.
            View detailView = inflater.inflate(R.layout.bill_opeandpro_number_billdetails, null);
            TableLayout container = (TableLayout) detailView.findViewById(R.id.number$detail_tl_container);
            FormsUtils.BackfillForms(numberDetailVO, container);

            flipper.addView(detailView);
            if (taskInfoVO != null) {
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            // The customer and requirement pages appear only when their records arrived, each in
            // its own layout and table container.
            if (custInfoVO != null) {
                View custView = inflater.inflate(R.layout.bill_opeandpro_number_custdetails, null);
                TableLayout containers = (TableLayout) custView.findViewById(R.id.number_cust$detail_tl_container);
                FormsUtils.BackfillForms(custInfoVO, containers);
                flipper.addView(custView);
            }
            if (requireInfoVO != null) {
                View requireView = inflater.inflate(R.layout.bill_opeandpro_number_requiredetails, null);
                TableLayout containers = (TableLayout) requireView.findViewById(R.id.number_require$detail_tl_container);
                FormsUtils.BackfillForms(requireInfoVO, containers);
                flipper.addView(requireView);
            }
            if (numberInfoVOList != null && numberInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, numberInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billType)){
            //设备领用信息
            if (spareDetailVO != null) {
                // For spare-part bills even the detail page is conditional on its record being
                // present.
                View detailView = inflater.inflate(R.layout.bill_opeandpro_spareparts_billdetails, null);
                detailView.setFocusable(true);
                detailView.setFocusableInTouchMode(true);
                TableLayout container = (TableLayout) detailView.findViewById(R.id.spareparts$detail_tl_container);
                FormsUtils.BackfillForms(spareDetailVO, container);

                flipper.addView(detailView);
            }
            //处理信息
            if (taskInfoVO != null) {
                // Spare-part bills use their own task layout and container, not the shared task
                // page the other types use.
                View taskView = inflater.inflate(R.layout.bill_opeandpro_taskdetails, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_task$detail_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            //设备信息
            if (equipList != null && equipList.size() > 0) {
                // Equipment entries go through EquipDetailAdapter onto a page placed between the
                // task page and the step page.
                View equipView = inflater.inflate(R.layout.bill_eoms_draw_equiplist, null);
                ListView listView = (ListView) equipView.findViewById(R.id.bill_spareparts_equip_list_view);
                // 设置适配器
                EquipDetailAdapter adapter = new EquipDetailAdapter(this, equipList);
                listView.setAdapter(adapter);
                // 设置到 viewflipper上
                flipper.addView(equipView);
            }
            //流程定义
            if (drawstepInfoVOList != null && drawstepInfoVOList.size() > 0) {
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, drawstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billType)) {
            //线路修复工单信息
            if (lineRepairDetailVO != null) {
                // The line-repair detail page is built only when its record is present.
                View detailView = inflater.inflate(R.layout.bill_opeandprobill_linerepairdetail, null);
                TableLayout container = (TableLayout) detailView.findViewById(R.id.linerepair$detail_tl_container);
                FormsUtils.BackfillForms(lineRepairDetailVO, container);
                LinearLayout billsourceContainer = (LinearLayout) detailView.findViewById(R.id.linerepair$detail_billsource1_6_tl_container);
                // The bill-source section starts hidden and is shown only for source 1 or 6. For
                // example, source 6 shows it, source 2 or an empty or null source keeps it hidden.
                // TextUtils.isEmpty guards the equals calls against null.
                billsourceContainer.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(lineRepairDetailVO.getBillSource()) &&
                        (lineRepairDetailVO.getBillSource().equals("1")||lineRepairDetailVO.getBillSource().equals("6"))){
                    billsourceContainer.setVisibility((View.VISIBLE));
                }
                flipper.addView(detailView);
            }
            //处理信息
            if (taskInfoVO != null) {
                // Line-repair bills use the shared task layout.
                View taskView = inflater.inflate(R.layout.bill_eoms_taskinfo_detail, null);
                TableLayout containers = (TableLayout) taskView.findViewById(R.id.opeandpro_producttask$task_tl_container);
                FormsUtils.BackfillForms(taskInfoVO, containers);
                flipper.addView(taskView);
            }
            //流程定义
            if (lineRepairstepInfoVOList != null && lineRepairstepInfoVOList.size() > 0) {
                // The step list comes from the lineRepairstepInfoVOList key, not from
                // stepInfoVOList.
                View stepView = inflater.inflate(R.layout.bill_eoms_steplist, null);
                ListView listView = (ListView) stepView.findViewById(R.id.product_step_list_view);
                BillStepAdapter adapter = new BillStepAdapter(this, lineRepairstepInfoVOList);
                listView.setAdapter(adapter);
                flipper.addView(stepView);
            }
        }
    }

    /**
     * Inner class, so its methods read billVO and write the activity's detail fields directly.
     * service builds and sends the detail request, and showView stores the response in this
     * activity.
     */
    class BillDetailTask extends CommonBaseAsyTask {

        public BillDetailTask(Activity activity) {
            // The activity is kept in the field inherited from CommonBaseAsyTask.
            this.activity = activity;
        }

        /**
         * On success, copies the response values for the bill's business code into the activity
         * fields, then calls initUI. initUI only runs after every field of that type has been
         * assigned, so anything it builds sees the loaded data. On any other status it shows a
         * warning, leaves the fields as they were and skips initUI. The casts are unchecked, so a
         * value of another type under a key fails with a ClassCastException here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void showView(BaseWsResponse resultResponse) {
            // Only the exact string 0 counts as success. A missing, null or different status goes
            // to the warning branch, and calling equals on the literal avoids a
            // NullPointerException when status is absent.
            if ("0".equals(resultResponse.getHashMap().get("status"))) {
                //产品任务详细展示
                if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billVO.getBusinesscode())) {
                    // Most types read the keys billDetailInfoVO, stepInfoVOList and taskInfoVO.
                    // These keys must match what the chosen parser stores in the response map, or
                    // the field stays null and its page is skipped or filled from null.
                    productTaskInfoVo = (ProductTaskInfoVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    productstepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                }
                //营业数据质量
                else if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVO.getBusinesscode())) {
                    bureaudataDetailsVo = (BureaudataDetailsVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    bureaudatastepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                }
                //重要用户信息报告
                else if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billVO.getBusinesscode())) {
                    importentInfoVO = (ImportentInfoVO) resultResponse.getHashMap().get("billDetailInfoVO");
                    importentstepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                }
                //新业务
                else if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVO.getBusinesscode())) {
                    newbuzdataDetailsVo = (NewbuzdataDetailsVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    newbuzdatastepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    // Only new-business bills read orderInfo, which feeds the optional order page.
                    newbuzdataOrderDetailsVo = (NewbuzdataOrderDetailsVo) resultResponse.getHashMap().get("orderInfo");
                }
                //核心网装机申请
                else if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVO.getBusinesscode())) {
                    elecapplydataDetailsVo = (ElecapplydataDetailsVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    elecapplydatastepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    elecapplydatastepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                }
                //配套软件版本变更流程处理
                else if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVO.getBusinesscode())) {
                    versionDetailsVo = (VersionDetailsVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    versionstepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                }
                //申告需求流程处理
                else if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billVO.getBusinesscode())) {
                    demandInfoVo = (DemandInfoVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    demandstepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    // Demand bills also take the product and resource lists from the pList and
                    // rList keys.
                    pList = (List<ProductInfoVO>) resultResponse.getHashMap().get("pList");
                    rList = (List<ResourcesVO>) resultResponse.getHashMap().get("rList");
                }
                //基建项目
                else if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVO.getBusinesscode())) {
                    bcprojectInfoVo = (BcprojectInfoVo) resultResponse.getHashMap().get("billDetailInfoVO");
                    bcprojecstepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                }
                //引接
                else if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVO.getBusinesscode())) {
                    // Number bills read their detail record from numberDetailVO, and the customer
                    // and requirement records from their own keys.
                    numberDetailVO = (NumberDetailVO) resultResponse.getHashMap().get("numberDetailVO");
                    numberInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    custInfoVO = (CustInfoVO)resultResponse.getHashMap().get("custInfoVO");
                    requireInfoVO = (RequireInfoVO)resultResponse.getHashMap().get("requireInfoVO");
                }else if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVO.getBusinesscode())) {
                    // Spare-part bills use the spareDetailVO and equipList keys for the detail
                    // record and the equipment page.
                    spareDetailVO = (SpareDetailVO) resultResponse.getHashMap().get("spareDetailVO");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    drawstepInfoVOList = (List<StepInfoVO>) resultResponse.getHashMap().get("stepInfoVOList");
                    equipList = (List<EquipInfoVO>) resultResponse.getHashMap().get("equipList");
                }else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVO.getBusinesscode())) {
                    // Line-repair bills use their own keys for both the detail record and the step
                    // list.
                    lineRepairDetailVO = (LineRepairDetailVO) resultResponse.getHashMap().get("lineRepairDetailVO");
                    taskInfoVO = (TaskInfoVO) resultResponse.getHashMap().get("taskInfoVO");
                    lineRepairstepInfoVOList  = (List<StepInfoVO>) resultResponse.getHashMap().get("lineRepairstepInfoVOList");
                }
                initUI();
            } else {
                // Shows a warning dialog with a fixed title and a message that the bill details
                // could not be fetched. No pages are built.
                DialogUtil.displayWarning(OpeandProDetails.this, "系统提示", "获取工单详情失败！", false, null);
            }
        }

        /**
         * Builds the request from the bill and calls the detail operation for its business code,
         * with a parser of that type and the current user's login name. Session.currUserVO must
         * already be set, or this throws a NullPointerException.
         */
        @Override
        protected BaseWsResponse service(String... params) {
            TemplateData templateData = new TemplateData();
            // The request carries three parameters taken from the bill: MainSn, TaskId and
            // Businesscode.
            templateData.putString("MainSn", billVO.getMainSn());
            templateData.putString("TaskId",billVO.getTaskId());
            templateData.putString("Businesscode",billVO.getBusinesscode());
            // Stays null if the business code matches none of the eleven branches below.
            BaseWsResponse response = null;
            //产品任务详细查询
            if ("IDB_EOMS_DIRECT_PRODUCE".equalsIgnoreCase(billVO.getBusinesscode())) {
                // Each branch pairs a parser with an operation name ending in _getDetailInfo. The
                // keys the parser produces are the ones showView reads for the same type.
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new ProductTaskDetailsParser()).invoke("productTask_getDetailInfo");
            }
            //营业数据质量详细查询
            if ("IDB_EOMS_DIRECT_BUREAUDATA".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new BureaudataDetailsParser()).invoke("bureaudata_getDetailInfo");
            }
            //重要用户信息报告详细查询
            if ("IDB_EOMS_DIRECT_IMPREPORT".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new ImportentDetailsParser()).invoke("importent_getDetailInfo");
            }
            //新业务详细查询
            if ("IDB_EOMS_DIRECT_NEWBUZ".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new NewbuzdataDetailsParser()).invoke("newbuz_getDetailInfo");
            }
            //申告需求
            if ("IDB_EOMS_DIRECT_DEMAND".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new DemandDetailsParser()).invoke("demand_getDetailInfo");
            }
            //基建
            if ("IDB_EOMS_BCPROJECT".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new BcprojectDetailsParser()).invoke("bcproject_getDetailInfo");
            }
            //核心网装机申请
            if ("IDB_EOMS_ELECAPPLY".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new ElecapplydataDetailsParser()).invoke("elecapply_getDetailInfo");
            }
            //配套软件版本变更流程详情
            if ("IDB_EOMS_SOFT_VERSION".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new VersionDetailsParser()).invoke("version_getDetailInfo");
            }
            //引接
            if ("IDB_EOMS_NUMBER".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetNumberDetailsParser()).invoke("number_getDetailInfo");
            }
            //零备件
            if ("IDB_EOMS_BAK_DRAW".equalsIgnoreCase(billVO.getBusinesscode())) {
                // Each test compares against a different literal, so at most one branch assigns
                // response, even though most of the tests are separate if statements.
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetSpareDetailsParser()).invoke("spareParts_getDetailInfo");
            }else if ("IDB_EOMS_LINEREPAIR".equalsIgnoreCase(billVO.getBusinesscode())) {
                response = new WsCaller<>(templateData, Session.currUserVO.loginName, new GetLineRepairDetailsParser()).invoke("lineRepair_getDetailInfo");
            }
            // Returns the parsed response, or null for a business code that no branch handles.
            return response;
        }
    }
}
