/*
 * Feeds a RecyclerView list of UniversityDataModel rows: onCreateViewHolder inflates list_item and
 * sets the bundled font on the three text views, onBindViewHolder fills a row from the model at
 * that position, and getItemCount reports the list size. Each row is tinted by the model's
 * getUnivCast value and by whether its position is even. Its logo is loaded from an asset file
 * named by the model, and a click opens DetailActivity with the model attached. The adapter keeps
 * the list and Context given to its constructor, plus one lastPosition counter shared by every
 * bind that decides which rows slide in.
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
import android.widget.TextView;

import com.mz47.iscurapp.R;
import com.mz47.iscurapp.activity.DetailActivity;
import com.mz47.iscurapp.model.UniversityDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

public class UniversityDataModelAdapter extends RecyclerView.Adapter<UniversityDataModelAdapter.ViewHolder> {

    /**
     * Intent extra key under which the clicked model is handed to DetailActivity.
     */
    public static final String UNIV_KEY = "univ_key";
    public static final String UNIV_ID_KEY = "univ_id_key";
    /**
     * Scores show at most one fraction digit, e.g. 87.46 becomes "87.5" and 90.0 becomes "90".
     */
    DecimalFormat df = new DecimalFormat("#.#");
    /**
     * The strong header_ colors are used for the rank text; the item_ colors below are their light
     * counterparts for even-row backgrounds.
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
     * Held by reference as passed in; getItemCount and every bind read this same list.
     */
    private List<UniversityDataModel> mUnivItems;
    private Context mContext;

    /**
     * Highest position animated so far; starting at -1 lets the row at position 0 animate on its
     * first bind.
     */
    int lastPosition = -1;

    public UniversityDataModelAdapter(Context context, List<UniversityDataModel> universityDataModels) {
        mUnivItems = universityDataModels;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View univItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(univItemView);
        // The font asset is loaded each time a holder is created and applied once here, since
        // binding only changes text, colors and images.
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),  "BYekan.ttf");
        viewHolder.tvUnivName.setTypeface(custom_font);
        viewHolder.tvUnivRank.setTypeface(custom_font);
        viewHolder.tvUnivScore.setTypeface(custom_font);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final UniversityDataModel univ = mUnivItems.get(position);
        // Even positions (0, 2, ...) get the group's light tint and odd ones plain white, so
        // neighbouring rows alternate.
        boolean isEven = position % 2 == 0;

        try {
            // Cast values 1 to 4 pick blue, red, yellow and purple; any other value, including 0,
            // falls to green.
            if (univ.getUnivCast() == 1) {
                if(isEven)
                    holder.mView.setBackgroundColor(item_blue);
                else
                    holder.mView.setBackgroundColor(Color.WHITE);
                holder.tvUnivRank.setTextColor(header_blue);
            }
            else if (univ.getUnivCast() == 2) {
                if(isEven)
                    holder.mView.setBackgroundColor(item_red);
                else
                    holder.mView.setBackgroundColor(Color.WHITE);
                holder.tvUnivRank.setTextColor(header_red);
            }
            else if (univ.getUnivCast() == 3) {
                if(isEven)
                    holder.mView.setBackgroundColor(item_yellow);
                else
                    holder.mView.setBackgroundColor(Color.WHITE);
                holder.tvUnivRank.setTextColor(header_yellow);
            }
            else if (univ.getUnivCast() == 4) {
                if(isEven)
                    holder.mView.setBackgroundColor(item_purple);
                else
                    holder.mView.setBackgroundColor(Color.WHITE);
                holder.tvUnivRank.setTextColor(header_purple);
            }
            else {
                if(isEven)
                    holder.mView.setBackgroundColor(item_green);
                else
                    holder.mView.setBackgroundColor(Color.WHITE);
                holder.tvUnivRank.setTextColor(header_green);
            }


            holder.tvUnivName.setText(univ.getUnivName());
            // Concatenating with "" turns the numeric rank into text for setText; the score goes
            // through df instead.
            holder.tvUnivRank.setText("" + univ.getTotalRank());
            holder.tvUnivScore.setText("" + df.format(univ.getTotal()));

            String univLogoFile = univ.getUnivLogo();
            // The logo name is a path inside the app's assets; if opening it throws IOException
            // the trace is printed, the texts and colors set above remain, and the listener and
            // animation below still run.
            InputStream logo = mContext.getAssets().open(univLogoFile);
            Drawable d = Drawable.createFromStream(logo, null);
            logo.close();
            holder.imgvUnivLogo.setImageDrawable(d);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // A new listener is set on every bind so a recycled row opens the model now bound to it,
        // captured through the final univ.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra(UNIV_KEY, univ);
                mContext.startActivity(intent);
            }
        });
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mUnivItems.size();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder)
    {
        // Stops a slide-in still running when the row leaves the window, so the view is not reused
        // mid-animation.
        holder.clearAnimation();
    }

    /*
    Here's where we actually set the animation on the view
     */

    private void setAnimation(View viewToAnimate, int position)
    {
        // E.g. binding 0, 1, 2 animates each and leaves lastPosition at 2; rebinding 1 while
        // scrolling back skips the animation, and 3 animates next.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Looks up the row's views once by id so binds need no further searching; mView is the row
     * root used for background, clicks and animation.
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
