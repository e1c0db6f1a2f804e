package com.lorrevan.core.os.base.config.IConfig;

/**
 * One named configuration that IConfigManager gives.
 */
public interface IConfig {
}
