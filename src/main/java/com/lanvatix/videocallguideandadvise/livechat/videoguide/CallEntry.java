/*
 * Holds one saved call's name, number, image path and video path as strings, which are read and
 * written through plain getters and setters.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

public class CallEntry {
    private String name;
    private String number;
    private String image;
    private String video;

    /**
     * getAllCalls builds each entry with empty strings and then sets every field from the cursor.
     */
    public CallEntry(String Name, String number, String Image, String Video) {
        this.name = Name;
        this.number = number;
        this.image = Image;
        this.video = Video;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo(String video) {
        this.video = video;
    }



}
