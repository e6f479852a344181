package com.nearme.common.storage;

import java.util.Map;

/**
 * 定义存取规范及方法。 这是一个{@link Map}操作的基本抽象。
 */
public interface Storage<K, V> {

	/**
	 * 添加元素。存在则覆盖。
	 */
	public void insert(K key, V data);

	/**
	 * 批量添加元素。每个元素的添加规则同{@link #insert(Object, Object)}
	 */
	public void insert(Map<K, V> map);

	/**
	 * 移除元素.
	 * 
	 * @return 返回被移除的元素
	 */
	public V delete(K key);

	/**
	 * 批量移除元素
	 * 
	 * @return 返回被移除的元素部分
	 */
	public Map<K, V> delete(K... key);

	/**
	 * 查询指定Key的元素。
	 */
	public V query(K key);

	/**
	 * 批量查询指定Key的元素。
	 * 
	 * @return 返回存在于存储中的满足查询条件的结果。
	 */
	public Map<K, V> query(K... keys);

	/**
	 * 查询所有。
	 */
	public Map<K, V> query();

	/**
	 * 更新元素。
	 */
	public void update(K key, V info);

	/**
	 * 批量更新元素。
	 */
	public void update(Map<K, V> data);

}
