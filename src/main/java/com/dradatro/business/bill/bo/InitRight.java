/*
 * Resolves the current user's work-order operation rights and stores them as boolean preferences
 * that GetRight reads. Rights come from three sources: SelectRightAsyTask checks by module and
 * element code, local menu entries found through MenuBO, and a per-native-net dictionary item that
 * decides whether install-order return rights are checked individually. queryRight fetches all
 * elements of the listed modules in one batch and sets every flag together, while each init method
 * refreshes a single flag.
 */
package com.dradatro.business.bill.bo;

import com.dradatro.business.bill.cusfaultbill.vo.DictionaryItemValueVO;
import com.dradatro.business.bill.service.GetDictionaryItemService;
import com.dradatro.common.asynctask.SelectRightAsyTask;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.util.List;
import java.util.Map;

/**
 * 初始化各类工单操作权限
 */
public class InitRight {

    final String openBillMenuRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT";

    final String openBillLineRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_LINEREVERT";

    final String openBillRevertMat = "IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT_MAT";

    final String openBillbackRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_CANCEL";

    final String cusBillRevertCode = "IDE_SA_OP_REPAIR_REVERT";

    final String netBillRevertCode = "IDE_MON_TASK_REVERT";

    // 装机工单监控权限模块
    final String openBillMonitor_mdNo = "IDM_OPEN_MONITORBOX";

    // 客服工单监控权限模块
    final String cusBillMonitor_mdNo = "IDM_PAGE_CONTROL_BOX";

    /**
     * These modules are joined by '#' for the batch lookup in queryRight, which then reads the
     * returned map by element code.
     */
    final String moduleList = "IDM_OPEN_PENDINGBOX#IDM_MON_BILL_DETAILS#IDM_SA_BILLBUTTON_MODULE#IDM_PAGE_CONTROL_BOX";

    SelectRightAsyTask selecRight;

    private GetDictionaryItemService dictionItemObject;

    /**
     * selecRight has no initializer, so it is always null here and each instance creates its own
     * SelectRightAsyTask.
     */
    public InitRight() {
        if (selecRight == null) {
            selecRight = new SelectRightAsyTask();
        }
    }

