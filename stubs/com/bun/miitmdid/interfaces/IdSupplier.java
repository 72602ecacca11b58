// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; a device-id service): the ids of this device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
