/*
 * Base RecyclerView adapter that inserts a native ad row after every adItemInterval content items
 * and maps between adapter positions and the subclass's own item positions. Subclasses supply
 * getCount, getViewType, getViewHolder and doBindViewHolder in content positions; getItemCount,
 * getItemViewType and onBindViewHolder translate through convertAdPosition2OrgPosition so ad rows
 * never reach them. Ads are inserted only when the network was present at construction and both
 * list_ad_enable and admob_ad_enable hold; otherwise positions pass through unchanged. With the
 * default interval 5, adapter positions 5, 11 and 17 are ads and content item 5 sits at position
 * 6.
 */
package com.quaterel.mecca.photo.frame.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.NativeAdLayout;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.Utils;

public abstract class InfiniteRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type returned for ad rows; a subclass view type equal to 900 would be built as an ad
     * holder in onCreateViewHolder.
     */
    final public static  int TYPE_NATIVE_ADS = 900;

    final private static int AD_DISPLAY_FREQUENCY = 5;
    final public int DEFAULT_AD_ITEM_INTERVAL = AD_DISPLAY_FREQUENCY;

    final private static int AD_TYPE = 131;
    final public static int LIST_TYPE_LINEAR = 111;
    final public static int LIST_TYPE_GRID = 222;
    final public static int LIST_TYPE_STAGGER = 333;

    private int mListType = LIST_TYPE_LINEAR;

    final public static int MODE_LIST = 1;

    private Param mParam;
    private Context mContext;

    private int mCurrentMode = MODE_LIST;



    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Sampled once in the constructor; a later change in connectivity does not alter this
     * adapter's ad layout.
     */
    private boolean isConnected =false;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mLayoutManager = recyclerView.getLayoutManager();
    }

    /**
     * Maps a content index to its adapter position by adding one ad slot per full interval before
     * it, e.g. with interval 5, item 5 gives 5 + 5/5 = 6 and item 10 gives 10 + 2 = 12.
     */
    public final int getPosIfAdEnalbed(int pPos){


        if(isConnected){
        if (mParam.list_ad_enable && mParam.admob_ad_enable) {
            return pPos + (pPos / mParam.adItemInterval);
        }else{
            return pPos;
        }
        }
        else{
            return pPos;
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    private static class Param {

        boolean admob_ad_enable;

        boolean list_ad_enable;
        int adItemInterval;

        RecyclerView.Adapter adapter;
    }

    public InfiniteRecyclerViewAdapter(Context context) {
        this(context, false);
    }

    public InfiniteRecyclerViewAdapter(Context context, boolean list_ad_enable) {
        // The same context is later cast to Activity in onBindAdViewHolder, so ad rows need an
        // Activity context.
        this.isConnected=Utils.isNetworkPresent(context);
        mContext = context;
        mParam = new Param();

        /* admob ad enable */
        mParam.admob_ad_enable = true;

        mParam.list_ad_enable = list_ad_enable;
        mParam.adItemInterval = DEFAULT_AD_ITEM_INTERVAL;
        mParam.adapter = this;
    }

    /**
     * The interval must be positive while ads are on: zero makes getItemCount and
     * getPosIfAdEnalbed divide by zero, and changing it does not notify the list.
     */
    public void setNativeAdItemInterval(int itemInterval) {
        mParam.adItemInterval = itemInterval;
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder holder) {



        // In a staggered grid the ad row spans all columns.
        if (mListType == LIST_TYPE_STAGGER) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder)holder;
        Prefs prefs = new Prefs(mContext);

        // Premium 0 loads a native ad into the holder's container each time the row is bound; 1
        // hides the ad layout; any other value leaves the recycled view as it was.
        if (prefs.getPremium() == 0) {
            AdAdmob adAdmob = new AdAdmob((Activity) mContext);
            adAdmob.loadNativeAd((Activity) mContext, nativeAdViewHolder.container);
        } else if (prefs.getPremium() == 1) {
            nativeAdViewHolder.native_ad_container.setVisibility(View.GONE);
        }

    }



    public RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_admob_native_ad, parent, false);
        return new NativeAdViewHolder(view);
    }

    public void setListType(int pListType) {
        mListType = pListType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Offline, every view type, including 900, goes to getViewHolder.
        if (isConnected)
        if(viewType == TYPE_NATIVE_ADS){

            if (mParam.list_ad_enable && mParam.admob_ad_enable) {
            return onCreateAdViewHolder(parent);
            }else{
                return getViewHolder(parent, viewType);
            }

        }else{
            return getViewHolder(parent, viewType);
        }
        else {
            return getViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding happens only in MODE_LIST; any other mode set through setModeAndNotify leaves
        // rows unbound.
        if (mCurrentMode == MODE_LIST) {
            if (isConnected)
                if (mParam.list_ad_enable && mParam.admob_ad_enable && getItemViewType(position) == TYPE_NATIVE_ADS){

                    onBindAdViewHolder(holder);

                }else{

                    int adjPosition = convertAdPosition2OrgPosition(position);
                    doBindViewHolder(holder, adjPosition);

                }
            else {
                int adjPosition = convertAdPosition2OrgPosition(position);
                doBindViewHolder(holder, adjPosition);
            }
        }
    }

    protected abstract int getCount();

    private int convertAdPosition2OrgPosition(int position) {
        int adjPosition;
        if (isConnected)
        if (mParam.list_ad_enable && mParam.admob_ad_enable ) {
            // subtract the ad slots that come before this position
            int adCnt = (position + 1) / (mParam.adItemInterval + 1);
            // With interval 5, position 6 gives 7/6 = 1 ad and item 5, and position 12 gives 13/6
            // = 2 ads and item 10, the inverse of getPosIfAdEnalbed for content rows.
            adjPosition = position - adCnt;
        } else {
            adjPosition = position;
        }
        else {
            adjPosition = position;
        }
        return adjPosition;
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full interval of content, so 10 items give 12 rows with ads at 5 and 11,
        // 4 items give no ad, and a count that is a multiple of the interval ends on an ad row.
        if (isConnected&(mParam.list_ad_enable && mParam.admob_ad_enable)) {
            int itemCnt = getCount();
            int adCnt = itemCnt / mParam.adItemInterval;
            return itemCnt + adCnt;
        } else {
            return getCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isConnected)
        if (mParam.list_ad_enable && mParam.admob_ad_enable && isAdPosition(position)) {
            return TYPE_NATIVE_ADS;
        } else {
            int adjPosition = convertAdPosition2OrgPosition(position);
            return  getViewType(adjPosition) ;
        }
        else {
            int adjPosition = convertAdPosition2OrgPosition(position);
            return getViewType(adjPosition);
        }
    }

    private boolean isAdPosition(int position) {
        // Every (interval+1)th position is an ad: with interval 5, positions 5, 11, 17.
        return (position+1) % (mParam.adItemInterval + 1) == 0;
    }

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void doBindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getViewType(int position);

    public void setModeAndNotify(int pMode) {
        mCurrentMode = pMode;
        notifyDataSetChanged();
    }
    /**
     * Holds both the ad layout, hidden for premium users, and the inner container that the native
     * ad is loaded into.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout native_ad_container;
        RelativeLayout container;

        NativeAdViewHolder(View view) {
            super(view);
            native_ad_container = view.findViewById(R.id.native_ad_container);
           container=view.findViewById(R.id.container);
        }
    }

}
