/*
 * Covers the search screen. A blank query does nothing, a real query finishes the screen with that
 * query as its result, and history keeps the five newest words, newest first, each usable again as
 * a query. search builds a screen and drives it the way a keyboard search key would.
 */
package com.pelvavex.android.pelvavex.activity.shopmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.view.TagFlowLayout;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    static SearchActivity search(String query) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText title = activity.findViewById(R.id.searchTitle);
        // The field is given focus before the editor action, as a keyboard search comes from the
        // focused field.
        shadowOf(activity).setCurrentFocus(title);
        title.setText(query);
        title.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void emptyQueryStartsNoSearchAndHistoryKeepsTheLatestFive() {
        // Whitespace counts as empty: the screen stays open, and with no history yet the history
        // box stays gone.
        SearchActivity blank = search("   ");
        assertFalse(blank.isFinishing());
        assertEquals(View.GONE, blank.findViewById(R.id.flow_history).getVisibility());

        // Six words are searched so the oldest, 申论, has to drop out of the five kept.
        for (String word : new String[]{"申论", "行测", "面试", "上海", "北京", "事业单位"}) {
            SearchActivity activity = search(word);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The query comes back in the cityname extra.
            assertEquals(word, shadowOf(activity).getResultIntent().getStringExtra("cityname"));
        }

        // A fresh screen shows the history saved by the searches above, so history must outlive
        // each activity.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout history = again.findViewById(R.id.flow_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(5, history.getChildCount());
        // Newest first: the last word searched is child 0, and 行测, the second searched, is child
        // 4.
        assertEquals("事业单位", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("行测", ((TextView) history.getChildAt(4)).getText().toString());
        // Child 2 is 上海, third from newest; tapping it finishes the screen just as typing it
        // would.
        history.getChildAt(2).performClick();
        assertTrue(again.isFinishing());
        assertEquals("上海", shadowOf(again).getResultIntent().getStringExtra("cityname"));
    }
}
