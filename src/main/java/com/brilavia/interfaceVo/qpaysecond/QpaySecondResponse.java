package com.brilavia.interfaceVo.qpaysecond;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 绑定卡支付响应
 */
public class QpaySecondResponse extends BaseResponse {
}
