package com.nearme.common.listener;

/**
 * Common base for tagged/keyed listeners.
 * 
 * @param <T> Type of tag. 
 */
public abstract class TaggedKey<K, V, T> implements KeyedListener<K, V, T> {

	/**
	 * Keep tag non-null once registered: removeByTag calls getTag().equals on every live listener.
	 */
	private K key;
	private T tag;

	/**
	 * Constructor to set key and tag.
	 */
	public TaggedKey(K key, T tag) {
		this.key = key;
		// Goes through setTag, so a subclass override also runs here.
		setTag(tag);
	}

	/**
	 * @return the key this listener is registered for.
	 */
	@Override
	public K getKey() {
		return key;
	}

	/**
	 * Set the key this listener is registered for.
	 */
	@Override
	public void setKey(K key) {
		this.key = key;
	}

	/**
	 * Set tag for listener, used to remove a batch of listeners by tag.
	 */
	@Override
	public void setTag(T tag) {
		this.tag = tag;
	}

	@Override
	public T getTag() {
		return tag;
	}
}
