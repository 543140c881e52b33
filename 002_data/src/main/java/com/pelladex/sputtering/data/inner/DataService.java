package com.pelladex.sputtering.data.inner;

import com.pelladex.common.db.IDBManager;
import com.pelladex.sputtering.data.IDataService;

import jakarta.persistence.EntityManager;

import java.util.Collections;
import java.util.List;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

/**
 * Stores production records on the production database, each call in one transaction. Ids are
 * generated at persist, so they are set when a call returns.
 */
@Component(service = { IDataService.class })
public class DataService implements IDataService {

  @Reference
  IDBManager dbService;

  public static final String PU = "produzione";

  @Override
  public <C> void storeProd(Class<C> clazz, C values) {
    storeProd(clazz, Collections.singletonList(values));
  }

  @Override
  public <C> void storeProd(Class<C> clazz, List<C> values) {
    EntityManager em = dbService.getEntityManager(IDBManager.DBType.PROD, getClass().getClassLoader(), PU);
    try {
      em.getTransaction().begin();
      for (C v : values) {
        em.persist(v);
      }
      em.getTransaction().commit();
    } finally {
      if (em.getTransaction().isActive())
        em.getTransaction().rollback();
      em.close();
    }
  }

}
