/*
 * OkHttp interceptor that writes each request's method, url, headers and body to the debug log,
 * then the response message and url, and passes both on unchanged.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LogInterceptor implements Interceptor {
    private final Charset charset = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestLog = null;

        // RequestBody
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written into a separate buffer to get its text; the request itself is
            // then sent with its own body.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset2 = charset;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The charset comes from the body's content type, falling back to UTF-8 when it
                // names none.
                charset2 = contentType.charset(charset2);
            }
            requestLog = buffer.readString(charset2);
        }

        LogUtil.debug("LogInterceptor", "发送请求==start: method" + request.method());
        LogUtil.debug("LogInterceptor", "url:" + request.url().toString());
        LogUtil.debug("LogInterceptor", "headers:" + request.headers().toString());
        LogUtil.debug("LogInterceptor", "body:" + (requestLog == null ? "" : requestLog) + "\n==end");
        Response response = chain.proceed(request);
        // The response body isn't read here, so callers still get all of it.
        LogUtil.debug("LogInterceptor", "收到响应===" + " start:" + "message" + response.message());
        LogUtil.debug("LogInterceptor",  "url:" + response.request().url().toString());
        return response;
    }
}
