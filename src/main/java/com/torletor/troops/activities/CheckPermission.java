/*
 * Gate activity shown at launch. It builds a permission list that includes location only when
 * locationEnabled is set. If any permission is missing, it shows a custom dialog whose buttons
 * choose the list and start the system request. Once everything is granted, it checks the device
 * location settings through Play services when location is included, then opens Splash and
 * finishes. A declined location-settings dialog closes the task through finishAffinity.
 */
package com.torletor.troops.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.torletor.troops.R;

import java.util.Objects;

public class CheckPermission extends AppCompatActivity {

    /**
     * Tag for the location-settings log lines.
     */
    String logTag = "SignInActivity";
    /**
     * Matched in onRequestPermissionsResult to recognise this request.
     */
    private final int PERMISSION_REQUEST_CODE = 123;

    private TextView alwaysAllow;
    private TextView dontAllow;
    /**
     * False by default. The dialog buttons set it, and it decides both whether location
     * permissions are listed and whether the GPS settings check runs.
     */
    boolean locationEnabled;
    Dialog permissionDialog;
    /**
     * The array that is checked and requested. createPermissionArray and each dialog button
     * replace it.
     */
    String permissions[];

    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult.
     */
    int gpsRequestCode = 2;
    private TextView whileUsingApp;

    /**
     * onCreate calls this while locationEnabled is still false, so at launch the list holds only
     * the storage and camera permissions.
     */
    private void createPermissionArray() {
        if (locationEnabled) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        }
        askPermissions();
    }

    /**
     * At the first denied permission, requests the whole array at once and stops. With none
     * denied, it enters the app directly, with no GPS check on this path.
     */
    private void askCustomPermissions() {

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        enterApplication();
    }

    /**
     * Any denied permission shows the custom dialog first. With all granted, it runs the GPS check
     * when location is listed. Otherwise askCustomPermissions finds nothing denied and enters the
     * app.
     */
    private void askPermissions() {

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                showPermissionDialog();
                return;
            }
        }


        if (locationEnabled) {
            enableGPSSetting();
        } else {
            askCustomPermissions();
        }
    }

    /**
     * Asks whether the device settings meet a high-accuracy request with a 1000 ms interval and a
     * 500 ms fastest interval.
     */
    private void enableGPSSetting() {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true); //this is the key ingredient
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The answer is in: this check's client is released.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // SUCCESS enters the app. RESOLUTION_REQUIRED shows the system dialog, whose
                // answer comes back to onActivityResult with gpsRequestCode. Every other code only
                // logs, and the user stays on this screen.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Log.i(logTag, "All location settings are satisfied.");
                        enterApplication();

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i(logTag, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(CheckPermission.this, gpsRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // The failure is only logged, and the flow stops here.
                            Log.i(logTag, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(logTag, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        break;
                    case LocationSettingsStatusCodes.CANCELED:
                        Log.i(logTag, "Location Cancelled");
                        break;

                    default:
                        Log.i(logTag, "Location Default");
                        break;
                }
            }
        });
    }

    /**
     * finish removes this screen, so Back from Splash does not return here.
     */
    private void enterApplication() {
        Intent intent = new Intent(CheckPermission.this, Splash.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the GPS request, OK enters the app and any other result closes this activity and
        // those below it in the task. Other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == gpsRequestCode) {
                enterApplication();
            }

        } else {
            if (requestCode == gpsRequestCode) {
                finishAffinity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_permission);

        // Starts the whole check chain.
        createPermissionArray();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A refusal that the system can still ask about restarts from askPermissions, so the
            // custom dialog shows again; one it will not ask again (never ask again, or refused for
            // good) enters the app, as asking again would be refused at once. An empty
            // grantResults, as with an interrupted request, passes this loop as if granted.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // Checks every requested permission, not only the refused ones. A permission
                    // that is now granted fails the first test, so only one still denied that can
                    // be asked again restarts. Example: camera refused with rationale allowed
                    // leads to askPermissions and the dialog again.
                    for (String refused : permissions) {
                        if (ContextCompat.checkSelfPermission(this, refused) == PackageManager.PERMISSION_DENIED
                                && ActivityCompat.shouldShowRequestPermissionRationale(this, refused)) {
                            askPermissions();
                            return;
                        }
                    }
                    enterApplication();
                    return;
                }
            }

            // Reached when every result is granted, or when the results are empty.
            if (locationEnabled) {
                enableGPSSetting();
            } else {
                enterApplication();
            }
        }
    }

    /**
     * Full-screen light-theme dialog anchored at the top. It is not cancelable, so the user must
     * press one of its three buttons.
     */
    public void showPermissionDialog() {
        permissionDialog = new Dialog(this, android.R.style.Theme_Light);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(R.layout.fragment_allow_location);
        permissionDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Objects.requireNonNull(permissionDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        whileUsingApp = permissionDialog.findViewById(R.id.while_using_app);
        alwaysAllow = permissionDialog.findViewById(R.id.always_allow);
        dontAllow = permissionDialog.findViewById(R.id.dont_allow);

        // This button and "while using app" do the same thing: location is enabled and all five
        // permissions are listed.
        alwaysAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationEnabled = true;

                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };

                askCustomPermissions();
                permissionDialog.dismiss();
            }
        });
        whileUsingApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationEnabled = true;
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                askCustomPermissions();
                permissionDialog.dismiss();
            }
        });

        dontAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops location, so after the grants the GPS check is skipped and the app is
                // entered.
                locationEnabled = false;
                permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                askCustomPermissions();
                permissionDialog.dismiss();
            }
        });

        permissionDialog.show();
    }
}
