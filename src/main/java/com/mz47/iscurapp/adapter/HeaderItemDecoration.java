package com.mz47.iscurapp.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws over the top of the list the header of the section that the topmost visible row is in.
 * When the next section's header row reaches it, that row pushes the drawn header up.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderInterface mListener;
    private View mHeader;
    private int mHeaderLayout;

    public HeaderItemDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        View header = getHeaderView(parent, headerPosition);

        c.save();
        // The row under the drawn header's bottom edge; when it is the next header, the drawn one
        // ends where that row starts.
        View childInContact = getChildInContact(parent, header.getBottom());
        if (childInContact != null) {
            int contactPosition = parent.getChildAdapterPosition(childInContact);
            if (contactPosition != RecyclerView.NO_POSITION && mListener.isHeader(contactPosition)) {
                c.translate(0, childInContact.getTop() - header.getHeight());
            }
        }
        header.draw(c);
        c.restore();
    }

    private View getHeaderView(RecyclerView parent, int headerPosition) {
        int layout = mListener.getHeaderLayout(headerPosition);
        if (mHeader == null || mHeaderLayout != layout) {
            mHeader = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            mHeaderLayout = layout;
        }
        mListener.bindHeaderData(mHeader, headerPosition);

        // Measured as a row of the list: the list's width, and the height its content needs.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), params.height);
        mHeader.measure(childWidthSpec, childHeightSpec);
        mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
        return mHeader;
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getTop() <= contactPoint && child.getBottom() > contactPoint) {
                return child;
            }
        }
        return null;
    }

    /**
     * What an adapter tells the decoration about its sections.
     */
    public interface StickyHeaderInterface {

        /**
         * @return the position of the header of the section that the item is in.
         */
        int getHeaderPositionForItem(int itemPosition);

        /**
         * @return the layout resource that the header at this position is inflated from.
         */
        int getHeaderLayout(int headerPosition);

        /**
         * Fills the inflated header view with the data of the header at this position.
         */
        void bindHeaderData(View header, int headerPosition);

        /**
         * @return true if the item at this position is a header.
         */
        boolean isHeader(int itemPosition);
    }
}
