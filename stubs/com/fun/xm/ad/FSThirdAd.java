// Stand-in for the Funshion ad SDK (com.fun.xm, com.funshion.video), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.fun.xm.ad;

/** A third-party ad inside Funshion's mediation; the stand-in creates none. */
public class FSThirdAd {
}
