/*
 * Stand-in for the Eclipse workbench, which needs a whole Eclipse IDE.
 */
package org.eclipse.ui.plugin;

import org.eclipse.jface.resource.*;

/**
 * Unlike Eclipse's, this stub does not extend Plugin.
 */
public abstract class AbstractUIPlugin {
	public static ImageDescriptor imageDescriptorFromPlugin(String pluginId, String imageFilePath) {
		return ResourceLocator.imageDescriptorFromBundle(pluginId, imageFilePath).orElse(null);
	}
}
