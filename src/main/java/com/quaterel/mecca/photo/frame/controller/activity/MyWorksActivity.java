/*
 * Shows the user's saved images as a list and opens the share screen for one when it is tapped.
 * onCreate builds the view from the composition root's factories, creates a MyWorkTask from the
 * app name and saved-image format strings, sets up the toolbar, hides the p_card view and shows a
 * banner ad only when the premium flag is 0. Each onStart registers this activity with both the
 * view and the task, shows the progress bar and reloads the works. The task answers through
 * onWorkItemLoaded or onEmptyWorks. onStop unregisters the task listener but not the view
 * listener.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.ironsource.mediationsdk.IronSource;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.model.MyWorkTask;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.view.screen.my_work.MyWorkView;

import java.util.List;

public class MyWorksActivity extends BaseActivity implements MyWorkTask.Listener,
        MyWorkView.Listener {

    private MyWorkView mMyWorkView;
    private MyWorkTask mMyWorkTask;
    CardView p_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory().getMyWorkView(null, getControllerCompositionRoot().getAdapterFactory());
        mMyWorkTask = new MyWorkTask(this,
                getResources().getString(R.string.app_name),
                getResources().getString(R.string.saved_image_format));
        // The content view must be set before findViewById looks up p_card and banner_container
        // below, or both lookups would return null.
        setContentView(mMyWorkView.getRootView());

        /*Setup Toolbar*/
        setSupportActionBar(mMyWorkView.getToolbar());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar that was just installed, so the home arrow shown
        // here reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_my_work));


        p_card = findViewById(R.id.p_card);
        p_card.setVisibility(View.GONE);

        // Ads are shown only when the stored premium value is exactly 0; any other value skips the
        // banner.
        if (new Prefs(this).getPremium() == 0) {
            new AdAdmob(MyWorksActivity.this).BannerAd(findViewById(R.id.banner_container),MyWorksActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The IronSource SDK is kept in step with this activity's resume and pause.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMyWorkView.registerListener(this);
        mMyWorkTask.registerListener(this);
        mMyWorkView.showProgressBar();
        // Works are reloaded on every start, not only on creation, so the list is rebuilt after
        // returning from ShareActivity, which can delete an image.
        mMyWorkTask.loadWorks();
    }

    @Override
    protected void onDestroy() {
        // adViewb is a static field on AdAdmob, so the banner is reached through the class, not
        // through this activity.
        if (AdAdmob.adViewb != null){
            AdAdmob.adViewb.destroy();
        }

        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mMyWorkTask.unregisterListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_works, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuRateUs:
                openStorePage();
                return true;
            case android.R.id.home:
                // The toolbar's up arrow acts like back, which only finishes this screen.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onWorkItemLoaded(List<String> workImagePathList) {
        mMyWorkView.bindMyWorks(workImagePathList);
    }

    @Override
    public void onEmptyWorks() {
        mMyWorkView.bindEmptyItem();
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        // ShareActivity reads these two extras under the same keys; the true flag tells its view
        // that the image comes from saved works.
        Intent startShareActivity = new Intent(getContext(), ShareActivity.class);
        startShareActivity.putExtra("_image_location_", imageLocation);
        startShareActivity.putExtra("_from_my_works_", true);
        startActivity(startShareActivity);

    }

}
