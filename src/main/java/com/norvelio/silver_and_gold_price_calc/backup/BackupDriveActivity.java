/*
 * Backs up the app's SQLite database file to Drive and restores it from a file the user picks.
 * onCreate wires two buttons and starts sign-in at once. handleSignInResult builds driveService
 * only when sign-in succeeds; until then both button handlers do nothing. Results from the sign-in
 * screen (request code 1) and the file picker (request code 2) both come back through
 * onActivityResult, which routes them. Backup makes a folder and uploads into the id it returns.
 * Each finished transfer, and each failed one, closes the activity and shows a toast.
 */
package com.norvelio.silver_and_gold_price_calc.backup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.util.Collections;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import contract.PortfolioContract;
import drive.DriveServiceHelper;

public class BackupDriveActivity extends AppCompatActivity {

    /**
     * Shown while an upload or restore runs and hidden on success. It is set in onCreate, so it is
     * non-null in every later handler.
     */
    private ProgressBar mProgressBar;
    /**
     * Null until handleSignInResult succeeds. openFilePicker, restoreFromSelectedFile and
     * uploadDatabase each check it, so presses before sign-in are silently ignored.
     */
    private DriveServiceHelper driveService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_drive);
        mProgressBar = findViewById(R.id.progressBarDrive);

        findViewById(R.id.btnRestore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        findViewById(R.id.btnBackup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDatabase();
            }
        });

        // Sign-in starts on every creation of the activity, including a re-creation, so
        // driveService is built again each time.
        requestSignIn();
    }

    private void requestSignIn() {
        Log.d("BackupDriveActivity", "Requesting sign-in");

        // Asks for both the drive.file and drive.appdata scopes, while the credential built in
        // handleSignInResult is given only drive.file.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"),
                        new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(GoogleSignIn.getClient(this, signInOptions).getSignInIntent(), 1);
    }

    /**
     * Handles the {@code result} of a completed sign-in activity initiated from {@link
     * #requestSignIn()}.
     */
    private void handleSignInResult(Intent result) {
        // A failed task here is only logged. driveService then stays null and both buttons stay
        // inert.
        GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                    @Override
                    public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                        Log.d("BackupDriveActivity", "Signed in as " + googleSignInAccount.getEmail());

                        // Use the authenticated account to sign in to the Drive service.

                        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                                BackupDriveActivity.this,
                                Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                        // Binds the credential to the signed-in account; the Drive client built
                        // below authorises its requests through this credential.
                        credential.setSelectedAccount(googleSignInAccount.getAccount());

                        com.google.api.services.drive.Drive googleDriveService =
                                new Drive.Builder(
                                        new NetHttpTransport(),
                                        new GsonFactory(),
                                        credential)
                                        .setApplicationName(getResources().getString(R.string.app_name))
                                        .build();

                        // Only after this assignment do the restore and backup buttons reach
                        // Drive.
                        driveService = new DriveServiceHelper(googleDriveService);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("BackupDriveActivity", "Unable to sign in.", e);
                    }
                });
    }

    private void openFilePicker() {
        if (driveService != null) {
            Log.d("BackupDriveActivity", "Opening file picker.");

            // The picker Intent comes from the helper, so which files it offers is decided there.
            Intent pickerIntent = driveService.createFilePickerIntent();
            // Request code 2 routes the chosen file URI to restoreFromSelectedFile through
            // onActivityResult.
            startActivityForResult(pickerIntent, 2);
        }
    }

    /**
     * Handles a file {@code uri} returned from the file picker opened by
     * {@link #openFilePicker()}.
     */
    private void restoreFromSelectedFile(Uri fileUri) {

        mProgressBar.setVisibility(View.VISIBLE);

        if (driveService != null) {

            // The content resolver is handed to the helper together with the picked URI, so the
            // helper reads the content through it.
            driveService.restoreFromFile(getContentResolver(), fileUri).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // Cursors registered on this URI by PortfolioProvider.query re-query, so
                    // screens showing the portfolio pick up the restored rows.
                    getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);
                    // The toast uses the application context, so it still appears after finish
                    // closes this activity.
                    finish();
                    Toast.makeText(BackupDriveActivity.this.getApplicationContext(),
                            R.string.backup_success, Toast.LENGTH_SHORT).show();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    finish();
                    Toast.makeText(BackupDriveActivity.this.getApplicationContext(),
                            R.string.backup_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Uploads the local portfolio database to Google Drive.
     */
    private void uploadDatabase() {

        if (driveService != null) {
            mProgressBar.setVisibility(View.VISIBLE);

            final Task<String> folderTask = driveService.createFolder();
            folderTask.addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {

                    String folderId;
                    try {
                        // getResult throws if the folder task did not succeed, which sends control
                        // to the catch below.
                        folderId = task.getResult();
                    } catch (Exception e) {
                        // The folder could not be made, so there is nothing to upload into.
                        mProgressBar.setVisibility(View.INVISIBLE);
                        finish();
                        Toast.makeText(BackupDriveActivity.this.getApplicationContext(),
                                R.string.backup_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Points at portfolio.db in this package's databases directory, the same file
                    // name that PortfolioProvider's helper opens.
                    File dbFile = new File(Environment.getDataDirectory() + "/data/com.norvelio.silver_and_gold_price_calc/databases/portfolio.db");

                    // Uploads under the name portfolio.db into the folder id from the previous
                    // step, so the folder must exist before this call.
                    driveService.uploadFile(folderId, "portfolio.db", dbFile)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    mProgressBar.setVisibility(View.INVISIBLE);
                                    finish();
                                    Toast.makeText(BackupDriveActivity.this.getApplicationContext(),
                                            R.string.backup_success, Toast.LENGTH_SHORT).show();
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            finish();
                            Toast.makeText(BackupDriveActivity.this.getApplicationContext(),
                                    R.string.backup_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes 1 and 2 are acted on; any other code goes straight to super.
        switch (requestCode) {
            case 1:
                // A cancelled sign-in or missing data leaves driveService null, with no message
                // shown.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleSignInResult(data);
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    // getData can be null even with RESULT_OK, so a restore starts only with a
                    // real URI.
                    if (uri != null) {
                        restoreFromSelectedFile(uri);
                    }
                }
                break;
        }

        // super runs after the switch for every code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
