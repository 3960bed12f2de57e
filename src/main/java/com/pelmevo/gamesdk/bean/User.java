/*
 * Carries one account's login data: name, password, type, uid, token, secret and mobile. It also
 * carries a response code and message, the fcm value, a notice, child accounts and the last child
 * account. Several constructors fill different subsets of these fields, and toString replaces
 * password, token and secret with a fixed mask.
 */
package com.pelmevo.gamesdk.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * code and msg are public and are set by no constructor or setter here, so they stay 0 and
     * null unless assigned directly.
     */
    public int code;
    public String msg;
    String mName;
    /*
        登录密码
    */
    String mPass;
    int userType;

    /*
            用户id
     */
    int uid;
    String token;
    /**
     * Defaults to 0 for every constructor except the two that take an fcm argument.
     */
    int fcm = 0;
    /**
     * Starts as an empty string rather than null; only the eight-argument constructor or setNotice
     * change it.
     */
    String notice = "";
    // 子账户列表
    List<ChildUser> childUsers;
    // 手机号码
    String mobile;
    String secrect;
    ChildUser lastChildUser;

    /**
     * Reads the name and then the password, in that order; every other field keeps its default.
     */
    protected User(Parcel in) {
        mName = in.readString();
        mPass = in.readString();
    }

    public List<ChildUser> getChildUsers() {
        return childUsers;
    }

    public int getFcm() {
        return fcm;
    }

    public ChildUser getLastChildUser() {
        return lastChildUser;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotice() {
        return notice;
    }

    public String getSecrect() {
        return secrect;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getmName() {
        return mName;
    }
    public String getmPass() {
        return mPass;
    }

    public void setChildUsers(List<ChildUser> childUsers) {
        this.childUsers = childUsers;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public void setLastChildUser(ChildUser lastChildUser) {
        this.lastChildUser = lastChildUser;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setSecrect(String secrect) {
        this.secrect = secrect;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmPass(String mPass) {
        this.mPass = mPass;
    }

    public User(){

    }

    public User(int userType,String mPass, String mName) {
        this.userType = userType;
        this.mPass = mPass;
        this.mName = mName;
    }

    /**
     * Leaves fcm at 0 and notice empty.
     */
    public User(String secrect, String mName, String mPass, int userType, int uid, String token) {
        this.secrect = secrect;
        this.mName = mName;
        this.mPass = mPass;
        this.userType = userType;
        this.uid = uid;
        this.token = token;
    }

    public User(String secrect, String mName, String mPass, int userType, int uid, String token, int fcm) {
        this.secrect = secrect;
        this.mName = mName;
        this.mPass = mPass;
        this.userType = userType;
        this.uid = uid;
        this.token = token;
        this.fcm = fcm;
    }

    public User(String secrect, String mName, String mPass, int userType, int uid, String token, int fcm, String notice) {
        this.secrect = secrect;
        this.mName = mName;
        this.mPass = mPass;
        this.userType = userType;
        this.uid = uid;
        this.token = token;
        this.fcm = fcm;
        this.notice = notice;
    }

    /**
     * Takes the password before the name, so new User("pw", "acct") sets mPass to pw and mName to
     * acct.
     */
    public User(String mPass, String mName) {
        this.mPass = mPass;
        this.mName = mName;
    }

    @Override
    public String toString() {
        // Mobile and the last child account are not printed; childUsers prints through the list's
        // own toString.
        return "User{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", mName='" + mName + '\'' +
                ", mPass='" + mask(mPass) + '\'' +
                ", userType=" + userType +
                ", uid=" + uid +
                ", token='" + mask(token) + '\'' +
                ", fcm='" + fcm + '\'' +
                ", notice='" + notice + '\'' +
                ", secrect='" + mask(secrect) + '\'' +
                ", childUsers=" + childUsers +
                '}';
    }

    /**
     * Any non-null value, even an empty string, becomes six asterisks, so neither its content nor
     * its length shows; null stays null and prints as null.
     */
    private static String mask(String value) {
        return value == null ? null : "******";
    }

    /**
     * One child account of a user: its id (suid), name and status.
     */
    public static class ChildUser implements Serializable {
        String suid;
        String name;
        int status;

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "ChildUser{suid='" + suid + "', name='" + name + "', status=" + status + "}";
        }
    }
}