    /**
     * Returns "Y" or "N" from the dictionary item, or "" when the call faults or the status is not
     * 200 OK. Callers treat every answer other than "Y" alike.
     */
    private String getOpenBillReverDic() {
        if (dictionItemObject == null) {
            dictionItemObject = new GetDictionaryItemService();
        }

        BaseWsResponse result = dictionItemObject.getDictionaryItemValue(
                "IDD_OPEN_OPERATERIGHT_PARAM", Session.currUserVO.nativeNetId);
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            return "";
        }
        else {

            Map<String, Object> itemValueMap = (Map<String, Object>) result.getHashMap().get(
                    "itemValueMap");
            String status = (String) itemValueMap.get("status");
            if ("200 OK".equalsIgnoreCase(status)) {

                DictionaryItemValueVO item = (DictionaryItemValueVO) itemValueMap.get("itemValueVO");
                String itemValue = item.getItemValue();

                // The comparison ignores case, so an item value of "y" returns "Y". A null or any
                // other value returns "N".
                if (itemValue != null && "Y".equalsIgnoreCase(itemValue)) {
                    return "Y";
                }
                else {
                    return "N";
                }
            }
            else {
                return "";
            }
        }
    }

    private void setOpenBillReverRight() {
        GlobalInfo.setBooleanSharedPre("ReverBillRight",
                selecRight.getRight("IDM_OPEN", openBillMenuRight));

        GlobalInfo.setBooleanSharedPre("LineRight", selecRight.getRight("IDM_OPEN", openBillLineRight));

    }

    public void initOpenBillReverRight() {

        // When the dictionary answers Y, only ReverBillRightDic is set, and ReverBillRight and
        // LineRight keep their earlier values. Otherwise both rights are fetched and the
        // dictionary flag is cleared.
        if ("Y".equalsIgnoreCase(getOpenBillReverDic())) {
            GlobalInfo.setBooleanSharedPre("ReverBillRightDic", true);
        }
        else {
            setOpenBillReverRight();
            GlobalInfo.setBooleanSharedPre("ReverBillRightDic", false);
        }
    }

    public void initOpenBillBackRight() {
        GlobalInfo.setBooleanSharedPre("cancleBillRight", selecRight.getRight("IDM_OPEN", openBillbackRight));
    }

    public void initCusBillReverRight() {

        GlobalInfo.setBooleanSharedPre("cusBillRever", selecRight.getRight("IDM_SERVICE_ASSURE", cusBillRevertCode));
    }

    public void initNetBillReverRight() {
        GlobalInfo.setBooleanSharedPre("netBillRever", selecRight.getRight("IDM_MONITORING", netBillRevertCode));
    }

    public void initOpenmonitorRight() {

        GlobalInfo.setBooleanSharedPre("openBillMonitor", selecRight.getRight(openBillMonitor_mdNo, ""));
    }

    public void initCusMonitorRight() {

        GlobalInfo.setBooleanSharedPre("cusBillMonitor", selecRight.getRight(cusBillMonitor_mdNo, ""));
    }

    public Map<String, Boolean> queryRight() {

        Map<String, Boolean> temp = selecRight.getRightMap(moduleList);

        // Both monitor flags come from local menu entries rather than the batch map. They
        // overwrite whatever initOpenmonitorRight or initCusMonitorRight stored.
        boolean monitorbox = checkCode("IDM_PDA_ANDROID_IDA40_INSTALLBILL_MONITORBOX");
        boolean monitorbox2 = checkCode("IDM_PDA_ANDROID_IDA40_USERBILL_MONITORBOX");

        if (monitorbox == true) {
            GlobalInfo.setBooleanSharedPre("openBillMonitor", true);
        }
        else {
            GlobalInfo.setBooleanSharedPre("openBillMonitor", false);
        }

        if (monitorbox2 == true) {
            GlobalInfo.setBooleanSharedPre("cusBillMonitor", true);
        }
        else {
            GlobalInfo.setBooleanSharedPre("cusBillMonitor", false);
        }

        /****************************** 网络反单权限头 */
        if (temp.get("IDE_MON_TASK_REVERT") != null && true == temp.get("IDE_MON_TASK_REVERT")) {
            GlobalInfo.setBooleanSharedPre("netBillRever", true);
        }
        else {
            GlobalInfo.setBooleanSharedPre("netBillRever", false);
        }
      
        //是否需要返单地区
        if ("Y".equalsIgnoreCase(getOpenBillReverDic())) {
            GlobalInfo.setBooleanSharedPre("ReverBillRightDic", true);
            Session.getSession().setAttribute("OpenBillReverDic", "Y");
        }
        else {
            Session.getSession().setAttribute("OpenBillReverDic", "N");
            GlobalInfo.setBooleanSharedPre("ReverBillRightDic", false);
            
            if (temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT") != null
                    && true == temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT")) {
                GlobalInfo.setBooleanSharedPre("ReverBillRight", true);
            }
            else {
                GlobalInfo.setBooleanSharedPre("ReverBillRight", false);
            }

            // 材料接口权限
            if (temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT_MAT") != null
                    && true == temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT_MAT")) {
                GlobalInfo.setBooleanSharedPre("RevertMat", true);
            }
            else {
                GlobalInfo.setBooleanSharedPre("RevertMat", false);
            }

            if (temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_LINEREVERT") != null
                    && true == temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_LINEREVERT")) {
                GlobalInfo.setBooleanSharedPre("LineRight", true);
            }
            else {
                GlobalInfo.setBooleanSharedPre("LineRight", false);
            }
        }
        /**********************退单权限头 */
        if (temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_CANCEL") != null
                && true == temp.get("IDE_OPEN_PENDINGBOX_TASKOPERATE_CANCEL")) {
            GlobalInfo.setBooleanSharedPre("cancleBillRight", true);
        }
        else {
            GlobalInfo.setBooleanSharedPre("cancleBillRight", false);
        }

        /*************************反单和意向反单权限头 */
        if (Session.currUserVO.nativeNetId != null && "0000007".equals(Session.currUserVO.nativeNetId)) {
            boolean kffd = checkCode("IDM_PDA_ANDROID_IDA40_USERBILL_RECEIPT");

            if (kffd == true) {
                GlobalInfo.setBooleanSharedPre("cusBillRever", true);
            }
            else {
                GlobalInfo.setBooleanSharedPre("cusBillRever", false);
            }
        }
        else {
            if (temp.get("IDE_SA_OP_REPAIR_REVERT") != null && true == temp.get("IDE_SA_OP_REPAIR_REVERT")) {
                GlobalInfo.setBooleanSharedPre("cusBillRever", true);
            }
            else {
                GlobalInfo.setBooleanSharedPre("cusBillRever", false);
            }
        }

        // The raw map is returned so callers can check element rights that have no preference of
        // their own.
        return temp;
    }

    public void getControlRight(String fatherMenuCode, String childMenuCode, String rightName) {
        MenuBO menuBO = new MenuBO();
        List<MenuVO> menuList = menuBO.findChildren(fatherMenuCode);
        // The flag is reset to false before the search, so a null or empty child list, or no exact
        // menuCode match, leaves it false.
        GlobalInfo.setBooleanSharedPre(rightName, false);
        if (menuList != null && menuList.size() > 0) {
            for (int i = 0; i < menuList.size(); i++) {
                MenuVO info = menuList.get(i);
                String existValue = info.menuCode;
                if (childMenuCode.equals(existValue)) {
                    GlobalInfo.setBooleanSharedPre(rightName, true);
                }
            }
        }
    }

    public List<MenuVO> getModule(String fatherModule) {
        MenuBO menuBO = new MenuBO();
        List<MenuVO> menuList = menuBO.findChildren(fatherModule);
        return menuList;
    }

    public boolean checkCode(String ifaceCode) {
        MenuBO menuBO = new MenuBO();
        MenuVO vo = menuBO.findByCode(ifaceCode);

        // A menu entry counts only when it exists and has a name.
        if (vo == null || vo.menuName == null) {
            return false;
        }
        else {
            return true;
        }
    }

    public String[] getModuleName(String fatherModule, String content) {
        InitRight right = new InitRight();
        List<MenuVO> moduleList = right.getModule(fatherModule);
        String[] type;
        // Returns one name per child menu, in list order. A null list gives the single fallback
        // content, while an empty list gives an empty array.
        if (moduleList != null) {
            type = new String[moduleList.size()];
            for (int i = 0; i < moduleList.size(); i++) {
                type[i] = moduleList.get(i).menuName;
            }
        }
        else
            type = new String[] { content };
        return type;
    }
    /**
     * 代维待办权限点编码
     */
    public static final String agentBillReceiveCode = "IDE_AG_OP_RECEIVE";
    public static final String agentBillRevertCode = "IDE_AG_OP_REVERT";
    public static final String agentBillDesignRevertCode = "IDE_AG_OP_DESIGN";
    public static final String agentBillAreaRevertCode = "IDE_AG_OP_AREA_REVERT";
    public static final String agentBillCenterRevertCode = "IDE_AG_OP_CENTER_REVERT";
    public static final String agentBillCheckRevertCode = "IDE_AG_OP_PRO_CHECK";
    public static final String agentBillConfirmCode = "IDE_AG_OP_CONFIRM";
    public static final String agentBillFeedBackCode = "IDE_AG_OP_FEEDBACK";
}
