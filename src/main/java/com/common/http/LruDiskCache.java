/*
 * A byte-array LruCache keyed by string; maxSize counts entries, because sizeOf is not overridden.
 */
package com.common.http;

import android.support.v4.util.LruCache;

public class LruDiskCache  extends LruCache<String,byte[]>
{
    public LruDiskCache(int maxSize)
    {
        super(maxSize);
    }
}
