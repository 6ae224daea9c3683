/*
 * Splash screen that starts two independent jobs: fetching a JSON catalog that picks an in-house
 * ad, and a remote version check that decides when to move on. JsonParserTask downloads JSON_URL
 * and reports to onJsonParseComplete. That method stores a store link and an image URL in static
 * StartActivity fields, taken from the "Photoframe" entries unless their link names this app's own
 * package, in which case the "Photoeditor" entries are used. The version-check callback schedules
 * StartActivity and saves the remote ad value "a" or "f" to SharedPrefs. The two jobs are not
 * ordered, so the ad fields may be set after StartActivity opens.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.talretix.initialcheck.internal.InitialCheck;
import com.ironsource.mediationsdk.IronSource;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.application.GlobalApplication;
import com.quaterel.mecca.photo.frame.controller.ad.SharedPrefs;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.JsonParserTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends BaseActivity implements JsonParserTask.OnJsonParseCompleteListener  {
    private static final String JSON_URL = "https://catalog.example/Category.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        // Starts the download; the response string arrives later in onJsonParseComplete.
        new JsonParserTask(this).execute(JSON_URL);



        InitialCheck.init(GlobalApplication.global_ctx, "https://admin.example/");
        InitialCheck.versionCheck(3000, result -> {

            // Navigation is scheduled first, whatever the check returned, and the ad setting is
            // stored after it.
            gotoNext();

            Log.e("onCreate111s: ", InitialCheck.REMOTE_AD );

            // equals is called on REMOTE_AD, so it must be non-null here. Values other than "a" or
            // "f" leave the stored setting unchanged.
            if (InitialCheck.REMOTE_AD.equals("a"))
            {

                SharedPrefs.setREMOTE_AD(SplashScreen.this,"a");
            }
            else if (InitialCheck.REMOTE_AD.equals("f"))
            {

                SharedPrefs.setREMOTE_AD(SplashScreen.this,"f");
            }



        });

        // These run right after the check is started, before its callback, so they log the values
        // held before this launch's result.
        Log.e("onCreatesh: ", SharedPrefs.getREMOTE_AD(this) );
        Log.e("onCreatmob: ", AdAdmob.REMOTE_AD );
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onJsonParseComplete(String json) {
        // A null response leaves the StartActivity fields as they were. A missing key raises
        // JSONException, which is printed and ignored.
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);


                JSONObject categoryObject = jsonObject.getJSONObject("Category");
                JSONArray adArray = categoryObject.getJSONArray("Photoframe");

                // Index 0 of the array is read for InHouseAdPlaystorelink and index 1 for
                // InHouseAdImageUrl. An empty array sets nothing.
                if (adArray.length() > 0) {
                    JSONObject linkObject = adArray.getJSONObject(0);
                    String playStoreLink = linkObject.getString("InHouseAdPlaystorelink");

                    // Don't advertise this app inside itself; use the other category instead
                    if(playStoreLink.contains("com.quaterel.mecca.photo.frame"))
                    {
                        parsePhotoeditorAd(json);
                    }
                    else
                    {
                        Log.e("JSON", "InHouseAdPlaystoreLink: " + playStoreLink);
                        // These static fields hold the chosen ad's store link and image URL on
                        // StartActivity.
                        StartActivity.DownloadUri = playStoreLink;

                        JSONObject imageObject = adArray.getJSONObject(1);
                        String ihImageUrl = imageObject.getString("InHouseAdImageUrl");
                        Log.e("JSON", "InHouseAdImageUrl: " + ihImageUrl);
                        StartActivity.ImageUri = ihImageUrl;
                    }



                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the whole string again and reads the "Photoeditor" array with the same two-entry
     * layout as "Photoframe".
     */
    public void parsePhotoeditorAd(String json) {

        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);


                JSONObject categoryObject = jsonObject.getJSONObject("Category");
                JSONArray adArray = categoryObject.getJSONArray("Photoeditor");

                if (adArray.length() > 0) {
                    JSONObject linkObject = adArray.getJSONObject(0);
                    String playStoreLink = linkObject.getString("InHouseAdPlaystorelink");


                    Log.e("JSON11", "InHouseAdPlaystoreLink: " + playStoreLink);
                    StartActivity.DownloadUri = playStoreLink;

                    JSONObject imageObject = adArray.getJSONObject(1);
                    String ihImageUrl = imageObject.getString("InHouseAdImageUrl");
                    Log.e("JSON11", "InHouseAdImageUrl: " + ihImageUrl);
                    StartActivity.ImageUri = ihImageUrl;



                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    void  gotoNext()
    {

        // After a 100 ms delay StartActivity is opened with CLEAR_TOP, and finish keeps the splash
        // out of the back stack.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashScreen.this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }, 100);






    }
}
