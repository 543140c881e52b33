/*
 * Talks to a Siemens S7 PLC through s7connector: each public call opens its own TCP connection
 * from the current preferences, reads or writes beans at fixed data block offsets, and closes it
 * when done. When production storing is enabled, getIntData also moves the PLC's pending
 * production record into the data service, clears that area, and compares oven values and active
 * alarms with the previous poll. That comparison relies on prvData, which persists between calls,
 * so alarm opening and closing records depend on successive getIntData calls on the same instance.
 */
package com.pelladex.sputtering.data.inner;

import com.github.s7connector.api.S7Connector;
import com.github.s7connector.api.S7Serializer;
import com.github.s7connector.api.factory.S7ConnectorFactory;
import com.github.s7connector.api.factory.S7SerializerFactory;
import com.pelladex.sputtering.data.IDataService;
import com.pelladex.sputtering.data.IPLCService;
import com.pelladex.sputtering.data.IPreferencesService;
import com.pelladex.sputtering.data.inner.s7.S7IntData;
import com.pelladex.sputtering.data.inner.s7.S7OrderData;
import com.pelladex.sputtering.data.inner.s7.S7ProdData;
import com.pelladex.sputtering.data.inner.s7.S7PrvData;
import com.pelladex.sputtering.data.model.Alarm;
import com.pelladex.sputtering.data.model.OrderDetail;
import com.pelladex.sputtering.data.model.PLCIntAllarmiData;
import com.pelladex.sputtering.data.model.PLCIntFornoData;
import com.pelladex.sputtering.data.model.PLCIntProdData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = { IPLCService.class }, property = {
    "osgi.command.scope=test",
    "osgi.command.function=sputteringPLCService",
    })
public class PLCService implements IPLCService {

  @Reference
  IPreferencesService prefService;

  @Reference
  IDataService dataService;

  // Snapshot of the last poll (oven values, article, order, open alarms with their record ids);
  // null until the first checkPrv run, which makes the first poll always store oven data.
  private S7PrvData prvData = null;



  @Activate
  protected void activateService() {

  }

  @Deactivate
  protected void deactivateService() {

  }

  @Override
  public void sendOrder(OrderDetail order) throws IOException {

    // Try-with-resources closes the connection after the write, so every order uses a fresh
    // connection.
    try (S7Connector conn = openConnection()) {

      S7Serializer serializer = S7SerializerFactory.buildSerializer(conn);

      // The order bean is written to data block 201 starting at byte 0.
      serializer.store(new S7OrderData(order), 201, 0);

    }
  }

  // Host, rack and slot are read from preferences on every call, so a change takes effect on the
  // next connection.
  private synchronized S7Connector openConnection() {

    return S7ConnectorFactory
        .buildTCPConnector()
        .withHost(prefService.getPreferences().getPlcServer())
        .withRack(prefService.getPreferences().getPlcRack())
        .withSlot(prefService.getPreferences().getPlcSlot())
        .build();
  }

  @Override
  public PLCIntProdData getIntData() throws IOException {

    try (S7Connector conn = openConnection()) {

      S7Serializer serializer = S7SerializerFactory.buildSerializer(conn);

      // Load internal data
      PLCIntProdData ipd = new PLCIntProdData(
          serializer.dispense(S7IntData.class, 200, 0),
          serializer.dispense(S7ProdData.class, 202, 128));
      
      // Storing and the oven/alarm comparison run only with storeProd enabled; otherwise prvData
      // is never updated.
      if (prefService.getPreferences().isStoreProd()) {
        // Runs on the same open connection before checkPrv, so the production area is saved and
        // cleared within this poll.
        saveProdData(conn);
        
        // Check for oven changes and alarms
        checkPrv(ipd);
      }

      return ipd;
    }
  }

