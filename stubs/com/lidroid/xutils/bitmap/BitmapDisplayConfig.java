// Stand-in for xUtils 2 (com.lidroid.xutils): display options of a bitmap load.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
