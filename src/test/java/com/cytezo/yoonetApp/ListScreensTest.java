/*
 * Robolectric tests of the three list screens over one fixed set of users. The setup writes six
 * users whose types differ in spelling and case, plus details for three, so each screen's filter
 * and the blank-row fallback can be told apart. rows reads the screen's RecyclerView after idling
 * the looper and laying the list out.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.boozegalaxy.R;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each list screen shows exactly the users of its type, with the details saved for each. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void writeUsers() {
        // The database is shared by every test in the run, so it is emptied first.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        writeUser("u1", "Beauty Salon");
        writeUser("u2", "Beauty Salon");
        writeUser("u3", "Cafteria");
        writeUser("u4", "Clinics");
        writeUser("u5", "Clinic");
        // Differs from u1 only in case and is expected on no screen, so the matching is
        // case-sensitive.
        writeUser("u6", "beauty salon");
        // Only u1, u3 and u5 get details; u2 and u4 are expected as rows whose five detail texts
        // are empty.
        writeDetails("u1", "0911", "Open");
        writeDetails("u3", "0922", "Closed");
        writeDetails("u5", "0933", "Open");
    }

    @Test
    public void beautySalonsListOwnTypeLiveWithDetailsOrBlank() {
        Activity screen = Robolectric.buildActivity(Beautysalonlist.class).setup().get();
        assertEquals(Arrays.asList(
                "Beauty Salon|0911|Open|8-17|Main street u1|u1@mail.example",
                "Beauty Salon|||||"), rows(screen));

        // Written after the screen is up; the extra row shows that the screen keeps listening
        // rather than reading once.
        writeUser("u7", "Beauty Salon");
        assertEquals(3, rows(screen).size());
    }

    @Test
    public void cafeteriasListOnlyTheirSpelling() {
        Activity screen = Robolectric.buildActivity(Cafteria_MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Cafteria|0922|Closed|8-17|Main street u3|u3@mail.example"), rows(screen));
    }

    @Test
    public void clinicsListBothSpellings() {
        Activity screen = Robolectric.buildActivity(Clinic_MainActivity.class).setup().get();
        // Rows follow uid order, u4 before u5, not the alphabetical order of the types.
        assertEquals(Arrays.asList("Clinics|||||", "Clinic|0933|Open|8-17|Main street u5|u5@mail.example"), rows(screen));
    }

    @Test
    public void stoppedScreensStopListeningAndCatchUpWhenStartedAgain() {
        for (Class<? extends Activity> type : Arrays.asList(Beautysalonlist.class, Cafteria_MainActivity.class, Clinic_MainActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            RecyclerView list = controller.get().findViewById(R.id.rv_id);
            // An unrelated write while started, so the captured adapter is the one in place after
            // a live update.
            writeUser("u8", "Other");
            rows(controller.get());
            RecyclerView.Adapter<?> shown = list.getAdapter();

            // After stop, the writes below must not replace the adapter; assertSame on the same
            // object is the test's sign that no listener acted.
            controller.pause().stop();
            writeUser("u8", "Other");
            for (String uid : new String[] {"u1", "u3", "u5"}) writeDetails(uid, "0999", "Closed");
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(shown, list.getAdapter());

            // Restarting must bring the list up to date: at least one row now shows the 0999 and
            // Closed written while the screen was stopped.
            controller.restart().resume();
            assertTrue(String.join(",", rows(controller.get())).contains("|0999|Closed|"));
        }
    }

    private static void writeUser(String uid, String type) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("fullname", type);
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(user);
    }

    private static void writeDetails(String uid, String cellphone, String status) {
        Map<String, Object> details = new HashMap<>();
        details.put("businesscellphone", cellphone);
        details.put("status", status);
        details.put("workinghours", "8-17");
        details.put("address", "Main street " + uid);
        details.put("email", uid + "@mail.example");
        FirebaseDatabase.getInstance().getReference("Businessinfo/" + uid).setValue(details);
    }

    /** The rows on screen, each as its six texts joined by '|'. */
    private static List<String> rows(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rv_id);
        // An exact 1080 by 4000 size makes the RecyclerView create and attach row views; only
        // attached children are read, so rows below 4000 px would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int[] ids = {R.id.item_type, R.id.item_cellphone, R.id.item_status, R.id.item_workinghours, R.id.item_address, R.id.item_email};
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            rows.add(String.join("|", texts));
        }
        return rows;
    }
}
