/*
 * Retrofit callback that turns a raw reply into calls on a ResultCallback. Successful bodies are
 * offered first to the listener's intercept, then delivered as the raw string or as a Gson object
 * of the requested type. Error replies are reported as text, as code plus text and as a parsed
 * ProgressRecord, with 460 and 401 first offered to intercept. It also keeps the request arguments
 * set by ApiClient, so a subclass's onStart can repeat the request.
 */
package unnamed;

import com.alsatia.ncee.model.base.Body;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback<T> implements Callback<ResponseBody> {
    /**
     * Raw type, so onSuccess and onError accept any object.
     */
    public ResultCallback listener;
    public Class<T> responseType;
    public Map<String, String> headers;
    public String url;
    public String body;
    public Map<String, String> queryParams;

    ResponseCallback(ResultCallback<?> listener, Class<T> responseType) {
        this.listener = listener;
        this.responseType = responseType;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // With no listener or no response type the reply is dropped and nothing is reported.
            if (listener != null && responseType != null) {
                Gson gson = new Gson();
                // Every 2xx code counts as success; a reply without content reads as an empty body.
                if (response.isSuccessful()) {
                    String result = response.body() != null ? response.body().string() : "";
                    LogUtil.info("body: " + result + "\n==end");
                    // Returning true from intercept consumes the reply; no onSuccess follows.
                    if (listener.intercept(result, this)) {
                        return;
                    }
                    // Compared by class name, so a String type gets the text unparsed.
                    if (responseType.getName().equals(String.class.getName())) {
                        listener.onSuccess(result);
                    } else {
                        Object obj = gson.fromJson(result, responseType);
                        // A Body wrapping another Body is unwrapped, and the outer code and
                        // message are copied onto the inner one, whose data is itself.
                        if (obj instanceof Body) {
                            Body apiResponse = (Body) obj;
                            if (apiResponse.getData() instanceof Body) {
                                Body data = (Body) apiResponse.getData();
                                data.setCode(apiResponse.getCode());
                                data.setMessage(apiResponse.getMessage());
                                data.setData(data);
                                obj = data;
                            }
                        }
                        listener.onSuccess(obj);
                    }
                } else {
                    // The error body can be read only once, so it is read here for both the
                    // 460/401 check and the error callbacks.
                    String mess = response.errorBody().string();
                    // Only these two codes reach intercept; the record is serialised again so
                    // intercept sees JSON, as on the success path.
                    if (response.code() == 460 || response.code() == 401) {
                        //拦截认证错误
                        Gson gson2 = new Gson();
                        ProgressRecord msg = null;
                        try {
                            msg = gson2.fromJson(mess, ProgressRecord.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Covers a body Gson can't parse and an empty one, for which Gson returns
                        // null.
                        if (msg == null) {
                            msg = gson2.fromJson("{}", ProgressRecord.class);
                        }
                        // the status goes under "code", where HttpCallback reads it
                        msg.setCode(response.code());
                        if (listener.intercept(new Gson().toJson(msg), this)) {
                            return;
                        }
                    }


                    // Without interception, all three onError forms run in this order.
                    listener.onError(mess);
                    listener.onError(response.code(), mess);

                    try {
                        Gson gson2 = new Gson();
                        // If the body doesn't parse or gives null, the exception is printed and
                        // the record form is skipped; the two earlier calls have already run.
                        ProgressRecord msg = gson2.fromJson(mess, ProgressRecord.class);
                        msg.setCode(response.code());
                        listener.onError(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        } catch (Exception e) {
            // Any exception in handling, including a parse failure on success, ends in onFailure,
            // which ApiClient's anonymous callbacks extend to call onRequestFinished.
            onFailure(call, e.fillInStackTrace());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reports the throwable's toString, its class name plus message.
        listener.onError(t.toString());
    }

    public void deliverError(String error) {
        listener.onError(error);
    }

    /**
     * Does nothing here; ApiClient overrides it to send the same request again.
     */
    public void onStart() {

    }

    public <T> void setRequestArgs(Map<String, String> headers, String url, String body) {
        this.headers = headers;
        this.url = url;
        this.body = body;
    }

    /**
     * Used for query requests; headers and url go into the same fields as for body requests.
     */
    public <T> void setRequestArgs(Map<String, String> headers, String url, Map<String, String> queryParam) {
        this.headers = headers;
        this.url = url;
        this.queryParams = queryParam;
    }
}
