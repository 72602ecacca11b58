// Stand-in for Tinker's hot-patch engine (not served, and not rebuilt here): a type Bugly's Tinker manager
// refers to. No patch is ever loaded on this host.
package com.tencent.tinker.lib.patch;

public abstract class AbstractPatch {
}
