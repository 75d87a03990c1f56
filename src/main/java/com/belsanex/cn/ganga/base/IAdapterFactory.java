/*
 * Bundles a channel's five services; SFOnlineHelper builds one reflectively by class name.
 */
package com.belsanex.cn.ganga.base;

/**
 * 渠道转接工厂：游戏通过它拿到渠道的各项实现。
 */
public interface IAdapterFactory {
	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
