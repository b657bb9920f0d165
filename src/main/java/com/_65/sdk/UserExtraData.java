/*
 * Holds the role the game reports after login. subRoleMsg sends roleID, roleName, serverID and
 * serverName. serverID goes as text, for example 3 as "3", rather than as serverIDStr. JobsTest
 * shows pay reusing this role.
 */
package com._65.sdk;

public class UserExtraData {

	private String roleID;
	private String roleName;
	private int serverID;
	private String serverIDStr;
	private String serverName;

	public String getRoleID() { return roleID; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public int getServerID() { return serverID; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public String getServerIDStr() { return serverIDStr; }
	public void setServerIDStr(String serverIDStr) { this.serverIDStr = serverIDStr; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
}
