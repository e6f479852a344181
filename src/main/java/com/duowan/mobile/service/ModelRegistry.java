/*
 * Holds one instance per BizModel class and a set of registered models, and builds from them an
 * ordered list in which each model's dependencies come before it. getModels rebuilds the list only
 * after addModel, removeModel or clear marks it dirty; otherwise the last built list is used.
 * createModel is where instances are made here, so getModel, registration and dependency
 * resolution share one instance per class.
 */
package com.duowan.mobile.service;

import com.duowan.mobile.utils.CollectionUtils;
import com.duowan.mobile.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ModelRegistry {
	private AtomicReference<List<BizModel>> cachedModels = new AtomicReference<List<BizModel>>();
	private AtomicBoolean modelsDirty = new AtomicBoolean(true);
	private CopyOnWriteArraySet<BizModel> registeredModels = new CopyOnWriteArraySet<BizModel>();
	private ConcurrentHashMap<Class<?>, BizModel> modelInstances = new ConcurrentHashMap<Class<?>, BizModel>();

	public boolean addModel(Class<?> cls) {
		// Resolves through getModel, so a class already in the built list reuses that instance and
		// any other gets a cached or new one.
		BizModel model = getModel(cls);
		if (model != null && registeredModels.add(model)) {
			modelsDirty.compareAndSet(false, true);
			return true;
		}
		return false;
	}

	public boolean removeModel(BizModel model) {
		if (model != null && registeredModels.remove(model)) {
			modelsDirty.compareAndSet(false, true);
			return true;
		}
		return false;
	}

	public void clear() {
		// Dropping the instances means the next lookup of a class constructs a fresh object.
		modelInstances.clear();
		registeredModels.clear();
		modelsDirty.set(true);
	}

	public BizModel getModel(Class<?> cls) {
		// 先检测是否注册了Model
		for (BizModel model : getModels()) {
			if (model.getClass().equals(cls)) {
				return model;
			}
		}

		// 否则，直接构建Model
		return createModel(cls);
	}

	public synchronized List<BizModel> getModels() {
		// Only the caller that clears the flag rebuilds the list; the others wait and then read the
		// last built list.
		if (modelsDirty.compareAndSet(true, false)) {
			return buildModelList();
		} else {
			return CollectionUtils.toList(cachedModels.get());
		}
	}

	private List<BizModel> buildModelList() {
		ArrayList<BizModel> orderedModels = new ArrayList<BizModel>();
		if (registeredModels.size() > 0) {
			for (BizModel model : registeredModels) {
				if (model != null) {
					modelInstances.put(model.getClass(), model);
					addWithDependencies(model, orderedModels);
				}
			}
		}
		cachedModels.set(orderedModels);
		return orderedModels;
	}

	/**
	 * Depth-first, so dependencies are added before the model itself. Example: registered C
	 * depends on A, and A depends on B, which gives [B, A, C]; a model already in the list is
	 * skipped.
	 */
	private void addWithDependencies(BizModel model, List<BizModel> orderedModels) {
		if (orderedModels.contains(model)) {
			return;
		}

		List<Class<?>> deps = model.getDependencies();
		if (!CollectionUtils.empty(deps)) {
			for (Class<?> cls : deps) {
				// Dependencies come from createModel and are placed in the list but not in the
				// registered set.
				BizModel dependedModel = createModel(cls);
				if (dependedModel == null) {
					continue;
				}

				AppLogger.debug(this, "try to add based model %s for model %s", dependedModel, model);
				addWithDependencies(dependedModel, orderedModels);
			}
		}

		if (!orderedModels.contains(model)) {
			AppLogger.debug(this, "succ to add biz model %s", model);
			orderedModels.add(model);
		}
	}

	@SuppressWarnings("unchecked")
	private BizModel createModel(Class<?> cls) {
		BizModel model = modelInstances.get(cls);
		if (model == null) {
			synchronized (this) {
				model = modelInstances.get(cls);
				if (model == null) {
					try {
						// Needs an accessible no-argument constructor; any exception during
						// creation is logged and yields null, which addWithDependencies skips.
						model = ((Class<? extends BizModel>) cls).newInstance();
						modelInstances.put(cls, model);
					} catch (Exception error) {
						AppLogger.error(this, "can not create biz model %s", cls.getName());
						return null;
					}
				}
			}
		}
		return model;
	}

}
