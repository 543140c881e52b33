/*
 * Holds one production record of a vacuum cycle, filled from a CSV row by OpenCSV through
 * positional bindings and stored by JPA in table produzione_vacuum. Every public getter and setter
 * routes through a per-field _persistence_get_/_persistence_set_ pair. Reads first check whether
 * the field belongs to the current fetch group. Writes do the same check, then report the old and
 * new value to the registered PropertyChangeListener, and only then overwrite the field.
 * EclipseLink can also reach the fields by name through _persistence_get and _persistence_set,
 * which skip both steps. A copy made by _persistence_shallow_clone shares the original's listener,
 * session, fetch group and key until _persistence_post_clone clears them.
 */
package com.pelladex.sputtering.data.model;

import com.opencsv.bean.CsvBindByPosition;
import com.opencsv.bean.CsvCustomBindByPosition;
import com.opencsv.bean.CsvDate;
import com.pelladex.sputtering.data.model.converters.BooleanConverter;
import com.pelladex.sputtering.data.model.converters.DoubleConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.jpa.rs.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.internal.jpa.rs.weaving.RelationshipInfo;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * Entity mapped to table produzione_vacuum. It implements Cloneable so that super.clone() in
 * _persistence_shallow_clone succeeds, and the EclipseLink interfaces it implements are what let
 * the provider install the listener, fetch group, cache key and session held in the fields further
 * down.
 */
