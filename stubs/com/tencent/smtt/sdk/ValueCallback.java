// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk): a value callback, same contract as
// the platform one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
