/*
 * Checks HeaderItemDecoration by real pixel drawing. It builds a top-ten list of two sections,
 * each a header followed by eight rows, and lays out the RecyclerView at 480 by 300. It scrolls to
 * set positions and draws only the decoration onto a blank bitmap. Sampled pixels show which
 * section's header is drawn and where its bottom edge falls when the next header pushes it up.
 */
package com.mz47.iscurapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mz47.iscurapp.model.UniversityDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics mode makes the Canvas actually paint into the bitmap, so getPixel returns drawn
 * colors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeaderItemDecorationTest {

    /**
     * These are the colors expected from the drawn header of the first and the second section.
     */
    private static final int BLUE = Color.rgb(23, 167, 240);
    private static final int RED = Color.rgb(215, 60, 44);

    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private HeaderItemDecoration decoration;

    /**
     * Measuring and laying out by hand places the rows at the requested scroll offset without a
     * frame being drawn.
     */
    private void scrollTo(int position, int offset) {
        layoutManager.scrollToPositionWithOffset(position, offset);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
    }

    /**
     * The bitmap starts fully transparent and gets only the decoration's drawing, so an untouched
     * pixel reads 0.
     */
    private Bitmap drawOver() {
        Bitmap bitmap = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
        decoration.onDrawOver(new Canvas(bitmap), list, new RecyclerView.State());
        return bitmap;
    }

    @Test
    public void drawsTheTopRowsSectionHeaderPushedUpByTheNextOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<UniversityDataModel> rows = new ArrayList<>();
        // There are two sections of nine rows each, so the headers sit at positions 0 and 9.
        for (int cast = 1; cast <= 2; cast++) {
            rows.add(AdapterTest.univ("header", "Group " + cast, cast, 0, 0));
            for (int rank = 1; rank <= 8; rank++) {
                rows.add(AdapterTest.univ(cast + "-" + rank, "University " + rank, cast, rank, 50));
            }
        }
        UniversityDataModelTopTenAdapter adapter = new UniversityDataModelTopTenAdapter(activity, rows);
        list = new RecyclerView(activity);
        layoutManager = new LinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        decoration = new HeaderItemDecoration(adapter);
        list.addItemDecoration(decoration);
        activity.setContentView(list);

        // Row 4 at the top belongs to the first section, so its header is drawn at the top edge.
        scrollTo(4, 0);
        assertEquals(BLUE, drawOver().getPixel(1, 1));

        // The second header row starts 10 px below the top: the first header ends there.
        scrollTo(9, 10);
        Bitmap pushed = drawOver();
        assertEquals(BLUE, pushed.getPixel(1, 5));
        assertEquals(0, pushed.getPixel(1, 20));

        // With row 13 at the top, the section header is the one at position 9, which is drawn red.
        scrollTo(13, 0);
        assertEquals(RED, drawOver().getPixel(1, 1));
    }
}
