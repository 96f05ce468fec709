package com.brilavia.ui;

import com.pelvavex.android.pelvavex.Wait;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavia.interfaceVo.querypayresult.QueryPayResultResponse;
import com.brilavia.third.OrderInfo;
import com.pelvavex.stub.Gateway;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void payByCreditCardIsNotPaidByDefault() throws Exception {
        BrilaviaCreditCardPayActivity pay = creditCardPay("zhang" + System.nanoTime());
        submit(pay);
        Wait.until(() -> "支付失败".equals(dialogMsg()));
    }

    @Test
    public void paidWhenTheGatewaySetsItAndTheDemoIsTold() throws Exception {
        String user = "zhang" + System.nanoTime();
        BrilaviaCreditCardPayActivity pay = creditCardPay(user);
        OrderInfo order = (OrderInfo) pay.getIntent().getSerializableExtra("orderInfo");
        Gateway.setPaid(user, order.getOrderId());
        submit(pay);
        Wait.until(() -> dialogMsg() != null && dialogMsg().contains(order.getOrderId()));
        assertTrue(dialogMsg().contains("1.0"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(109000).performClick();
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(TestDemoActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("payResult"));
        assertEquals(order.getOrderId(), back.getStringExtra("orderId"));
    }

    @Test
    public void paysWithABoundCard() throws Exception {
        TestDemoActivity demo = Robolectric.buildActivity(TestDemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.partuserid)).setText("zhangsan");
        demo.findViewById(R.id.qmoneybut).performClick();
        BrilaviaBindPayActivity pay = next(demo, BrilaviaBindPayActivity.class);
        assertEquals("招商银行", ((TextView) pay.findViewById(221)).getText().toString());
        EditText cvv = pay.findViewById(223);
        focus(pay, cvv);
        for (char c : "123".toCharArray()) {
            touch(find(pay.findViewById(MyR.id.my_keyboard_cvv2), String.valueOf(c)));
        }
        pay.findViewById(226).performClick();
        Button sure = pay.findViewById(228);
        Wait.until(sure::isEnabled);
        ((EditText) pay.findViewById(225)).setText(Gateway.smsCode("13800138000"));
        sure.performClick();
        Wait.until(() -> "支付失败".equals(dialogMsg()));
    }

    @Test
    public void listsTheBoundCards() throws Exception {
        TestDemoActivity demo = Robolectric.buildActivity(TestDemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.partuserid)).setText("lisi");
        demo.findViewById(R.id.query_bind_cards).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "绑定的银行卡".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("\n中国工商银行  借记卡  6222 **** **** 3445\n",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void bindsACardAndUnbindsItAfterConfirming() throws Exception {
        String user = "zhang" + System.nanoTime();
        BrilaviaCreditCardPayActivity pay = creditCardPay(user);
        fillIn(pay, "123");
        Wait.until(() -> pay.findViewById(MyR.id.bottom_sure_to_pay_btn).isEnabled());

        // the next payment offers the bound card
        TestDemoActivity demo = Robolectric.buildActivity(TestDemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.partuserid)).setText(user);
        demo.findViewById(R.id.qmoneybut).performClick();
        BrilaviaBindPayActivity bindPay = next(demo, BrilaviaBindPayActivity.class);
        assertEquals("6225 **** **** 6888", ((TextView) bindPay.findViewById(892)).getText().toString());

        bindPay.findViewById(227).performClick();
        BrilaviaBindCardsActivity cards = Robolectric.buildActivity(BrilaviaBindCardsActivity.class,
                shadowOf(bindPay).getNextStartedActivityForResult().intent).setup().get();
        cards.findViewById(100001).performClick();
        Intent confirm = shadowOf(cards).getNextStartedActivityForResult().intent;
        BrilaviaMakeSureDeleteCardsActivity sure = Robolectric.buildActivity(BrilaviaMakeSureDeleteCardsActivity.class, confirm)
                .setup().get();
        sure.findViewById(150002).performClick();
        shadowOf(cards).receiveResult(confirm, shadowOf(sure).getResultCode(), shadowOf(sure).getResultIntent());
        assertEquals("请选择您要删除的银行卡", ((TextView) cards.findViewById(100004)).getText().toString());
        cards.findViewById(100003).performClick();
        Wait.until(() -> "删除成功".equals(dialogMsg()));
        assertTrue(find(cards.findViewById(206), "您还没有绑定卡") != null);
    }

    @Test
    public void queriesAPaymentsResult() throws Exception {
        BrilaviaCreditCardPayActivity pay = creditCardPay("zhang" + System.nanoTime());
        OrderInfo order = (OrderInfo) pay.getIntent().getSerializableExtra("orderInfo");
        String url = System.getProperty("brilavia.gateway");
        QueryPayResultResponse result = (QueryPayResultResponse) PayService.queryPayResult(order.getOrderId(), "20240101120000", url);
        assertEquals("00", result.getResponseCode());
        assertEquals("0", result.getPayResult());
        assertEquals("订单不存在", PayService.queryPayResult("no-such-order", "20240101120000", url).getResponseMsg());
    }

    @Test
    public void screensRefuseTheMistakesTheyCheck() throws Exception {
        BrilaviaCreditCardPayActivity pay = creditCardPay("zhang" + System.nanoTime());
        BrilaviaOrderFormActivity form = Robolectric.buildActivity(BrilaviaOrderFormActivity.class,
                new Intent().putExtra("orderInfo", pay.getIntent().getSerializableExtra("orderInfo"))).setup().get();
        ((EditText) form.findViewById(165)).setText("62258801");
        form.findViewById(167).performClick();
        assertEquals("请输入12~19位的全数字卡号", dialogMsg());

        fillIn(pay, "12");
        assertEquals("CVV2输入错误，请核对后重新输入", dialogMsg());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(109000).performClick();
        EditText cvv = pay.findViewById(MyR.id.cvv2_edittext);
        cvv.setText("321");
        pay.findViewById(MyR.id.get_sms_code_btn).performClick();
        Wait.until(() -> "有效期或CVV2错误".equals(dialogMsg()));
        assertTrue(!pay.findViewById(MyR.id.bottom_sure_to_pay_btn).isEnabled());
    }

    // ---- the steps a user takes ----

    /** From the demo's pay button through the order form (bank chosen, card number typed) to the credit card screen. */
    static BrilaviaCreditCardPayActivity creditCardPay(String partnerUserId) throws Exception {
        TestDemoActivity demo = Robolectric.buildActivity(TestDemoActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.partuserid)).setText(partnerUserId);
        demo.findViewById(R.id.qmoneybut).performClick();
        BrilaviaOrderFormActivity form = next(demo, BrilaviaOrderFormActivity.class);

        form.findViewById(162).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        BrilaviaChooseCardActivity chooser = Robolectric.buildActivity(BrilaviaChooseCardActivity.class, choose).setup().get();
        View cmb = find(chooser.getWindow().getDecorView(), "招商银行");
        ((View) cmb.getParent()).performClick();
        shadowOf(form).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("招商银行（信用卡）", ((TextView) form.findViewById(162)).getText().toString());

        ((EditText) form.findViewById(165)).setText("6225880137706888");
        form.findViewById(167).performClick();
        return next(form, BrilaviaCreditCardPayActivity.class);
    }

    /** Fills in the card holder's details (the CVV2 through the screen's own keyboard) and gets the SMS code. */
    static void fillIn(BrilaviaCreditCardPayActivity pay, String cvv2) throws Exception {
        EditText date = pay.findViewById(MyR.id.valid_date_edittext);
        focus(pay, date);
        date.setText("1230");
        EditText cvv = pay.findViewById(MyR.id.cvv2_edittext);
        focus(pay, cvv);
        View keyboard = pay.findViewById(MyR.id.my_keyboard_cvv2);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        for (char c : cvv2.toCharArray()) {
            touch(find(keyboard, String.valueOf(c)));
        }
        assertEquals(cvv2, cvv.getText().toString());
        EditText name = pay.findViewById(MyR.id.real_name_edittext);
        focus(pay, name);
        assertEquals(View.GONE, keyboard.getVisibility());
        name.setText("张三");
        ((EditText) pay.findViewById(MyR.id.identity_card_number_edittext)).setText("110101199001011234");
        ((EditText) pay.findViewById(MyR.id.phone_number_edittext)).setText("13800138000");
        pay.findViewById(MyR.id.get_sms_code_btn).performClick();
    }

    static void submit(BrilaviaCreditCardPayActivity pay) throws Exception {
        fillIn(pay, "123");
        Button sure = pay.findViewById(MyR.id.bottom_sure_to_pay_btn);
        Wait.until(sure::isEnabled);
        ((EditText) pay.findViewById(MyR.id.sms_code_edittext)).setText(Gateway.smsCode("13800138000"));
        sure.performClick();
    }

    // ---- helpers ----

    /** Moves the focus as a tap does (Robolectric's activity reports the focus it is told). */
    static void focus(Activity activity, View view) {
        shadowOf(activity).setCurrentFocus(view);
        view.requestFocus();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // Robolectric keeps one list of started activities for the whole program: wait for the screen's own
        Wait.until(() -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            return started != null && cls.getName().equals(started.getComponent().getClassName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String dialogMsg() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView msg = dialog.findViewById(109001);
        return msg == null ? null : msg.getText().toString();
    }

    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

}
