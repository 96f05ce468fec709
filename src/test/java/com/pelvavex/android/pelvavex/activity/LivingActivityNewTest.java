/*
 * Checks the live classroom activity against the server from StubServer and the rooms kept in
 * Live.rooms. It covers the teacher name, online count, flowers and chat history shown on
 * entering; a chat line the user sends coming back through the room; whiteboard strokes pushed by
 * a second socket client; and a password gate. Each test first stores a session with login so the
 * activity's requests carry a logged-in user. It then builds the activity with enter, which passes
 * the lesson and course ids as intent extras. Room.clients counts connected sockets, so tests wait
 * until the activity has joined before anything is sent into the room.
 */
package com.pelvavex.android.pelvavex.activity;

import com.pelvavex.android.pelvavex.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.SpUtil;
import com.pelvavex.android.pelvavex.view.PaintViewZhiBo;
import com.pelvavex.stub.Live;
import com.pelvavex.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class LivingActivityNewTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Logs a user in at the stand-in and keeps the session as the app does. */
    private static void login(String phone) {
        // The session is created and tied to the phone under the store's monitor, so the write
        // does not interleave with other code that locks the store. The id is then saved in shared
        // preferences under "sid".
        StubServer server = StubServer.start();
        String sid = server.store.newSession();
        synchronized (server.store) {
            server.store.sessions.put(sid, phone);
        }
        SpUtil.put(RuntimeEnvironment.getApplication(), "sid", sid);
    }

    private static LivingActivityNew enter(String lessonId, String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingActivityNew.class)
                .putExtra("roomId", lessonId).putExtra("course_id", courseId);
        return Robolectric.buildActivity(LivingActivityNew.class, intent).setup().get();
    }

    private static String text(LivingActivityNew activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The lines the chat wheel shows. */
    private static List<String> chat(LivingActivityNew activity) {
        // The wheel's first child holds one TextView per chat line; before any line arrives it may
        // be absent, and the null check then yields an empty list instead of a failure.
        ViewGroup lines = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.wheelView)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; lines != null && i < lines.getChildCount(); i++) {
            shown.add(((TextView) lines.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    @Test
    public void enteringARoomShowsItsTeacherAndWhoIsIn() throws Exception {
        // Room data for the same class is fetched under another session before entering. The
        // two-people-online assertion below counts that extra participant.
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://live.eduapp.example/login/getroomdata/?cid=90071&map=m90071&php_new_123sid=classmate").build())
                .execute().close();
        login("13800000001");
        LivingActivityNew activity = enter("7001", "3001");
        // The teacher label and the chat history are filled at different times, so the wait holds
        // until both have content.
        Wait.until(() -> text(activity, R.id.tvPortrait).length() > 0 && !chat(activity).isEmpty());

        assertEquals("王磊", text(activity, R.id.tvPortrait));
        assertEquals("2人在线", text(activity, R.id.tvPortraitNum));
        // requests counts the hits on a path, so this proves the teacher list was asked for at
        // least once.
        assertTrue(StubServer.start().requests("https://live.eduapp.example/login/getmastlist/") > 0);
        assertEquals("10朵", text(activity, R.id.myflowers));
        assertTrue(chat(activity).toString(), chat(activity).contains("小周:老师好"));
    }

    @Test
    public void aChatLineComesBackThroughTheRoom() throws Exception {
        login("13800000002");
        Live.Room room = Live.rooms.get("90072");
        // The room's client count is taken before entering, so the wait below detects this
        // activity's own connection rather than sockets left open by earlier tests in room 90072.
        int before = room.clients(false);
        LivingActivityNew activity = enter("7002", "3001");
        Wait.until(() -> room.clients(false) > before);

        // The lt view opens the input box. The line sent with IME_ACTION_SEND is expected back in
        // the chat, prefixed with the phone as the speaker, and the box is expected to be cleared.
        activity.findViewById(R.id.lt).performClick();
        EditText edit = (EditText) activity.findViewById(R.id.edit);
        edit.setText("老师，第三题怎么做？");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Wait.until(() -> chat(activity).contains("13800000002:老师，第三题怎么做？"));

        assertTrue(chat(activity).toString(), chat(activity).contains("13800000002:老师，第三题怎么做？"));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void theWhiteboardDrawsWhatTheRoomSends() throws Exception {
        login("13800000003");
        Live.Room room = Live.rooms.get("90072");
        int before = room.clients(true);
        LivingActivityNew activity = enter("7002", "3001");
        Wait.until(() -> room.clients(true) > before);
        WebSocket teacher = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("ws://live.eduapp.example:8089/poll?cid=90072&uc=teacher").build(), new WebSocketListener() {
                });
        // The teacher socket joins the same room with uc=teacher. Waiting for a second new client
        // ensures it is connected before anything is sent, so no message goes out ahead of the
        // join.
        Wait.until(() -> room.clients(true) > before + 1);

        // Frames are deflated by Live.deflate and sent as binary. The second frame joins two P
        // records with ^, and their x, y pairs 100,200 and 300,400 are what the assertions below
        // expect on the board.
        teacher.send(ByteString.of(Live.deflate("E,D,ppt7002,2")));
        teacher.send(ByteString.of(Live.deflate("P,D,ppt7002,2,100,200,16711680^P,D,ppt7002,2,300,400,16711680")));
        FrameLayout board = (FrameLayout) activity.findViewById(R.id.fmLayoutPortrait);
        Wait.until(() -> board.getChildCount() > 0);
        teacher.close(1000, null);

        View drawn = board.getChildAt(0);
        assertTrue(drawn instanceof PaintViewZhiBo);
        // Coordinates are scaled by screen width over 720. On a 360 px wide screen, for example,
        // the scale is 0.5, so the x values 100 and 300 become 50 and 150.
        float scale = (float) (activity.getResources().getDisplayMetrics().widthPixels / 720.0);
        // The stroke points are read by reflection from PaintViewZhiBo's non-public x and y lists,
        // compared as boxed floats.
        Field x = PaintViewZhiBo.class.getDeclaredField("x"), y = PaintViewZhiBo.class.getDeclaredField("y");
        x.setAccessible(true);
        y.setAccessible(true);
        assertEquals(Arrays.asList(100 * scale, 300 * scale), x.get(drawn));
        assertEquals(Arrays.asList(200 * scale, 400 * scale), y.get(drawn));
    }

    @Test
    public void aRoomWithAPasswordLetsInOnlyWithTheRightOne() throws Exception {
        login("13800000004");
        LivingActivityNew activity = enter("7003", "3002");
        // Room 7003 under course 3002 asks for a password. The base layer shows first, and idling
        // the main looper for 200 ms runs the posted work that makes rlAnimate visible.
        Wait.until(() -> activity.findViewById(R.id.baseAnimate).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlAnimate).getVisibility());

        ((EditText) activity.findViewById(R.id.editRoom)).setText("1234");
        // A wrong code shows errorText and leaves the teacher label empty, so the room was not
        // entered. The right code then fills the label and hides the base layer.
        activity.findViewById(R.id.textSure).performClick();
        Wait.until(() -> activity.findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorText).getVisibility());
        assertEquals("", text(activity, R.id.tvPortrait));

        ((EditText) activity.findViewById(R.id.editRoom)).setText("2018");
        activity.findViewById(R.id.textSure).performClick();
        Wait.until(() -> text(activity, R.id.tvPortrait).length() > 0);
        assertEquals("王磊", text(activity, R.id.tvPortrait));
        assertEquals(View.GONE, activity.findViewById(R.id.baseAnimate).getVisibility());
    }
}
