/*
 * Passes role data and extra requests from the game to the channel. setRoleData copies name, area
 * number and area name into a new RoleData stored statically on GameConfig for later charges, and
 * it ignores the role type and level. setData acts only on the key "usercenter".
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.app.Activity;
import android.content.Context;

import com.pengyouwan.sdk.api.PYWPlatform;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.fengqu.config.GameConfig;
import com.belsanex.cn.ganga.fengqu.config.RoleData;

public final class ExtendImpl implements IExtend {

	@Override
	public final void setRoleData(Context context, String roleType , String rolesNick, String roleLevel,
		      String areaNum, String areaName) {
	        RoleData roleData=new RoleData() ;
	        roleData.rolesNick = rolesNick ;
	        roleData.areaNum = areaNum ;
	        roleData.areaName = areaName ;
	        // Loads the config before the role data is stored; the returned object is not used.
	        GameConfig.getInstance();
			GameConfig.setRoleData(roleData);
	}

	@Override
	public final void setData( Context context , String key , Object value ) {
		if( key.equals("usercenter") ){

			// context must be an Activity, or the cast throws ClassCastException.
			PYWPlatform.openUsercenter((Activity)context);
		}
	}



}
