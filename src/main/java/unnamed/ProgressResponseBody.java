/*
 * Decorates an OkHttp ResponseBody so that reads through it report progress. The listener gets the
 * content length when the body is wrapped and a running byte total on each read of source().
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource source;
    private ResponseBody responseBody;
    private DownloadListener2 listener;

    public ProgressResponseBody(ResponseBody responseBody, DownloadListener2 listener) {
        this.responseBody = responseBody;
        this.listener = listener;
        if (this.listener!=null){
            // Called during construction, before any bytes are read; the length is -1 when the
            // server gives none.
            this.listener.onPreExecute(contentLength());
        }

    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once, so every reader shares one counter and one buffer.
        if (source == null) {
            source = Okio.buffer(wrapSource(responseBody.source()));
        }
        return source;
    }

    private Source wrapSource(BufferedSource source) {
        return new ForwardingSource(source) {
            long alreadyReadBytes = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // The end-of-stream -1 adds nothing: reads of 1024, 1024 and 300 bytes report
                // 1024, 2048 and 2348, then -1 reports 2348 with done true.
                alreadyReadBytes += bytesRead != -1 ? bytesRead : 0;
                if (listener!=null){
                    listener.update(alreadyReadBytes, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

}
