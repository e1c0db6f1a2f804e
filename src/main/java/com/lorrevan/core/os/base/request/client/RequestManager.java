/*
 * Ties IDataBaseManager to IRequestService. Subclasses supply the service name, binder wrapper and
 * Default, and RequestClient calls getService for each start and update.
 */
package com.lorrevan.core.os.base.request.client;

import com.lorrevan.core.os.base.request.IRequestService;
import com.lorrevan.core.os.base.service.IDataBaseManager;

/**
 * Reaches a service that runs requests; a subclass names the service.
 */
public abstract class RequestManager extends IDataBaseManager<IRequestService> {
    public RequestManager(String packageName) {
        super(packageName);
    }
}
