/*
 * Reads order details from a DB2 database through the shared DB manager, using a JPA named query
 * and translating empty or ambiguous results into RuntimeExceptions with Italian messages.
 */
package com.pelladex.sputtering.data.inner;

import com.pelladex.common.db.IDBManager;
import com.pelladex.sputtering.data.ISystemService;
import com.pelladex.sputtering.data.model.OrderDetail;

import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.NonUniqueResultException;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = { ISystemService.class }, property = {
    "osgi.command.scope=test",
    "osgi.command.function=sputteringSystenService",
    })
public class SystemService implements ISystemService {

  @Reference
  IDBManager dbService;
  
  // Name of the persistence unit passed to the DB manager.
  public static final String PU = "system";

  @Activate
  protected void activateService() {

  }

  @Deactivate
  protected void deactivateService() {

  }

  @Override
  public OrderDetail getOrder(String orderType, int orderYear, int orderNo) {

    EntityManager em = null;
    try {
      // This class's class loader is passed so the persistence unit can be resolved from this
      // bundle.
      em = dbService.getEntityManager(IDBManager.DBType.DB2, getClass().getClassLoader(), PU);

      // getSingleResult demands exactly one row, so an order matching several rows fails instead
      // of returning an arbitrary one.
      return em.createNamedQuery("getOrder", OrderDetail.class)
        .setParameter("type", orderType)
        .setParameter("year", orderYear)
        .setParameter("num", orderNo)
        .getSingleResult();

    } catch (NonUniqueResultException nre) {
      throw new RuntimeException("L'ordine indicato contiene più prodotti, impossibile processarlo");
    } catch (NoResultException nre) {
      throw new RuntimeException("L'ordine indicato non è stato trovato");
    }finally {
      // Closed in finally on both success and failure; em stays null if getEntityManager itself
      // threw.
      if (em != null)
        em.close();
    }
  }

}
