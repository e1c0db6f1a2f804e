/*
 * Implemented by a class named IDataBootPhaseExtImpl; bootPhase receives each phase number with
 * its parameters.
 */
package com.lorrevan.core.os.framework.service;

/**
 * A device's own handling of the boot phases, loaded as IDataBootPhaseExtImpl when present.
 */
public interface IDataBootPhaseExt {
    void bootPhase(int phase, Object params);
}
