package com.ixrorex.utils.serviceability;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A wrapper around the Eclipse ILog facility that unifies the messages given to it
 * Logs all data to the plugin.
 *
 */
public class Logger {
	private AbstractPlugin plugin;
	private String pluginId;
		
	/*
	 *  Constructors
	 *  
	 */
		
	/**
	 * Constructs a Logger with the given plugin.
	 */
	public Logger(AbstractPlugin plugin) {
			this.plugin = plugin;
			// The ID is read once here; a null plugin fails with NullPointerException.
			pluginId = plugin.getId();
	}

	/*
	 *  Messaging Methods
	 *  
	 */

	
	public void logError(String msg) {
		logMsg(IStatus.ERROR, msg, null);
	}
	
	/**
	 * Logged with the exception's message, or an empty string if that is null.
	 */
	public void logError(Throwable ex) {
		logMsg(IStatus.ERROR, null, ex);
	}

	public void logError(String msg, Throwable ex) {
		logMsg(IStatus.ERROR, msg, ex);
	}
	
	public void logWarning(String msg) {
		logMsg(IStatus.WARNING, msg, null);
	}

	public void logWarning(String msg, Throwable ex) {
		logMsg(IStatus.WARNING, msg, ex);
	}
	
	public void logInfo(String msg) {
		logMsg(IStatus.INFO, msg, null);
	}
	
	/**
	 * Logs an IStatus message to the plugin.
	 */
	public synchronized void logMsg(int severity, String msg, Throwable ex) {
		// If null is passed for msg, replace it with ex.getMessage()
		// If ex.getMessage() returns null, replace with ""
		if (msg == null && ex != null) {
			msg = ex.getMessage();
		}
		if (msg == null) {
			msg = "";
		}
		
		// The status code is always IStatus.OK; synchronized only orders calls on this Logger
		// instance.
		Status status = new Status(severity, pluginId, IStatus.OK, msg, ex);
		
		// Log to the plugin
		plugin.getLog().log(status);
	}
}
