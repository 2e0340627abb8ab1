package com.lanvatix.videocallguideandadvise.livechat.model.session;

import java.io.Serializable;

/**
 * The signed-in user's session, as the server answers it and as it is saved on the device. A
 * gender or status of -1 means the server has not set it.
 */
public class AppComponent implements Serializable {
    private String userId;
    private String name;
    private int loginType;
    private int gender = -1;
    private int userStatus = -1;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
