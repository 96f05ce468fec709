package com.brilavia.interfaceVo.ordercheck;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 订单校验请求
 */
public class OrderCheckRequest extends BaseRequest {
}
