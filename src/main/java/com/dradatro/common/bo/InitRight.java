/*
 * Works out user permissions and stores each one as a boolean through
 * GlobalInfo.setBooleanSharedPre under fixed keys such as "ReverBillRight" or "cusBillMonitor".
 * Most flags come from SelectRightAsyTask.getRight with a module code and a right code. The
 * open-bill revert flags first check a dictionary item: a "Y" value records "ReverBillRightDic" as
 * true and skips the right lookup, and otherwise the rights are queried. Other flags depend on
 * whether a parent menu has a given child menu code, and two helpers return a parent's child menus
 * or their names.
 */
package com.dradatro.common.bo;

import com.dradatro.common.service.GetDictionaryItemService;
import com.dradatro.common.service.SelectRightAsyTask;
import com.dradatro.business.bill.vo.DictionaryItemVO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;

import java.util.List;
import java.util.Map;

public class InitRight {
	/**
	 * Created on first use in getOpenBillReverDic and reused afterwards.
	 */
	private  GetDictionaryItemService dictionItemObject;
	final String openBillMenuRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_REVERT";
	final String openBillLineRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_LINEREVERT";
	final String openBillbackRight = "IDE_OPEN_PENDINGBOX_TASKOPERATE_CANCEL";
	final String cusBillRevertCode = "IDE_SA_OP_REPAIR_REVERT";
	final String netBillRevertCode = "IDE_MON_TASK_REVERT";
	final String openBillMonitor_mdNo = "IDM_OPEN_MONITORBOX";
	final String cusBillMonitor_mdNo = "IDM_PAGE_CONTROL_BOX";
	SelectRightAsyTask selecRight;
	public InitRight(){
		if (selecRight == null) {
			selecRight = new SelectRightAsyTask();
		}
	}
	
	/**
	 * 获得开通头单撤销配置项值
	 */
	private String getOpenBillReverDic(){
		// Returns "" when the call reports a fault code or the status is not "200 OK", and "Y" or
		// "N" otherwise; the caller treats "" and "N" alike.
		String dicValue="";
		if (dictionItemObject == null) {
			dictionItemObject = new GetDictionaryItemService();
		}
		BaseWsResponse result = dictionItemObject.getDictionaryItemValue("IDD_OPEN_OPERATERIGHT_PARAM",Session.currUserVO.nativeNetId);
		if(result.getFaultCode() == null || "".equals(result.getFaultCode())){
			Map<String, Object> itemValueMap = (Map<String, Object>) result.getHashMap().get("itemValueMap");
			if("200 OK".equalsIgnoreCase((String)itemValueMap.get("status"))){
				DictionaryItemVO item = (DictionaryItemVO) itemValueMap.get("itemValueVO");
				String itemValue = item.getItemValue();
				// The match ignores case, so "y" also gives "Y"; any other value, or null, gives
				// "N".
				if(itemValue!=null&&"Y".equalsIgnoreCase(itemValue)){
					dicValue = "Y";
				}else{
					dicValue = "N";
				}
			}
		}
		return dicValue;
	}
	
	/**
	 * 获得开通头单撤销权限
	 */
	private void setOpenBillReverRight(){
		GlobalInfo.setBooleanSharedPre("ReverBillRight", selecRight.getRight("IDM_OPEN", openBillMenuRight));
		GlobalInfo.setBooleanSharedPre("LineRight", selecRight.getRight("IDM_OPEN", openBillLineRight));

	}
	/**
	 * 获得和设置开通头单撤销权限
	 */
	public  void initOpenBillReverRight(){
		String billReverDicValue = getOpenBillReverDic();
		// With the dictionary switch on, ReverBillRight and LineRight are not written, so any
		// values stored earlier are kept.
		if("Y".equalsIgnoreCase(billReverDicValue)){
			GlobalInfo.setBooleanSharedPre("ReverBillRightDic", true);
		}else {
			setOpenBillReverRight();
			GlobalInfo.setBooleanSharedPre("ReverBillRightDic", false);
		}
	}
	/**
	 * 获得和设置开通取消单权限
	 */
	public  void initOpenBillBackRight(){
		
		GlobalInfo.setBooleanSharedPre("cancleBillRight", selecRight.getRight("IDM_OPEN", openBillbackRight));
	}
	/**
	 * 获得和设置客户投诉撤销权限
	 */
	public void initCusBillReverRight(){
		GlobalInfo.setBooleanSharedPre("cusBillRever", selecRight.getRight("IDM_SERVICE_ASSURE", cusBillRevertCode));
	}
	/**
	 * 获得和设置网络监控撤销权限
	 */
	public void initNetBillReverRight(){
		GlobalInfo.setBooleanSharedPre("netBillRever", selecRight.getRight("IDM_MONITORING", netBillRevertCode));
	}
	/**
	 * 获得和设置开通监控权限
	 */
	public void initOpenmonitorRight(){
		// These monitor checks pass a module code with an empty right code, so the module code
		// alone decides the flag.
		GlobalInfo.setBooleanSharedPre("openBillMonitor", selecRight.getRight(openBillMonitor_mdNo, ""));
	}
	/**
	 * 获得和设置客户投诉监控权限
	 */
	public void initCusMonitorRight(){
		GlobalInfo.setBooleanSharedPre("cusBillMonitor", selecRight.getRight(cusBillMonitor_mdNo, ""));
	}

	/**
	 * 根据父菜单下是否存在指定子菜单设置权限
	 */
	public  void getControlRight(String fatherMenuCode,String childMenuCode,String rightName){
		
		List<MenuVO> menuList = new MenuBO().findChildren(fatherMenuCode);
		// The flag is reset to false first, so a true value from an earlier call is cleared when
		// the child is no longer present or the child list is null.
		GlobalInfo.setBooleanSharedPre(rightName, false);
		if(menuList != null && menuList.size() > 0){
			for(int i = 0; i < menuList.size(); i ++){
				MenuVO info = menuList.get(i);
				String existValue = info.menuCode;
				// The match is exact and case-sensitive; for example, children with codes A and B
				// and childMenuCode "B" set the flag to true.
				if(childMenuCode.equals(existValue)){
					GlobalInfo.setBooleanSharedPre(rightName, true);
				}
			}		
		}
	}
	public List<MenuVO> getModule(String fatherModule) {			
		List<MenuVO> menuList = new MenuBO().findChildren(fatherModule);
		return menuList;
	}
	
	/**
	 * 获得所有子菜单名称
	 * 如果子菜单为空，则只返回一个content
	 * 
	 * @param fatherModule
	 * @param content
	 * @return
	 */
	public String[] getModuleName(String fatherModule,String content) {	
		String values[];
		InitRight right = new InitRight();
		List<MenuVO> moduleList = right.getModule(fatherModule);
		
		// Only a null list falls back to the single content entry; an empty list gives a
		// zero-length array. Names keep the order of findChildren.
		if(moduleList != null){
			values = new String[moduleList.size()];
			for(int i = 0; i < moduleList.size(); i++){
				values[i] = moduleList.get(i).menuName;
			}
		}else{
			values = new String[]{content};
		}
		
		return values;
	}
	
}
