/*
 * Drives the start screen under Robolectric through the top ten, a cast group, the search field
 * and the Azad list. It reads the rows through Launch.rows, which binds each adapter position and
 * joins a row's texts with two spaces. This checks values that come from the seeded data set.
 */
package com.mz47.iscurapp;

import android.widget.EditText;

import com.mz47.iscurapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheTopTenThenOpensAndSearchesAGroup() {
        // setup takes the activity through create, start and resume, so the database is open and
        // the top ten is bound.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("Top ten", activity.getTitle().toString());
        List<String> topTen = Launch.rows(activity);
        // The list has five built header rows followed by fifteen university rows.
        assertEquals(5 + 15, topTen.size());
        assertEquals("Technology", topTen.get(0));
        assertEquals("دانشگاه صنعتی شریف  1  78", topTen.get(1));
        assertEquals("Comprehensive", topTen.get(4));
        assertEquals("Medical", topTen.get(16));

        // The database is closed while paused and open again once resumed.
        controller.pause().resume();
        // Item 2 is the second cast group, whose list holds three universities ranked 1 to 3.
        shadowOf(activity).clickMenuItem(2);
        assertEquals("Comprehensive", activity.getTitle().toString());
        assertEquals(Arrays.asList("دانشگاه تهران  1  76", "دانشگاه تبریز  2  66.5",
                "دانشگاه شیراز  3  57"), Launch.rows(activity));

        EditText search = activity.findViewById(R.id.searchEditText);
        // Each setText fires the watcher, which re-queries the shown group with the name filter.
        // An empty string restores all three rows.
        search.setText("تبریز");
        assertEquals(Arrays.asList("دانشگاه تبریز  2  66.5"), Launch.rows(activity));
        search.setText("");
        assertEquals(3, Launch.rows(activity).size());

        // Item 6 opens the Azad list, where ranks above 50 appear as bands.
        shadowOf(activity).clickMenuItem(6);
        assertEquals(Arrays.asList("دانشگاه آزاد اسلامی واحد علوم و تحقیقات  12  68",
                "دانشگاه آزاد اسلامی واحد تهران مرکزی  51-75  58.5",
                "دانشگاه آزاد اسلامی واحد نجف آباد  151-200  49",
                "دانشگاه آزاد اسلامی واحد مشهد  +301  39.5"), Launch.rows(activity));
    }
}
