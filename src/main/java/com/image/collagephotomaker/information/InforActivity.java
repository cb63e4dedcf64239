/*
 * Info screen with buttons to go back, email support, open the privacy policy page and send
 * feedback in the app. onCreateContent finds the views, fills their text, routes clicks to onClick
 * and builds the feedback dialog up front, so onClick only has to show it. A timestamp stored
 * under TIME_FEED_BACK allows feedback once per day. It sets the button's background when the
 * screen is created and decides whether a tap opens the dialog or shows a toast. Sending goes
 * through sendFeedback, which queues a request and does not wait for it.
 */
package com.image.collagephotomaker.information;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.image.collagephotomaker.R;

import java.util.Objects;

import unnamed.ApiClient;
import unnamed.AppBaseActivity;
import unnamed.DeviceHelper;
import unnamed.EmailHelper;
import unnamed.FeedbackApi;
import unnamed.FeedbackCallback;
import unnamed.LocaleHelper;
import unnamed.PrefsManager;
import unnamed.TimeHelper;

public class InforActivity extends AppBaseActivity implements View.OnClickListener {
    public TextView versionView;
    public TextView emailView;
    public TextView developView;
    public Dialog feedbackDialog;
    public TextView feedbackButton;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Must run first, because the setText and listener calls below use the fields it assigns.
        findViews();
        findViewById(R.id.btnBack).setOnClickListener(this);
        versionView.setText("v2.0.63");
        emailView.setText("support@studio.example");
        developView.setText(getString(R.string.develop) + " Acme Apps");
        // emailView is the tvEmailFeedback view, so its taps reach the email case in onClick.
        emailView.setOnClickListener(this);
        findViewById(R.id.tvFeedBack).setOnClickListener(this);
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(this);
        // The dialog is built here but not shown; onClick reuses this one instance.
        showFeedbackDialog();

        // Example: with last at 1,000 and now at 86,401,000, the difference equals DAY_IN_MILLIS
        // (86,400,000), so the button gets the normal background.
        long last = PrefsManager.getInstance().get("TIME_FEED_BACK", Long.class);

        // Feedback can be sent at most once a day
        if ((TimeHelper.now() - last) >= DateUtils.DAY_IN_MILLIS) {
            feedbackButton.setBackgroundResource(R.drawable.bg_button_feedback_normal);
        } else {
            feedbackButton.setBackgroundResource(R.drawable.bg_button_feedback_disable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.tvEmailFeedback:
                EmailHelper.sendEmail(this, "support@studio.example", getString(R.string.app_name));
                break;
            case R.id.tvPrivacyPolicy:
                Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.studio.example/privacy"));
                startActivity(policy);
                break;
            case R.id.tvFeedBack:
                long last = PrefsManager.getInstance().get("TIME_FEED_BACK", Long.class);

                // The same daily check runs again at tap time, because the clock or the stored
                // time may have changed since the screen was created.
                if ((TimeHelper.now() - last) >= DateUtils.DAY_IN_MILLIS) {
                    // The isShowing guard stops a second show call on a dialog that is already on
                    // screen, for example after a double tap.
                    if (feedbackDialog != null && !feedbackDialog.isShowing()) feedbackDialog.show();
                } else {
                    ToastUtils.showShort(R.string.toast_feedback_done);
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor;
    }

    /**
     * Builds the feedback dialog without showing it. It fills in the OS version, device model and
     * display language of the current locale, and puts focus on the mail field. Not now dismisses
     * the dialog and Send submits it.
     */
    @SuppressLint("SetTextI18n")
    public void showFeedbackDialog() {
        feedbackDialog = new Dialog(this);

        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        // The window spans the screen width and wraps its content height; requireNonNull throws if
        // the dialog has no window.
        Objects.requireNonNull(feedbackDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        EditText system = feedbackDialog.findViewById(R.id.edtSystem);
        system.setText("Android " + DeviceHelper.getSdkVersionName());
        EditText model = feedbackDialog.findViewById(R.id.edtModel);
        model.setText(DeviceHelper.getModel());
        EditText mail = feedbackDialog.findViewById(R.id.edtMail);
        EditText country = feedbackDialog.findViewById(R.id.edtCountry);
        EditText content = feedbackDialog.findViewById(R.id.edtComment);
        country.setText(LocaleHelper.getCurrentLocale().getDisplayLanguage());
        mail.requestFocus();

        feedbackDialog.findViewById(R.id.btnNotNow).setOnClickListener(v -> feedbackDialog.dismiss());
        feedbackDialog.findViewById(R.id.btnSend).setOnClickListener(v -> {
            // While the comment is empty, Send does nothing: no request is made and the dialog
            // stays open. The other fields may be empty.
            if (content.getText().toString().isEmpty()) return;

            sendFeedback(content.getText().toString(), system.getText().toString(), model.getText().toString(), mail.getText().toString(), country.getText().toString());

            // The dialog closes right after the request is queued, without waiting for its
            // response.
            feedbackDialog.cancel();
        });
    }

    /**
     * The ids must exist in activity_infor; otherwise findViewById leaves these fields null and
     * onCreateContent fails when it uses them.
     */
    public final void findViews() {
        versionView = findViewById(R.id.tvVersion);
        emailView = findViewById(R.id.tvEmailFeedback);
        developView = findViewById(R.id.tvDevelop);
        feedbackButton = findViewById(R.id.tvFeedBack);
    }

    /**
     * Builds the feedback service from the shared client and enqueues the call with a fixed type
     * and package name. The response goes to a FeedbackCallback that holds this activity.
     */
    public final void sendFeedback(String contentFeedback, String system, String model, String mail, String country) {
        ApiClient.getInstance().create(FeedbackApi.class).sendFeedback("feedback", "com.image.collagephotomaker", contentFeedback, system, model, mail, country)
                .enqueue(new FeedbackCallback(this));
    }
}
