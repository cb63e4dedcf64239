/*
 * Retrofit contract for a form-encoded POST to the relative path feedback; each argument becomes
 * the form field named in its annotation.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("feedback")
    Call<ResponseBody> sendFeedback(@Field("action") String action, @Field("package") String packageName, @Field("comment") String comment,
                                    @Field("system") String system, @Field("model") String model, @Field("mail") String mail, @Field("country") String country);
}
