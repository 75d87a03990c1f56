/*
 * Hands role data and keyed settings to the channel; for example, "usercenter" opens its user
 * center.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IExtend {
	void setRoleData(Context context, String roleType, String rolesNick, String roleLevel,
			String areaNum, String areaName);

	void setData(Context context, String key, Object value);
}
