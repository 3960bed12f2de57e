/* Game role info the game reports: user, server, role id/name/level and creation time. */
package com.pelmevo.gamesdk.bean;

/**
 * A plain holder with no checks: unset strings stay null, and role_level and role_ctime stay 0.
 */
public class GameRoleData {
    /**
     * uid and sid are kept as strings, as the game passes them.
     */
    private String uid;
    private String sid;
    private String sname;
    private String role_id;
    private String role_name;
    private int role_level;
    /**
     * A long, so this class enforces no unit.
     */
    private long role_ctime;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getSname() { return sname; }
    public void setSname(String sname) { this.sname = sname; }
    public String getRole_id() { return role_id; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public String getRole_name() { return role_name; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public int getRole_level() { return role_level; }
    public void setRole_level(int role_level) { this.role_level = role_level; }
    public long getRole_ctime() { return role_ctime; }
    public void setRole_ctime(long role_ctime) { this.role_ctime = role_ctime; }
}
