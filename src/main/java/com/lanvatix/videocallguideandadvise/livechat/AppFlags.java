/*
 * Constant flag that App.onCreate reads before initializing the Facebook SDK.
 */
package com.lanvatix.videocallguideandadvise.livechat;

public final class AppFlags {

    public static final Boolean debugEnabled = true;
}
