// Stand-in for the MIMC SDK (not served): the real-time data kinds a call listener is typed with.
package com.xiaomi.mimc.data;

public enum RtsDataType {
    AUDIO, VIDEO
}
