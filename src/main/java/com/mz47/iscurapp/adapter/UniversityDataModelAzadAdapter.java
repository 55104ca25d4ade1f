/*
 * Feeds a RecyclerView list of UniversityDataModel rows using the list_item_azad layout and the
 * holder type nested in UniversityDataModelAdapter. onCreateViewHolder inflates a row and sets the
 * bundled font. onBindViewHolder then shows the name, a rank that becomes a range above 50, the
 * formatted score and one fixed logo drawable, on alternating brown-tinted and white backgrounds.
 * Tapping a row only shows a short toast. A shared lastPosition counter limits the slide-in
 * animation to rows reached for the first time while scrolling down.
 */
package com.mz47.iscurapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mz47.iscurapp.R;
import com.mz47.iscurapp.model.UniversityDataModel;

import java.text.DecimalFormat;
import java.util.List;

public class UniversityDataModelAzadAdapter extends RecyclerView.Adapter<UniversityDataModelAdapter.ViewHolder> {

    public static final String UNIV_KEY = "univ_key";
    public static final String UNIV_ID_KEY = "univ_id_key";
    /**
     * At most one fraction digit, e.g. 72.04 shows as "72".
     */
    DecimalFormat df = new DecimalFormat("#.#");
    /**
     * Rank text color for every row; item_brown is the lighter background for even rows.
     */
    int header_brown = Color.rgb(158, 108, 75);
    int item_brown = Color.rgb(242, 233, 228);
    private List<UniversityDataModel> mUnivItems;
    private Context mContext;

    /**
     * Starts at -1 so that position 0 animates on its first bind.
     */
    private int lastPosition = -1;

    public UniversityDataModelAzadAdapter(Context context, List<UniversityDataModel> universityDataModels) {
        mUnivItems = universityDataModels;
        mContext = context;
    }

    @Override
    public void onViewDetachedFromWindow(UniversityDataModelAdapter.ViewHolder holder)
    {
        // Clears any unfinished slide-in when the row leaves the window.
        holder.clearAnimation();
    }

    @Override
    public UniversityDataModelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View univItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_azad, parent, false);
        // The holder is the one nested in UniversityDataModelAdapter, so list_item_azad has to
        // contain the view ids that holder looks up.
        UniversityDataModelAdapter.ViewHolder viewHolder = new UniversityDataModelAdapter.ViewHolder(univItemView);
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),  "BYekan.ttf");
        viewHolder.tvUnivName.setTypeface(custom_font);
        viewHolder.tvUnivRank.setTypeface(custom_font);
        viewHolder.tvUnivScore.setTypeface(custom_font);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UniversityDataModelAdapter.ViewHolder holder, int position) {

        final UniversityDataModel univ = mUnivItems.get(position);
        boolean isEven = position % 2 == 0;

        holder.tvUnivName.setText(univ.getUnivName());
        String azadRank;
        // Ranks up to 50 show as the number itself; higher ones map to buckets, e.g. 60 gives
        // "51-75", 300 gives "251-300" and 301 or more gives "+301". Each lower-bound test is
        // already implied by the previous branch failing.
        if (univ.getTotalRank() <= 50)
            azadRank = "" + univ.getTotalRank();
        else if (univ.getTotalRank() > 50 && univ.getTotalRank() <= 75)
            azadRank = "51-75";
        else if (univ.getTotalRank() > 75 && univ.getTotalRank() <= 100)
            azadRank = "76-100";
        else if (univ.getTotalRank() > 100 && univ.getTotalRank() <= 150)
            azadRank = "101-150";
        else if (univ.getTotalRank() > 150 && univ.getTotalRank() <= 200)
            azadRank = "151-200";
        else if (univ.getTotalRank() > 200 && univ.getTotalRank() <= 250)
            azadRank = "201-250";
        else if (univ.getTotalRank() > 250 && univ.getTotalRank() <= 300)
            azadRank = "251-300";
        else
            azadRank = "+301";
        // Even positions get the brown tint and odd ones white, the same scheme for every row
        // regardless of cast.
        if(isEven)
            holder.mView.setBackgroundColor(item_brown);
        else
            holder.mView.setBackgroundColor(Color.WHITE);
        holder.tvUnivRank.setTextColor(header_brown);
        holder.tvUnivRank.setText(azadRank);
        holder.tvUnivScore.setText("" + df.format(univ.getTotal()));
        // Every row shows the same bundled drawable, so no asset file is opened here.
        holder.imgvUnivLogo.setImageResource(R.drawable.ic_azad_logo_full);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No detail screen is opened for these rows; a tap only shows a short toast.
                Toast.makeText(mContext, "اطلاعاتی برای نمایش وجود ندارد!", Toast.LENGTH_SHORT).show();
            }
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mUnivItems.size();
    }

    /*
    Here's where we actually set the animation on the view
     */

    private void setAnimation(View viewToAnimate, int position)
    {
        // Positions at or below the highest one already animated, as when scrolling back up, are
        // left static; the first visit to each new position slides in.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Finds a row's four views by id and keeps the root in mView for background and animation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvUnivName;
        public TextView tvUnivRank;
        public TextView tvUnivScore;
        public ImageView imgvUnivLogo;
        public View mView;

        public ViewHolder(View univItemView) {
            super(univItemView);

            tvUnivName = univItemView.findViewById(R.id.univNameTextView);
            tvUnivRank = univItemView.findViewById(R.id.topTenRankTextView);
            tvUnivScore = univItemView.findViewById(R.id.topTenScoreTextView);
            imgvUnivLogo = univItemView.findViewById(R.id.univLogoImageView);
            mView = univItemView;
        }

        public void clearAnimation()
        {
            mView.clearAnimation();
        }

    }
}
