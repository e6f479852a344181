/*
 * A LinkedList whose add methods quietly drop elements once the size has reached a limit, or would
 * pass it, with 1000 as the default limit.
 */
package com.garvato.core.gift;

import java.util.Collection;
import java.util.LinkedList;

public class LimitedLinkedList<E> extends LinkedList<E>{

	private static final int LIMIT = 1000;

	private long limit = LIMIT;
	  
	  public LimitedLinkedList(){
		  limit = LIMIT;
	  }
	  
	  public LimitedLinkedList(long limit){
	    this.limit = limit;
	  }
	  
	  /**
	   * The limit stays 1000 from the field initializer, so a copy of 1200 elements starts over
	   * the limit and rejects every further add.
	   */
	  public LimitedLinkedList(Collection<E> collection) {
		super(collection);
	  }
	  
	  public boolean isReachLimit(){
		  // Equality means true only at exactly the limit; with limit 5 a size of 6 gives false.
		  return size() == limit ? true : false;
	  }
	  
	  
	  public void setLimit(long limit){
		  this.limit = limit;
	  }
	  
	  @Override
	  public boolean add(E object){
	    // Short-circuit: when full, super.add is never called and false is returned.
	    return size()<limit && super.add(object);
	  }
	  
	  @Override
	  public void addFirst(E e) {
		  if(size()<limit){
			  super.addFirst(e);
		  }
	  }
	  
	  @Override
	  public void add(int index, E element) {
		  if(size()<limit){
			  super.add(index, element);
		  }
	  }
	  
	  @Override
	  public boolean addAll(Collection<? extends E> collection){
		 if(collection == null){
			 return false;
		 }
		 // All or nothing: size 998 plus 3 gives 1001 > 1000, so no element is added and false is
		 // returned.
		 return collection.size()+size()<=limit && super.addAll(collection);
	  }
	  
	  @Override
	  public boolean addAll(int index, Collection<? extends E> collection) {
		if(collection == null){
			return false;
		}
		return collection.size()+size()<=limit && super.addAll(index, collection);
	  }


	@Override
	public void addLast(E e) {
		if(size()<limit){
			super.addLast(e);
		}
	}
}
