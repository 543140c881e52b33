package com.pelladex.sputtering.data;

import com.pelladex.sputtering.data.pub.SputteringMgrPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.h2.tools.RunScript;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Test runner: one Equinox framework for the test JVM with the bundles of the test class path,
 * started as the program starts them, and each test class run inside its module's bundle (the test
 * classes are a fragment of it), so that it meets the declarative services and the preferences as
 * the program does. DB2 is the seeded stand-in, the production database an empty one, both H2 in
 * memory.
 */
public final class Osgi extends Runner {

	public static final String ERP = "jdbc:h2:mem:erp;MODE=DB2;DB_CLOSE_DELAY=-1";
	public static final String PROD = "jdbc:h2:mem:prod;DB_CLOSE_DELAY=-1";

	private static BundleContext framework;

	private final Runner inBundle;

	public Osgi(Class<?> testClass) throws Exception {
		inBundle = new BlockJUnit4ClassRunner(host().loadClass(testClass.getName()));
	}

	@Override
	public Description getDescription() {
		return inBundle.getDescription();
	}

	@Override
	public void run(RunNotifier notifier) {
		inBundle.run(notifier);
	}

	/**
	 * Inside the framework: the service that declarative services registered.
	 */
	public static <T> T service(Class<T> type) throws InterruptedException {
		ServiceTracker<T, T> tracker = new ServiceTracker<>(FrameworkUtil.getBundle(Osgi.class).getBundleContext(), type, null);
		tracker.open();
		T service = tracker.waitForService(10000);
		if (service == null)
			throw new IllegalStateException("no service " + type.getName());
		return service;
	}

	/**
	 * The bundle built from this module's classes.
	 */
	private static synchronized Bundle host() throws Exception {
		if (framework == null)
			framework = start();
		String classes = new File("target/classes").getAbsolutePath();
		for (Bundle b : framework.getBundles())
			if (b.getLocation().contains(classes))
				return b;
		throw new IllegalStateException("no bundle at " + classes);
	}

	private static BundleContext start() throws Exception {
		Path root = Files.createTempDirectory("osgi");
		try (Connection c = DriverManager.getConnection(ERP, "erp", "");
				InputStream seed = new FileInputStream(top().resolve("stubs/db2/erp.sql").toFile())) {
			RunScript.execute(c, new InputStreamReader(seed, "UTF-8"));
		}
		setDb("DB2", ERP, "erp");
		setDb("PROD", PROD, "prod");
		System.setProperty("pelladex.preferences.key", "chiave-di-prova!");

		StringBuilder bundles = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = symbolicName(new File(entry));
			if (name != null && !name.equals("org.eclipse.osgi"))
				bundles.append(entry(new File(entry), name)).append(",");
		}
		Map<String, String> props = new HashMap<>();
		props.put("osgi.bundles", bundles.toString());
		props.put("osgi.bundles.defaultStartLevel", "4");
		// the test tools and the stand-ins, which are no bundles, come from the class path
		props.put("osgi.parentClassloader", "app");
		props.put("osgi.compatibility.bootdelegation", "false");
		props.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,junit.*,org.hamcrest,org.hamcrest.*,com.pelladex.stubs,org.h2,org.h2.*");
		props.put("osgi.configuration.area", root.resolve("configuration").toString());
		props.put("osgi.instance.area", root.resolve("workspace").toString());
		props.put("eclipse.consoleLog", "true");
		EclipseStarter.setInitialProperties(props);
		return EclipseStarter.startup(new String[0], null);
	}

	/**
	 * The entry of osgi.bundles for a bundle, with the start levels that e4 and declarative services
	 * need, as the start script writes it.
	 */
	public static String entry(File bundle, String symbolicName) {
		String flag = symbolicName.equals("org.eclipse.equinox.common") || symbolicName.equals("org.apache.felix.scr") ? "@2:start"
				: symbolicName.equals("org.eclipse.core.runtime") ? "@start" : "";
		return "reference:file:" + bundle.getAbsolutePath() + flag;
	}

	/**
	 * Inside the framework: saves the preferences that the services read, as the preferences
	 * dialog does (it reads them before setting them).
	 */
	public static void preferences(String vacuumPath, boolean storeProd) throws Exception {
		SputteringMgrPreferences p = service(IPreferencesService.class).getPreferences();
		p.getPlcServer();
		p.setPlcServer("127.0.0.1");
		p.setVacuumPath(vacuumPath);
		p.setStickNo(10);
		p.setStoreProd(storeProd);
		p.save();
	}

	private static void setDb(String type, String url, String user) {
		System.setProperty("pelladex.db." + type + ".driver", "org.h2.Driver");
		System.setProperty("pelladex.db." + type + ".url", url);
		System.setProperty("pelladex.db." + type + ".user", user);
	}

	/**
	 * The checkout's top folder, where stubs/ lies.
	 */
	public static Path top() {
		Path p = Paths.get("").toAbsolutePath();
		while (!Files.isDirectory(p.resolve("stubs")))
			p = p.getParent();
		return p;
	}

	public static String symbolicName(File f) throws Exception {
		Manifest m = null;
		if (f.isDirectory() && new File(f, "META-INF/MANIFEST.MF").exists()) {
			try (InputStream in = new FileInputStream(new File(f, "META-INF/MANIFEST.MF"))) {
				m = new Manifest(in);
			}
		} else if (f.isFile()) {
			try (JarFile j = new JarFile(f)) {
				m = j.getManifest();
			}
		}
		String bsn = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
		return bsn == null ? null : bsn.split(";")[0].trim();
	}

}
