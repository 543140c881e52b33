package com.pelladex.common.db;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.persistence.config.PersistenceUnitProperties;
import org.eclipse.persistence.jpa.PersistenceProvider;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

/**
 * One EntityManagerFactory per persistence unit, made by EclipseLink on first use. The JDBC
 * settings of each database type come from the system properties that the start passes:
 * pelladex.db.TYPE.driver, .url, .user and .password (TYPE is DB2 or PROD).
 */
@Component(service = { IDBManager.class })
public class DBManager implements IDBManager {

	private final Map<String, EntityManagerFactory> factories = new ConcurrentHashMap<>();

	@Override
	public EntityManager getEntityManager(DBType type, ClassLoader classLoader, String unit) {
		return factories.computeIfAbsent(unit, u -> {
			Map<String, Object> props = new HashMap<>();
			props.put(PersistenceUnitProperties.CLASSLOADER, classLoader);
			String prefix = "pelladex.db." + type + ".";
			props.put(PersistenceUnitProperties.JDBC_DRIVER, System.getProperty(prefix + "driver", ""));
			props.put(PersistenceUnitProperties.JDBC_URL, System.getProperty(prefix + "url", ""));
			props.put(PersistenceUnitProperties.JDBC_USER, System.getProperty(prefix + "user", ""));
			props.put(PersistenceUnitProperties.JDBC_PASSWORD, System.getProperty(prefix + "password", ""));
			return new PersistenceProvider().createEntityManagerFactory(u, props);
		}).createEntityManager();
	}

	@Deactivate
	protected void deactivateService() {
		factories.values().forEach(EntityManagerFactory::close);
		factories.clear();
	}

}
