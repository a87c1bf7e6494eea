/*
 * Screen for applying one audio asset, described by a RingModel from the launching intent, as
 * ringtone, notification sound or alarm. onCreate builds the view holder, which wires the three
 * option views and the back button to onClick, asks for external storage access on Lollipop and
 * later, and starts loading a banner and an interstitial ad. Notification and alarm taps call
 * RingtoneUtil at once; a ringtone tap goes through displayInterstitial, and the ringtone is set
 * directly when no ad is ready, or from the ad's close or leave-application callbacks.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SetRingToneActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    public static String RING_MODEL_EXTRA = "ring_model_list";

    InterstitialAd interstitial;
    private Context mContext;
    SetRingtoneVHolder mSetRingtoneVHolder;
    /**
     * Read in onCreate and used by every set action to build the asset name; all of them need it
     * to be non-null.
     */
    RingModel mRingModel;

    /**
     * RingtoneUtil writes its copies under external storage, hence both read and write access.
     */
    private final String[] mStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request code passed to requestAppPermissions and handed back to onPermissionsGranted.
     */
    private static final int REQUEST_PERMISSIONS = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_ringtone_activity);
        mContext = this;
        // The model arrives under RING_MODEL_EXTRA, as built by the static
        // getIntent(Context, RingModel).
        mRingModel = getIntent().getParcelableExtra(RING_MODEL_EXTRA);
        controlInitialization();
        // Below Lollipop no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.requestAppPermissions(mStoragePermissions, R.string.all_permissions_denied_feedback, REQUEST_PERMISSIONS);
        }
        setBannerAds();
        setAds();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPermissionsGranted(int requestCode) {
        // Setting a default tone writes system settings, so if the app cannot yet, the user is
        // sent to the system screen for this package to allow it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    private void controlInitialization() {
        // Must run after setContentView, since the holder looks its views up inside the inflated
        // layout.
        mSetRingtoneVHolder = new SetRingtoneVHolder(findViewById(R.id.top_container_rl), this);
        mSetRingtoneVHolder.mTitleTv.setText(getString(R.string.app_name));
    }

    /**
     * Builds the launch intent expected by onCreate, putting the model under RING_MODEL_EXTRA.
     */
    public static Intent getIntent(Context context, RingModel model) {
        Intent intent = new Intent(context, SetRingToneActivity.class);
        intent.putExtra(RING_MODEL_EXTRA, model);
        return intent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The ringtone path alone is gated by the interstitial; the other two act immediately.
            case R.id.set_ringtone_tv:
                displayInterstitial();
                break;
            case R.id.set_notif_tv:
                // The asset name is the model name with spaces turned into underscores,
                // lower-cased, plus ".mp3": "Old Song" becomes "old_song.mp3".
                RingtoneUtil.setRingToneAssets(mRingModel.name.replaceAll(" ", "_").toLowerCase() + ".mp3", this, RingtoneUtil.SET_AS_NOTIFICATION);
                break;
            case R.id.set_alarm_tone_tv:
                RingtoneUtil.setRingToneAssets(mRingModel.name.replaceAll(" ", "_").toLowerCase() + ".mp3", this, RingtoneUtil.SET_AS_ALARM);
                break;
            // The toolbar's left button closes the screen.
            case R.id.left_ib:
                finish();
                break;
        }
    }

    /**
     * BANNER ADS
     */
    private void setBannerAds() {
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRe = new AdRequest.Builder();
        // Hidden until an ad actually loads, so no empty space is shown if loading fails.
        mAdView.setVisibility(View.GONE);
        // In test mode the request is tagged with the configured test device.
        if (GlobalUtil.isTestAd) {
            adRe.addTestDevice(GlobalUtil.device_id);
        }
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
     * Interstitial Ads
     */
    private void setAds() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.full_ad_unit));
        AdRequest.Builder adRe = new AdRequest.Builder();
        if (GlobalUtil.isTestAd) {
            adRe.addTestDevice(GlobalUtil.device_id);
        }
        // Loaded during onCreate so it may be ready by the time the ringtone option is tapped.
        interstitial.loadAd(adRe.build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The ringtone is applied only after the user dismisses the ad.
                RingtoneUtil.setRingToneAssets(mRingModel.name.replaceAll(" ", "_").toLowerCase() + ".mp3", mContext, RingtoneUtil.SET_AS_RINGTONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A tap with no ad loaded sets the ringtone in displayInterstitial, so a failed load
                // sets nothing.
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app through the ad also applies the ringtone, since onAdClosed may
                // not come first.
                RingtoneUtil.setRingToneAssets(mRingModel.name.replaceAll(" ", "_").toLowerCase() + ".mp3", mContext, RingtoneUtil.SET_AS_RINGTONE);
            }
        });
    }

    /**
     * Shows the ad if one has loaded; otherwise the ringtone is set at once, so a slow or failed
     * ad never blocks the action.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            RingtoneUtil.setRingToneAssets(mRingModel.name.replaceAll(" ", "_").toLowerCase() + ".mp3", mContext, RingtoneUtil.SET_AS_RINGTONE);
        }
    }

    /**
     * Inner, non-static class so its constructor can call the activity's action bar methods.
     */
    class SetRingtoneVHolder {
        TextView mSetRingtoneTv;
        TextView mSetNotificationTv;
        TextView mSetAlarmToneTv;

        private Toolbar mToolbar;
        private ImageButton mLeftIb;
        private TextView mTitleTv;

        /**
         * Every clickable view gets the same listener, which onClick tells apart by view id.
         */
        private SetRingtoneVHolder(View view, View.OnClickListener onClickListener) {
            mSetRingtoneTv = (TextView) view.findViewById(R.id.set_ringtone_tv);
            mSetNotificationTv = (TextView) view.findViewById(R.id.set_notif_tv);
            mSetAlarmToneTv = (TextView) view.findViewById(R.id.set_alarm_tone_tv);
            mToolbar = (Toolbar) view.findViewById(R.id.tool_bar);
            mLeftIb = (ImageButton) view.findViewById(R.id.left_ib);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mLeftIb.setOnClickListener(onClickListener);
            // The toolbar becomes the action bar with its own title hidden; the layout's title
            // view is shown instead.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            mSetNotificationTv.setOnClickListener(onClickListener);
            mSetRingtoneTv.setOnClickListener(onClickListener);
            mSetAlarmToneTv.setOnClickListener(onClickListener);
        }
    }
}
