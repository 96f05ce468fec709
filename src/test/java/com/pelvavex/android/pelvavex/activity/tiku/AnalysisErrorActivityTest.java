/*
 * Follows a handed-in paper into its error review. The tests cover the pager of wrong answers, the
 * error card that jumps back to one of them, a multiple choice only partly answered, and the
 * wrong-answer book, where a question stays until deleted. Tiku supplies sign-in, opening the
 * paper, choosing options, handing in and taking the next started activity; each test signs in
 * with its own label first.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import com.pelvavex.android.pelvavex.Wait;

import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.choose;
import static com.pelvavex.android.pelvavex.activity.tiku.Tiku.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalysisErrorActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Reads the text of one view inside a pager page or list row.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewsTheWrongAnswersOfAHandedInPaper() throws Exception {
        Tiku.signIn("wrong-answers");
        PostExamquestionActivity exam = Tiku.openPaper().get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(pager, 0); // right
        choose(pager, 0); // wrong
        choose(pager, 0); // wrong; the fourth is left open
        // Handing in returns the report, and its analysis_error button opens the review of errors.
        ReportActivity report = Tiku.handIn(exam);
        report.findViewById(R.id.analysis_error).performClick();

        AnalysisErrorActivity analysis = next(report, AnalysisErrorActivity.class);
        ViewPager answers = analysis.findViewById(R.id.viewPager);
        Wait.until(() -> answers.getAdapter() != null && Tiku.page(answers) != null);
        // Three pages: the two wrong answers plus the open fourth question, so an unanswered
        // question is reviewed as an error.
        assertEquals(3, answers.getAdapter().getCount());
        // The first page is the second question, answered A where B was right.
        assertEquals("A", text(Tiku.page(answers), R.id.tv_you_ans));
        assertEquals("B", text(Tiku.page(answers), R.id.tv_right_ans));

        analysis.findViewById(R.id.ml).performClick();
        ErrorReportCardActivity card = next(analysis, ErrorReportCardActivity.class);
        ListView parts = card.findViewById(R.id.listView);
        // Two parts sit under the card's headers, and the second holds a single entry.
        Wait.until(() -> parts.getChildCount() == parts.getHeaderViewsCount() + 2);
        GridView second = parts.getChildAt(parts.getHeaderViewsCount() + 1).findViewById(R.id.gv_decide);
        Wait.until(() -> second.getChildCount() == 1);
        // The entry labelled 3 leads to pager index 2, one less; clicking it closes the card.
        assertEquals("3", text(second.getChildAt(0), R.id.tv_red_error));
        second.getChildAt(0).performClick();
        assertTrue(card.isFinishing());
        assertEquals(2, answers.getCurrentItem());
    }

    @Test
    public void showsAMultipleChoiceAnsweredWithOneOfItsOptions() throws Exception {
        Tiku.signIn("one-of-several");
        PostExamquestionActivity exam = Tiku.openPaper().get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(pager, 0); // 1: right
        choose(pager, 1); // 2: right
        choose(pager, 1); // 3: right
        choose(pager, 0); // 4, several answers: only A of A and C
        ReportActivity report = Tiku.handIn(exam);
        report.findViewById(R.id.analysis_error).performClick();

        AnalysisErrorActivity analysis = next(report, AnalysisErrorActivity.class);
        ViewPager answers = analysis.findViewById(R.id.viewPager);
        Wait.until(() -> answers.getAdapter() != null && Tiku.page(answers) != null);
        // Choosing only A when A and C were both right counts as wrong, so that question is the
        // first page, with the right options joined by a comma.
        assertEquals("A", text(Tiku.page(answers), R.id.tv_you_ans));
        assertEquals("A,C", text(Tiku.page(answers), R.id.tv_right_ans));
    }

    @Test
    public void keepsWrongAnswersInTheBookUntilDeleted() throws Exception {
        Tiku.signIn("wrong-book");
        PostExamquestionActivity exam = Tiku.openPaper().get();
        ViewPager pager = exam.findViewById(R.id.viewPager);
        choose(pager, 0); // right
        choose(pager, 0); // wrong, goes to the book
        Tiku.handIn(exam);

        // The type extra 我的错题 makes Sort_ExamActivitys show the wrong-answer book.
        Intent intent = new Intent().putExtra("type", "我的错题");
        Sort_ExamActivitys book = Robolectric.buildActivity(Sort_ExamActivitys.class, intent).setup().get();
        ListView points = book.findViewById(R.id.lv_list);
        Wait.until(() -> points.getChildCount() == 1);
        // One point holding one question: only the wrong second answer reached the book, not the
        // questions left open.
        assertEquals("共1道", text(points.getChildAt(0), R.id.totalnum));
        points.getChildAt(0).findViewById(R.id.detial).performClick();

        ErrorAnalysisErrorActivity wrong = next(book, ErrorAnalysisErrorActivity.class);
        ViewPager answers = wrong.findViewById(R.id.viewPager);
        Wait.until(() -> answers.getAdapter() != null && answers.getAdapter().getCount() == 1);
        // Deleting the question empties the pager, and a new book screen shows its empty view, so
        // the removal reached the server.
        wrong.findViewById(R.id.delete).performClick();
        Wait.until(() -> answers.getAdapter().getCount() == 0);

        Sort_ExamActivitys again = Robolectric.buildActivity(Sort_ExamActivitys.class, intent).setup().get();
        Wait.until(() -> again.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
