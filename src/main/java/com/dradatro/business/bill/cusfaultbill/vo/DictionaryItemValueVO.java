package com.dradatro.business.bill.cusfaultbill.vo;

import com.dradatro.business.bill.vo.DictionaryItemVO;

/** 单个数据字典项：字典项及其所属字典编码 */
public class DictionaryItemValueVO extends DictionaryItemVO {

    private static final long serialVersionUID = 1L;

    private String dictionaryCode;

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }
}
