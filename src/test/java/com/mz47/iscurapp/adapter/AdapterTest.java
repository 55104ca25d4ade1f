/*
 * Tests the three list adapters with models built in memory, hosted in a bare activity and
 * inflated into a FrameLayout. For each adapter, it binds a row, reads the holder's views, clicks
 * the row, and checks the intent that Robolectric recorded. It covers the group rows that open
 * DetailActivity, the Azad rows that show rank bands and only toast, and the top-ten adapter's
 * header logic and its TopTenDetailsActivity target.
 */
package com.mz47.iscurapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.mz47.iscurapp.activity.DetailActivity;
import com.mz47.iscurapp.activity.TopTenDetailsActivity;
import com.mz47.iscurapp.model.UniversityDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * A fresh activity and parent are created before each test by setUp, so recorded intents and
     * toasts do not leak between tests.
     */
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    /**
     * This builds a model with only the fields the adapters read. The logo path uses the cast
     * capped at 5, so an Azad row with cast 6 loads cast5.png.
     */
    public static UniversityDataModel univ(String id, String name, int cast, int totalRank, double total) {
        UniversityDataModel univ = new UniversityDataModel();
        univ.setUnivId(id);
        univ.setUnivName(name);
        univ.setUnivCast(cast);
        univ.setTotalRank(totalRank);
        univ.setTotal(total);
        univ.setUnivLogo("logos/cast" + Math.min(cast, 5) + ".png");
        return univ;
    }

    /** Binds the row at position and returns the activity that its click starts, if any. */
    private Intent bindAndClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder,
                                int position) {
        // The helper returns null when the click started no activity, which the Azad test relies
        // on.
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void groupRowShowsTheUniversityAndOpensItsDetails() {
        UniversityDataModelAdapter adapter = new UniversityDataModelAdapter(activity,
                Arrays.asList(univ("1", "Sharif", 1, 3, 87.46)));
        UniversityDataModelAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        Intent started = bindAndClick(adapter, holder, 0);

        assertEquals("Sharif", text(holder.tvUnivName));
        assertEquals("3", text(holder.tvUnivRank));
        // 87.46 is shown rounded to one decimal, as "87.5".
        assertEquals("87.5", text(holder.tvUnivScore));
        assertNotNull(holder.imgvUnivLogo.getDrawable());
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", ((UniversityDataModel) started.getSerializableExtra(
                UniversityDataModelAdapter.UNIV_KEY)).getUnivId());
    }

    @Test
    public void azadRowsShowRankBandsAndOpenNothing() {
        // Each rank is paired with the text expected at the same index. For example, 50 stays
        // "50", 51 and 100 fall in "51-75" and "76-100", and 301 becomes "+301".
        int[] ranks = {50, 51, 100, 101, 200, 250, 300, 301};
        String[] shown = {"50", "51-75", "76-100", "101-150", "151-200", "201-250", "251-300", "+301"};
        List<UniversityDataModel> univs = new ArrayList<>();
        for (int rank : ranks) {
            univs.add(univ("" + rank, "Azad " + rank, 6, rank, 40));
        }
        UniversityDataModelAzadAdapter adapter = new UniversityDataModelAzadAdapter(activity, univs);
        UniversityDataModelAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        for (int i = 0; i < ranks.length; i++) {
            adapter.onBindViewHolder(holder, i);
            assertEquals(shown[i], text(holder.tvUnivRank));
        }

        // An Azad row starts no activity; instead, its click shows a toast.
        assertNull(bindAndClick(adapter, holder, 0));
        assertEquals("اطلاعاتی برای نمایش وجود ندارد!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topTenMixesHeaderRowsAndOpensTopTenDetails() {
        // Header rows use the id "header" with rank and score 0, the same form the main screen
        // builds.
        UniversityDataModel technology = univ("header", "Technology", 1, 0, 0);
        UniversityDataModel comprehensive = univ("header", "Comprehensive", 2, 0, 0);
        UniversityDataModelTopTenAdapter adapter = new UniversityDataModelTopTenAdapter(activity,
                Arrays.asList(technology, univ("1", "Sharif", 1, 1, 80), univ(null, "No id", 1, 2, 70),
                        comprehensive, univ("4", "Tehran", 2, 1, 85)));

        // The view type at position 3 selects the header holder, which shows the group name.
        RecyclerView.ViewHolder header = adapter.createViewHolder(parent, adapter.getItemViewType(3));
        adapter.bindViewHolder(header, 3);
        assertEquals("Comprehensive",
                text(((UniversityDataModelTopTenAdapter.HeaderHolder) header).tvHeaderName));
        // The row with a null id is not a header. Each row maps to the nearest header at or before
        // it: 2 maps to 0, 3 to itself, and 4 to 3.
        assertFalse(adapter.isHeader(2));
        assertTrue(adapter.isHeader(3));
        assertEquals(0, adapter.getHeaderPositionForItem(2));
        assertEquals(3, adapter.getHeaderPositionForItem(3));
        assertEquals(3, adapter.getHeaderPositionForItem(4));

        UniversityDataModelTopTenAdapter.UnivHolder row = (UniversityDataModelTopTenAdapter.UnivHolder)
                adapter.createViewHolder(parent, adapter.getItemViewType(4));
        Intent started = bindAndClick(adapter, row, 4);
        assertEquals("Tehran", text(row.tvUnivName));
        assertEquals("85", text(row.tvUnivScore));
        // The top ten opens TopTenDetailsActivity and passes the row's model under the adapter's
        // own UNIV_KEY.
        assertEquals(TopTenDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", ((UniversityDataModel) started.getSerializableExtra(
                UniversityDataModelTopTenAdapter.UNIV_KEY)).getUnivId());
    }
}
