/*
 * Feeds a RecyclerView one list that mixes group header rows and university rows, and answers the
 * sticky-header queries of HeaderItemDecoration through StickyHeaderInterface. A model whose
 * univId equals "header" is a header. getItemViewType, onCreateViewHolder and onBindViewHolder use
 * that test to build and fill either a HeaderHolder (group name, group color, the same icon on
 * both sides) or a UnivHolder (name, rank, score, asset logo, click to TopTenDetailsActivity). The
 * sticky-header methods walk back from any row to its header, name the header layout and style a
 * given view exactly like a header row. Because that lookup walks backward, each header has to
 * come before the rows of its group in the list.
 */
package com.mz47.iscurapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mz47.iscurapp.R;
import com.mz47.iscurapp.activity.TopTenDetailsActivity;
import com.mz47.iscurapp.model.UniversityDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

public class UniversityDataModelTopTenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Intent extra key under which the clicked model is handed to TopTenDetailsActivity.
     */
    public static final String UNIV_KEY = "univ_key";
    public static final String UNIV_ID_KEY = "univ_id_key";
    /**
     * At most one fraction digit, e.g. 81.27 shows as "81.3".
     */
    DecimalFormat df = new DecimalFormat("#.#");
    /**
     * header_ colors fill header rows and the rank text of their group; item_ colors tint the even
     * university rows of that group.
     */
    int header_blue = Color.rgb(23, 167, 240);
    int header_red = Color.rgb(215, 60, 44);
    int header_yellow = Color.rgb(249, 179, 47);
    int header_purple = Color.rgb(171, 105, 198);
    int header_green = Color.rgb(46,204,113);
    int item_blue = Color.rgb(230, 251, 255);
    int item_red = Color.rgb(255, 243, 240);
    int item_yellow = Color.rgb(255, 247, 233);
    int item_purple = Color.rgb(251, 238, 255);
    int item_green = Color.rgb(235,255,243);
    /**
     * Loaded once here and applied on every bind, because holders in this adapter are created
     * without it.
     */
    Typeface custom_font;
    private List<UniversityDataModel> mUnivItems;
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_UNIV = 1;

    /**
     * Highest position animated so far, shared by both row types; -1 lets position 0 animate.
     */
    int lastPosition = -1;

    public UniversityDataModelTopTenAdapter(Context context, List<UniversityDataModel> universityDataModels) {
        mUnivItems = universityDataModels;
        mContext = context;
        custom_font = Typeface.createFromAsset(mContext.getAssets(),  "BYekan.ttf");
    }

    @Override
    public int getItemViewType(int position) {
        final UniversityDataModel univ = mUnivItems.get(position);
        // A null univId counts as a university row, so only an exact "header" id produces
        // TYPE_HEADER; isHeader applies the same test.
        return univ.getUnivId() == null || !univ.getUnivId().equals("header") ? TYPE_UNIV : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_UNIV falls to the default branch and gets the header
        // layout.
        switch (viewType) {
            case TYPE_UNIV:
                holder = new UnivHolder(inflater.inflate(R.layout.list_item, parent, false));
                break;
            default:
                holder = new HeaderHolder(inflater.inflate(R.layout.list_item_type_group, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is read before the switch because both branches need it; isEven matters only
        // to university rows.
        final UniversityDataModel univ = mUnivItems.get(position);
        boolean isEven = position % 2 == 0;
        switch (holder.getItemViewType()) {
            case TYPE_UNIV:
                final UnivHolder univHolder = (UnivHolder) holder;
                // Set on each bind so a recycled row opens the model now bound to it, captured
                // through the final univ.
                univHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopTenDetailsActivity.class);
                        intent.putExtra(UNIV_KEY, univ);
                        mContext.startActivity(intent);
                    }
                });

                // Cast 1 to 4 pick blue, red, yellow and purple; any other value gets green. These
                // are the same choices the header branch makes, so rows echo their group's color.
                if (univ.getUnivCast() == 1) {
                    if (isEven)
                        univHolder.mView.setBackgroundColor(item_blue);
                    else
                        univHolder.mView.setBackgroundColor(Color.WHITE);
                    univHolder.tvUnivRank.setTextColor(header_blue);
                } else if (univ.getUnivCast() == 2) {
                    if (isEven)
                        univHolder.mView.setBackgroundColor(item_red);
                    else
                        univHolder.mView.setBackgroundColor(Color.WHITE);
                    univHolder.tvUnivRank.setTextColor(header_red);
                } else if (univ.getUnivCast() == 3) {
                    if (isEven)
                        univHolder.mView.setBackgroundColor(item_yellow);
                    else
                        univHolder.mView.setBackgroundColor(Color.WHITE);
                    univHolder.tvUnivRank.setTextColor(header_yellow);
                } else if (univ.getUnivCast() == 4) {
                    if (isEven)
                        univHolder.mView.setBackgroundColor(item_purple);
                    else
                        univHolder.mView.setBackgroundColor(Color.WHITE);
                    univHolder.tvUnivRank.setTextColor(header_purple);
                } else {
                    if (isEven)
                        univHolder.mView.setBackgroundColor(item_green);
                    else
                        univHolder.mView.setBackgroundColor(Color.WHITE);
                    univHolder.tvUnivRank.setTextColor(header_green);
                }

                // If the asset named by getUnivLogo cannot be opened, the IOException is printed
                // and the texts and fonts already set remain.
                try {
                    univHolder.tvUnivName.setText(univ.getUnivName());
                    univHolder.tvUnivName.setTypeface(custom_font);
                    univHolder.tvUnivRank.setText("" + univ.getTotalRank());
                    univHolder.tvUnivRank.setTypeface(custom_font);
                    univHolder.tvUnivScore.setText("" + df.format(univ.getTotal()));
                    univHolder.tvUnivScore.setTypeface(custom_font);
                    String univLogoFile = univ.getUnivLogo();
                    InputStream logo = mContext.getAssets().open(univLogoFile);
                    Drawable d = Drawable.createFromStream(logo, null);
                    logo.close();
                    univHolder.imgvUnivLogo.setImageDrawable(d);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_HEADER:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // For a header model, univName holds the group title shown in the bar.
                headerHolder.tvHeaderName.setText(univ.getUnivName());
                headerHolder.tvHeaderName.setTypeface(custom_font);
                int logo_id;
                // Each cast value picks an icon and the strong group color; values outside 1 to 4
                // get the medical icon and green, the same fallback university rows use.
                if (univ.getUnivCast() == 1) {
                    logo_id = R.drawable.ic_technology;
                    headerHolder.mView.setBackgroundColor(header_blue);
                } else if (univ.getUnivCast() == 2) {
                    logo_id = R.drawable.ic_comprehensive;
                    headerHolder.mView.setBackgroundColor(header_red);
                } else if (univ.getUnivCast() == 3) {
                    logo_id = R.drawable.ic_research;
                    headerHolder.mView.setBackgroundColor(header_yellow);
                } else if (univ.getUnivCast() == 4) {
                    logo_id = R.drawable.ic_art;
                    headerHolder.mView.setBackgroundColor(header_purple);
                } else {
                    logo_id = R.drawable.ic_medical;
                    headerHolder.mView.setBackgroundColor(header_green);
                }
                headerHolder.leftImgvHeaderLogo.setImageResource(logo_id);
                headerHolder.rightImgvHeaderLogo.setImageResource(logo_id);
                break;
        }
        // Runs for both types, so headers and rows share one lastPosition and slide in only when
        // first reached while scrolling down.
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mUnivItems.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        // A HeaderHolder fails the UnivHolder cast, and the catch then clears its animation
        // through the HeaderHolder type instead.
        try {
            ((UnivHolder) holder).clearAnimation();
        }
        catch (Exception e)
        {
            ((HeaderHolder) holder).clearAnimation();
        }
    }

    /*
    Here's where we actually set the animation on the view
     */

    private void setAnimation(View viewToAnimate, int position)
    {
        // E.g. after binding 0 to 5, lastPosition is 5; scrolling back to 3 binds without
        // animation, and 6 animates next.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backward, testing itemPosition itself first, and returns the first header found.
        // E.g. with headers at 0 and 6, item 8 checks 8, 7 and 6 and returns 6, and a header at 6
        // returns 6 at once. If no header is found down to 0, the result stays 0.
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every group uses the same header layout, the one onCreateViewHolder inflates for
        // TYPE_HEADER.
        return R.layout.list_item_type_group;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // header is a view already inflated from getHeaderLayout's layout. Wrapping it in a
        // HeaderHolder only finds its child views, and the styling below repeats the TYPE_HEADER
        // branch so the pinned header matches the row it stands for.
        HeaderHolder headerHolder = new HeaderHolder(header);
        final UniversityDataModel univ = mUnivItems.get(headerPosition);
        headerHolder.tvHeaderName.setText(univ.getUnivName());
        headerHolder.tvHeaderName.setTypeface(custom_font);
        int logo_id;
        if (univ.getUnivCast() == 1) {
            logo_id = R.drawable.ic_technology;
            headerHolder.mView.setBackgroundColor(header_blue);
        } else if (univ.getUnivCast() == 2) {
            logo_id = R.drawable.ic_comprehensive;
            headerHolder.mView.setBackgroundColor(header_red);
        } else if (univ.getUnivCast() == 3) {
            logo_id = R.drawable.ic_research;
            headerHolder.mView.setBackgroundColor(header_yellow);
        } else if (univ.getUnivCast() == 4) {
            logo_id = R.drawable.ic_art;
            headerHolder.mView.setBackgroundColor(header_purple);
        } else {
            logo_id = R.drawable.ic_medical;
            headerHolder.mView.setBackgroundColor(header_green);
        }
        headerHolder.leftImgvHeaderLogo.setImageResource(logo_id);
        headerHolder.rightImgvHeaderLogo.setImageResource(logo_id);
    }

    @Override
    public boolean isHeader(int itemPosition) {
        final UniversityDataModel univ = mUnivItems.get(itemPosition);
        // Null ids are never headers; a non-null id must equal "header" exactly, letter case
        // included.
        return univ.getUnivId() == null ? false : univ.getUnivId().equals("header");
    }

    /**
     * Caches a university row's views; mView is the root used for background, clicks and
     * animation.
     */
    public static class UnivHolder extends RecyclerView.ViewHolder {

        public TextView tvUnivName;
        public TextView tvUnivRank;
        public TextView tvUnivScore;
        public ImageView imgvUnivLogo;
        public TableLayout rankScoreTblLayout;
        public View mView;

        public UnivHolder(View univItemView) {
            super(univItemView);
            tvUnivName = univItemView.findViewById(R.id.univNameTextView);
            tvUnivRank = univItemView.findViewById(R.id.topTenRankTextView);
            tvUnivScore = univItemView.findViewById(R.id.topTenScoreTextView);
            imgvUnivLogo = univItemView.findViewById(R.id.univLogoImageView);
            rankScoreTblLayout = univItemView.findViewById(R.id.rankScoreTableLayout);
            mView = univItemView;
        }

        public void clearAnimation()
        {
            mView.clearAnimation();
        }
    }

    /**
     * Caches a header row's title and its two icon views, which every bind sets to the same
     * drawable.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView tvHeaderName;
        public ImageView leftImgvHeaderLogo;
        public ImageView rightImgvHeaderLogo;
        public View mView;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvHeaderName = itemView.findViewById(R.id.headerNameTextView);
            leftImgvHeaderLogo = itemView.findViewById(R.id.leftTypeLogoImageView);
            rightImgvHeaderLogo = itemView.findViewById(R.id.rightTypeLogoImageView);
            mView = itemView;
        }

        public void clearAnimation()
        {
            mView.clearAnimation();
        }
    }
}
