/*
 * Decompresses input made of several gzip members in a row. When a member ends, bytes the inflater
 * already pulled in past its 8-byte trailer are pushed back onto a shared PushbackInputStream, and
 * a child stream built on that same stream reads the next member's header and data. The root keeps
 * a pointer to the newest child and forwards every later read to it, so callers only read from the
 * root.
 */
package com.jalvabex.baselib.utils.network.http.mapping;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

public class MultiMemberGZIPInputStream extends GZIPInputStream {

    private MultiMemberGZIPInputStream parent;
    private MultiMemberGZIPInputStream child;
    private int size;
    private boolean eos;

    public MultiMemberGZIPInputStream(InputStream in) throws IOException {
        super(new PushbackInputStream(in, 1024));
        this.size = -1;
    }
    public MultiMemberGZIPInputStream(InputStream in, int size) throws IOException {
        super(new PushbackInputStream(in, size), size);
        this.size = size;
    }
    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream parent) throws IOException {
        super(parent.in);
        this.size = -1;
        // Children always attach to the root, never to the previous child, so the root's child
        // field points at the newest member's stream.
        this.parent = (parent.parent != null) ? parent.parent : parent;
        this.parent.child = this;
    }
    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream parent, int size) throws IOException {
        super(parent.in, size);
        this.size = size;
        this.parent = (parent.parent != null) ? parent.parent : parent;
        this.parent.child = this;
    }

    @Override
    public int read(byte[] buffer, int off, int length) throws IOException
    {
        if (eos)
            return -1;
        if (child != null)
            return child.read(buffer, off, length);

        int read = super.read(buffer, off, length);
        if (read == -1)
        {
            // Push back remaining data after the 8-byte gzip trailer
            int lenToUnread = inf.getRemaining() - 8;

            if (lenToUnread > 0) {
                ((PushbackInputStream) in).unread(buf, (len - lenToUnread), lenToUnread);
            } else {
                // Nothing is left in the buffer, so one byte is probed to tell end of input from a
                // next member; a real byte is pushed back so the child's header read sees it.
                byte data[] = new byte[1];
                int nextInt = in.read(data, 0, 1);
                if (nextInt == -1) {
                    eos = true;
                    return -1;
                }
                ((PushbackInputStream) in).unread(data, 0, 1);
            }

            return (size == -1 ? new MultiMemberGZIPInputStream(this) : new MultiMemberGZIPInputStream(this, size)).read(buffer, off, length);
        }
        return read;
    }
}
