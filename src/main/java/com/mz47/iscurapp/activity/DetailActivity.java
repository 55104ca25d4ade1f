/*
 * Shows the details of one university that arrives serialized in the starting intent under
 * UNIV_KEY. onCreate sets the layout, titles the screen with the university's name, fills each
 * detail TextView through string resources, and then decodes the logo from the app's assets into
 * the image view. Scores go through the one-decimal DecimalFormat and ranks are passed as they
 * are. The setContentView call must come first, because every setText lookup finds its view in
 * that layout.
 */
package com.mz47.iscurapp.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz47.iscurapp.R;
import com.mz47.iscurapp.adapter.UniversityDataModelAdapter;
import com.mz47.iscurapp.model.UniversityDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * The details screen of the university that a list passes under UNIV_KEY.
 */
public class DetailActivity extends Activity {

    /**
     * The pattern keeps at most one fraction digit and drops a trailing zero, so 87.46 prints as
     * "87.5", 66.5 stays "66.5" and 78.0 prints as "78".
     */
    DecimalFormat df = new DecimalFormat("#.#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // The intent must carry the model under UNIV_KEY, as the list adapters put it. Without
        // that extra, univ is null and the next line throws.
        UniversityDataModel univ = (UniversityDataModel) getIntent()
                .getSerializableExtra(UniversityDataModelAdapter.UNIV_KEY);
        setTitle(univ.getUnivName());

        setText(R.id.detailNameTextView, univ.getUnivName());
        setText(R.id.detailENameTextView, univ.getUnivEName());
        // The resource's arguments are the formatted total, then its rank; 66.5 and 2 give "Total
        // score 66.5, rank 2".
        setText(R.id.detailTotalTextView, getString(R.string.detail_total,
                df.format(univ.getTotal()), univ.getTotalRank()));
        // The ten arguments follow the order of the format string: for each criterion from A to E,
        // its formatted score comes first, then its rank.
        setText(R.id.detailCriteriaTextView, getString(R.string.detail_criteria,
                df.format(univ.getA()), univ.getaRank(), df.format(univ.getB()), univ.getbRank(),
                df.format(univ.getC()), univ.getcRank(), df.format(univ.getD()), univ.getdRank(),
                df.format(univ.getE()), univ.geteRank()));
        setText(R.id.detailPhoneTextView, getString(R.string.detail_phone, univ.getPhone()));
        setText(R.id.detailEmailTextView, getString(R.string.detail_email, univ.geteMail()));
        setText(R.id.detailAddressTextView, univ.getAddress());
        setText(R.id.detailEAddressTextView, univ.geteAddress());
        setText(R.id.detailWebsiteTextView, getString(R.string.detail_website, univ.getWebsite()));
        setText(R.id.detailPostalTextView, getString(R.string.detail_postal,
                univ.getPostalCode(), univ.getPostalOfficeBox()));
        // Coordinates are not passed through df, so every digit is kept, as in 38.058.
        setText(R.id.detailLocationTextView, getString(R.string.detail_location,
                String.valueOf(univ.getLatitude()), String.valueOf(univ.getLongitude())));

        try {
            // The logo is a path inside the app's assets, as in the lists.
            InputStream logo = getAssets().open(univ.getUnivLogo());
            // The stream is read into the drawable before it is closed on the next line.
            Drawable d = Drawable.createFromStream(logo, null);
            logo.close();
            ((ImageView) findViewById(R.id.detailLogoImageView)).setImageDrawable(d);
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, so the screen still shows its texts
            // and leaves the logo empty.
            e.printStackTrace();
        }
    }

    /**
     * Each id must name a TextView in activity_detail, because the cast fails on any other kind of
     * view.
     */
    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
