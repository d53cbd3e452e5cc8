/*
 * Runs Google sign-in for an activity and then imports the user's YouTube playlists. The
 * constructor sets up a connected GoogleApiClient. onSignInStarted launches the sign-in screen,
 * and onSignedIn fetches an OAuth token off the main thread, stores it in the token field and
 * calls fetchPlaylists. fetchPlaylists hands the token to a PlaylistImporter, whose progress comes
 * back through the callback listener: onSongsLoaded opens a chooser dialog, and a tap in that
 * dialog goes to the same importer. The progressDialog field is replaced at each step, and each
 * path dismisses it only if it is still showing.
 */
package com.alpha.stream.data.import_playlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.schedulers.Schedulers;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import android.support.v7.app.AlertDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.GoogleAuthException;
import unnamed.DataSource;
import rx.functions.Action1;
import rx.functions.Func1;
import unnamed.ImportCallback;
import unnamed.ItemData;
import unnamed.LoginErrorLogger;
import unnamed.LoginLogger;
import com.google.api.client.util.ExponentialBackOff;
import unnamed.NetworkUtils;
import rx.Observable;
import unnamed.PlaylistEntry;
import unnamed.PlaylistImporter;
import unnamed.ResourceUtil;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.SignInListener;
import unnamed.StoreNavigator;
import unnamed.StreamApplication;
import rx.Subscriber;
import com.google.android.gms.auth.GoogleAuthUtil;

public class LoginImpl implements SignInListener {

    /**
     * Application context, used for toasts, string lookups and the network check; dialogs are
     * built with activity instead, since Android dialogs need an activity context.
     */
    private Context context;
    private Activity activity;
    private ProgressDialog progressDialog;
    private GoogleApiClient googleApiClient;
    /**
     * Holds the token from the latest onSignedIn; fetchPlaylists reads it when it builds the
     * importer.
     */
    private String token = "";
    /**
     * Set in fetchPlaylists; onSongsLoaded passes it to showPlaylists, so a playlist tap goes back
     * to the importer that loaded the list.
     */
    private ImportCallback playlistFetcher;
    /**
     * The caller's list reference is kept, not copied, so listeners the owner adds later are also
     * notified.
     */
    private List<DataSource.Listener> listeners;

