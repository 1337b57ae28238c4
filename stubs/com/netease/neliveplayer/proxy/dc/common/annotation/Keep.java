// Stand-in for the NetEase live player SDK (no video player here): marks classes kept from shrinking.
package com.netease.neliveplayer.proxy.dc.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
