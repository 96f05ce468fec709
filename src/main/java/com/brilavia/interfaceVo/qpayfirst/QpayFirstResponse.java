package com.brilavia.interfaceVo.qpayfirst;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 首次支付响应
 */
public class QpayFirstResponse extends BaseResponse {
}
