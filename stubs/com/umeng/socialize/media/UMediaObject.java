/* Stand-in for Umeng Social's com.umeng.socialize.media.UMediaObject: something a share can carry. */
package com.umeng.socialize.media;

public interface UMediaObject {
}
