package com.belsanex.cn.ganga.fengqu.config;

/**
 * 游戏数据
 * @param rolesNick 角色名称
 * @param areaNum 区号
 * @param areaName 区名
 */
public final class RoleData {
	/**
	 * Fields are set by ExtendImpl.setRoleData and read when a charge starts.
	 */
	public String rolesNick;
	public String areaNum;
	public String areaName;
}