    /**
     * Names the same read-only YouTube scope that the constructor requests; this array feeds the
     * credential that fetches the token.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube.readonly"};
    /**
     * The listener given to every PlaylistImporter this object creates; all of its methods touch
     * the shared progressDialog or listeners fields.
     */
    private PlaylistImporter.ImportListener callback = new PlaylistImporter.ImportListener() {
        @Override
        public void onImported() {
            // Each listener gets an ItemData keyed "action_import_Youtube_playlist" with true;
            // onCancelled sends the same key with false, so listeners tell the outcome apart by
            // that flag.
            for (DataSource.Listener l : listeners) {
                l.onSuccess(new ItemData("action_import_Youtube_playlist", true, null), null);
            }
            Toast.makeText(context, "Import YouTube playlist success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled() {
            for (DataSource.Listener l : listeners) {
                l.onSuccess(new ItemData("action_import_Youtube_playlist", false, null), null);
            }
            Toast.makeText(context, ResourceUtil.getString(context, R.string.text_playlist_item_unavailable), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSongsLoaded(List<PlaylistEntry> playlists) {
            // A null list skips the dialog and the login log, but the progress dialog below is
            // still dismissed.
            if (playlists != null) {
                showPlaylists(playlists, playlistFetcher);
                LoginLogger.logLogin(playlists.size());
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onError() {
            // Only a toast is shown here; unlike onImported and onCancelled, no listener is
            // notified of the failure.
            Toast.makeText(context, ResourceUtil.getString(context, R.string.text_playlist_load_fail), Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    public LoginImpl(Activity activity, List<DataSource.Listener> listeners) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.listeners = listeners;
        // The web client id from resources is needed by requestIdToken so that the sign-in result
        // carries an ID token.
        String serverClientID = ResourceUtil.getString(activity, R.string.default_web_client_id);
        GoogleSignInOptions googleSignInOptions;
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile()
                .requestIdToken(serverClientID)
                .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.readonly"))
                .build();

        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        // The client starts connecting here, before onSignInStarted builds its sign-in intent from
        // it.
        googleApiClient.connect();
    }

    @Override
    public void onSignInStarted() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 1212 is what identifies this result in the activity's onActivityResult.
        activity.startActivityForResult(signInIntent, 1212);
    }

    @Override
    public void onSignedIn(final GoogleSignInAccount account) {
        // The two true arguments make the dialog indeterminate and cancelable by the user.
        progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.title_please_wait), "login ...", true, true);
        Observable.create(new Observable.OnSubscribe<GoogleSignInAccount>() {
            @Override
            public void call(Subscriber<? super GoogleSignInAccount> subscriber) {
                // Emits the account once and never calls onCompleted; the single value is enough
                // to drive the map and subscribe chain below.
                subscriber.onNext(account);
            }
        }).map(new Func1<GoogleSignInAccount, String>() {
            @Override
            public String call(GoogleSignInAccount account) {
                GoogleAccountCredential credential;
                // This local shadows the token field; the field is only written in the main-thread
                // subscriber below.
                String token = "";
                String email = account.getEmail();
                try {
                    credential = GoogleAccountCredential
                            .usingOAuth2(StreamApplication.getAppContext(), Arrays.asList(SCOPES))
                            .setBackOff(new ExponentialBackOff());
                    // With no account from getAccount(), no token is fetched and the empty string goes on
                    // to fetchPlaylists.
                    if (account.getAccount() != null) {
                        credential.setSelectedAccount(account.getAccount());
                        // getToken blocks on the network, which is why this map runs on
                        // Schedulers.io() rather than the main thread.
                        token = credential.getToken();
                    }
                } catch (IOException e) {
                    // IOException and GoogleAuthException are caught inside the map and yield the
                    // token value so far, so the error action below only sees other throwables,
                    // such as runtime exceptions.
                    e.printStackTrace();
                } catch (GoogleAuthException authException) {
                    Log.d("stream", "call: " + authException.getMessage());
                }
                return token;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // This runs on the main thread because of observeOn. The login dialog is
                        // dismissed before fetchPlaylists opens its own dialog.
                        token = s;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        fetchPlaylists();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("stream", "getToken: ", throwable);
                        LoginErrorLogger.logError("get token:" + throwable.getMessage());
                        Toast.makeText(context, ResourceUtil.getString(context, R.string.text_login_fail), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    private void fetchPlaylists() {
        // A missing network only produces a toast; the import still goes ahead.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, ResourceUtil.getString(context, R.string.text_network_error), Toast.LENGTH_SHORT).show();
        }
        // The importer is built with whatever token is stored at this moment, and a new instance
        // replaces any earlier one.
        playlistFetcher = new PlaylistImporter(activity, token, callback);
        playlistFetcher.onComplete();
        // The new progress dialog replaces the field, so it is the one that onSongsLoaded or
        // onError later dismisses.
        progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.title_please_wait), "get your YouTube playlists ...", true, true);
    }

    public void showPlaylists(List<PlaylistEntry> youtubePlaylists, final ImportCallback importCallback) {
        if (youtubePlaylists != null) {
            // Three parallel arrays share the list's indexing: with 3 entries each has length 3,
            // and dialog row i maps to playlistIds[i] and playlistThumbnails[i].
            String[] playlistIds = new String[youtubePlaylists.size()];
            String[] playlistTitles = new String[youtubePlaylists.size()];
            String[] playlistThumbnails = new String[youtubePlaylists.size()];
            for (int i = 0; i < youtubePlaylists.size(); i++) {
                playlistIds[i] = youtubePlaylists.get(i).getId();
                playlistTitles[i] = youtubePlaylists.get(i).getTitle();
                playlistThumbnails[i] = youtubePlaylists.get(i).getThumbnail();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResourceUtil.getString(context, R.string.text_playlist_import));
            builder.setItems(playlistTitles, createPlaylistListener(importCallback, playlistIds, playlistTitles, playlistThumbnails));
            AlertDialog dialog = builder.create();
            // Touches outside the dialog don't close it, so the user closes it through the list.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Toast.makeText(context, ResourceUtil.getString(context, R.string.text_playlist_load_fail), Toast.LENGTH_SHORT).show();
            LoginErrorLogger.logError("playlist is null");
        }
    }

    /**
     * Builds the tap handler for the chooser dialog; the captured arrays must stay in the same
     * order as the titles shown.
     */
    public DialogInterface.OnClickListener createPlaylistListener(final ImportCallback importCallback, final String[] playlistIds, final String[] playlistTitles, final String[] playlistThumbnails) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in fetchPlaylists, a missing network only shows a toast and the call below
                // still runs.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, ResourceUtil.getString(context, R.string.text_network_error), Toast.LENGTH_SHORT).show();
                }
                // which is the tapped row index; with a null importCallback the tap does nothing
                // beyond the possible toast.
                if (importCallback != null) {
                    // For example, tapping the second row (which = 1) passes playlistTitles[1] and
                    // playlistIds[1].
                    importCallback.onError(playlistTitles[which], playlistIds[which]);
                }
            }
        };
    }

    @Override
    public void onSignInFailed() {
        // Offers to open the store page of the com.google.android.gms package.
        // setCancelable(false) and setCanceledOnTouchOutside(false) block dismissal by the back
        // key or an outside tap, so the user must pick one of the two buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getString(context, R.string.text_google_sign_in))
                .setMessage(ResourceUtil.getString(context, R.string.text_google_sign_in_message))
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StoreNavigator.openMarketPage(context, "com.google.android.gms");
                        dialog.dismiss();
                    }
                }).setCancelable(false).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
