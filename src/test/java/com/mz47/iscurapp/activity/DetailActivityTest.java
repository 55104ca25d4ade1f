/*
 * Checks the data path from a list row to the details screen. The test seeds the database in a
 * plain host activity, loads cast group 2 into UniversityDataModelAdapter, and binds and clicks
 * its second row. It then takes the intent that the click recorded and starts DetailActivity with
 * it. Each assertion checks one TextView against the formatted string that onCreate builds from
 * the seeded data.
 */
package com.mz47.iscurapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz47.iscurapp.R;
import com.mz47.iscurapp.adapter.UniversityDataModelAdapter;
import com.mz47.iscurapp.database.DataSource;
import com.mz47.iscurapp.database.UniversitiesTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheClickedUniversity() {
        // A bare Activity is enough as a host, because the adapter only needs a context to inflate
        // rows and to start the details screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DataSource dataSource = new DataSource(list);
        dataSource.seedDatabase();
        UniversityDataModelAdapter adapter = new UniversityDataModelAdapter(list,
                dataSource.getAllUniversities("2", UniversitiesTable.COLUMN_TOTAL_RANK, null));
        // The parent only serves to inflate the row, and this adapter has a single view type, 0.
        UniversityDataModelAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.mView.performClick();
        // Robolectric records the started intent instead of launching it, so the test can replay
        // it into the details screen.
        Intent intent = shadowOf(list).getNextStartedActivity();

        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("دانشگاه تبریز", detail.getTitle().toString());
        assertEquals("University of Tabriz", text(detail, R.id.detailENameTextView));
        // The total of 66.5 keeps its single decimal through DecimalFormat.
        assertEquals("Total score 66.5, rank 2", text(detail, R.id.detailTotalTextView));
        assertEquals("A: 69.7, rank 2\nB: 65.1, rank 2\nC: 67.1, rank 2\nD: 62.4, rank 2\nE: 68.2, rank 2",
                text(detail, R.id.detailCriteriaTextView));
        assertEquals("E-mail: info@tabrizu.ac.ir", text(detail, R.id.detailEmailTextView));
        assertEquals("Tabriz, Iran", text(detail, R.id.detailEAddressTextView));
        assertEquals("Postal code: 0000000005, P.O. box: 0005", text(detail, R.id.detailPostalTextView));
        // The coordinates are printed with String.valueOf, so no rounding applies.
        assertEquals("Latitude 38.058, longitude 46.329", text(detail, R.id.detailLocationTextView));
        // A non-null drawable shows that the logo path opened from assets and decoded.
        assertNotNull(((ImageView) detail.findViewById(R.id.detailLogoImageView)).getDrawable());
    }
}
