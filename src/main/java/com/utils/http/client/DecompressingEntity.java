/*
 * Wraps an HTTP entity so that all reads go through the decompressing stream returned by decorate.
 * For a streaming entity, the decoded stream is built once and cached, so repeated getContent
 * calls share one stream and its read position. A non-streaming entity gets a freshly decorated
 * stream on each call.
 */
package com.utils.http.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 解压响应体的包装：内容经子类的 decorate 解压后读出，长度未知
 */
abstract class DecompressingEntity extends HttpEntityWrapper {

    private InputStream content;

    DecompressingEntity(final HttpEntity wrapped) {
        super(wrapped);
    }

    abstract InputStream decorate(final InputStream wrapped) throws IOException;

    @Override
    public InputStream getContent() throws IOException {
        if (wrappedEntity.isStreaming()) {
            if (content == null) {
                content = decorate(wrappedEntity.getContent());
            }
            return content;
        }
        return decorate(wrappedEntity.getContent());
    }

    @Override
    public long getContentLength() {
        // -1 tells HttpClient the length is unknown. The wrapped entity's length describes the
        // compressed bytes, not the decoded output.
        return -1;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        InputStream in = getContent();
        try {
            // Copies in 4096-byte chunks until read returns -1. The stream is closed even when a
            // write throws.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
    }
}
