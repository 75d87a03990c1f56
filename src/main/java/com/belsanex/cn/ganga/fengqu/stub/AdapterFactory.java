/*
 * Hands out the channel's implementation of each plug-in interface. Each one is created on its
 * first request and the same object is returned afterwards, once per factory instance. userManager
 * returns a FengquUserManager, while ActivityStub and ChargerImpl work through the SdkUserManager
 * singleton.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

/**
 * 网游客户端和渠道沟通的转接类，假如网游需要主动调用渠道的插件功能，需要提供此类的对象， 从而由此类的对象做相应的转接工作。
 */
public class AdapterFactory implements IAdapterFactory {
	/**
	 * Each field stays null until its getter is first called.
	 */
	private ChargerImpl chargerImpl ;
	private ExiterImpl exiterImpl ;
	private FengquUserManager userManagerImpl ;
	private ActivityStub activityStubImpl ; 
	private ExtendImpl extend ;
	
	@Override
	public ICharger charger() {
		if (chargerImpl == null) {
			chargerImpl = new ChargerImpl() ;
		}
		return chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		if (activityStubImpl == null) {
			activityStubImpl = new ActivityStub() ;
		}
		return activityStubImpl ;
	}
	@Override
	public IExiter exiter() {
		if (exiterImpl == null) {
			exiterImpl = new ExiterImpl() ;
		}
		return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if (userManagerImpl == null) {
			userManagerImpl = new FengquUserManager() ;
		}
		return userManagerImpl ;
	}

	@Override
	public IExtend extend() {
		if (extend == null) {
			extend = new ExtendImpl() ;
		}
		return extend ;
	}
	
}
