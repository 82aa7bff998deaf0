/*
 * Base for the app's HTTP client. Each request builds a fresh Retrofit instance through
 * createRetrofit and the subclass's createHttpClient, then sends a JSON body or query parameters
 * through ApiService. Replies go to an anonymous ResponseCallback subclass that keeps the request
 * arguments. Its onStart sends the same request again with the same listener and type. Its
 * onFailure also calls the subclass's onRequestFinished hook. Subclasses choose the OkHttp client,
 * and so the interceptors, for each url and header map.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient implements HttpRequester {
    protected DynamicHeaderInterceptor headerInterceptor;

    @Override
    public <T> void sendRequest(final Map<String, String> headers, final String url,
                                final String body, ResultCallback<T> resultCallback,
                                final Class<T> responseType) {
        // A new Retrofit and service are built per call, so headers and client settings can differ
        // from one request to the next.
        ApiService apiService = createRetrofit(url, headers).create(ApiService.class);
        // The full url is passed again through @Url, which overrides the base url derived in
        // createRetrofit; the body goes out as POST with a UTF-8 JSON content type.
        Call<ResponseBody> call = apiService.post(url, RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8")
                , body));
        final ResponseCallback<T> responseCallback = new ResponseCallback<T>(resultCallback,
                responseType) {
            @Override
            public void onStart() {
                // Sends the identical request anew before running the base onStart; each new call
                // gets its own callback, so every onStart fires one more request.
                sendRequest(headers, url, body, listener, responseType);
                super.onStart();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                onRequestFinished();
            }
        };
        // Stored on the callback so the original headers, url and body stay available to it later.
        responseCallback.setRequestArgs(headers, url, body);
        call.enqueue(responseCallback);
    }

    @Override
    public <T> void sendRequestAsync(final Map<String, String> headers, final String url, final String body,
                                     ResultCallback<T> resultCallback, final Class<T> responseType) {
        ApiService apiService = createRetrofit(url, headers).create(ApiService.class);
        // Same flow as sendRequest, but the JSON body goes out with PUT, and onStart resends after
        // the base onStart.
        Call<ResponseBody> call = apiService.put(url, RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8")
                , body));
        final ResponseCallback<T> responseCallback = new ResponseCallback<T>(resultCallback,
                responseType) {
            @Override
            public void onStart() {

                super.onStart();
                sendRequestAsync(headers, url, body, listener, responseType);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                onRequestFinished();
            }
        };
        responseCallback.setRequestArgs(headers, url, body);
        call.enqueue(responseCallback);
    }

    @Override
    public <T> void postJson(String url, String jsonStr, ResultCallback<T> resultCallback, Class<T> responseType) {
        // Passes a null header map, so createHttpClient must accept null.
        sendRequest(null, url, jsonStr, resultCallback, responseType);
    }

    @Override
    public <T> void sendRequestWithParams(final Map<String, String> headers, final String url, final Map<String, String> queryParams, ResultCallback<T> resultCallback, final Class<T> responseType) {
        ApiService apiService = createRetrofit(url, headers).create(ApiService.class);
        Call<ResponseBody> call = null;
        // A null map sends a plain GET with only the url; an empty map goes through getWithParams
        // with no parameters.
        if (queryParams == null) {
            call = apiService.get(url);
        } else {
            // Retrofit refuses a null value in a query map: such a parameter is left out, so the
            // server answers as for a missing one (the learning centre's first load has no service).
            Map<String, String> sent = new java.util.HashMap<>();
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                if (param.getValue() != null) {
                    sent.put(param.getKey(), param.getValue());
                }
            }
            call = apiService.getWithParams(url, sent);
        }
        final ResponseCallback<T> responseCallback = new ResponseCallback<T>(resultCallback,
                responseType) {
            @Override
            public void onStart() {
                super.onStart();
                sendRequestWithParams(headers, url, queryParams, listener, responseType);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                onRequestFinished();
            }
        };
        // Records the caller's map, null values included, so a resend through onStart filters it
        // again.
        responseCallback.setRequestArgs(headers, url, queryParams);
        call.enqueue(responseCallback);
    }

    @Override
    public <T> void postForm(String url, Map<String, String> queryParams, ResultCallback<T> resultCallback, Class<T> responseType) {
        // Sends the map as GET query parameters through sendRequestWithParams, with a null header
        // map.
        sendRequestWithParams(null, url, queryParams, resultCallback, responseType);
    }

    protected Retrofit createRetrofit(String url, Map<String, String> headers) {
        // Retrofit needs a base url ending in '/', so the query is dropped and a slash added: a
        // url ending in /list?page=2 gives a base ending in /list/, and one ending in /list gives
        // the same.
        String baseUrl = url.indexOf("?") != -1 ? url.split("\\?")[0] + "/" : url + "/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient(url, headers))
                .addConverterFactory(GsonConverterFactory.create())//增加返回值为Gson的支持(以实体类返回)
                // answers on the main thread, as Retrofit gives them on Android, also where it can't tell
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
        return retrofit;

    }

    /**
     * Subclass hook returning the OkHttp client for this url and header map; headers may be null,
     * as they are from postJson and postForm.
     */
    abstract OkHttpClient createHttpClient(String url, Map<String, String> headers);

    /**
     * Subclass hook run from each request's onFailure after the listener has heard of the error,
     * including when handling a reply throws.
     */
    abstract void onRequestFinished();
}
