package com.dradatro.bill.bandwidth.vo;

import com.dradatro.bill.openbill.vo.OpenBillVO;

/**
 * 带宽开通工单列表项：与装移机工单列表项（OpenBillVO）同一结构，由 GetBandWidthBillParser 填充
 */
public class BandWidthBillVO extends OpenBillVO {

    private static final long serialVersionUID = 1L;
}
