/*
 * Lazily builds one value per holder with double-checked locking: get hands its argument to create
 * through getArgs only while creating, and reset clears the value so the next get builds it again.
 */
package com.lorrevan.core.os.base.util;

public abstract class Singleton<T> {
	private volatile T mInstance;
	private Object mArgs;
	
	public final T get() {
		return get(null);
	}
	
	public final T get(Object args) {
		T instance = mInstance;
		if (instance == null) {
			synchronized (this) {
				if (mInstance == null) {
					mArgs = args;
					instance = create();
					mInstance = instance;
					mArgs = null;
				}
				instance = mInstance;
			}
		}
		return instance;
	}
	
	protected Object getArgs() {
		return mArgs;
	}
	
	protected abstract T create();
	
	public void reset(){
		synchronized (this) {
			if(mInstance != null){
				mInstance = null;
			}
		}
	}
	
	public boolean hasInstance(){
		return mInstance != null;
	}
}
