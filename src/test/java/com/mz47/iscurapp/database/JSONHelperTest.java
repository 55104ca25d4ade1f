/*
 * Checks that JSONHelper.exportToJSON writes its list into the app files directory under
 * JSONHelper.FILE_NAME, in the shape Gson reads back as JSONHelper.UniversityDataModels, keeping
 * list order and the id, name and cast fields.
 */
package com.mz47.iscurapp.database;

import android.content.Context;

import com.google.gson.Gson;
import com.mz47.iscurapp.model.UniversityDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import static com.mz47.iscurapp.adapter.AdapterTest.univ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JSONHelperTest {

    @Test
    public void exportsIntoTheFilesDirectoryInTheShapeImportReads() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(JSONHelper.exportToJSON(context,
                Arrays.asList(univ("1", "Sharif", 1, 1, 0), univ("4", "Tehran", 2, 1, 0))));

        // The path must match where the export wrote; try-with-resources closes the reader even
        // when an assertion fails.
        try (Reader reader = new FileReader(new File(context.getFilesDir(), JSONHelper.FILE_NAME))) {
            List<UniversityDataModel> read = new Gson().fromJson(reader,
                    JSONHelper.UniversityDataModels.class).getUniversityDataModels();
            // Two rows in must give two rows out, in the order they were given.
            assertEquals(2, read.size());
            assertEquals("Sharif", read.get(0).getUnivName());
            assertEquals("4", read.get(1).getUnivId());
            assertEquals(2, read.get(1).getUnivCast());
        }
    }
}
