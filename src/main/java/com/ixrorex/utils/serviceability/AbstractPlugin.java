package com.ixrorex.utils.serviceability;

import org.eclipse.core.runtime.ILog;

/**
 * A plug-in whose Eclipse log a {@link Logger} writes to.
 */
public interface AbstractPlugin {
	/**
	 * Returns the plug-in's id.
	 */
	String getId();

	/**
	 * Returns the plug-in's Eclipse log.
	 */
	ILog getLog();
}
