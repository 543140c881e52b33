package com.pelladex.common.db;

import jakarta.persistence.EntityManager;

/**
 * Hands out entity managers for the databases the program talks to.
 */
public interface IDBManager {

	/**
	 * DB2 is the ERP's database; PROD the one production data is logged to.
	 */
	enum DBType {
		DB2, PROD
	}

	/**
	 * Returns a new EntityManager of the persistence unit, found through the class loader, on the
	 * database of that type. The caller closes it.
	 */
	EntityManager getEntityManager(DBType type, ClassLoader classLoader, String unit);

}
