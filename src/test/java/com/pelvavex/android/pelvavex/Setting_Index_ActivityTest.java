/*
 * Drives the settings screens under Robolectric against StubServer, which the class starts once
 * before its tests. Each test builds a screen with Robolectric.buildActivity(...).setup() and
 * clicks its views. It then checks the result through toasts, dialogs, the screen that was
 * started, the application singleton, or files written by File_Tool. The account test is one
 * ordered flow: the account registered there is the one logged in, given a new password and logged
 * out later, so its steps cannot be reordered. The logon screen opened at its start is reused
 * after registering.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Exam_List_Daily_Practice_ActivityTest.text;
import static com.pelvavex.android.pelvavex.Screens.open;
import static com.pelvavex.android.pelvavex.Screens.started;
import static com.pelvavex.android.pelvavex.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.stub.StubServer;
import com.pelvavex.stub.Study;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Setting_Index_ActivityTest {

    /**
     * Runs once before the class's tests, so all four share one StubServer.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Replaces the whole text of the EditText with this id; the cast throws ClassCastException if
     * the id names another kind of view.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Polls through Wait.until because several of these toasts follow a reply from StubServer
     * rather than appearing during the click itself.
     */
    static void toast(String text) throws Exception {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsLeadToTheirScreensAndClearTheChosenCache() {
        // Seeds one file in each of two cache folders, so the clear-cache dialog below can be
        // shown to delete only the ticked kind.
        File_Tool.writeFileSdcardFile("Daily_Exams/Daily_Exams", "[]");
        File_Tool.writeFileSdcardFile("Infos/Exam_Info_1", "[]");
        // setup() takes the screen through create, start and resume, so its click listeners are in
        // place before the clicks.
        Setting_Index_Activity index = Robolectric.buildActivity(Setting_Index_Activity.class).setup().get();
        // Each entry is checked by the screen it asks to start, while the settings screen itself
        // stays open for the next click.
        index.findViewById(R.id.setting_index_user).performClick();
        started(index, Setting_User_Activity.class);
        index.findViewById(R.id.setting_index_dingyue).performClick();
        started(index, Setting_Subscription_Activity.class);
        index.findViewById(R.id.setting_index_proposal).performClick();
        started(index, Setting_Proposal_Activity.class);

        // Only CheckBox01 is ticked before delete; the assertions then show Daily_Exams removed
        // while Infos/Exam_Info_1, not ticked, survives.
        index.findViewById(R.id.setting_index_deletefile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.CheckBox01).performClick();
        dialog.findViewById(R.id.s_d_delete).performClick();
        // The dialog has to close itself once the files are deleted.
        assertFalse(dialog.isShowing());
        assertFalse(new File_Tool().checkFileExists("Daily_Exams/Daily_Exams"));
        assertTrue(new File_Tool().checkFileExists("Infos/Exam_Info_1"));
    }

    @Test
    public void registerLogInChangePasswordAndLogOut() throws Exception {
        // Waiting until the singleton holds a non-null getCoursea_classes_sessionid() value lets
        // the startup request finish before the first screen sends anything.
        MyPelvavex_Date_Application app = MyPelvavex_Date_Application.getInstance();
        Wait.until(() -> app.getCoursea_classes_sessionid() != null);
        Setting_User_Activity user = Robolectric.buildActivity(Setting_User_Activity.class).setup().get();
        user.findViewById(R.id.iv_setting_user_email_tologon).performClick();
        // The logon screen is built from the intent the user screen started; pressing log in with
        // both fields empty is refused with a toast.
        Setting_User_logon_Activity logon = open(started(user, Setting_User_logon_Activity.class), Setting_User_logon_Activity.class);
        logon.findViewById(R.id.setting_user_logon).performClick();
        toast("账号或密码不能为空");

        logon.findViewById(R.id.setting_user_logon_login).performClick();
        // Registration checks three cases in turn: email only (empty-field toast), passwords
        // abc123 and abc124 (mismatch toast), then matching abc123, which the server accepts with
        // a success dialog.
        Setting_User_login_Activity register = open(started(logon, Setting_User_login_Activity.class), Setting_User_login_Activity.class);
        type(register, R.id.setting_login_useremail_text, "new@site.example");
        register.findViewById(R.id.setting_user_login_login).performClick();
        toast("账号或密码不能为空");
        type(register, R.id.setting_user_userpwd_text, "abc123");
        type(register, R.id.setting_user_userpwd_text2, "abc124");
        register.findViewById(R.id.setting_user_login_login).performClick();
        toast("俩次密码输入不一致");
        type(register, R.id.setting_user_userpwd_text2, "abc123");
        register.findViewById(R.id.setting_user_login_login).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("注册成功\n", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Pressing register again with the same email is refused by the server, which shows the
        // account from the previous step is remembered.
        register.findViewById(R.id.setting_user_login_login).performClick();
        toast("注册失败: 该邮箱已注册");

        // The logon screen built earlier is still alive and is filled in directly; the wrong
        // password abc fails before abc123 succeeds.
        type(logon, R.id.setting_user_logon_user_text, "new@site.example");
        type(logon, R.id.setting_user_logon_pwd_text, "abc");
        logon.findViewById(R.id.setting_user_logon).performClick();
        toast("登录失败 : 账号或密码错误");
        type(logon, R.id.setting_user_logon_pwd_text, "abc123");
        logon.findViewById(R.id.setting_user_logon).performClick();
        toast("登录成功");
        // A successful login keeps the email in two places, the application singleton and the file
        // U.
        assertEquals("new@site.example", app.getUser_email());
        assertEquals("new@site.example", File_Tool.readFileSdcardFile("U"));

        // A fresh user screen is built after login so it reads the stored email in its own setup.
        Setting_User_Activity center = Robolectric.buildActivity(Setting_User_Activity.class).setup().get();
        assertEquals("new@site.example", text(center, R.id.setting_user_email));
        center.findViewById(R.id.setting_user_zhanghuguanli_updateuserpwd).performClick();
        Activity change = open(started(center, Setting_User_UpdatePassword_Activity.class), Setting_User_UpdatePassword_Activity.class);
        // The old password abc is rejected first; then the registered abc123 is accepted with the
        // same new pair xyz789.
        type(change, R.id.setting_user_updatepwd_oldpwd, "abc");
        type(change, R.id.setting_user_updatepwd_newpwd, "xyz789");
        type(change, R.id.setting_user_updatepwd_repwd, "xyz789");
        change.findViewById(R.id.setting_user_updatepwd_ok).performClick();
        toast("修改密码失败: 原密码错误");
        type(change, R.id.setting_user_updatepwd_oldpwd, "abc123");
        change.findViewById(R.id.setting_user_updatepwd_ok).performClick();
        // This dialog is matched by its text, since the registration dialog shown earlier may
        // still be the latest one until the reply arrives.
        Wait.until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).equals("修改成功\n"));

        // logging out forgets the user, also for the next start
        center.findViewById(R.id.setting_user_userquit).performClick();
        assertNull(app.getUser_email());
        assertEquals("", File_Tool.readFileSdcardFile("U"));
        // A screen built after logout shows the way to the logon screen again.
        Setting_User_Activity after = Robolectric.buildActivity(Setting_User_Activity.class).setup().get();
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_setting_user_email_tologon).getVisibility());
    }

    @Test
    public void subscriptionsAreAddedAndKept() {
        // The controller is kept because the subscriptions are checked in the file only after
        // controller.pause().
        ActivityController<Setting_Subscription_Activity> controller = Robolectric.buildActivity(Setting_Subscription_Activity.class).setup();
        Setting_Subscription_Activity subscription = controller.get();
        View mine = subscription.findViewById(R.id.fg_setting_subscription);
        assertEquals("国家公务员", texts(mine).trim());
        subscription.findViewById(R.id.setting_subscription_no).findViewWithTag("2").performClick();
        assertEquals("国家公务员  \n 北京公务员", texts(mine).trim());
        // Pausing writes the chosen ids as a JSON array, [1,2] here: the starting entry plus the
        // one added through the view tagged 2.
        controller.pause();
        assertEquals("[1,2]", File_Tool.readFileSdcardFile("Infos/MY_SUBSCRIPTION"));

        // The exam info screen, built afterwards, is checked for its tag strip: 头条 followed by
        // 北京公务员.
        Exam_Info_Activity info = Robolectric.buildActivity(Exam_Info_Activity.class).setup().get();
        assertEquals("头条\n 北京公务员 \n", texts(info.findViewById(R.id.info_tag_hs_linearlayout)));
    }

    @Test
    public void feedbackIsRefusedEmptyAndSent() throws Exception {
        Setting_Proposal_Activity proposal = Robolectric.buildActivity(Setting_Proposal_Activity.class).setup().get();
        // Submitting with no feedback text is refused with a toast.
        proposal.findViewById(R.id.setting_proposal_submit).performClick();
        toast("请填写反馈内容");
        type(proposal, R.id.setting_proposal_text_edittext, "希望增加夜间模式");
        type(proposal, R.id.et_phonenum_setting_proposal, "13800000000");
        // With text and a phone number the submission succeeds, the screen finishes, and
        // StubServer records the form, its textinfo field holding the text.
        proposal.findViewById(R.id.setting_proposal_submit).performClick();
        toast("提交成功");
        assertTrue(proposal.isFinishing());
        assertEquals("希望增加夜间模式", Study.FEEDBACK.get(Study.FEEDBACK.size() - 1).get("textinfo"));
        // start() is called again here to reach the running server and read how many requests
        // reached the feedback URL.
        assertTrue(StubServer.start().requests("https://feedback.example/phone_api/return_url2.php") > 0);
    }
}
