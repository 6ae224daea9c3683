/*
 * Shows a list of work strings in a RecyclerView and reports clicks on them. setMyWorks supplies
 * the list, and getViewHolder creates a MyWorkItemView with this adapter registered as its
 * listener. doBindViewHolder hands each view its string through bindImage. A click returns as
 * onWorkItemClicked and goes on to the outer Listener.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.myworks;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.view.screen.my_work.MyWorkItemView;

import java.util.List;

public class MyWorksAdapterImpl extends MyWorksAdapter implements MyWorkItemView.Listener {

    public interface Listener {
        void onWorkItemClicked(String work);
    }

    private Listener mListener;
    private ViewMvcFactory mViewMvcFactory;
    private List<String> mMyWorks;

    public MyWorksAdapterImpl(Context context, boolean isInfinite,
                              Listener listener,ViewMvcFactory viewMvcFactory) {

        // The isInfinite flag comes from the caller and is passed straight to the base class.
        super(context, isInfinite);
        this.mListener = listener;
        this.mViewMvcFactory = viewMvcFactory;
    }

    public void setMyWorks(List<String> myWorks) {
        // Keeps the caller's list reference and refreshes all rows; with no list set, getCount
        // returns 0.
        this.mMyWorks = myWorks;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup layoutView, int viewType) {
        MyWorkItemView myWorkItemView = mViewMvcFactory.getMyWorkItemView(layoutView);
        myWorkItemView.registerListener(this);
        return new ViewHolder(myWorkItemView);

    }

    @Override
    protected void doBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyWorkItemView myWorkItemView = ((ViewHolder) holder).mMyWorkItemView;
        myWorkItemView.bindImage(mMyWorks.get(position));
    }

    @Override
    protected int getViewType(int position) {
        // A single layout is used, so getViewHolder never looks at viewType.
        return 0;
    }

    @Override
    protected int getCount() {
        return mMyWorks == null ? 0 : mMyWorks.size();
    }

    @Override
    public void onWorkItemClicked(String work) {
        // A null listener drops the click.
        if(mListener != null) {
            mListener.onWorkItemClicked(work);
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private final MyWorkItemView mMyWorkItemView;

        public ViewHolder(MyWorkItemView myWorkItemView) {
            super(myWorkItemView.getRootView());
            this.mMyWorkItemView = myWorkItemView;
        }
    }
}
