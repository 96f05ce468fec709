/*
 * Drives the daily-practice exam list and the screens it opens under Robolectric, with StubServer
 * started once for the class. Each test opens the list and waits until its wrapped adapter holds
 * four papers, then clicks through the screens. The first test uses the subject drop-down to
 * narrow the list. The second answers an objective paper, checks it on its answer card, hands it
 * in, and reads the report and the analysis. The third opens the essay and interview papers. Each
 * screen a click starts is read from the shadow's next started intent and built with open, and
 * results travel back only through receiveResult, so each step needs the one before it.
 */
package com.pelvavex.android.pelvavex;

import static com.pelvavex.android.pelvavex.Screens.open;
import static com.pelvavex.android.pelvavex.Screens.started;
import static com.pelvavex.android.pelvavex.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Exam_List_Daily_Practice_ActivityTest {

    /**
     * Runs once before any test of the class, so every screen built below can reach the server
     * from its first load.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * The list's adapter is a HeaderViewListAdapter because a header or footer is attached, and
     * the cast fails without one; the wrapped adapter counts papers only, so the tests wait for 4
     * and not for a count that includes header rows.
     */
    static ListAdapter papers(ListView lv) {
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /**
     * Also used by other test classes; a view of another type throws ClassCastException, and an id
     * missing from the activity throws NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Options are found by their view tag under the question's radio group; a tag not present
     * gives null and a NullPointerException on the click.
     */
    static void tap(Activity q, String option) {
        q.findViewById(R.id.q_j_radiogroup).findViewWithTag(option).performClick();
    }

    /** Taps the subject title and, in the drop-down it opens, the subject named. */
    static void choose(Activity list, String subject) {
        View title = list.findViewById(R.id.rl_title_exam_list);
        Wait.until(title::isClickable); // the list is loaded (and its next page asked for)
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (1, 1) is dispatched in place of a click, and the pop-up is looked
        // for only after the main looper has run the work this posts.
        title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(list.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The subject list is taken as the second child of the pop-up's content, so a change to
        // the child order of that layout breaks this cast.
        ListView subjects = (ListView) ((ViewGroup) pop.getContentView()).getChildAt(1);
        for (int i = 0; i < subjects.getChildCount(); i++) {
            // Since texts ends every text with a newline, this matches a row whose only visible
            // text is the subject; every matching row is clicked, and if none matches nothing is
            // clicked.
            if (texts(subjects.getChildAt(i)).equals(subject + "\n")) {
                subjects.getChildAt(i).performClick();
            }
        }
        // Runs the work the choice posted, so the title change and the pop-up closing have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
    }

    @Test
    public void subjectDropDownNarrowsTheListAndShowsTheSubject() throws Exception {
        // Built from an explicit intent through open; the other tests use buildActivity without an
        // intent, and both end in setup.
        Exam_List_Daily_Practice_Activity list = open(new Intent(RuntimeEnvironment.getApplication(),
                Exam_List_Daily_Practice_Activity.class), Exam_List_Daily_Practice_Activity.class);
        ListView lv = (ListView) list.findViewById(R.id.lv_exam_list_content);
        Wait.until(() -> papers(lv).getCount() == 4);
        // Choosing a subject sets the title at once, while the narrowed list of two arrives later
        // and so is waited for.
        choose(list, "行测");
        assertEquals("行测", text(list, R.id.tv_title_exam_list));
        Wait.until(() -> papers(lv).getCount() == 2);
        // Adapter item 1 of the narrowed list is that subject's second paper.
        assertTrue(texts(papers(lv).getView(1, null, lv)).startsWith("行测每日一练（二）"));
        // The all-subjects entry brings back the four papers.
        choose(list, "全部");
        assertEquals("全部", text(list, R.id.tv_title_exam_list));
        Wait.until(() -> papers(lv).getCount() == 4);
    }

    @Test
    public void paperIsAnsweredCheckedOnTheCardHandedInAndReported() throws Exception {
        Exam_List_Daily_Practice_Activity list = Robolectric.buildActivity(Exam_List_Daily_Practice_Activity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_exam_list_content);
        Wait.until(() -> papers(lv).getCount() == 4);
        // The first paper's row shows its question count, its taker count and the not-yet-done
        // mark, each text ended by a newline from texts.
        assertTrue(texts(papers(lv).getView(0, null, lv)).contains("共3题    326人已做\n未做"));
        // ListView position 1, counted with its header row, opens the paper at adapter item 0: the
        // three-question paper whose row is checked above and again at the end.
        lv.performItemClick(null, 1, 0);
        // The intent is kept so the question screen's result can be handed back to the list at the
        // end.
        Intent paper = started(list, Daily_Question_XingCe_Activity.class);
        Daily_Question_XingCe_Activity q = open(paper, Daily_Question_XingCe_Activity.class);
        // The footer reads current/total, so 1/3 means the first of three questions is loaded.
        Wait.until(() -> "1/3".equals(text(q, R.id.q_footer_num)));

        // nothing answered yet: handing in is refused
        q.findViewById(R.id.head_submit).performClick();
        // The latest dialog is the refusal; its OK button only closes it, and the paper stays
        // open.
        Dialog isNull = ShadowDialog.getLatestDialog();
        assertTrue(texts(isNull.getWindow().getDecorView()).contains("您还没有作答"));
        isNull.findViewById(R.id.s_appupdate_ok_yes).performClick();
        assertFalse(isNull.isShowing());

        // a single choice goes on to the next question; a multiple choice takes several options
        tap(q, "B");
        // A single-choice answer moves on only after a posted delay, so the looper clock is
        // advanced 200 ms before the footer is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2/3", text(q, R.id.q_footer_num));
        assertTrue(text(q, R.id.q_j_text).startsWith("[ 多选题 ] 下列属于直辖市的有"));
        tap(q, "C");
        tap(q, "A");

        // the answer card shows the three questions and leads to the one chosen
        q.findViewById(R.id.head_answercard).performClick();
        // The card's intent is kept because its result is passed back to the question screen by
        // hand below.
        Intent cardIntent = started(q, Answer_Card_Activity.class);
        Answer_Card_Activity card = open(cardIntent, Answer_Card_Activity.class);
        GridView grid = (GridView) card.findViewById(R.id.gv_body_answer_gridview);
        // One grid cell per question of the paper.
        assertEquals(3, grid.getAdapter().getCount());
        // Position 2 is the third question; the card only sets its result, and receiveResult
        // delivers it to the question screen, since Robolectric does not return it by itself.
        grid.performItemClick(null, 2, 2);
        shadowOf(q).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("3/3", text(q, R.id.q_footer_num));
        assertTrue(text(q, R.id.q_j_text).startsWith("[ 判断题 ]"));

        // one question left open: handing in asks first, then the report counts the right answers
        q.findViewById(R.id.head_submit).performClick();
        // Only question 3 is still open, so a confirmation appears instead of the refusal, and its
        // yes button hands the paper in.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("还有题目没有作答"));
        ask.findViewById(R.id.s_appupdate_ok_yes).performClick();
        Answer_Report_ZhuanXiang_Activity report = open(started(q, Answer_Report_ZhuanXiang_Activity.class),
                Answer_Report_ZhuanXiang_Activity.class);
        assertEquals("行测每日一练（一）", text(report, R.id.tv_topic1_content_answer_report));
        // Of three questions two were answered, and both count as right, so the circle shows 2.
        assertEquals("2", text(report, R.id.tv_circle_single_answer_report_1));
        assertEquals(",共3道试题", text(report, R.id.tv_totalnum_single_answer_report));

        // the analysis shows the saved answers beside the right ones
        Wait.until(() -> File_Tool.readFileSdcardFile("Daily_Exams/Question_Map").contains("\"701\":true"));
        report.findViewById(R.id.tv_show_rightanswer_answer_report).performClick();
        Daily_Question_XingCe_Activity analysis = open(started(report, Daily_Question_XingCe_Activity.class),
                Daily_Question_XingCe_Activity.class);
        // The analysis views exist only after the question has loaded, so the lookup is repeated
        // until one is found.
        Wait.until(() -> analysis.findViewById(R.id.q_a_da) != null);
        // q_a_da and q_a_nda both read B, the option tapped on question 1.
        assertEquals("B", text(analysis, R.id.q_a_da));
        assertEquals("B", text(analysis, R.id.q_a_nda));
        // In analysis mode the hand-in button is hidden.
        assertEquals(View.GONE, analysis.findViewById(R.id.head_submit).getVisibility());

        // back in the list the paper is done
        q.findViewById(R.id.head_back).performClick();
        // The back button set the question screen's result, and the intent kept at the start
        // delivers it to the list, whose first row then ends with the done mark.
        shadowOf(list).receiveResult(paper, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
        assertTrue(texts(papers(lv).getView(0, null, lv)).endsWith("已完成\n"));
    }

    @Test
    public void essayAndInterviewPapersShowQuestionMaterialAndAnswer() throws Exception {
        Exam_List_Daily_Practice_Activity list = Robolectric.buildActivity(Exam_List_Daily_Practice_Activity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_exam_list_content);
        Wait.until(() -> papers(lv).getCount() == 4);

        // ListView position 2 starts the essay screen and position 3 the interview screen, each
        // checked by its activity class.
        lv.performItemClick(null, 2, 0);
        Activity essay = open(started(list, Daily_Question_Objective_Activity.class), Daily_Question_Objective_Activity.class);
        Wait.until(() -> "1/2".equals(text(essay, R.id.q_footer_num)));
        assertTrue(text(essay, R.id.d_q_o_question).contains("概括城市交通存在的主要问题"));
        // The answer block starts hidden and is shown by the select button.
        assertEquals(View.GONE, essay.findViewById(R.id.d_q_o_answers).getVisibility());
        essay.findViewById(R.id.d_q_o_select).performClick();
        assertEquals(View.VISIBLE, essay.findViewById(R.id.d_q_o_answers).getVisibility());
        assertTrue(text(essay, R.id.d_q_o_answer).contains("公共交通供给不足"));
        // The material button makes the material block visible with the case text in it.
        essay.findViewById(R.id.head_gdcl).performClick();
        assertEquals(View.VISIBLE, essay.findViewById(R.id.ll_cailiao).getVisibility());
        assertTrue(text(essay, R.id.d_q_o_baseinfo).contains("机动车保有量五年翻了一番"));

        lv.performItemClick(null, 3, 0);
        Activity interview = open(started(list, Daily_Question_MianShi_Activity.class), Daily_Question_MianShi_Activity.class);
        Wait.until(() -> "1/1".equals(text(interview, R.id.q_footer_num)));
        assertTrue(text(interview, R.id.d_q_o_question).contains("工匠精神"));
        interview.findViewById(R.id.d_q_o_select).performClick();
        assertTrue(text(interview, R.id.d_q_o_answer).contains("精益求精"));
    }
}
