/*
 * getImpl passes IDataGlobal's context to init; the default does nothing.
 */
package com.lorrevan.core.os.base.ext;

import android.content.Context;

/**
 * A class IDataExtClassFactory can replace by its "...Impl"; init runs once it is made.
 */
public interface IDataExtClassInterface {
    default void init(Context context) {
    }
}
