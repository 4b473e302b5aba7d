/*
 * Boots an OSGi framework from the test class path, installs each class-path entry that is a
 * bundle plus the compiled workbench stub directory, and starts the plug-in bundle from
 * target/classes. Its classes live in the bundle's class loader, so the tests reach them only
 * through reflection via call. The static bundle, plugin class and log file are set up once in
 * start and shared by every test, and logs reads the platform log file back to check its entries.
 */
package com.ixrorex.serviceability;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.Pattern;
import javax.tools.ToolProvider;
import org.junit.*;
import org.osgi.framework.*;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The Eclipse platform's part, starting the plug-in; its tests check each job there.
 */
public class TestHost {
	static Bundle bundle;
	static Class<?> plugin;
	static File log = new File("target/platform.log").getAbsoluteFile();

	@BeforeClass
	public static void start() throws Exception {
		String classPath = System.getProperty("java.class.path");
		// With no output directory given, javac writes the class file next to its source, so the
		// directory holds it before it is installed as a bundle.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", classPath, "stubs/org.eclipse.ui/org/eclipse/ui/plugin/AbstractUIPlugin.java");
		// Deleting the old log keeps the pattern checks in logs from matching entries left by an
		// earlier run.
		log.delete();
		var framework = ServiceLoader.load(FrameworkFactory.class).findFirst().get().newFramework(Map.of("org.osgi.framework.storage", "target/osgi",
				"org.osgi.framework.storage.clean", "onFirstInit", "osgi.logfile", log.toString(), "eclipse.consoleLog", "true"));
		framework.start();
		for (String entry : (classPath + File.pathSeparator + "stubs/org.eclipse.ui").split(File.pathSeparator)) {
			try {
				// Entries without a bundle manifest throw BundleException and are skipped.
				framework.getBundleContext().installBundle("reference:file:" + new File(entry).getAbsolutePath());
			} catch (BundleException notABundle) {
			}
		}
		// Looking up by location only works because target/classes was among the class-path
		// entries installed above.
		bundle = framework.getBundleContext().getBundle("reference:file:" + new File("target/classes").getAbsolutePath());
		bundle.start();
		plugin = bundle.loadClass("com.ixrorex.util.workbench.ServiceabilityPlugin");
	}

	/**
	 * The first public method with a matching name and argument count is invoked, whatever its
	 * parameter types; for a Class target, that class's own methods are searched.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		for (Method method : (target instanceof Class ? (Class<?>) target : target.getClass()).getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) return method.invoke(target, args);
		}
		throw new NoSuchMethodException(name);
	}

	static Object logger() throws Exception {
		// Passes the plug-in instance to the first public constructor.
		return bundle.loadClass("com.ixrorex.utils.serviceability.Logger").getConstructors()[0].newInstance(call(plugin, "getPlugin"));
	}

	public static void main(String[] args) throws Exception {
		start();
		Object logger = logger();
		for (String arg : args) call(logger, "logInfo", arg);
		System.exit(0);
	}

	@Test
	public void starts() throws Exception {
		assertSame(bundle, call(call(plugin, "getPlugin"), "getBundle"));
		assertSame(call(plugin, "getPlugin"), call(plugin.getField("INSTANCE").get(null), "getPluginResourceLocator"));
	}

	@Test
	public void logs() throws Exception {
		Object logger = logger();
		call(logger, "logError", "failed", new Exception("cause"));
		// With a null message, the pattern expects the exception's message at severity 2.
		call(logger, "logWarning", null, new Exception("stands in"));
		call(logger, "logInfo", "note");
		// Severity 4 with no message or exception should still give an entry with an empty MESSAGE
		// line.
		call(logger, "logMsg", 4, null, null);
		String text = Files.readString(log.toPath());
		for (String entry : new String[] { "4 .*\n!MESSAGE failed\n!STACK 0\n.*: cause$",
				"2 .*\n!MESSAGE stands in\n!STACK 0\n.*: stands in$", "1 .*\n!MESSAGE note$", "4 .*\n!MESSAGE $" }) {
			assertTrue(entry, Pattern.compile("(?m)^!ENTRY com.ixrorex.serviceability " + entry).matcher(text).find());
		}
	}

	@Test
	public void findsImages() throws Exception {
		assertNotNull(call(plugin, "getImageDescriptor", "plugin.properties"));
		assertNull(call(plugin, "getImageDescriptor", "missing.png"));
	}

	@Test
	public void answersStrings() throws Exception {
		Object instance = plugin.getField("INSTANCE").get(null);
		assertEquals("Serviceability", call(instance, "getString", "pluginName"));
		assertEquals("bundleentry", call(call(instance, "getBaseURL"), "getProtocol"));
	}
}
