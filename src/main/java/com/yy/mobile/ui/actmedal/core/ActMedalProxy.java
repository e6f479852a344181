/*
 * Lazily created singleton through which callers read the anchor medal data of the last installed
 * MedalProxyAction, which ActMedalCoreImpl installs in its constructor. Without an action, the
 * getters return a new empty map or null.
 */
package com.yy.mobile.ui.actmedal.core;

import com.garvato.core.cavalier.UserMedalInfo;

import java.util.HashMap;
import java.util.Map;

public class ActMedalProxy {
   private static ActMedalProxy instance;

	private ActMedalProxy() {
	}

	public static ActMedalProxy getInstance() {
		if (instance == null) {
			instance = new ActMedalProxy();
		}
		return instance;
	}
	public interface MedalProxyAction{
		Map<String, String> getActAnchorMedalInfoProxy();
		/**
		 * 获取主播徽章信息.
		 */
		UserMedalInfo getAnchorMedalInfoProxy();
	}

	private MedalProxyAction proxyAction;
	
	
	public void setProxyAction(ActMedalProxy.MedalProxyAction proxyAction) {
		this.proxyAction = proxyAction;
	}


	public Map<String, String> getActAnchorMedalInfo() {
		if(proxyAction!=null){
			return proxyAction.getActAnchorMedalInfoProxy();
		}
		return new HashMap<>();
	}
	
	public UserMedalInfo getAnchorMedalInfoProxy(){
		if(proxyAction!=null){
			return proxyAction.getAnchorMedalInfoProxy();
		}
		return null;
	}
}