  // Diffs the fresh reading against prvData and writes oven and alarm records, then replaces
  // prvData with this reading.
  private void checkPrv(PLCIntProdData ipd) {

    // Check changes in oven
    if ((prvData == null) || ((Math.abs(prvData.getForno1() - ipd.getForno1()) > 0.99) || (Math.abs(prvData.getForno2() - ipd.getForno2()) > 1.0f))) {

      // An oven record is stored when either value moved past its threshold, for example forno1
      // going from 100 to 101 (difference 1 > 0.99).
      PLCIntFornoData forno = new PLCIntFornoData();
      forno.setCiclo(ipd.getCiclo());
      forno.setCodArt(ipd.getCodArt());
      forno.setOrdine(ipd.getOrdine());
      forno.setForno1(ipd.getForno1());
      forno.setForno2(ipd.getForno2());
      dataService.storeProd(PLCIntFornoData.class, forno);

    }

    // Copies of the previous alarms and the current list are made because both are mutated by the
    // matching loop below.
    Map<Alarm, Long> prv = new HashMap<>(prvData != null ? prvData.getAllarmi() : new HashMap<Alarm, Long>());
    List<Alarm> act = new ArrayList<>(ipd.getAllarmi());

    // Create new list of alarms
    Map<Alarm, Long> newAlarms = new HashMap<>();

    // Alarms active in both polls keep their earlier record id and are removed from both working
    // collections, leaving prv with alarms that ended and act with alarms that started.
    for (Iterator<Alarm> i = act.iterator(); i.hasNext();) {
      Alarm a = i.next();
      if (prv.containsKey(a)) {
        newAlarms.put(a, prv.get(a));
        i.remove();
        prv.remove(a);
      }
    }

    // Close old alarms
    for (Map.Entry<Alarm, Long> a : prv.entrySet()) {
      // prv is only non-empty when prvData was non-null, so the prvData getters used here cannot
      // meet a null snapshot.
      PLCIntAllarmiData allarme = new PLCIntAllarmiData();
      allarme.setAcceso(false);
      allarme.setAllarme(a.getKey().toString());
      // The id remembered when the alarm opened links this closing record to its opening record.
      allarme.setIdAccensione(a.getValue());
      allarme.setCodArt(prvData.getCodArt());
      allarme.setOrdine(prvData.getOrdine());
      dataService.storeProd(PLCIntAllarmiData.class, allarme);
    }

    // Add new alarms
    for (Alarm a : act) {
      PLCIntAllarmiData allarme = new PLCIntAllarmiData();
      allarme.setAcceso(true);
      allarme.setAllarme(a.toString());
      allarme.setCodArt(ipd.getCodArt());
      allarme.setOrdine(ipd.getOrdine());
      dataService.storeProd(PLCIntAllarmiData.class, allarme);
      // Whatever id the record holds after storeProd is remembered and later used as idAccensione
      // when the alarm closes.
      newAlarms.put(a, allarme.getId());
    }


    // A new snapshot replaces the old one; newAlarms now holds the continuing and newly opened
    // alarms.
    prvData = new S7PrvData();
    prvData.setAllarmi(newAlarms);
    prvData.setCodArt(ipd.getCodArt());
    prvData.setForno1(ipd.getForno1());
    prvData.setForno2(ipd.getForno2());
    prvData.setOrdine(ipd.getOrdine());
  }

  // Reads the production record at block 200, byte 60; an empty article and order means nothing is
  // pending.
  void saveProdData(S7Connector conn) throws IOException {

      S7Serializer serializer = S7SerializerFactory.buildSerializer(conn);

      // Load production data
      S7ProdData data = serializer.dispense(S7ProdData.class, 200, 60);
      
      if (!data.getCodArt().isEmpty() || !data.getOrdine().isEmpty()) {
      
        // The internal-data part is passed as null because only the production record is being
        // stored.
        dataService.storeProd(PLCIntProdData.class, new PLCIntProdData(null, data));
        // Cleared only after storeProd returns, so if storing throws the record stays in the PLC
        // and is picked up again on the next poll.
        cleanProdData(conn);
        
      }

  }

  // Overwrites the production area with blank strings so the same record is not stored twice.
  private void cleanProdData(S7Connector conn) throws IOException {
    
    S7Serializer serializer = S7SerializerFactory.buildSerializer(conn);
    S7ProdData dummy = new S7ProdData();
    dummy.setCodArt("");
    dummy.setDataFine("");
    dummy.setDataIni("");
    dummy.setOraFine("");
    dummy.setOraIni("");
    dummy.setOrdine("");
    dummy.setPezziStecca("");
  
    serializer.store(dummy, 200, 60);

  }

}
