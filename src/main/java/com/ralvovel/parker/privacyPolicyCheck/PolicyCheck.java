/*
 * Checks in the background whether the published privacy policy has changed since the last check,
 * and if so shows a dialog on the UI thread. check() starts its own HandlerThread, fetches the
 * page with Jsoup, reads the content of the og:description meta tag and compares it with the value
 * stored through PreferencesDataApi. A changed description is saved before the dialog is posted,
 * so the dialog appears once per change. The dialog's view button dismisses it and opens the
 * policy screen through MainActivity.
 */
package com.ralvovel.parker.privacyPolicyCheck;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ralvovel.parker.R;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.preferences.PreferencesDataApi;
import com.ralvovel.parker.ui.main.MainActivity;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PolicyCheck {

    public static final String HTMLThread = "HTMLPolicyThread";

    public static final String URL = "http://www.vendor.example/privacy-policy/application-privacy-policy-and-terms-of-use/";

    private final PreferencesDataApi preferencesDataApi;
    private final MainActivity mainActivity;
    private final Context context;

    /**
     * Kept as a field so the view button's handler can dismiss the dialog; it is assigned just
     * before show().
     */
    private AlertDialog alertDialog;


    public PolicyCheck(MainActivity mainActivity, PreferencesDataApi preferencesDataApi, Context context) {
        this.preferencesDataApi = preferencesDataApi;
        this.mainActivity = mainActivity;
        this.context = context;
    }

    public void check() {
        // Each call creates a new thread, which is quit at the end of the posted task.
        HandlerThread htmlThread = new HandlerThread(HTMLThread);
        htmlThread.start();
        Handler htmlThreadHandler = new Handler(htmlThread.getLooper());
        htmlThreadHandler.post(() -> {

            // When the system property parker.policy.url is set, it replaces the default page
            // address.
            Connection connection = Jsoup.connect(System.getProperty("parker.policy.url", URL));
            try {
                final Connection.Response response = connection.execute();

                if (response.statusCode() == 200) {
                    Document document = Jsoup.parse(response.body());
                    // Jsoup's attr on a selection returns an empty string when no element matches,
                    // so a page without the tag yields "".
                    String policyDescription = document.select("meta[property=og:description]").attr("content");
                    Logger.v("HTML policyDescription:", policyDescription);

                    String oldPolicyDescription = preferencesDataApi.loadPolicyDescription();
                    Logger.v("HTML oldPolicyDescription:", oldPolicyDescription);

                    // An empty stored value means no description was saved before, so the fetched
                    // one is stored without a dialog.
                    if (oldPolicyDescription.equals("")) {
                        preferencesDataApi.savePolicyDescription(policyDescription);
                    } else {
                        if (!oldPolicyDescription.equals(policyDescription)) {
                            preferencesDataApi.savePolicyDescription(policyDescription);

                            // The dialog touches views, so it is built on the UI thread rather
                            // than on this worker thread.
                            mainActivity.runOnUiThread(this::newPolicyAlertDialog);
                        }
                    }
                }
            } catch (Exception e) {
                // Network and parsing failures are only logged, so the stored description stays as
                // it was.
                Logger.v("HTML meta: ERROR: ", e.toString());
            }
            // The catch handles every exception, so this line is reached on both paths and the
            // looper stops once pending work is done.
            htmlThread.quitSafely();
        });
    }

    private void newPolicyAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(context.getResources().getString(R.string.POLICY_UPDATE_TITLE));
        builder.setMessage(context.getResources().getString(R.string.POLICY_UPDATE_MESSAGE));
        builder.setPositiveButton(context.getResources().getString(R.string.POLICY_UPDATE_AGREE),
                (dialogInterface, i) -> {
                });
        builder.setNegativeButton(context.getResources().getString(R.string.POLICY_UPDATE_VIEW),
                (dialogInterface, i) -> {
                    alertDialog.dismiss();
                    mainActivity.showPolicyActivity();
                });
        // The dialog cannot be cancelled, so the user must press a button; the empty agree handler
        // still closes it, because AlertDialog buttons dismiss by default.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

}
