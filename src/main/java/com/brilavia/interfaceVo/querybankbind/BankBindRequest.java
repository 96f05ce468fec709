package com.brilavia.interfaceVo.querybankbind;

import com.brilavia.BaseRequest;

/*******************************************************************************
 * 查询已绑定银行卡及受理银行请求（M007），用户由报文头的商户号和用户标识确定
 */
public class BankBindRequest extends BaseRequest {
}
