package com.brilavia.interfaceVo.bankbind;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 银行卡鉴权及绑定响应
 */
public class BankBindResponse extends BaseResponse {
}
