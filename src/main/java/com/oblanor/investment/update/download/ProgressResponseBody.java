/*
 * Wraps a response so reads through source() post a DownloadProgress with the running byte count
 * and the content length on the shared RxBus. The content type and length come straight from the
 * wrapped body.
 */
package com.oblanor.investment.update.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    Response response;

    public ProgressResponseBody(Response response) {
        this.response = response;
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // Each call to source() builds a new wrapper, so the byte counter restarts at 0 per call.
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long byteReads = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long reads = super.read(sink, byteCount);
                // The end-of-stream -1 adds 0, so the last event repeats the final total; the
                // reported total is -1 when the length is unknown.
                byteReads += reads == -1 ? 0 : reads;
                RxBus.getInstance().post(new DownloadProgress(ProgressResponseBody.this.contentLength(),byteReads));
                return reads;
            }
        });
    }
}
