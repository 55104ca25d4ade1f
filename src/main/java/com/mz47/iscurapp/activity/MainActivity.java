/*
 * Runs the start screen: onCreate seeds the database through DataSource and shows the top ten, and
 * onResume and onPause open and close that source. The options menu holds one item per entry of
 * group_titles, and choosing an item passes its index to showList. showList records the chosen
 * group in mGroup, which the search watcher reads, so every edit of the text reloads the same
 * group. For the top ten, it interleaves built header rows with the query's rows and adds the
 * sticky header decoration. For the other groups, it queries by cast with the search text as a
 * filter.
 */
package com.mz47.iscurapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.mz47.iscurapp.R;
import com.mz47.iscurapp.adapter.HeaderItemDecoration;
import com.mz47.iscurapp.adapter.UniversityDataModelAdapter;
import com.mz47.iscurapp.adapter.UniversityDataModelAzadAdapter;
import com.mz47.iscurapp.adapter.UniversityDataModelTopTenAdapter;
import com.mz47.iscurapp.database.DataSource;
import com.mz47.iscurapp.database.UniversitiesTable;
import com.mz47.iscurapp.model.UniversityDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen. It seeds the database and shows the top ten of each cast group; the options
 * menu opens a group's whole list or the Azad list, which the search field narrows by name.
 */
public class MainActivity extends Activity {

    /**
     * Menu item ids are the positions in R.array.group_titles: the top ten, the cast groups 1 to 5,
     * then the Azad list, which is cast group 6.
     */
    private static final int TOP_TEN = 0;
    /**
     * AZAD is also the exclusive end of the top-ten header loop, so that loop covers casts 1 to 5.
     */
    private static final int AZAD = 6;

    private DataSource mDataSource;
    private RecyclerView mRecyclerView;
    private EditText mSearchEditText;
    /**
     * This decoration is kept so that showList can remove it before it builds another list. It is
     * non-null only while the top ten is shown.
     */
    private HeaderItemDecoration mHeaderItemDecoration;
    private String[] mGroupTitles;
    /**
     * This is the group last shown, which the search watcher reloads when the text changes.
     */
    private int mGroup = TOP_TEN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mGroupTitles = getResources().getStringArray(R.array.group_titles);

        mDataSource = new DataSource(this);
        // The database is seeded before showList runs its first query.
        mDataSource.seedDatabase();

        mRecyclerView = findViewById(R.id.univRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchEditText = findViewById(R.id.searchEditText);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the search text rebuilds the current group's list from the
                // database. In the top ten, showList ignores the text.
                showList(mGroup);
            }
        });
        showList(TOP_TEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The source stays open for the screen's whole visible time; a pause closes it and the
        // following resume opens it again.
        mDataSource.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDataSource.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's id and its order are both its index i, so onOptionsItemSelected can pass the
        // id to showList as a group number.
        for (int i = 0; i < mGroupTitles.length; i++) {
            menu.add(Menu.NONE, i, i, mGroupTitles[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showList(item.getItemId());
        return true;
    }

    private void showList(int group) {
        mGroup = group;
        // The group must be a valid index into group_titles, from 0 to AZAD.
        setTitle(mGroupTitles[group]);
        // The old decoration is removed first, so that a group's list never draws the top ten's
        // sticky headers and a repeated top ten does not get two decorations.
        if (mHeaderItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mHeaderItemDecoration);
            mHeaderItemDecoration = null;
        }
        // The top ten is not searched, so the field shows only with a group's list.
        mSearchEditText.setVisibility(group == TOP_TEN ? View.GONE : View.VISIBLE);

        if (group == TOP_TEN) {
            List<UniversityDataModel> topTen = mDataSource.getTopTenUniversities();
            List<UniversityDataModel> rows = new ArrayList<UniversityDataModel>();
            // For each cast from 1 to 5, a header row is followed by that cast's top-ten rows in
            // the order the query returned them. With 15 universities this gives 5 + 15 = 20 rows.
            // Any row whose cast lies outside 1 to 5 is dropped.
            for (int cast = 1; cast < AZAD; cast++) {
                UniversityDataModel header = new UniversityDataModel();
                // These header rows are built here and are not read from the database. They carry
                // the id "header", the cast, and the group's title as their name.
                header.setUnivId("header");
                header.setUnivCast(cast);
                header.setUnivName(mGroupTitles[cast]);
                rows.add(header);
                for (UniversityDataModel univ : topTen) {
                    if (univ.getUnivCast() == cast) {
                        rows.add(univ);
                    }
                }
            }
            UniversityDataModelTopTenAdapter adapter = new UniversityDataModelTopTenAdapter(this, rows);
            // The decoration asks the same adapter where each section and its header lie.
            mHeaderItemDecoration = new HeaderItemDecoration(adapter);
            mRecyclerView.addItemDecoration(mHeaderItemDecoration);
            mRecyclerView.setAdapter(adapter);
            return;
        }

        String findText = mSearchEditText.getText().toString();
        // The group number becomes the cast filter and the rows are sorted by total rank. Empty
        // text is passed as null, so it applies no name filter.
        List<UniversityDataModel> univs = mDataSource.getAllUniversities(String.valueOf(group),
                UniversitiesTable.COLUMN_TOTAL_RANK, findText.isEmpty() ? null : findText);
        // The Azad group, cast 6, gets its own adapter; the tests show it displaying ranks as
        // bands such as "51-75".
        if (group == AZAD) {
            mRecyclerView.setAdapter(new UniversityDataModelAzadAdapter(this, univs));
        } else {
            mRecyclerView.setAdapter(new UniversityDataModelAdapter(this, univs));
        }
    }
}
