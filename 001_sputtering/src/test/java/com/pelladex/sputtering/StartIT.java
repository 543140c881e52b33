/*
 * Starts the packaged product in an embedded Equinox, as the start script starts it, and runs it
 * on its own thread while the test thread inspects it. The product's classes come from bundle
 * class loaders, so the test reaches the workbench, the e4 model and SWT through reflection and
 * matches types by simple name. It waits for the workbench service, polls the model until three
 * parts hold objects, then checks the window label and the handlers behind the main menu's items.
 * Finally it runs About on the UI thread, reads the About shell's labels, closes the workbench and
 * requires that no log file was written.
 */
package com.pelladex.sputtering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelladex.sputtering.data.Osgi;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The product started from the packaged bundles as the start script starts it, under Xvfb: its
 * window, parts and menu, and About run through the menu's command.
 */
public class StartIT {

	/**
	 * System bundle context, set by polling once the framework runs; bundle() searches its
	 * bundles.
	 */
	private BundleContext framework;

	@Test
	public void productOpensItsWindowPartsAndMenu() throws Exception {
		// A fresh temporary folder holds the configuration and workspace, so every run starts from
		// empty state and the log checked at the end belongs to this run only.
		Path run = Files.createTempDirectory("run");
		StringBuilder bundles = new StringBuilder();
		List<File> jars = new ArrayList<>(List.of(new File("target/bundles").listFiles()));
		jars.add(new File("target/com.pelladex.sputtering-1.0.0.jar"));
		for (File jar : jars) {
			// The framework itself is the system bundle, so its jar stays out of osgi.bundles.
			String name = Osgi.symbolicName(jar);
			if (!name.equals("org.eclipse.osgi"))
				bundles.append(bundles.length() > 0 ? "," : "").append(Osgi.entry(jar, name));
		}
		Map<String, String> props = new HashMap<>();
		props.put("osgi.bundles", bundles.toString());
		// Entries without a start flag from Osgi.entry get start level 4.
		props.put("osgi.bundles.defaultStartLevel", "4");
		EclipseStarter.setInitialProperties(props);
		System.setProperty("pelladex.preferences.key", "chiave-di-prova!");
		// EclipseStarter.run blocks until the application exits, so it runs on its own thread.
		Thread app = new Thread(() -> {
			try {
				EclipseStarter.run(new String[] { "-configuration", run.resolve("configuration").toString(), "-data",
						run.resolve("workspace").toString(), "-product", "com.pelladex.sputtering.product", "-clean",
						"-consoleLog" }, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		app.start();
		// getSystemBundleContext stays null until the framework has started; it is polled every
		// 100 ms.
		while ((framework = EclipseStarter.getSystemBundleContext()) == null)
			Thread.sleep(100);
		// The workbench interface is named as a string because its class lives in a bundle.
		ServiceTracker<Object, Object> tracker = new ServiceTracker<>(framework, "org.eclipse.e4.ui.workbench.IWorkbench", null);
		// all services: the test's class path holds other copies of the workbench's classes
		tracker.open(true);
		Object workbench = tracker.waitForService(60000);
		assertNotNull("no workbench", workbench);
		Object application = call(workbench, "getApplication");

		Map<String, Object> parts = new HashMap<>();
		// Parts get their objects asynchronously, so the model is scanned every 200 ms for up to
		// 60 s until three MParts with a non-null object are found; a missing id then fails the
		// assertions below with a NullPointerException.
		for (long end = System.currentTimeMillis() + 60000; parts.size() < 3 && System.currentTimeMillis() < end; Thread.sleep(200))
			for (Object e : contents(application))
				if (is(e, "MPart") && call(e, "getObject") != null)
					parts.put((String) call(e, "getElementId"), call(e, "getObject"));
		assertEquals("PLCPart", parts.get("com.pelladex.sputtering.part.plc").getClass().getSimpleName());
		assertEquals("SystemPart", parts.get("com.pelladex.sputtering.part.system").getClass().getSimpleName());
		assertEquals("VacuumPart", parts.get("com.pelladex.sputtering.part.vacuum").getClass().getSimpleName());

		Object window = ((List<?>) call(application, "getChildren")).get(0);
		assertEquals("Interfaccia produzione Sputtering", call(window, "getLabel"));
		Map<String, String> handlers = new HashMap<>();
		// Maps each command id to its handler's contribution URI, so a menu item can be resolved
		// through its command to the handler class.
		for (Object h : (List<?>) call(application, "getHandlers"))
			handlers.put((String) call(call(h, "getCommand"), "getElementId"), (String) call(h, "getContributionURI"));
		List<String> items = new ArrayList<>();
		// eAllContents walks the menu in model order, so the list assertion checks both which
		// handlers are bound and that Preferences comes before About.
		for (Object e : contents(call(window, "getMainMenu")))
			if (is(e, "MHandledMenuItem"))
				items.add(handlers.get(call(call(e, "getCommand"), "getElementId")));
		assertEquals(List.of("bundleclass://com.pelladex.sputtering/com.pelladex.sputtering.handlers.PreferencesHandler",
				"bundleclass://com.pelladex.sputtering/com.pelladex.sputtering.handlers.AboutHandler"), items);

		// About, through the command of its menu item, in the window's context
		Object context = call(window, "getContext");
		// Context keys are Class objects, so the service types must be loaded from their own
		// bundle; the test's own copies would be different classes and find nothing.
		Object commands = get(context, "org.eclipse.e4.core.commands", "org.eclipse.e4.core.commands.ECommandService");
		Object handlerService = get(context, "org.eclipse.e4.core.commands", "org.eclipse.e4.core.commands.EHandlerService");
		Object about = commands.getClass().getMethod("createCommand", String.class, Map.class).invoke(commands,
				"com.pelladex.sputtering.command.about", null);
		// Display is loaded from the org.eclipse.swt bundle so that getDefault returns the
		// product's display, not one from the test's class path.
		Class<?> displayClass = bundle("org.eclipse.swt").loadClass("org.eclipse.swt.widgets.Display");
		Object display = displayClass.getMethod("getDefault").invoke(null);
		Method asyncExec = displayClass.getMethod("asyncExec", Runnable.class);
		Method syncExec = displayClass.getMethod("syncExec", Runnable.class);
		// asyncExec, because About opens a modal dialog that holds the UI thread until it closes;
		// the syncExec calls below then run inside that dialog's event loop.
		asyncExec.invoke(display, (Runnable) () -> {
			try {
				Method execute = handlerService.getClass().getMethod("executeHandler", about.getClass());
				execute.invoke(handlerService, about);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		List<String> texts = new ArrayList<>();
		// Every 200 ms for up to 10 s, looks for a shell titled "About", collects all its labels'
		// texts and closes it; the loop ends as soon as any text is collected.
		for (long end = System.currentTimeMillis() + 10000; texts.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200))
			syncExec.invoke(display, (Runnable) () -> unchecked(() -> {
				for (Object shell : (Object[]) displayClass.getMethod("getShells").invoke(display))
					if ("About".equals(shell.getClass().getMethod("getText").invoke(shell))) {
						for (Object label : labels(shell))
							texts.add((String) label.getClass().getMethod("getText").invoke(label));
						shell.getClass().getMethod("close").invoke(shell);
					}
				return null;
			}));
		assertTrue(texts.toString(), texts.contains("Interfaccia produzione Sputtering v. 1.0.0"));

		// The workbench is closed on the UI thread; EclipseStarter.run then returns and the join
		// waits up to 30 s for that.
		syncExec.invoke(display, (Runnable) () -> unchecked(() -> call(workbench, "close")));
		app.join(30000);
		File log = run.resolve("workspace/.metadata/.log").toFile();
		// Any entry the product logged fails the test, and the log's content becomes the failure
		// message.
		assertFalse(log.exists() ? new String(Files.readAllBytes(log.toPath())) : "", log.exists());
	}

	/**
	 * Collects Label children depth-first, matched by simple name because the classes belong to
	 * the SWT bundle; it descends into a child whose class implements an interface named Composite
	 * or whose direct superclass is named Composite.
	 */
	private List<Object> labels(Object composite) throws Exception {
		List<Object> labels = new ArrayList<>();
		for (Object c : (Object[]) composite.getClass().getMethod("getChildren").invoke(composite)) {
			if (c.getClass().getSimpleName().equals("Label"))
				labels.add(c);
			if (is(c, "Composite") || c.getClass().getSuperclass().getSimpleName().equals("Composite"))
				labels.addAll(labels(c));
		}
		return labels;
	}

	/**
	 * Loads the type from the named bundle and asks the context for it through its get(Class)
	 * method.
	 */
	private Object get(Object context, String bundle, String type) throws Exception {
		return context.getClass().getMethod("get", Class.class).invoke(context, bundle(bundle).loadClass(type));
	}

	/**
	 * Returns the first bundle with that symbolic name; the exception carries the name when none
	 * matches.
	 */
	private Bundle bundle(String name) {
		for (Bundle b : framework.getBundles())
			if (b.getSymbolicName().equals(name))
				return b;
		throw new IllegalStateException(name);
	}

	/**
	 * eAllContents yields every descendant of the model element, not the element itself, which is
	 * collected into a list.
	 */
	private static List<Object> contents(Object eObject) throws Exception {
		List<Object> all = new ArrayList<>();
		for (Iterator<?> i = (Iterator<?>) call(eObject, "eAllContents"); i.hasNext();)
			all.add(i.next());
		return all;
	}

	/**
	 * Only the interfaces each class in the superclass chain declares directly are checked, not
	 * the interfaces those extend.
	 */
	private static boolean is(Object o, String simpleName) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Class<?> i : c.getInterfaces())
				if (i.getSimpleName().equals(simpleName))
					return true;
		return false;
	}

	/**
	 * Calls a getter through a public interface, the classes lying in the bundles.
	 */
	private static Object call(Object o, String method) throws Exception {
		// Public interface methods are tried first, since the implementing classes may not be
		// accessible from the test; NoSuchMethodException moves on to the next interface, and the
		// class's own public method is the last try.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			for (Class<?> i : c.getInterfaces())
				try {
					return i.getMethod(method).invoke(o);
				} catch (NoSuchMethodException e) {
					// next
				}
		return o.getClass().getMethod(method).invoke(o);
	}

	/**
	 * Lets code that throws checked exceptions run inside Runnable lambdas, wrapping any exception
	 * in an IllegalStateException.
	 */
	private static Object unchecked(Callable<Object> c) {
		try {
			return c.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

}
