/*
 * Decides whether a bill's specialty id is among the item values of a dictionary list.
 */
package com.dradatro.business.bill.openbill.bo;

import com.dradatro.business.bill.openbill.vo.InstallBillVO;
import com.dradatro.business.bill.vo.DictionaryItemVO;

import java.util.ArrayList;

public class OpenBillWorkFlowBo {

	/**
	 * Returns false for a null list or bill and for an empty list. Otherwise it returns whether
	 * specialtyId is among the values; every loop pass repeats the same contains check. Example:
	 * values ["A","B"] with specialty "B" give true. A null specialty matches only a null item
	 * value.
	 */
	public Boolean getAccessTypeRight(ArrayList<DictionaryItemVO> dictionaryItemVOList, InstallBillVO installBillVO) {
		ArrayList<String> accessTypeRightList = new ArrayList<String>();
		Boolean accessTypeRight = false;
		if (dictionaryItemVOList == null || installBillVO == null)
			return accessTypeRight;

		for (int i = 0; i < dictionaryItemVOList.size(); i++) {
			String value = dictionaryItemVOList.get(i).getItemValue();
			accessTypeRightList.add(value);
		}
		
		if(accessTypeRightList != null && accessTypeRightList.size() > 0){
			String specValue = installBillVO.getSpecialtyId();
			for (int i = 0; i < accessTypeRightList.size(); i++) {
				if (accessTypeRightList.contains(specValue)) {
					accessTypeRight = true;
				} else {
					accessTypeRight = false;
				}

			}
		}
		
		return accessTypeRight;
	}

}
