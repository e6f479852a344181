/*
 * Keeps one instance per BizModel class and a list of registered models ordered so each model
 * comes after the models it is based on. Instances are made by reflection and cached in
 * modelsByClass. Adding and removing change the registered set and mark the list dirty, and
 * getModelList rebuilds the ordered list only while it is dirty.
 */
package com.duowan.mobile.service;

import com.duowan.mobile.utils.AppLogger;
import com.duowan.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class BizModelManager {
	
	
	private AtomicReference<List<BizModel>> modelList = new AtomicReference<List<BizModel>>();
	/**
	 * Starts true so the first getModelList builds the list before modelList is ever read.
	 */
	private AtomicBoolean modelListDirty = new AtomicBoolean(true);
	private CopyOnWriteArraySet<BizModel> bizModels = new CopyOnWriteArraySet<BizModel>();
	private ConcurrentHashMap<Class<?>, BizModel> modelsByClass = new ConcurrentHashMap<Class<?>, BizModel>();

	public boolean addBizModel(Class<?> clazz) {
		BizModel bizModel = getBizModel(clazz);

		// The instance comes from getBizModel, so a known class yields its cached instance, and a
		// set that already holds it returns false.
		if (bizModel != null && bizModels.add(bizModel)) {
			modelListDirty.compareAndSet(false, true);
			return true;
		} 
		
		return false;
	}

	public boolean removeBizModel(BizModel bizModel) {

		if (bizModel != null && bizModels.remove(bizModel)) {
			modelListDirty.compareAndSet(false, true);
			return true;
		} 
		
		return false;
	}

	public void clear() {
		modelsByClass.clear();
		bizModels.clear();
		modelListDirty.set(true);
	}

	public BizModel getBizModel(Class<?> clz) {
		for (BizModel model : getModelList()) {
			if (model.getClass().equals(clz)) {
				return model;
			}
		}

		return createBizModel(clz);
	}

	public List<BizModel> getModelList() {
		// The compare-and-set lets one caller rebuild; that caller gets the stored list itself,
		// while others get a CollectionUtils.toList copy of the last built list.
		if (modelListDirty.compareAndSet(true, false)) {
			return buildModelList();
		}

		return CollectionUtils.toList(modelList.get());
	}

	/**
	 * Also refills modelsByClass, which clear empties.
	 */
	private List<BizModel> buildModelList() {
		List<BizModel> list = new ArrayList<BizModel>();

		if (bizModels.size() > 0) {
			for (BizModel bizModel : bizModels) {
				if (bizModel != null) {
					modelsByClass.put(bizModel.getClass(), bizModel);
					addModelTreeToList(bizModel, list);
				}
			}
		}

		modelList.set(list);

		return list;
	}

	/**
	 * Depth-first, with based models added before the model: if A is based on B and B on C, adding
	 * A gives [C, B, A]. Based models join the list but not bizModels.
	 */
	private void addModelTreeToList(BizModel bizModel, List<BizModel> list) {
		if (list.contains(bizModel)) {
			return;
		}

		List<Class<? extends BizModel>> basedModels = bizModel.basedModels();
		if (!CollectionUtils.empty(basedModels)) {
			for (Class<? extends BizModel> clz : basedModels) {
				BizModel baseModel = createBizModel(clz);
				if (baseModel == null) {
					continue;
				}

				AppLogger.debug(this, "try to add based model %s for model %s", baseModel, bizModel);
				addModelTreeToList(baseModel, list);
			}
		}

		if (!list.contains(bizModel)) {
			AppLogger.debug(this, "succ to add biz model %s", bizModel);
			list.add(bizModel);
		}

	}

	private BizModel createBizModel(Class<?> clazz) {
		BizModel bizModel = modelsByClass.get(clazz);

		if (bizModel == null) {
			synchronized (this) {
				bizModel = modelsByClass.get(clazz);

				if (bizModel == null) {
					try {
						// Needs an accessible no-argument constructor; on failure nothing is
						// cached, so a later call tries again.
						bizModel = (BizModel) clazz.newInstance();
						modelsByClass.put(clazz, bizModel);

					} catch (Exception e) {
						AppLogger.error(this, "can not create biz model %s", clazz.getName());
						return null;
					}
				}
			}
		}

		return bizModel;
	}
}
