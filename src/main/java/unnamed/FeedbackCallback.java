/*
 * Handles the server's answer to a feedback post sent from InforActivity; it stores the send time
 * and greys the button only when the reply succeeds.
 */
package unnamed;

import com.image.collagephotomaker.R;
import com.image.collagephotomaker.information.InforActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A feedback the server took starts the day's wait; anything else is logged, so it can be sent again.
 */
public class FeedbackCallback implements Callback<ResponseBody> {

    public InforActivity activity;

    public FeedbackCallback(InforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A non-2xx reply is logged with its status code; no time is stored and the button keeps
        // its look.
        if (!response.isSuccessful()) {
            LogUtils.error("feedback refused: " + response.code());
            return;
        }
        // The value is milliseconds since the epoch; PrefsManager.get returns 0 for this key until
        // the first success.
        PrefsManager.getInstance().put("TIME_FEED_BACK", TimeHelper.now());
        activity.feedbackButton.setBackgroundResource(R.drawable.bg_button_feedback_disable);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures are only logged.
        LogUtils.error("feedback failed: " + t);
    }
}
