/*
 * Lazily caches the subscribe data socket delegate in a static field, so callers share the one
 * instance fetched on first use from its getIstance factory.
 */
package com.bridelia.common.subscribe;

import com.bridelia.quota.delegate.SubscribeDataSocketDelegate;

public class SubscribeUtils
{
    private static SubscribeDataSocketDelegate _subscribeDelegate;

    private SubscribeUtils()
    {
    }

    public static SubscribeDataSocketDelegate getSubscribeDelegate()
    {
        if (_subscribeDelegate == null)
        {
            _subscribeDelegate = SubscribeDataSocketDelegate.getIstance();
        }
        return _subscribeDelegate;
    }
}
