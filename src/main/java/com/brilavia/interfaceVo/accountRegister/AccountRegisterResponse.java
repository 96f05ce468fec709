package com.brilavia.interfaceVo.accountRegister;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 注册
 */
public class AccountRegisterResponse extends BaseResponse {

}
