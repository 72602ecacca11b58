/*
 * Decompresses input made of several concatenated gzip members, continuing past the end of the
 * first. When a member ends, read pushes back any unconsumed bytes and opens a child over the same
 * PushbackInputStream, which parses the next member's header. Each child registers with the root
 * stream, which then forwards reads to the newest child until no byte remains.
 */
package com.jalvabex.baselib.utils.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

public class MultiMemberGZIPInputStream extends GZIPInputStream {

    private MultiMemberGZIPInputStream parent, child;
    private boolean eos;
    private int size = -1; // -1 means default size
    
    public MultiMemberGZIPInputStream(InputStream in, int size) throws IOException {
        // The pushback buffer matches the inflater buffer size, so any leftover input fits when
        // unread.
        super(new PushbackInputStream(in, size), size);
        this.size = size;
    }
    
    public MultiMemberGZIPInputStream(InputStream in) throws IOException {
        super(new PushbackInputStream(in, 1024));
    }

    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream parent)
            throws IOException {
        super(parent.in);
        this.parent = parent.parent != null ? parent.parent : parent;
        this.parent.child = this;
    }
    
    private MultiMemberGZIPInputStream(MultiMemberGZIPInputStream parent, int size)
            throws IOException {
        super(parent.in,size);
        this.size = size;
        this.parent = parent.parent != null ? parent.parent : parent;
        this.parent.child = this;
    }    
	
    public int read(byte[] buf, int off, int len) throws IOException {
        if (this.eos) {
            return -1;
        }
        if (this.child != null) {
            return this.child.read(buf, off, len);
        }
        int read = super.read(buf, off, len);
        if (read == -1) {
            // push the bytes after this member's trailer back for the next member
            int upBytes = inf.getRemaining() - 8;
            // The 8 subtracted bytes are the member's CRC32 and length trailer. For example, 20
            // remaining bytes leave 12, unread from the end of the filled buffer.
            if (upBytes > 0) {
                ((PushbackInputStream) this.in).unread(this.buf, this.len - upBytes,
                        upBytes);
            } else {
                // Nothing was left over, so one byte is probed. End of input sets eos; otherwise
                // the byte is returned to the stream for the next member.
                byte[] pushBackBuf = new byte[1];
                if (this.in.read(pushBackBuf, 0, 1) == -1) {
                    this.eos = true;
                    return -1;
                }
                ((PushbackInputStream) this.in).unread(pushBackBuf, 0, 1);
            }
            return (this.size != -1 ? new MultiMemberGZIPInputStream(this, this.size) 
            						: new MultiMemberGZIPInputStream(this)).read(buf, off, len);
        } 
        return read;
    }

}
