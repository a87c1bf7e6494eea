/*
 * Lists the ringtone names from a string-array resource in a RecyclerView and opens a detail
 * screen for the tapped row. onCreate sets the layout, binds the toolbar and list through
 * MainHolder, builds the RingModel list and hands that same list object to RingAdapter, so the
 * flags the adapter changes are the same ones this activity clears on pause. Row taps come back
 * through itemSelection. The shared player from MPlayerSingleTon is checked on resume and on pause
 * so that no preview keeps playing while the screen is away.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener ,onItemSelection {

    private String[] strArray;
    /**
     * Shared with the adapter by reference; each entry's isPlaying decides whether its row shows
     * the play or the pause icon.
     */
    private ArrayList<RingModel> mRingArrList;
    private RingAdapter mRingAdapter;
    private MainHolder mMainHolder;
    /**
     * Position of the row last opened through itemSelection.
     */
    private int itemSelected = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView, because MainHolder looks up views in the inflated layout.
        controlInitilization();

        getItems();

        // The activity passes itself as the selection listener, so row taps call back into
        // itemSelection.
        mRingAdapter = new RingAdapter(this,this);
        mRingAdapter.setList(mRingArrList);
        mMainHolder.mRecyclerView.setAdapter(mRingAdapter);


        setBannerAds();
    }

    private void controlInitilization() {
        mMainHolder = new MainHolder(findViewById(R.id.top_container_rl),this);
        mMainHolder.mTitleTv.setText(getString(R.string.app_name));

    }

    /**
     * Builds one RingModel per ringtone_arr entry, in resource order, each starting as not
     * playing; an empty array gives an empty list and no rows.
     */
    private void getItems()
    {
        mRingArrList = new ArrayList<>();
        strArray = getResources().getStringArray(R.array.ringtone_arr);
        for (int i = 0; i < strArray.length; i++) {
            mRingArrList.add(new RingModel(strArray[i], false));
            Log.v("strArray", "strArray[" + i + "]: " + strArray[i]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.left_ib:
                finish();
                break;
        }
    }

    @Override
    public void itemSelection(int itemPos) {
        itemSelected = itemPos;
        startActivity(SetRingToneActivity.getIntent(this,mRingArrList.get(itemSelected)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check itself creates a player when none exists. If a preview is still running on
        // return, it is stopped, reset and released, then replaced by a new player.
        if(MPlayerSingleTon.getPlayerInstance().isPlaying())
        {
            MPlayerSingleTon.getPlayerInstance().stop();
            MPlayerSingleTon.getPlayerInstance().reset();
            MPlayerSingleTon.getPlayerInstance().release();

            MPlayerSingleTon.mMediaPlayer =null;
            MPlayerSingleTon.getPlayerInstance();

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any preview when the screen leaves the foreground, shows every row as not playing
        // and releases the player so the next caller gets a new one.
        if(MPlayerSingleTon.getPlayerInstance().isPlaying())
        {
            MPlayerSingleTon.getPlayerInstance().stop();
            MPlayerSingleTon.getPlayerInstance().reset();
            MPlayerSingleTon.getPlayerInstance().release();
            MPlayerSingleTon.mMediaPlayer =null;
            for (RingModel model : mRingArrList)
                model.isPlaying = false;
            mRingAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Keeps the banner hidden until an ad loads, so a failed load leaves no empty ad space. In
     * test mode the request registers GlobalUtil.device_id as a test device.
     */
    private void setBannerAds()
    {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRe = new AdRequest.Builder();
        mAdView.setVisibility(View.GONE);
        if(GlobalUtil.isTestAd)
            adRe.addTestDevice(GlobalUtil.device_id);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

        });

        mAdView.loadAd(adRe.build());
    }

    /**
     * Looks up the list and toolbar views under the given root and gives the list a vertical
     * linear layout and default animations. It also routes the back button to the activity's click
     * handler.
     */
    class MainHolder {
        RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView mRecyclerView;
        private Toolbar mToolbar;
        private ImageButton mLeftIb;
        private TextView mTitleTv;

        private MainHolder(View view,View.OnClickListener listener)
        {
            mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            mToolbar = (Toolbar) view.findViewById(R.id.tool_bar);
            mLeftIb = (ImageButton) view.findViewById(R.id.left_ib);
            mTitleTv = (TextView)view.findViewById(R.id.title_tv);

            mLeftIb.setOnClickListener(listener);

            // The toolbar becomes the action bar, with its own title and home icon hidden and
            // custom views enabled. The visible title is mTitleTv, which controlInitilization
            // fills.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }
}
