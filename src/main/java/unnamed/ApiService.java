/*
 * Retrofit interface whose methods each take the full request url through @Url and return the raw
 * ResponseBody, leaving parsing to the caller.
 */
package unnamed;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import okhttp3.ResponseBody;

public interface ApiService {
    @GET
    Call<ResponseBody> get(@Url String url);

    /**
     * Each map entry is appended to the url as a query parameter.
     */
    @GET()
    Call<ResponseBody> getWithParams(@Url String url,
                                     @QueryMap Map<String, String> params);


    @POST()
    Call<ResponseBody> post(@Url String url, @Body RequestBody form);

    @PUT()
    Call<ResponseBody> put(@Url String url, @Body RequestBody form);
}
