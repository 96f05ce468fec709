package com.brilavia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brilavia.third.OrderInfo;
import com.pelvavex.stub.Gateway;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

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
        waitFor(() -> "支付失败".equals(dialogMsg()));
    }

    @Test
    public void paidWhenTheGatewaySetsItAndTheDemoIsTold() throws Exception {
        String user = "zhang" + System.nanoTime();
        BrilaviaCreditCardPayActivity pay = creditCardPay(user);
        OrderInfo order = (OrderInfo) pay.getIntent().getSerializableExtra("orderInfo");
        Gateway.setPaid(user, order.getOrderId());
        submit(pay);
        waitFor(() -> dialogMsg() != null && dialogMsg().contains(order.getOrderId()));
        assertTrue(dialogMsg().contains("1.0"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(109000).performClick();
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(TestDemoActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("payResult"));
        assertEquals(order.getOrderId(), back.getStringExtra("orderId"));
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
        waitFor(sure::isEnabled);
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
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
