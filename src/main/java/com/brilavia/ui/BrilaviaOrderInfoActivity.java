/*
 * Shows the details of the order passed in the "orderInfo" extra, with no network call and no
 * result set. onCreate picks a layout builder by screen size, sets an image directory prefix for
 * the two small sizes, and fills the detail views when an order is present. The back control swaps
 * its background image on touch down and up and finishes on release. The hardware back key also
 * finishes.
 */
package com.brilavia.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.third.OrderInfo;
import com.brilavia.tools.Common;
import com.brilavia.ui.layout240_320.OrderInfoLayout;

public class BrilaviaOrderInfoActivity extends BaseActivity {
    
    private TextView backButton, stream_text, date_text, total_price_text, product_count_text,
            product_price_text;
    private TextView product_name_textview;
    private TextView blank_name_text;
    
    private int width = 0;
    private int height = 0;
    /**
     * Stays empty for 480-wide and other screens, so image names are then used without a directory
     * prefix.
     */
    private String path = "";// 获取图片的路径
    private MyGetPicture picture;
    private OrderInfo mOrderInfo;
    
    @Override
    public void handlerMessage(Message msg) {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: 480x854 takes the third branch, since only the height is tested with >=.
        // 720x1280 falls to the last branch, which uses the same builder.
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        picture = new MyGetPicture();
        // 手机分辨率为240 320
        if (width == 240 && height == 320) {
            path = Common.dir240_320;
            setContentView(new OrderInfoLayout().getOrderInfoLayout(this));
        }
        // 手机分辨率为320 480
        else if (width == 320 && height == 480) {
            path = Common.dir320_480;
            setContentView(new com.brilavia.ui.layout320_480.OrderInfoLayout().getOrderInfoLayout(this));
        }
        // 手机分辨率为480 800
        else if (width == 480 && height >= 800) {
            setContentView(new com.brilavia.ui.layout.OrderInfoLayout().getOrderInfoLayout(this));
        }
        // 其他分辨率
        else {
            setContentView(new com.brilavia.ui.layout.OrderInfoLayout().getOrderInfoLayout(this));
        }
        
        // Null when the extra is absent; the detail views are then left as the layout built them.
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        
        backButton = (TextView) findViewById(9);
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each image name is path plus a fixed name, so the pressed and normal images
                    // come from the directory chosen above.
                    backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaOrderInfoActivity.this, path + "a00000back_red_sel"));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setBackgroundDrawable(picture.getDrawablePicture(BrilaviaOrderInfoActivity.this, path + "a00000back_red"));
                    
                    hideSysKeyboard();
                    System.gc();
                    finish();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        if (mOrderInfo != null){
            // Every lookup uses the id constants of com.brilavia.ui.layout.OrderInfoLayout
            // whatever the screen size, so every layout builder must give its views these ids.
            blank_name_text = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.BLANK_NAME_TEXT);
            blank_name_text.setText(mOrderInfo.getMerchantName());
            
            product_name_textview = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.PRODUCT_NAME_TEXTVIEW);
            product_name_textview.setText(mOrderInfo.getProductName());
            
            product_price_text = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.PRODUCT_PRICE_TEXT);
            // Prices are shown as received, with the currency sign after the number; for example
            // 12.50 becomes "12.50￥".
            product_price_text.setText(mOrderInfo.getUnitPrice()+"￥");
            
            product_count_text = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.PRODUCT_COUNT_TEXT);
            product_count_text.setText(mOrderInfo.getTotal());
            
            total_price_text = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.TOTAL_PRICE_TEXT);
            total_price_text.setText(mOrderInfo.getAmt() + "￥");
            
            date_text = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.DATE_TEXT);
            date_text.setText(mOrderInfo.getMerchantOrderTime());
            
            stream_text = (TextView) findViewById(com.brilavia.ui.layout.OrderInfoLayout.STREAM_TEXT);
            stream_text.setText(mOrderInfo.getOrderId());
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key and still passes the event on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.gc();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void requestContent(Object object, int methodID) {
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }
}
