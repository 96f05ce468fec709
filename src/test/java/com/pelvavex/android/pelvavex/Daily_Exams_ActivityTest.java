/*
 * Runs the daily exam list and its two question screens under Robolectric against a stub server
 * started once for the class. The list is a LinearLayout where each paper row is followed by a
 * divider, so paper() reads child 2·i and name() reads that row's title. The objective test
 * answers by clicking radio buttons inside question blocks found by tag, reads the score dialog,
 * hands the result back to the list, and checks the done mark, the saved record and the loading of
 * older papers. The subjective test checks that answers stay hidden until asked for and that
 * handing in also writes the record.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Screens.open;
import static com.pelvavex.android.pelvavex.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Daily_Exams_ActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The list's paper rows (each followed by a line). */
    static LinearLayout paper(LinearLayout items, int i) {
        // With three papers the container holds six children, rows at 0, 2 and 4, so paper(items,
        // 2) is child 4.
        return (LinearLayout) items.getChildAt(2 * i);
    }

    static String name(LinearLayout paper) {
        return ((TextView) paper.findViewById(R.id.d_e_t_list_item_info_name)).getText().toString();
    }

    static void choose(LinearLayout group, String tid, int option) {
        // Each question block carries its question id as its view tag; option indexes the radio
        // buttons inside radiogroup1, 0 for the first.
        RadioGroup rg = (RadioGroup) group.findViewWithTag(tid).findViewById(R.id.radiogroup1);
        rg.getChildAt(option).performClick();
    }

    @Test
    public void objectivePaperIsScoredAndMarkedDoneAndOlderPapersLoad() throws Exception {
        Daily_Exams_Activity list = Robolectric.buildActivity(Daily_Exams_Activity.class).setup().get();
        LinearLayout items = (LinearLayout) list.findViewById(R.id.daily_exams_testpaper_list_scroll_itmes);
        // Six children mean the first page of three papers and their dividers has arrived.
        Wait.until(() -> items.getChildCount() == 6);
        assertEquals("资料分析练习", name(paper(items, 0)));
        assertEquals("言语理解练习", name(paper(items, 2)));

        paper(items, 0).performClick();
        Intent intent = started(list, Daily_Exams_Testpaper_Questions_Objective_Activity.class);
        Activity q = open(intent, Daily_Exams_Testpaper_Questions_Objective_Activity.class);
        TextView member = (TextView) q.findViewById(R.id.d_e_t_q_o_item_member);
        LinearLayout group = (LinearLayout) q.findViewById(R.id.myRadioGroup);
        // the material, its question and the two questions linked to it
        assertEquals("1/2", member.getText().toString());
        assertEquals(4, group.getChildCount());
        // Options count from 0 as a, so choosing 0 for question 43 records a while its key is b;
        // the answer button then shows both.
        choose(group, "41", 1);
        choose(group, "42", 1);
        choose(group, "43", 0);
        q.findViewById(R.id.questions_objectvity_item_select_tv).performClick();
        TextView answer = (TextView) group.findViewWithTag("43").findViewById(R.id.d_e_t_q_o_item_yes_duoti);
        assertEquals("正确答案是 : b    您的答案是:a", answer.getText().toString());

        q.findViewById(R.id.d_e_t_q_o_item_down).performClick();
        // The down button moves from page 1 to page 2 of the paper.
        assertEquals("2/2", member.getText().toString());
        choose(group, "44", 2);
        q.findViewById(R.id.questions_objectvity_item_select_tv).performClick();
        q.findViewById(R.id.d_e_t_q_o_item_down).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        // Paging past the last page opens the end dialog: 4 questions with only 43 wrong gives 3
        // right and 1 wrong, so the rate is 3 / 4 = 75%.
        assertEquals("共4题, 您做对了3题, 做错了1题", ((TextView) end.findViewById(R.id.p_d_e_t_infos)).getText().toString());
        assertEquals("75%", ((TextView) end.findViewById(R.id.p_d_e_t_myinfos)).getText().toString());
        end.findViewById(R.id.p_d_e_s_end).performClick();
        assertTrue(q.isFinishing());
        // Closing the dialog finishes the question screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());

        // Robolectric does not pass a finished activity's result back to its caller, so the test
        // delivers RESULT_OK to the list itself.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        // Only the finished paper gets its done mark; the next row's mark stays INVISIBLE.
        assertEquals(View.VISIBLE, paper(items, 0).findViewById(R.id.d_e_t_list_item_info_is).getVisibility());
        assertEquals(View.INVISIBLE, paper(items, 1).findViewById(R.id.d_e_t_list_item_info_is).getVisibility());
        // The record file on storage now contains the quoted entry "14".
        assertTrue(File_Tool.readFileSdcardFile("Daily_Exams/My_Daily_Exams").contains("\"14\""));

        // the older papers come below
        list.findViewById(R.id.daily_exams_testpaper_list_scroll_update).performClick();
        // Eight children mean four papers, the older one appended as the fourth row.
        Wait.until(() -> items.getChildCount() == 8);
        assertEquals("常识判断练习", name(paper(items, 3)));
    }

    @Test
    public void subjectivePaperShowsAnswersOnRequestAndIsHandedIn() throws Exception {
        Daily_Exams_Activity list = Robolectric.buildActivity(Daily_Exams_Activity.class).setup().get();
        LinearLayout items = (LinearLayout) list.findViewById(R.id.daily_exams_testpaper_list_scroll_itmes);
        Wait.until(() -> items.getChildCount() == 6);
        assertEquals("申论归纳概括练习", name(paper(items, 1)));
        paper(items, 1).performClick();
        Activity q = open(started(list, Daily_Exams_Testpaper_Questions_Subjective_Activity.class),
                Daily_Exams_Testpaper_Questions_Subjective_Activity.class);
        View answers = q.findViewById(R.id.daily_exams_testpaper_questions_objectvity_item_daan);
        assertEquals("概括材料中反映的主要问题。", ((TextView) q.findViewById(R.id.d_e_t_q_s_i_textinfo)).getText().toString());
        // The answer block starts GONE and appears only after the answer button is clicked.
        assertEquals(View.GONE, answers.getVisibility());
        q.findViewById(R.id.daily_exams_testpaper_questions_objectvity_item_select_tv).performClick();
        assertEquals(View.VISIBLE, answers.getVisibility());
        assertEquals("交通拥堵、停车难、公共交通不足。", ((TextView) q.findViewById(R.id.d_e_t_q_s_i_analysis)).getText().toString());

        q.findViewById(R.id.d_e_t_q_s_item_down).performClick();
        assertEquals("2/2", ((TextView) q.findViewById(R.id.d_e_t_q_s_item_num)).getText().toString());
        // Moving to the next question hides the answer block again.
        assertEquals(View.GONE, answers.getVisibility());
        q.findViewById(R.id.d_e_t_q_s_item_down).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        // The end dialog for a subjective paper gives only the question count, with no score.
        assertEquals("共2题", ((TextView) end.findViewById(R.id.p_d_e_t_infos)).getText().toString());
        end.findViewById(R.id.p_d_e_s_end).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        // Handing in adds the quoted entry "13" to the same record file that the objective test
        // uses.
        assertTrue(File_Tool.readFileSdcardFile("Daily_Exams/My_Daily_Exams").contains("\"13\""));
    }
}
