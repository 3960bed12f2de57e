/*
 * An account that can be shared between games on the device: its display name and user type.
 */
package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

public class ShareUser implements Serializable {
    String name;
    int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
