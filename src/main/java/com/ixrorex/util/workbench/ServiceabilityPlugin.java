package com.ixrorex.util.workbench;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ixrorex.utils.serviceability.AbstractPlugin;

/**
 * The serviceability plug-in, which also acts as its own resource locator.
 *
 */
public class ServiceabilityPlugin extends EMFPlugin {
	
	/**
	 * Holds an instance of this plug-in along with additional specific Eclipse
	 * workbench functionality.
	 */
	public final static ServiceabilityPlugin INSTANCE = new ServiceabilityPlugin();
	
	/**
	 * Plugin symbolic name
	 */
	public final static String ID = "com.ixrorex.serviceability";
	
	/**
	 * Keeps track of the singleton implementation of this plug-in for static dispatch purposes
	 */
	private static Implementation plugin;

	/**
	 * Constructs an instance of this plug-in
	 */
	public ServiceabilityPlugin() {
		// No delegate resource locators are supplied.
		super(new ResourceLocator[] {
		});
	}

	/**
	 * Returns the singleton instance plugin resource locator which facilitates resource extraction
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		// Null until an Implementation has been constructed.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plug-in implementation
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		// Also null before construction; a later Implementation replaces the stored instance.
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipsePlugin implements AbstractPlugin {
		/**
		 * Creates an instance of the plugin implementation
		 */
		public Implementation() {
			// The static field is set only after super() completes; a failing superclass
			// constructor leaves it unchanged.
			super();
			// Remember the static instance.
			plugin = this;
		}

		/**
		 * Returns the plug-in's symbolic name
		 */
		@Override
		public String getId() {
			// Each Logger built on this plug-in copies this ID into every Status it writes.
			return ID;
		}

	}
	
	/**
	 * Facilitates the retrieval and extraction of images from this plug-in.
	 * @param imagePath The image file's path.
	 * @return the resulting image's descriptor.
	 */
	public static ImageDescriptor getImageDescriptor(String imagePath) {
		// The image is looked up in the bundle named by ID.
		return AbstractUIPlugin.imageDescriptorFromPlugin(ID, imagePath);
	}
	
}
