/*
 * Tests DataSource on the Robolectric application context. They cover seeding from the bundled
 * asset, listing one group ordered by total rank, searching names within a group, the per-group
 * top-ten cut, duplicate ids, and close/open. setUp builds a new DataSource for every test; the
 * tests that start with seedDatabase work from its 19 rows.
 */
package com.mz47.iscurapp.database;

import com.mz47.iscurapp.model.UniversityDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.mz47.iscurapp.adapter.AdapterTest.univ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    private DataSource dataSource;

    @Before
    public void setUp() {
        dataSource = new DataSource(RuntimeEnvironment.getApplication());
    }

    @Test
    public void seedsEveryFieldFromTheAssetOnlyIntoAnEmptyTable() {
        dataSource.seedDatabase();
        assertEquals(19, dataSource.getUniversitiesCount());
        // A second seed must leave the count at 19, so seeding adds rows only to an empty table.
        dataSource.seedDatabase();
        assertEquals(19, dataSource.getUniversitiesCount());

        // Filters to group 1, orders by the total rank column and applies the search text; the
        // first match must be the row with id 1.
        UniversityDataModel sharif = dataSource.getAllUniversities("1",
                UniversitiesTable.COLUMN_TOTAL_RANK, "شریف").get(0);
        assertEquals("1", sharif.getUnivId());
        assertEquals("Sharif University of Technology", sharif.getUnivEName());
        assertEquals("logos/cast1.png", sharif.getUnivLogo());
        assertEquals(78.6, sharif.getC(), 1e-9);
        assertEquals(1, sharif.geteRank());
        assertEquals(78.0, sharif.getTotal(), 1e-9);
        assertEquals("info@sharif.edu", sharif.geteMail());
        assertEquals("Tehran, Iran", sharif.geteAddress());
        assertEquals(51.3515, sharif.getLongitude(), 1e-9);
        assertEquals("0001", sharif.getPostalOfficeBox());
        assertEquals(1, sharif.getUnivCast());
    }

    @Test
    public void listsAGroupByTotalRankAndSearchesItsNames() {
        dataSource.seedDatabase();
        List<UniversityDataModel> group = dataSource.getAllUniversities("2",
                UniversitiesTable.COLUMN_TOTAL_RANK, null);
        // The seed holds three group-2 rows, and they must come back with total ranks 1, 2 and 3
        // in that order.
        assertEquals(3, group.size());
        for (int i = 0; i < group.size(); i++) {
            assertEquals(2, group.get(i).getUnivCast());
            assertEquals(i + 1, group.get(i).getTotalRank());
        }

        List<UniversityDataModel> found = dataSource.getAllUniversities("1",
                UniversitiesTable.COLUMN_TOTAL_RANK, "صنعتی");
        assertEquals(2, found.size());
        assertEquals("Amirkabir University of Technology", found.get(1).getUnivEName());

        // Without a group every row comes back, and the search text is not applied.
        assertEquals(19, dataSource.getAllUniversities(null, null, "صنعتی").size());
    }

    @Test
    public void topTenHoldsAtMostTenOfEachGroupInGroupOrder() {
        dataSource.seedDatabase();
        // Adds twelve group-2 rows, ranks 15 down to 4, inserted in descending order so the result
        // proves sorting by rank rather than by insertion; group 2 then holds 15 rows.
        for (int rank = 15; rank >= 4; rank--) {
            dataSource.createUniversity(univ("extra" + rank, "extra", 2, rank, 0));
        }
        List<UniversityDataModel> topTen = dataSource.getTopTenUniversities();
        // Group 2 is cut from 15 to 10 rows, while groups 1, 3, 4 and 5 keep three each: 3 + 10 +
        // 3 + 3 + 3 = 22.
        assertEquals(3 + 10 + 3 + 3 + 3, topTen.size());
        int[] casts = {1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5};
        for (int i = 0; i < casts.length; i++) {
            assertEquals(casts[i], topTen.get(i).getUnivCast());
        }
        // Group 2 fills indices 3 through 12, so index 12 is its tenth row, rank 10.
        assertEquals(10, topTen.get(12).getTotalRank());
    }

    @Test
    public void keepsTheFirstRowOfADuplicateId() {
        dataSource.createUniversity(univ("7", "first", 1, 1, 0));
        dataSource.createUniversity(univ("7", "second", 1, 2, 0));
        List<UniversityDataModel> all = dataSource.getAllUniversities(null, null, null);
        assertEquals(1, all.size());
        assertEquals("first", all.get(0).getUnivName());
    }

    @Test
    public void queriesFailAfterCloseUntilOpen() {
        // Inserted before closing, so the count after open() shows the row outlived close.
        dataSource.createUniversity(univ("7", "first", 1, 1, 0));
        dataSource.close();
        try {
            dataSource.getUniversitiesCount();
            fail("a closed database answered");
        } catch (IllegalStateException expected) {
            // the database stays closed until open()
        }
        dataSource.open();
        assertEquals(1, dataSource.getUniversitiesCount());
    }
}
