package com.brilavia.interfaceVo.accountLogin;

import com.brilavia.BaseResponse;

/*******************************************************************************
 * 登录
 */
public class AccountLoginResponse extends BaseResponse {

}
