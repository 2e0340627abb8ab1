package com.lanvatix.videocallguideandadvise.livechat.videoguide.data;

import java.util.ArrayList;

/**
 * The guide's data, filled by the splash screen from res/raw/video_guide.json: the advice entries
 * that a room lists, the videos that the guide's video call plays, and the room last opened.
 */
public final class VideoGuideData {
    public static final ArrayList<String> items = new ArrayList<>();
    public static final ArrayList<String> videoUrls = new ArrayList<>();
    public static String roomName;

    private VideoGuideData() {
    }
}
