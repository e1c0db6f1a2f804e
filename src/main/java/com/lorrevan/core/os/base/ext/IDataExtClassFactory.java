/*
 * Creates an object for a class, trying first a class named like it plus "Impl" and then the class
 * itself, both through no-argument constructors. getImpl runs that order. It reports to
 * IDataGlobal when neither can be made and calls init with the global context on results that
 * implement IDataExtClassInterface.
 */
package com.lorrevan.core.os.base.ext;

import com.lorrevan.core.os.base.IDataGlobal;
import com.lorrevan.core.os.utils.IDataLog;

import java.lang.reflect.Constructor;

/**
 * Makes the device's extension of a class: the class named like it with "Impl" appended, when
 * one is present.
 */
public class IDataExtClassFactory {
    private static final String TAG = "IDataExtClassFactory";

    /**
     * The "...Impl" of cls, or else cls itself; null (reported through handleNoExtImpl) when
     * neither can be made.
     */
    public static <T> T getImpl(Class<T> cls) {
        T impl = getCustomImpl(cls);
        if (impl == null) {
            impl = newInstance(cls);
        }
        if (impl == null) {
            IDataGlobal.handleNoExtImpl(cls);
        } else if (impl instanceof IDataExtClassInterface) {
            ((IDataExtClassInterface) impl).init(IDataGlobal.getContext());
        }
        return impl;
    }

    /**
     * The "...Impl" of cls, or null when the device has none.
     */
    public static <T> T getCustomImpl(Class<T> cls) {
        try {
            // Uses cls's own class loader and initializes the found class, so an Impl is found
            // only where that loader can see it. For example, cls a.B looks for a.BImpl.
            Class<?> implClass = Class.forName(cls.getName() + "Impl", true, cls.getClassLoader());
            // A failed construction of the Impl comes back from newInstance as null, so getImpl
            // then falls back to cls itself.
            return cls.cast(newInstance(implClass));
        } catch (ClassNotFoundException e) {
            IDataLog.d(TAG, "No impl of " + cls.getName());
            return null;
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            // Lets private and package-private no-argument constructors be used as well.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            IDataLog.e(TAG, "Can not make " + cls.getName(), e);
            return null;
        }
    }
}
