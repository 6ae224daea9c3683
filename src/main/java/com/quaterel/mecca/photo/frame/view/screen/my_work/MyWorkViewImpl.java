/*
 * Hosts the saved-works grid and switches between loading, list and empty states. The constructor
 * builds a two-column staggered RecyclerView backed by an adapter from the factory. This class
 * registers itself as the adapter's listener and relays each item tap to its own listeners. Each
 * state method sets the visibility of all three containers, so exactly one of them is shown.
 */
package com.quaterel.mecca.photo.frame.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.adapter.EqualSpacingItemDecoration;
import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.myworks.MyWorksAdapter;
import com.quaterel.mecca.photo.frame.controller.adapter.myworks.MyWorksAdapterImpl;
import com.quaterel.mecca.photo.frame.controller.common.AdapterFactory;
import com.quaterel.mecca.photo.frame.controller.common.ViewMvcFactory;
import com.quaterel.mecca.photo.frame.view.common.ObservableBaseViewMvc;

import java.util.List;

public class MyWorkViewImpl
        extends ObservableBaseViewMvc<MyWorkView.Listener>
        implements MyWorkView, MyWorksAdapterImpl.Listener {

    private RecyclerView mListMyWorks;
    private MyWorksAdapter mMyWorksAdapter;
    private ViewGroup emptyContainer;
    private ProgressBar mProgressBar;

    public MyWorkViewImpl(LayoutInflater layoutInflater, ViewGroup parent, AdapterFactory adapterFactory,
                          ViewMvcFactory viewMvcFactory) {
        setRootView(layoutInflater.inflate(R.layout.activity_my_work, parent, false));

        mListMyWorks = findViewById(R.id.listMyWorks);

        emptyContainer = findViewById(R.id.emptyContainer);

        mProgressBar = findViewById(R.id.adProgress);

        // This view is passed as the adapter's listener, which is how item taps reach
        // onWorkItemClicked below.
        mMyWorksAdapter = adapterFactory.getMyWorksAdapter(true, this,
                viewMvcFactory);
        mMyWorksAdapter.setListType(InfiniteRecyclerViewAdapter.LIST_TYPE_STAGGER);
        mMyWorksAdapter.setNativeAdItemInterval(6);

        // The same span count feeds both the spacing decoration and the layout manager, so their
        // column counts stay in step.
        int spanCount = 2;
        int spacing = 12;

        EqualSpacingItemDecoration decoration = new EqualSpacingItemDecoration(spacing, spanCount);
        mListMyWorks.addItemDecoration(decoration);

        mListMyWorks.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        // Fixed size tells RecyclerView that adapter content changes do not alter its own
        // dimensions, so it can skip a relayout on updates.
        mListMyWorks.setHasFixedSize(true);
        mListMyWorks.setAdapter(mMyWorksAdapter);
    }

    @Override
    public void bindMyWorks(List<String> myWorks) {
        // Hides the progress and empty views before handing the paths to the adapter. An empty
        // list still shows the list state, so callers use bindEmptyItem for that case.
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);

        mMyWorksAdapter.setMyWorks(myWorks);
    }

    @Override
    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * Passes each adapter tap on to every registered screen listener.
     */
    @Override
    public void onWorkItemClicked(String imageLocation) {
        for (Listener listener : getListeners()) {
            listener.onWorkItemClicked(imageLocation);
        }
    }

}