@Entity
@Table(name = "produzione_vacuum")
public class VacuumProdData implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
        FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
        PersistenceWeavedRest
{
    /**
     * Serialization version for the class; when an instance is serialized, the fields declared
     * transient below are left out while _persistence_fetchGroup is written.
     */
    static final long serialVersionUID = 4492299047863482420L;

    /**
     * Surrogate key chosen by the provider with strategy AUTO. It has no CSV binding, so a bean
     * built from a CSV row keeps id 0 until persistence assigns one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long              id;

    /**
     * Column 0 of the CSV row, parsed with a day-first pattern: day, month, four-digit year, then
     * a 24-hour time with seconds. TIMESTAMP keeps both the date and the time of day in the
     * database.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @CsvBindByPosition(position = 0)
    @CsvDate(value = "dd/MM/yyyy HH:mm:ss")
    private Date              inizioProduzione;

    /**
     * Column 1, read with the same pattern as inizioProduzione, so both cells of a row must share
     * that layout.
     */
    @CsvBindByPosition(position = 1)
    @CsvDate(value = "dd/MM/yyyy HH:mm:ss")
    private Date              fineProduzione;

    /**
     * Column 2, kept as text of up to 256 characters in the database column.
     */
    @CsvBindByPosition(position = 2)
    @Column(length = 256)
    private String            idCiclo;

    /**
     * Positions 3 to 5 bind to primitive longs with OpenCSV's default conversion, so those cells
     * must hold whole numbers; an instance that was never bound reads 0 for each.
     */
    @CsvBindByPosition(position = 3)
    private long              recordCnt;

    @CsvBindByPosition(position = 4)
    private long              timePreVacuum;

    @CsvBindByPosition(position = 5)
    private long              timeHighVacuum;

    /**
     * Positions 6 and 7 are text columns of 512 and 16 characters; the 16-character limit on
     * portaUsata is the tightest string column in the table.
     */
    @CsvBindByPosition(position = 6)
    @Column(length = 512)
    private String            nomeSequenza;

    @CsvBindByPosition(position = 7)
    @Column(length = 16)
    private String            portaUsata;

    /**
     * Positions 8 to 10 are parsed by DoubleConverter instead of OpenCSV's built-in number
     * handling, so the cell formats that converter accepts decide what these doubles receive.
     */
    @CsvCustomBindByPosition(position = 8, converter = DoubleConverter.class)
    private double            kwTarget1;

    @CsvCustomBindByPosition(position = 9, converter = DoubleConverter.class)
    private double            kwTarget2;

    @CsvCustomBindByPosition(position = 10, converter = DoubleConverter.class)
    private double            kwTarget3;

    /**
     * Positions 11 to 13 are text columns limited to 128 characters, the same limit used by every
     * string column after them.
     */
    @CsvBindByPosition(position = 11)
    @Column(length = 128)
    private String            snTarget1;

    @CsvBindByPosition(position = 12)
    @Column(length = 128)
    private String            snTarget2;

    @CsvBindByPosition(position = 13)
    @Column(length = 128)
    private String            snTarget3;

    /**
     * Positions 14 and 15 go through BooleanConverter, so that class, not OpenCSV's default rules,
     * turns the cell text into a boolean.
     */
    @CsvCustomBindByPosition(position = 14, converter = BooleanConverter.class)
    private boolean           presenzaSegnalazione;

    @CsvCustomBindByPosition(position = 15, converter = BooleanConverter.class)
    private boolean           presenzaAllarme;

    /**
     * Positions 16 to 23 are all bound as plain strings of up to 128 characters, so no numeric
     * parsing happens on import for any of them.
     */
    @CsvBindByPosition(position = 16)
    @Column(length = 128)
    private String            tagRFID;

    @CsvBindByPosition(position = 17)
    @Column(length = 128)
    private String            ordine;

    @CsvBindByPosition(position = 18)
    @Column(length = 128)
    private String            prodotto;

    @CsvBindByPosition(position = 19)
    @Column(length = 128)
    private String            qtaOrdine;

    @CsvBindByPosition(position = 20)
    @Column(length = 128)
    private String            tagPrevisto;

    @CsvBindByPosition(position = 21)
    @Column(length = 128)
    private String            nrSatelliti;

    @CsvBindByPosition(position = 22)
    @Column(length = 128)
    private String            nrPezziSatellite;

    @CsvBindByPosition(position = 23)
    @Column(length = 128)
    private String            nrStepCicli;

    /**
     * Provider-side key object, separate from the id field. The transient modifier keeps this
     * field and the other provider fields out of both Java serialization and the JPA mapping.
     */
    protected transient Object                   _persistence_primaryKey;

    /**
     * Cache entry handed in through _persistence_setCacheKey; _persistence_post_clone leaves it in
     * place on a copy.
     */
    protected transient CacheKey                 _persistence_cacheKey;

    /**
     * Receiver of change events; while it is null, _persistence_propertyChange sends nothing, and
     * the setters just assign.
     */
    protected transient PropertyChangeListener   _persistence_listener;

    @Transient
    protected FetchGroup                         _persistence_fetchGroup;

    /**
     * Flag stored and returned by the two shouldRefreshFetchGroup accessors; no other method in
     * the class reads it.
     */
    protected transient boolean                  _persistence_shouldRefreshFetchGroup;

    /**
     * Session set through _persistence_setSession; _persistence_post_clone sets it to null on a
     * copy.
     */
    protected transient Session                  _persistence_session;

    /**
     * Holders for REST relationship info, href and links; they are set and read only through their
     * accessors at the end of the class.
     */
    protected transient List<RelationshipInfo>   _persistence_relationshipInfo;

    protected transient Link                     _persistence_href;

    protected transient ItemLinks                _persistence_links;

    /**
     * No-argument constructor, needed by JPA and by OpenCSV's bean binding to create the object
     * before its fields are filled.
     */
    public VacuumProdData()
    {
    }

    /**
     * @return the id
     */
    public long getId()
    {
        // Every public accessor delegates to its _persistence_get_ or _persistence_set_
        // counterpart. Reads therefore check the fetch group, and writes also fire a change event.
        return _persistence_get_id();
    }

    /**
     * @param id the id to set
     */
    public void setId(long id)
    {
        // Setting the id this way reports the change like any other field. Assigning the field
        // directly would skip both the fetch check and the notification.
        _persistence_set_id(id);
    }

    /**
     * @return the inizioProduzione
     */
    public Date getInizioProduzione()
    {
        // Returns the stored Date instance itself, so changing it in place alters the entity
        // without passing through the setter or firing any change event.
        return _persistence_get_inizioProduzione();
    }

    /**
     * @param inizioProduzione the inizioProduzione to set
     */
    public void setInizioProduzione(Date inizioProduzione)
    {
        // Replacing the Date through this setter is what reports the change to the listener.
        _persistence_set_inizioProduzione(inizioProduzione);
    }

    /**
     * @return the fineProduzione
     */
    public Date getFineProduzione()
    {
        return _persistence_get_fineProduzione();
    }

    /**
     * @param fineProduzione the fineProduzione to set
     */
    public void setFineProduzione(Date fineProduzione)
    {
        _persistence_set_fineProduzione(fineProduzione);
    }

    /**
     * @return the idCiclo
     */
    public String getIdCiclo()
    {
        return _persistence_get_idCiclo();
    }

    /**
     * @param idCiclo the idCiclo to set
     */
    public void setIdCiclo(String idCiclo)
    {
        _persistence_set_idCiclo(idCiclo);
    }

    /**
     * @return the recordCnt
     */
    public long getRecordCnt()
    {
        // recordCnt is a primitive, so a value that was never set reads as 0 rather than null.
        return _persistence_get_recordCnt();
    }

    /**
     * @param recordCnt the recordCnt to set
     */
    public void setRecordCnt(long recordCnt)
    {
        _persistence_set_recordCnt(recordCnt);
    }

    /**
     * @return the timePreVacuum
     */
    public long getTimePreVacuum()
    {
        return _persistence_get_timePreVacuum();
    }

    /**
     * @param timePreVacuum the timePreVacuum to set
     */
    public void setTimePreVacuum(long timePreVacuum)
    {
        _persistence_set_timePreVacuum(timePreVacuum);
    }

    /**
     * @return the timeHighVacuum
     */
    public long getTimeHighVacuum()
    {
        return _persistence_get_timeHighVacuum();
    }

    /**
     * @param timeHighVacuum the timeHighVacuum to set
     */
    public void setTimeHighVacuum(long timeHighVacuum)
    {
        _persistence_set_timeHighVacuum(timeHighVacuum);
    }

    /**
     * @return the nomeSequenza
     */
    public String getNomeSequenza()
    {
        return _persistence_get_nomeSequenza();
    }

    /**
     * @param nomeSequenza the nomeSequenza to set
     */
    public void setNomeSequenza(String nomeSequenza)
    {
        _persistence_set_nomeSequenza(nomeSequenza);
    }

    /**
     * @return the portaUsata
     */
    public String getPortaUsata()
    {
        return _persistence_get_portaUsata();
    }

    /**
     * @param portaUsata the portaUsata to set
     */
    public void setPortaUsata(String portaUsata)
    {
        _persistence_set_portaUsata(portaUsata);
    }

    /**
     * @return the kwTarget1
     */
    public double getKwTarget1()
    {
        // kwTarget1 to kwTarget3 hold whatever DoubleConverter produced at import, or 0.0 if never
        // set.
        return _persistence_get_kwTarget1();
    }

    /**
     * @param kwTarget1 the kwTarget1 to set
     */
    public void setKwTarget1(double kwTarget1)
    {
        _persistence_set_kwTarget1(kwTarget1);
    }

    /**
     * @return the kwTarget2
     */
    public double getKwTarget2()
    {
        return _persistence_get_kwTarget2();
    }

    /**
     * @param kwTarget2 the kwTarget2 to set
     */
    public void setKwTarget2(double kwTarget2)
    {
        _persistence_set_kwTarget2(kwTarget2);
    }

    /**
     * @return the kwTarget3
     */
    public double getKwTarget3()
    {
        return _persistence_get_kwTarget3();
    }

    /**
     * @param kwTarget3 the kwTarget3 to set
     */
    public void setKwTarget3(double kwTarget3)
    {
        _persistence_set_kwTarget3(kwTarget3);
    }

    /**
     * @return the snTarget1
     */
    public String getSnTarget1()
    {
        return _persistence_get_snTarget1();
    }

    /**
     * @param snTarget1 the snTarget1 to set
     */
    public void setSnTarget1(String snTarget1)
    {
        _persistence_set_snTarget1(snTarget1);
    }

    /**
     * @return the snTarget2
     */
    public String getSnTarget2()
    {
        return _persistence_get_snTarget2();
    }

    /**
     * @param snTarget2 the snTarget2 to set
     */
    public void setSnTarget2(String snTarget2)
    {
        _persistence_set_snTarget2(snTarget2);
    }

    /**
     * @return the snTarget3
     */
    public String getSnTarget3()
    {
        return _persistence_get_snTarget3();
    }

    /**
     * @param snTarget3 the snTarget3 to set
     */
    public void setSnTarget3(String snTarget3)
    {
        _persistence_set_snTarget3(snTarget3);
    }

    /**
     * @return the presenzaSegnalazione
     */
    public boolean isPresenzaSegnalazione()
    {
        // Boolean accessors use the is prefix; like the others, they run the fetch check before
        // reading.
        return _persistence_get_presenzaSegnalazione();
    }

    /**
     * @param presenzaSegnalazione the presenzaSegnalazione to set
     */
    public void setPresenzaSegnalazione(boolean presenzaSegnalazione)
    {
        // Passing the value already held still reaches _persistence_propertyChange, which receives
        // both values boxed into new Boolean objects.
        _persistence_set_presenzaSegnalazione(presenzaSegnalazione);
    }

    /**
     * @return the presenzaAllarme
     */
    public boolean isPresenzaAllarme()
    {
        return _persistence_get_presenzaAllarme();
    }

    /**
     * @param presenzaAllarme the presenzaAllarme to set
     */
    public void setPresenzaAllarme(boolean presenzaAllarme)
    {
        _persistence_set_presenzaAllarme(presenzaAllarme);
    }

    /**
     * @return the tagRFID
     */
    public String getTagRFID()
    {
        return _persistence_get_tagRFID();
    }

    /**
     * @param tagRFID the tagRFID to set
     */
    public void setTagRFID(String tagRFID)
    {
        _persistence_set_tagRFID(tagRFID);
    }

    /**
     * @return the ordine
     */
    public String getOrdine()
    {
        return _persistence_get_ordine();
    }

    /**
     * @param ordine the ordine to set
     */
    public void setOrdine(String ordine)
    {
        _persistence_set_ordine(ordine);
    }

    /**
     * @return the prodotto
     */
    public String getProdotto()
    {
        return _persistence_get_prodotto();
    }

    /**
     * @param prodotto the prodotto to set
     */
    public void setProdotto(String prodotto)
    {
        _persistence_set_prodotto(prodotto);
    }

    /**
     * @return the qtaOrdine
     */
    public String getQtaOrdine()
    {
        return _persistence_get_qtaOrdine();
    }

    /**
     * @param qtaOrdine the qtaOrdine to set
     */
    public void setQtaOrdine(String qtaOrdine)
    {
        _persistence_set_qtaOrdine(qtaOrdine);
    }

    /**
     * @return the tagPrevisto
     */
    public String getTagPrevisto()
    {
        return _persistence_get_tagPrevisto();
    }

    /**
     * @param tagPrevisto the tagPrevisto to set
     */
    public void setTagPrevisto(String tagPrevisto)
    {
        _persistence_set_tagPrevisto(tagPrevisto);
    }

    /**
     * @return the nrSatelliti
     */
    public String getNrSatelliti()
    {
        return _persistence_get_nrSatelliti();
    }

    /**
     * @param nrSatelliti the nrSatelliti to set
     */
    public void setNrSatelliti(String nrSatelliti)
    {
        _persistence_set_nrSatelliti(nrSatelliti);
    }

    /**
     * @return the nrPezziSatellite
     */
    public String getNrPezziSatellite()
    {
        return _persistence_get_nrPezziSatellite();
    }

    /**
     * @param nrPezziSatellite the nrPezziSatellite to set
     */
    public void setNrPezziSatellite(String nrPezziSatellite)
    {
        _persistence_set_nrPezziSatellite(nrPezziSatellite);
    }

    /**
     * @return the nrStepCicli
     */
    public String getNrStepCicli()
    {
        return _persistence_get_nrStepCicli();
    }

    /**
     * @param nrStepCicli the nrStepCicli to set
     */
    public void setNrStepCicli(String nrStepCicli)
    {
        _persistence_set_nrStepCicli(nrStepCicli);
    }

    /**
     * Resets the state that a shallow copy must not share. Without this, the copy would report
     * changes to the original's listener, use its session and fetch group, and carry its primary
     * key. The cache key, relationship info, href and links are left as copied. It returns this,
     * so the call can be chained directly after _persistence_shallow_clone.
     */
    public Object _persistence_post_clone()
    {
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }

    public Object _persistence_shallow_clone()
    {
        try
        {
            // Object.clone copies every field, including the transient ones, so the copy starts
            // with the original's listener, session and keys. It succeeds only because the class
            // implements Cloneable.
            return super.clone();
        }
        catch (Throwable thrown)
        {
            // CloneNotSupportedException is checked, so any throwable is rethrown unwrapped
            // through sneakyThrow. Writing throw here means the method needs no return statement
            // after the catch.
            throw sneakyThrow(thrown);
        }
    }

    public Object _persistence_getId()
    {
        // Returns the key object the provider stored, not the id field; it is null on a fresh
        // object and after _persistence_post_clone.
        return this._persistence_primaryKey;
    }

    public void _persistence_setId(Object primaryKey)
    {
        this._persistence_primaryKey = primaryKey;
    }

    public CacheKey _persistence_getCacheKey()
    {
        return this._persistence_cacheKey;
    }

    /**
     * Plain holder; nothing else in the class reads the cache key.
     */
    public void _persistence_setCacheKey(CacheKey key)
    {
        this._persistence_cacheKey = key;
    }

    public Object _persistence_new(PersistenceObject object)
    {
        // Creates a fresh instance through the constructor below. That constructor's body is
        // empty, so every field of the new object holds its default value and the argument is not
        // consulted.
        return new VacuumProdData(object);
    }

    public VacuumProdData(PersistenceObject object)
    {
    }

    /**
     * Attribute read by name; EclipseLink passes interned attribute names, so identity comparison is used.
     */
    public Object _persistence_get(String attribute)
    {
        // Names are compared by reference against string literals, which the JVM interns, so only
        // interned names match. The same name built at run time without intern() falls through to
        // null. Primitive fields come back boxed; for example, a recordCnt of 42 is returned as a
        // Long of 42.
        if (attribute == "portaUsata")
        {
            return this.portaUsata;
        }
        if (attribute == "ordine")
        {
            return this.ordine;
        }
        if (attribute == "tagRFID")
        {
            return this.tagRFID;
        }
        if (attribute == "presenzaSegnalazione")
        {
            return this.presenzaSegnalazione;
        }
        if (attribute == "fineProduzione")
        {
            return this.fineProduzione;
        }
        if (attribute == "nrPezziSatellite")
        {
            return this.nrPezziSatellite;
        }
        if (attribute == "idCiclo")
        {
            return this.idCiclo;
        }
        if (attribute == "presenzaAllarme")
        {
            return this.presenzaAllarme;
        }
        if (attribute == "nrSatelliti")
        {
            return this.nrSatelliti;
        }
        if (attribute == "id")
        {
            return this.id;
        }
        if (attribute == "prodotto")
        {
            return this.prodotto;
        }
        if (attribute == "timeHighVacuum")
        {
            return this.timeHighVacuum;
        }
        if (attribute == "snTarget3")
        {
            return this.snTarget3;
        }
        if (attribute == "snTarget2")
        {
            return this.snTarget2;
        }
        if (attribute == "snTarget1")
        {
            return this.snTarget1;
        }
        if (attribute == "qtaOrdine")
        {
            return this.qtaOrdine;
        }
        if (attribute == "inizioProduzione")
        {
            return this.inizioProduzione;
        }
        if (attribute == "nrStepCicli")
        {
            return this.nrStepCicli;
        }
        if (attribute == "recordCnt")
        {
            return this.recordCnt;
        }
        if (attribute == "timePreVacuum")
        {
            return this.timePreVacuum;
        }
        if (attribute == "nomeSequenza")
        {
            return this.nomeSequenza;
        }
        if (attribute == "kwTarget3")
        {
            return this.kwTarget3;
        }
        if (attribute == "tagPrevisto")
        {
            return this.tagPrevisto;
        }
        if (attribute == "kwTarget1")
        {
            return this.kwTarget1;
        }
        if (attribute == "kwTarget2")
        {
            return this.kwTarget2;
        }
        // An unknown name returns null, which a caller cannot tell apart from a String or Date
        // field that is null.
        return null;
    }

    /**
     * Attribute write by name; EclipseLink passes interned attribute names, so identity comparison is used.
     */
    public void _persistence_set(String attribute, Object value)
    {
        // Writes the field directly, with no fetch check and no change event, unlike the public
        // setters. The value must be the wrapper of the field's type. For the primitive fields, a
        // null value fails when unboxed, and a value of another type fails the cast with
        // ClassCastException.
        if (attribute == "portaUsata")
        {
            this.portaUsata = (String) value;
            return;
        }
        if (attribute == "ordine")
        {
            this.ordine = (String) value;
            return;
        }
        if (attribute == "tagRFID")
        {
            this.tagRFID = (String) value;
            return;
        }
        if (attribute == "presenzaSegnalazione")
        {
            this.presenzaSegnalazione = (Boolean) value;
            return;
        }
        if (attribute == "fineProduzione")
        {
            this.fineProduzione = (Date) value;
            return;
        }
        if (attribute == "nrPezziSatellite")
        {
            this.nrPezziSatellite = (String) value;
            return;
        }
        if (attribute == "idCiclo")
        {
            this.idCiclo = (String) value;
            return;
        }
        if (attribute == "presenzaAllarme")
        {
            this.presenzaAllarme = (Boolean) value;
            return;
        }
        if (attribute == "nrSatelliti")
        {
            this.nrSatelliti = (String) value;
            return;
        }
        if (attribute == "id")
        {
            // id, timeHighVacuum, recordCnt and timePreVacuum expect a Long; an Integer of the
            // same number is rejected by the cast.
            this.id = (Long) value;
            return;
        }
        if (attribute == "prodotto")
        {
            this.prodotto = (String) value;
            return;
        }
        if (attribute == "timeHighVacuum")
        {
            this.timeHighVacuum = (Long) value;
            return;
        }
        if (attribute == "snTarget3")
        {
            this.snTarget3 = (String) value;
            return;
        }
        if (attribute == "snTarget2")
        {
            this.snTarget2 = (String) value;
            return;
        }
        if (attribute == "snTarget1")
        {
            this.snTarget1 = (String) value;
            return;
        }
        if (attribute == "qtaOrdine")
        {
            this.qtaOrdine = (String) value;
            return;
        }
        if (attribute == "inizioProduzione")
        {
            this.inizioProduzione = (Date) value;
            return;
        }
        if (attribute == "nrStepCicli")
        {
            this.nrStepCicli = (String) value;
            return;
        }
        if (attribute == "recordCnt")
        {
            this.recordCnt = (Long) value;
            return;
        }
        if (attribute == "timePreVacuum")
        {
            this.timePreVacuum = (Long) value;
            return;
        }
        if (attribute == "nomeSequenza")
        {
            this.nomeSequenza = (String) value;
            return;
        }
        if (attribute == "kwTarget3")
        {
            this.kwTarget3 = (Double) value;
            return;
        }
        if (attribute == "tagPrevisto")
        {
            this.tagPrevisto = (String) value;
            return;
        }
        if (attribute == "kwTarget1")
        {
            this.kwTarget1 = (Double) value;
            return;
        }
        // Last recognised name; any other attribute falls out of the chain, and nothing is
        // written.
        if (attribute == "kwTarget2")
        {
            this.kwTarget2 = (Double) value;
            return;
        }
    }

    /**
     * Read path behind getPortaUsata. The fetch check runs before the field is read, so an
     * attribute outside the current fetch group is handed to EntityManagerImpl first.
     */
    public String _persistence_get_portaUsata()
    {
        _persistence_checkFetched("portaUsata");
        return this.portaUsata;
    }

    /**
     * Write path: check, notify, then assign. The event must be sent before the assignment because
     * it reads this.portaUsata as the old value. After the assignment, old and new would be the
     * same reference, and no event would be sent.
     */
    public void _persistence_set_portaUsata(String portaUsata)
    {
        _persistence_checkFetchedForSet("portaUsata");
        _persistence_propertyChange("portaUsata", this.portaUsata, portaUsata);
        this.portaUsata = portaUsata;
    }

    public String _persistence_get_ordine()
    {
        _persistence_checkFetched("ordine");
        return this.ordine;
    }

    public void _persistence_set_ordine(String ordine)
    {
        _persistence_checkFetchedForSet("ordine");
        _persistence_propertyChange("ordine", this.ordine, ordine);
        this.ordine = ordine;
    }

    public String _persistence_get_tagRFID()
    {
        _persistence_checkFetched("tagRFID");
        return this.tagRFID;
    }

    public void _persistence_set_tagRFID(String tagRFID)
    {
        _persistence_checkFetchedForSet("tagRFID");
        _persistence_propertyChange("tagRFID", this.tagRFID, tagRFID);
        this.tagRFID = tagRFID;
    }

    public boolean _persistence_get_presenzaSegnalazione()
    {
        _persistence_checkFetched("presenzaSegnalazione");
        return this.presenzaSegnalazione;
    }

    public void _persistence_set_presenzaSegnalazione(boolean presenzaSegnalazione)
    {
        _persistence_checkFetchedForSet("presenzaSegnalazione");
        // The primitives are boxed with new Boolean, so old and new are always different
        // references. The event is sent whenever a listener is set, even if the value did not
        // change.
        _persistence_propertyChange("presenzaSegnalazione", new Boolean(this.presenzaSegnalazione),
                new Boolean(presenzaSegnalazione));
        this.presenzaSegnalazione = presenzaSegnalazione;
    }

    public Date _persistence_get_fineProduzione()
    {
        _persistence_checkFetched("fineProduzione");
        return this.fineProduzione;
    }

    public void _persistence_set_fineProduzione(Date fineProduzione)
    {
        _persistence_checkFetchedForSet("fineProduzione");
        _persistence_propertyChange("fineProduzione", this.fineProduzione, fineProduzione);
        this.fineProduzione = fineProduzione;
    }

    public String _persistence_get_nrPezziSatellite()
    {
        _persistence_checkFetched("nrPezziSatellite");
        return this.nrPezziSatellite;
    }

    public void _persistence_set_nrPezziSatellite(String nrPezziSatellite)
    {
        _persistence_checkFetchedForSet("nrPezziSatellite");
        _persistence_propertyChange("nrPezziSatellite", this.nrPezziSatellite, nrPezziSatellite);
        this.nrPezziSatellite = nrPezziSatellite;
    }

    public String _persistence_get_idCiclo()
    {
        _persistence_checkFetched("idCiclo");
        return this.idCiclo;
    }

    public void _persistence_set_idCiclo(String idCiclo)
    {
        _persistence_checkFetchedForSet("idCiclo");
        _persistence_propertyChange("idCiclo", this.idCiclo, idCiclo);
        this.idCiclo = idCiclo;
    }

    public boolean _persistence_get_presenzaAllarme()
    {
        _persistence_checkFetched("presenzaAllarme");
        return this.presenzaAllarme;
    }

    public void _persistence_set_presenzaAllarme(boolean presenzaAllarme)
    {
        _persistence_checkFetchedForSet("presenzaAllarme");
        _persistence_propertyChange("presenzaAllarme", new Boolean(this.presenzaAllarme),
                new Boolean(presenzaAllarme));
        this.presenzaAllarme = presenzaAllarme;
    }

    public String _persistence_get_nrSatelliti()
    {
        _persistence_checkFetched("nrSatelliti");
        return this.nrSatelliti;
    }

    public void _persistence_set_nrSatelliti(String nrSatelliti)
    {
        _persistence_checkFetchedForSet("nrSatelliti");
        _persistence_propertyChange("nrSatelliti", this.nrSatelliti, nrSatelliti);
        this.nrSatelliti = nrSatelliti;
    }

    public long _persistence_get_id()
    {
        _persistence_checkFetched("id");
        return this.id;
    }

    public void _persistence_set_id(long id)
    {
        _persistence_checkFetchedForSet("id");
        // The id change goes through the same event as any data field; this is the mapped column
        // value, not the key stored by _persistence_setId.
        _persistence_propertyChange("id", new Long(this.id), new Long(id));
        this.id = id;
    }

    public String _persistence_get_prodotto()
    {
        _persistence_checkFetched("prodotto");
        return this.prodotto;
    }

    public void _persistence_set_prodotto(String prodotto)
    {
        _persistence_checkFetchedForSet("prodotto");
        _persistence_propertyChange("prodotto", this.prodotto, prodotto);
        this.prodotto = prodotto;
    }

    public long _persistence_get_timeHighVacuum()
    {
        _persistence_checkFetched("timeHighVacuum");
        return this.timeHighVacuum;
    }

    public void _persistence_set_timeHighVacuum(long timeHighVacuum)
    {
        _persistence_checkFetchedForSet("timeHighVacuum");
        // Long values are boxed the same way as the booleans. For example, setting 120 over 120
        // still sends an event with old 120 and new 120 when a listener is present.
        _persistence_propertyChange("timeHighVacuum", new Long(this.timeHighVacuum), new Long(timeHighVacuum));
        this.timeHighVacuum = timeHighVacuum;
    }

    public String _persistence_get_snTarget3()
    {
        _persistence_checkFetched("snTarget3");
        return this.snTarget3;
    }

    public void _persistence_set_snTarget3(String snTarget3)
    {
        _persistence_checkFetchedForSet("snTarget3");
        _persistence_propertyChange("snTarget3", this.snTarget3, snTarget3);
        this.snTarget3 = snTarget3;
    }

    public String _persistence_get_snTarget2()
    {
        _persistence_checkFetched("snTarget2");
        return this.snTarget2;
    }

    public void _persistence_set_snTarget2(String snTarget2)
    {
        _persistence_checkFetchedForSet("snTarget2");
        _persistence_propertyChange("snTarget2", this.snTarget2, snTarget2);
        this.snTarget2 = snTarget2;
    }

    public String _persistence_get_snTarget1()
    {
        _persistence_checkFetched("snTarget1");
        return this.snTarget1;
    }

    public void _persistence_set_snTarget1(String snTarget1)
    {
        _persistence_checkFetchedForSet("snTarget1");
        _persistence_propertyChange("snTarget1", this.snTarget1, snTarget1);
        this.snTarget1 = snTarget1;
    }

    public String _persistence_get_qtaOrdine()
    {
        _persistence_checkFetched("qtaOrdine");
        return this.qtaOrdine;
    }

    public void _persistence_set_qtaOrdine(String qtaOrdine)
    {
        _persistence_checkFetchedForSet("qtaOrdine");
        _persistence_propertyChange("qtaOrdine", this.qtaOrdine, qtaOrdine);
        this.qtaOrdine = qtaOrdine;
    }

    public Date _persistence_get_inizioProduzione()
    {
        _persistence_checkFetched("inizioProduzione");
        return this.inizioProduzione;
    }

    public void _persistence_set_inizioProduzione(Date inizioProduzione)
    {
        _persistence_checkFetchedForSet("inizioProduzione");
        // The Date references are passed exactly as the fields hold them. Setting the very Date
        // object already stored sends no event, while an equal but distinct Date does.
        _persistence_propertyChange("inizioProduzione", this.inizioProduzione, inizioProduzione);
        this.inizioProduzione = inizioProduzione;
    }

    public String _persistence_get_nrStepCicli()
    {
        _persistence_checkFetched("nrStepCicli");
        return this.nrStepCicli;
    }

    public void _persistence_set_nrStepCicli(String nrStepCicli)
    {
        _persistence_checkFetchedForSet("nrStepCicli");
        _persistence_propertyChange("nrStepCicli", this.nrStepCicli, nrStepCicli);
        this.nrStepCicli = nrStepCicli;
    }

    public long _persistence_get_recordCnt()
    {
        _persistence_checkFetched("recordCnt");
        return this.recordCnt;
    }

    public void _persistence_set_recordCnt(long recordCnt)
    {
        _persistence_checkFetchedForSet("recordCnt");
        _persistence_propertyChange("recordCnt", new Long(this.recordCnt), new Long(recordCnt));
        this.recordCnt = recordCnt;
    }

    public long _persistence_get_timePreVacuum()
    {
        _persistence_checkFetched("timePreVacuum");
        return this.timePreVacuum;
    }

    public void _persistence_set_timePreVacuum(long timePreVacuum)
    {
        _persistence_checkFetchedForSet("timePreVacuum");
        _persistence_propertyChange("timePreVacuum", new Long(this.timePreVacuum), new Long(timePreVacuum));
        this.timePreVacuum = timePreVacuum;
    }

    public String _persistence_get_nomeSequenza()
    {
        _persistence_checkFetched("nomeSequenza");
        return this.nomeSequenza;
    }

    public void _persistence_set_nomeSequenza(String nomeSequenza)
    {
        _persistence_checkFetchedForSet("nomeSequenza");
        _persistence_propertyChange("nomeSequenza", this.nomeSequenza, nomeSequenza);
        this.nomeSequenza = nomeSequenza;
    }

    public double _persistence_get_kwTarget3()
    {
        _persistence_checkFetched("kwTarget3");
        return this.kwTarget3;
    }

    public void _persistence_set_kwTarget3(double kwTarget3)
    {
        _persistence_checkFetchedForSet("kwTarget3");
        // Doubles are boxed with new Double, so the reference comparison in
        // _persistence_propertyChange never finds the two equal.
        _persistence_propertyChange("kwTarget3", new Double(this.kwTarget3), new Double(kwTarget3));
        this.kwTarget3 = kwTarget3;
    }

    public String _persistence_get_tagPrevisto()
    {
        _persistence_checkFetched("tagPrevisto");
        return this.tagPrevisto;
    }

    public void _persistence_set_tagPrevisto(String tagPrevisto)
    {
        _persistence_checkFetchedForSet("tagPrevisto");
        _persistence_propertyChange("tagPrevisto", this.tagPrevisto, tagPrevisto);
        this.tagPrevisto = tagPrevisto;
    }

    public double _persistence_get_kwTarget1()
    {
        _persistence_checkFetched("kwTarget1");
        return this.kwTarget1;
    }

    public void _persistence_set_kwTarget1(double kwTarget1)
    {
        _persistence_checkFetchedForSet("kwTarget1");
        _persistence_propertyChange("kwTarget1", new Double(this.kwTarget1), new Double(kwTarget1));
        this.kwTarget1 = kwTarget1;
    }

    public double _persistence_get_kwTarget2()
    {
        _persistence_checkFetched("kwTarget2");
        return this.kwTarget2;
    }

    public void _persistence_set_kwTarget2(double kwTarget2)
    {
        _persistence_checkFetchedForSet("kwTarget2");
        _persistence_propertyChange("kwTarget2", new Double(this.kwTarget2), new Double(kwTarget2));
        this.kwTarget2 = kwTarget2;
    }

    public PropertyChangeListener _persistence_getPropertyChangeListener()
    {
        // Returns the listener that every setter notifies through _persistence_propertyChange.
        return this._persistence_listener;
    }

    public void _persistence_setPropertyChangeListener(PropertyChangeListener listener)
    {
        // Setting null here turns notification off for all setters until a new listener is
        // installed.
        this._persistence_listener = listener;
    }

    /**
     * Notifies only when a listener is attached and the two objects differ by reference. Example:
     * ordine is null, and setOrdine is called with some string while a listener is attached, so
     * one event named ordine is sent with old value null and that string as the new value. Calling
     * it again with the same String instance sends nothing.
     */
    public void _persistence_propertyChange(String propertyName, Object oldValue, Object newValue)
    {
        if (this._persistence_listener != null && oldValue != newValue)
        {
            // The event's source is this entity, so one listener shared by several objects can
            // tell which object changed.
            this._persistence_listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
        }
    }

    public Session _persistence_getSession()
    {
        return this._persistence_session;
    }

    public void _persistence_setSession(Session session)
    {
        this._persistence_session = session;
    }

    public FetchGroup _persistence_getFetchGroup()
    {
        return this._persistence_fetchGroup;
    }

    public void _persistence_setFetchGroup(FetchGroup group)
    {
        this._persistence_fetchGroup = group;
    }

    public boolean _persistence_shouldRefreshFetchGroup()
    {
        return this._persistence_shouldRefreshFetchGroup;
    }

    public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh)
    {
        this._persistence_shouldRefreshFetchGroup = shouldRefresh;
    }

    public void _persistence_resetFetchGroup()
    {
    }

    public boolean _persistence_isAttributeFetched(String attribute)
    {
        // A null fetch group means nothing was left out, so every name counts as fetched. With a
        // group holding only id and idCiclo, idCiclo returns true and ordine returns false.
        return this._persistence_fetchGroup == null || this._persistence_fetchGroup.containsAttributeInternal(attribute);
    }

    public void _persistence_checkFetched(String attribute)
    {
        if (!_persistence_isAttributeFetched(attribute))
        {
            // Only reached for attributes outside the fetch group; the calling getter reads the
            // field once this call returns.
            EntityManagerImpl.processUnfetchedAttribute(this, attribute);
        }
    }

    public void _persistence_checkFetchedForSet(String attribute)
    {
        if (!_persistence_isAttributeFetched(attribute))
        {
            // Set counterpart of the check above. It runs before the change event in every setter,
            // so the old value passed to the event is read after this call has run.
            EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
        }
    }

    public List<RelationshipInfo> _persistence_getRelationships()
    {
        // The relationship list, href and links are plain holders with no fetch check and no
        // change event.
        return this._persistence_relationshipInfo;
    }

    public void _persistence_setRelationships(List<RelationshipInfo> relationships)
    {
        this._persistence_relationshipInfo = relationships;
    }

    public Link _persistence_getHref()
    {
        return this._persistence_href;
    }

    public void _persistence_setHref(Link link)
    {
        this._persistence_href = link;
    }

    public ItemLinks _persistence_getLinks()
    {
        return this._persistence_links;
    }

    public void _persistence_setLinks(ItemLinks links)
    {
        this._persistence_links = links;
    }

    /**
     * Rethrows any throwable without wrapping it, bypassing checked-exception declarations.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause.
        // The cast is unchecked because of erasure, so the original throwable, checked or not,
        // propagates unchanged. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
