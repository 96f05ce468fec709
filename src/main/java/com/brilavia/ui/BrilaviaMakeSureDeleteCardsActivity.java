/*
 * Shows a confirmation screen whose confirm button sends a result back to the screen that opened
 * it, asking that screen to show its bank card list in delete mode. onCreate runs initData,
 * initView and initListener in that order, because the view lookups in initView only find views
 * after initData has called setContentView. The back control just finishes, so the caller gets no
 * result data.
 */
package com.brilavia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.tools.Common;
import com.brilavia.ui.layout320_480.MakeSureDeleteCardsLayout;

public class BrilaviaMakeSureDeleteCardsActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * <p>
     * 返回到银行卡列表页面的code
     * </p>
     */
    public static final int ACTIVITY_RESULT_ID = 150000;
    
    private static final String TAG = ">>>>>QmoneyMakeSureDeleteCardsActivity<<<<<";
    
    private int mSreenWidth;
    private int mScreenHeight;
    private String mResPath = "";// 获取图片的路径
    private MyGetPicture mPicture;

    /** 返回按钮 */
    private TextView mBackBtn;
    
    /** 确认删除按钮 */
    private Button mSureBtn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListener();
    }
    
    private void initData() {
        mActivityManager.pushActivity(this);
        
        // Both 240x320 and 320x480 use the layout320_480 builder and differ only in mResPath. A
        // 480x854 screen takes the third branch because only the height is tested with >=.
        mSreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        mPicture = new MyGetPicture();
        /** 手机分辨率为240 320 */
        if (mSreenWidth == 240 && mScreenHeight == 320) {
            mResPath = Common.dir240_320;
            setContentView(new MakeSureDeleteCardsLayout().getMakeSureDeleteCards(this));
        }
        /** 手机分辨率为320 480 */
        else if (mSreenWidth == 320 && mScreenHeight == 480) {
            mResPath = Common.dir320_480;
            setContentView(new MakeSureDeleteCardsLayout().getMakeSureDeleteCards(this));
        }
        /** 手机分辨率为480 800 */
        else if (mSreenWidth == 480 && mScreenHeight >= 800) {
            setContentView(new com.brilavia.ui.layout.MakeSureDeleteCardsLayout().getMakeSureDeleteCards(this));
        }
        /** 其他分辨率 */
        else {
            setContentView(new com.brilavia.ui.layout.MakeSureDeleteCardsLayout().getMakeSureDeleteCards(this));
        }
    }

    private void initView() {
        // The numeric ids 9 and 150002 must match the case labels in onClick, or a button loses
        // its action.
        mBackBtn = (TextView) findViewById(9);
        mSureBtn = (Button) findViewById(150002);
    }
 
    private void initListener() {
        mBackBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
    }

    @Override
    public void handlerMessage(Message msg) {
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        // 后退按钮
        case 9:
            // Finishing without setResult leaves the caller with Activity.RESULT_CANCELED and no
            // extras.
            finish();
            break;
            
        // 确认按钮点击事件，
        case 150002:
            Intent intent_back = new Intent();
            // 存放一个标志，标识确认删除事件被点击，在返回到银行卡页面的时候，要将该页面显示为删除状态
            intent_back.putExtra("isChangeToDeleteMode", true);
            setResult(ACTIVITY_RESULT_ID, intent_back);
            
            // Removes this screen from the manager it was pushed onto in initData, before
            // finishing.
            mActivityManager.popActivity(this);
            finish();
            System.gc();
            break;
        }
    }
    
    @Override
    public void requestContent(Object object, int methodID) {

    }
}
