/*
 * Checks each permission, and if any is missing it asks for the whole list in one prompt. When all
 * are already held, the subclass hook runs at once with no prompt. The system's answer comes back
 * through onRequestPermissionsResult, which shares only the remembered message id with the request
 * step.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Asks for runtime permissions; a subclass gets onPermissionsGranted once every one of them is
 * granted, and the user gets the given message when any is denied.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Set again by every requestAppPermissions call, so overlapping requests all show the message
     * of the latest call.
     */
    private int mDeniedStringId;

    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(String[] permissions, int stringId, int requestCode) {
        mDeniedStringId = stringId;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The full array is requested, including permissions already held; the return
                // stops the loop, so one prompt covers them all.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request comes back with no results, which counts as denied.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            onPermissionsGranted(requestCode);
        } else {
            Toast.makeText(this, mDeniedStringId, Toast.LENGTH_LONG).show();
        }
    }
}
