/* Order data the game passes to pay(): user, game order, server, amount, item and role. */
package com.pelmevo.gamesdk.bean;

/**
 * Every field is a String, including amount, and nothing is checked or converted here; unset
 * fields stay null.
 */
public class PayData {
    private String uid;
    private String cporder;
    private String sid;
    /**
     * A string, while Order.Data.amount is an int.
     */
    private String amount;
    private String item_id;
    private String item_name;
    /**
     * extra is held and returned exactly as set.
     */
    private String extra;
    /**
     * role_id and role_name share their names with GameRoleData's fields; here they are the role
     * paying.
     */
    private String role_id;
    private String role_name;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getCporder() { return cporder; }
    public void setCporder(String cporder) { this.cporder = cporder; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getItem_id() { return item_id; }
    public void setItem_id(String item_id) { this.item_id = item_id; }
    public String getItem_name() { return item_name; }
    public void setItem_name(String item_name) { this.item_name = item_name; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getRole_id() { return role_id; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public String getRole_name() { return role_name; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
}
