package com.mz47.iscurapp.database;

import android.content.Context;

import com.google.gson.Gson;
import com.mz47.iscurapp.model.UniversityDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * This helper class will help with operations on the json file. Every
 * operation is realized as static.
 */
public class JSONHelper {

    /**
     * Import opens this name from the app's assets, while export writes a file of the same name
     * into the app's files directory.
     */
    public static final String FILE_NAME = "iscurdb.json";

    /**
     * Put the given list of university into the iscurdb.json file.
     *
     * @param context                 The given context.
     * @param universityDataModelList The list of universities that will be
     *                                written in the file.
     * @return true if operation was successful.
     */

    public static boolean exportToJSON(Context context, List<UniversityDataModel>
            universityDataModelList) {
        FileOutputStream fileOut = null;
        UniversityDataModels universityDataModels = new UniversityDataModels();
        universityDataModels.setUniversityDataModels(universityDataModelList);
        Gson gson = new Gson();
        // The wrapper gives the JSON a top-level object holding a universityDataModels array,
        // which is the same shape importFromJSON expects.
        String json = gson.toJson(universityDataModels);

        File file = new File(context.getFilesDir(), FILE_NAME);
        try {
            fileOut = new FileOutputStream(file);
            fileOut.write(json.getBytes());
            // Returns true only after the whole string was written; the finally block still closes
            // the stream.
            return true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Put the content of the iscurdb.json asset file into the returned
     * list of universities.
     *
     * @param context The given context.
     * @return a list of imported universities, or null if reading failed.
     */

    public static List<UniversityDataModel> importFromJSON(Context context) {
        // Stays null if the asset cannot be opened or read, so callers must check for null.
        List<UniversityDataModel> universities = null;

        try {
            InputStream is = context.getAssets().open(FILE_NAME);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");

            Gson gson = new Gson();
            UniversityDataModels universityDataModels =
                    gson.fromJson(json, UniversityDataModels.class);
            universities = universityDataModels.getUniversityDataModels();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return universities;
    }

    /**
     * This helper class is necessary to put all universityDataModel objects into
     * a list.
     */
    static class UniversityDataModels {
        /**
         * Gson matches this field name to the JSON key, so renaming it stops import from finding
         * the list.
         */
        List<UniversityDataModel> universityDataModels;

        public List<UniversityDataModel> getUniversityDataModels() {
            return universityDataModels;
        }

        public void setUniversityDataModels(List<UniversityDataModel>
                                                    universitiesDataModel) {
            this.universityDataModels = universitiesDataModel;
        }
    }
}
