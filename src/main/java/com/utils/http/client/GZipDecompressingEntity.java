package com.utils.http.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class GZipDecompressingEntity extends DecompressingEntity {

    /**
     * Creates a new {@link GZipDecompressingEntity} which will wrap the
     * specified {@link org.apache.http.HttpEntity}.
     *
     * @param entity the non-null {@link org.apache.http.HttpEntity} to be wrapped
     */
    public GZipDecompressingEntity(final HttpEntity entity) {
        super(entity);
    }

    @Override
    InputStream decorate(final InputStream wrapped) throws IOException {
        // The constructor reads the gzip header at once, so a body without one throws IOException
        // here.
        return new GZIPInputStream(wrapped);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }
}
