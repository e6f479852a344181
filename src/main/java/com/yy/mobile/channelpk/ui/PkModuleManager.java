/*
 * Picks the PK bar modules for the active channel PK modes and keeps them in step when a mode is
 * toggled at runtime. The constructor reads the mode flags and gathers class names to add and to
 * suppress from ModuleFactory. It records each active mode id in getCurrentModel and creates the
 * remaining modules by reflection into getModuleMap. addModel and removeModel change that map for
 * one mode id, then run onDestroy, attach and create again with the stored activity and content
 * view.
 */
package com.yy.mobile.channelpk.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.channelpk.coremodule.ChannelPkRankRules;
import com.yy.mobile.channelpk.coremodule.ChannelPkState;
import com.yy.mobile.channelpk.ui.view2.BasePKModuleManager;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

import telleren.ModuleFactory;

public class PkModuleManager extends BasePKModuleManager {

	private static final String TAG = "[channelpk_main] PkModuleManager ";

	/**
	 * Both this and contentView must be non-null before addModel or removeModel do anything.
	 */
	private FragmentActivity activity;
	private View contentView;

	public PkModuleManager() {
		List<String> addList = new ArrayList<>();
		List<String> removeList = new ArrayList<>();

		// mode ids: "1" normal, "2" new, "3" mvp, "4" revenge, "5"/"6" rank version 1/2
		if (ChannelPkState.isNew()) {
			MLog.info(TAG, "new mode");
			addList.addAll(ModuleFactory.INSTANCE.addNewModule());
			removeList.addAll(ModuleFactory.INSTANCE.removeNewModule());
			getCurrentModel().add("2");
		} else {
			MLog.info(TAG, "nor mode");
			addList.addAll(ModuleFactory.INSTANCE.addNorModule());
			removeList.addAll(ModuleFactory.INSTANCE.removeNorModule());
			getCurrentModel().add("1");
		}

		// The version 1 rank flag wins; version 2 is only checked when it is off, so at most one
		// rank mode id is recorded.
		if (ChannelPkState.isRankForPkBar()) {
			MLog.info(TAG, "rank version1 mode");
			addList.addAll(ModuleFactory.INSTANCE.addRankVersion1Module());
			removeList.addAll(ModuleFactory.INSTANCE.removeRankVersion1Module());
			getCurrentModel().add("5");
		} else if (ChannelPkRankRules.isRankForPkBar()) {
			MLog.info(TAG, "rank version2 mode");
			addList.addAll(ModuleFactory.INSTANCE.addRankVersion2Module());
			removeList.addAll(ModuleFactory.INSTANCE.removeRankVersion2Module());
			getCurrentModel().add("6");
		}

		if (ChannelPkState.isMvp()) {
			MLog.info(TAG, "mvp mode");
			addList.addAll(ModuleFactory.INSTANCE.addMvpModule());
			removeList.addAll(ModuleFactory.INSTANCE.removeMvpModule());
			getCurrentModel().add("3");
		}
		if(ChannelPkRankRules.isRevenge()){
			MLog.info(TAG, "mvp mode");
			addList.addAll(ModuleFactory.INSTANCE.addRevengeModule());
			removeList.addAll(ModuleFactory.INSTANCE.removeRevengeModule());
			getCurrentModel().add("4");
		}

		// A class name on any active mode's remove list is skipped even if another mode adds it,
		// e.g. a module added by normal mode but removed by mvp mode is never created; a failed
		// reflection returns null and is left out.
		for (String module : addList) {
			if (!removeList.contains(module)) {
				PKModule pkModule = (PKModule) newInstance(module);
				if(pkModule != null){
					getModuleMap().put(module,pkModule);
				}
			}
		}
	}

	@Override
	public void addModel(int model) {
		if(activity == null || contentView == null){
			return;
		}
		// Adding an id that is already recorded, e.g. 4 twice, is ignored. Only id 4 fills the
		// lists below; for any other id nothing is recorded, but the destroy, attach and create
		// sequence still runs.
		if(getCurrentModel().contains(""+model)){
			return;
		}
		List<String> addList = new ArrayList<>();
		List<String> removeList = new ArrayList<>();
		MLog.info(TAG, "add mode :" + model);
		if(model == 4){
			addList.addAll(ModuleFactory.INSTANCE.addRevengeModule());
			removeList.addAll(ModuleFactory.INSTANCE.removeRevengeModule());
			getCurrentModel().add("4");
		}

		onDestroy();
		for (String module : addList) {
			// Modules already in the map keep their existing instances.
			if(getModuleMap().get(module) == null){
				PKModule pkModule = (PKModule) newInstance(module);
				if(pkModule != null){
					getModuleMap().put(module,pkModule);
				}
			}
		}
		for(String module : removeList){
			if(getModuleMap().get(module) != null){
				if(getModuleMap().containsKey(module)){
					getModuleMap().remove(module);
				}
			}
		}
		attach(activity);
		create(contentView);
	}

	@Override
	public void removeModel(int model) {
		if(activity == null || contentView == null){
			return;
		}
		if(!getCurrentModel().contains(""+model)){
			return;
		}
		List<String> addList = new ArrayList<>();
		List<String> removeList = new ArrayList<>();
		MLog.info(TAG, "remove mode :" + model);
		if(model == 4){
			addList.addAll(ModuleFactory.INSTANCE.addRevengeModule());
			removeList.addAll(ModuleFactory.INSTANCE.removeRevengeModule());
			getCurrentModel().remove("4");
		}


		onDestroy();
		// This reverses addModel: modules that revenge mode suppressed are created again, and the
		// ones it introduced are dropped.
		for (String module : removeList) {
			if(getModuleMap().get(module) == null){
				PKModule pkModule = (PKModule) newInstance(module);
				if(pkModule != null){
					getModuleMap().put(module,pkModule);
				}
			}
		}
		for(String module : addList){
			if(getModuleMap().get(module) != null){
				if(getModuleMap().containsKey(module)){
					getModuleMap().remove(module);
				}
			}
		}
		attach(activity);
		create(contentView);
	}

	private Object newInstance(String clazz) {
		try {
			// Needs an accessible no-arg constructor; any exception is logged and null is
			// returned, which the callers skip.
			return Class.forName(clazz).newInstance();
		} catch (Exception e) {
            MLog.error(TAG, "module.newInstance :" + clazz + "  [ERROR] " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

}
