package com.dradatro.business.bill.openbill.vo;

import com.dradatro.support.vo.CommonSupportActinInfoVO;

/** One processing step of an install bill (BillDetailParser); the fields of CommonSupportActinInfoVO. */
public class OpenActinInfoVO extends CommonSupportActinInfoVO {
}
