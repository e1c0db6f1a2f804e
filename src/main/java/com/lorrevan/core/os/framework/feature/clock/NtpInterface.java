/*
 * Implemented by a feature client to report its NTP server list and poll interval.
 */
package com.lorrevan.core.os.framework.feature.clock;

import java.util.List;

/**
 * What an NTP feature client gives: the servers to ask and the polling interval in milliseconds.
 */
public interface NtpInterface {
    List<String> getNtpServers();

    long getNtpInterval();
}
