/*
 * Callbacks with dialog show/hide hooks, a message, many String-payload events, and results typed
 * as RoleBean lists or room and cid beans.
 */
package com.pelvavex.android.pelvavex.interfaces;

import com.pelvavex.android.pelvavex.bean.CidData2Bean;
import com.pelvavex.android.pelvavex.bean.RoleBean;
import com.pelvavex.android.pelvavex.bean.RoomDataBean;
import com.pelvavex.android.pelvavex.bean.RoomTeacherBean;

import java.util.List;

public interface LivingActivitytIF {

    void showDialog();
    void hideDialog();

    void dealAnimationData(boolean value);

    void getSuccessData(String data);

    void message(String msg);

    /**
     * returnPoint and clearPoint share the same val and cid parameter pair.
     */
    void returnPoint(String val, String cid);

    void dealAnimation();
    void constantDanMu(String data);

    void videoView(String data);

    void getFirstPPtData(String data);

    void pointDrawLine(String data);

    void clearPoint(String val,String cid);

    void firstDanMuData(List<RoleBean> roleBeans);

    /**
     * Carries no payload.
     */
    void connectFinish();

    void returnCidData(CidData2Bean data);

    void returnCidData2(RoomDataBean data);

    void getroomdata(RoomTeacherBean data);
}
