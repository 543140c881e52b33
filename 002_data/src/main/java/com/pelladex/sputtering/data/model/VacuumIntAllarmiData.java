package com.pelladex.sputtering.data.model;

import com.opencsv.bean.CsvBindByPosition;
import com.opencsv.bean.CsvCustomBindByPosition;
import com.opencsv.bean.CsvDate;
import com.pelladex.sputtering.data.model.converters.AlarmStartConverter;
import com.pelladex.sputtering.data.model.converters.AlarmTypeConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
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
 * JPA entity for table allarmi_vacuum, also filled from CSV by column position: 0 rilevazione, 1
 * inizio, 2 allarme, 3 tipo, 4 ciclo. The _persistence_ members implement the EclipseLink
 * interfaces, and EclipseLink calls them directly.
 */
@Entity
@Table(name="allarmi_vacuum")
public class VacuumIntAllarmiData implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	
//	L'enumeratore interno serve per definire i possibili valori che
//	il campo 'tipo' può assumere e consiste in 2 semplici costanti. 
	public enum AlarmType { ALLARME, WARNING }

// Campo id: una chiave primaria di tipo long, che viene generata
// automaticamente.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private long id;

// Campo rilevazione: il campo che rappresenta la data/ora di rilevazione
// dell'allarme.
	@Temporal(TemporalType.TIMESTAMP)
	@CsvBindByPosition(position = 0)
	@CsvDate(value="dd/MM/yyyy HH:mm:ss")
	private Date rilevazione;

	
// Campo allarme: una stringa che riporta il nome dell'allarme;
	@Column(length=512)
	@CsvBindByPosition(position = 2)
	private String allarme;
	
// Campo inizio: un campo di tipo booleano che definisce l'inizio
// dell'allarme.	
	@CsvCustomBindByPosition(position = 1, converter=AlarmStartConverter.class)
	private boolean inizio;

// Campo tipo: salvato come stringa; nel CSV la lettera 'A' indica un allarme,
// qualunque altro valore un warning
	@Enumerated(EnumType.STRING)
	@CsvCustomBindByPosition(position = 3, converter=AlarmTypeConverter.class)
	private AlarmType tipo = null;
	
// Campo ciclo: una stringa che rappresenta il nome del ciclo
// in esecuzione al momento dell'allarme
	@Column(length=256)
	@CsvBindByPosition(position = 4)
	private String ciclo;

	static final long serialVersionUID = 600797036687229591L;
	
//================================================================================	
	
	public VacuumIntAllarmiData() {
		super();
	}


	// Getter/Setter:
	////////////////////////////////////////////////////////////////////////////
	
	public long getId() {
		// Every public accessor goes through the _persistence_ method. Reads then pass the fetch
		// check and writes notify the listener; touching the field directly would skip both.
		return _persistence_get_id();
	}


	public void setId(long id) {
		_persistence_set_id(id);
	}


	public String getAllarme() {
		return _persistence_get_allarme();
	}


	public void setAllarme(String allarme) {
		_persistence_set_allarme(allarme);
	}


	public boolean isInizio() {
		return _persistence_get_inizio();
	}


	public void setInizio(boolean inizio) {
		_persistence_set_inizio(inizio);
	}


	public AlarmType getTipo() {
		return _persistence_get_tipo();
	}

	
	public void setTipo(AlarmType tipo) {
		_persistence_set_tipo(tipo);
	}

	
	public Date getRilevazione() {
		return _persistence_get_rilevazione();
	}


	public void setRilevazione(Date rilevazione) {
		_persistence_set_rilevazione(rilevazione);
	}


	public String getCiclo() {
		return _persistence_get_ciclo();
	}


	public void setCiclo(String ciclo) {
		_persistence_set_ciclo(ciclo);
	}


	@Override
	public String toString() {
		// DateFormat.getDateTimeInstance() uses the JVM default locale and time zone, so the same
		// alarm prints differently on different machines.
		return "Allarme ["
				+ (_persistence_get_inizio() ? " INIZIO " : " FINE ")
				+ (_persistence_get_allarme() != null ? "Descrizione=" + _persistence_get_allarme() + ", " : "")
				+ (_persistence_get_tipo() != null ? "tipo=" + _persistence_get_tipo() + ", " : "")
				+ (_persistence_get_rilevazione() != null
					? "data/ora=" + DateFormat.getDateTimeInstance().format(_persistence_get_rilevazione()) + ", "
					: "")
				+ (_persistence_get_ciclo() != null ? "ciclo=" + _persistence_get_ciclo() : "") + "]";
	}
	

    /**
     * Clears the transient persistence state of a freshly cloned copy.
     */
    public Object _persistence_post_clone() {
        // Clearing these keeps a copy from sharing the original's listener, fetch group, session
        // and primary key.
        this._persistence_listener = null;
        this._persistence_fetchGroup = null;
        this._persistence_session = null;
        this._persistence_primaryKey = null;
        return this;
    }
    /**
     * Returns a shallow copy of this object.
     */
    public Object _persistence_shallow_clone() {
        try {
        	// The class implements Cloneable, so super.clone() does not fail here; the catch
        	// exists only because clone declares a checked exception.
        	return super.clone();
        } catch (Throwable exception) {
            // sneakyThrow rethrows the exception itself, unwrapped. The throw keyword only tells
            // the compiler this branch ends.
            throw VacuumIntAllarmiData.<RuntimeException>sneakyThrow(exception);  //should never happen
        }
    }
	/**
	 * Attribute for the object's identifier.
	 * Not copied in clone.
	 */
	protected transient Object _persistence_primaryKey;
	/**
	 * Return the primary key for the object.
	 */
	public Object _persistence_getId() {
	    return _persistence_primaryKey;
	}
	/**
	 * Set the primary key for the object.
	 */
	public void _persistence_setId(Object primaryKey) {
	    this._persistence_primaryKey = primaryKey;
	}

	protected transient CacheKey _persistence_cacheKey;
	
	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}
	
	public void _persistence_setCacheKey(CacheKey key) {
		_persistence_cacheKey = key;
	}
	
	public Object _persistence_new(PersistenceObject original) {
		// Returns a new empty instance. The constructor reads nothing from original.
		return new VacuumIntAllarmiData(original);
	}
	
	public VacuumIntAllarmiData(PersistenceObject original) {
		super();
	}

	/**
	 * Return the value of the attribute with the given (interned) name.
	 */
	public Object _persistence_get(String name) {
		// Names are compared by reference, so callers must pass interned strings such as literals.
		// An equal but non-interned name falls through to null. Fields are read directly, with no
		// fetch check.
		if (name == "inizio") {
			return inizio;
		}
		if (name == "tipo") {
			return tipo;
		}
		if (name == "ciclo") {
			return ciclo;
		}
		if (name == "rilevazione") {
			return rilevazione;
		}
		if (name == "id") {
			return id;
		}
		if (name == "allarme") {
			return allarme;
		}
		// An unknown name returns null, the same result as a known attribute whose value is null.
		return null;
	}
	/**
	 * Set the value of the attribute with the given (interned) name.
	 */
	public void _persistence_set(String name, Object value) {
		// Same reference comparison as _persistence_get, and an unknown name is ignored silently.
		// A null value for inizio or id throws NullPointerException on unboxing, a wrongly typed
		// value throws ClassCastException, and no listener is told.
		if (name == "inizio") {
			this.inizio = ((Boolean) value).booleanValue();
			return;
		}
		if (name == "tipo") {
			this.tipo = (AlarmType) value;
			return;
		}
		if (name == "ciclo") {
			this.ciclo = (String) value;
			return;
		}
		if (name == "rilevazione") {
			this.rilevazione = (java.util.Date) value;
			return;
		}
		if (name == "id") {
			this.id = ((Long) value).longValue();
			return;
		}
		if (name == "allarme") {
			this.allarme = (String) value;
			return;
		}
	}
	
	/**
	 * The object's listener.
	 * Do not copy this value in clone.
	 */
	protected transient PropertyChangeListener _persistence_listener;
	
	public boolean _persistence_get_inizio() {
		// If a fetch group is set and lacks this attribute, the entity manager loads it before the
		// field is returned.
		this._persistence_checkFetched("inizio");
		return this.inizio;
	}
	
	public void _persistence_set_inizio(boolean inizio) {
		this._persistence_checkFetchedForSet("inizio");
		// Two new Boolean objects are always distinct references, so the listener gets an event on
		// every call, even when the value is unchanged.
		this._persistence_propertyChange("inizio", new Boolean(this.inizio), new Boolean(inizio));
		this.inizio = inizio;
	}
	
	public AlarmType _persistence_get_tipo() {
		this._persistence_checkFetched("tipo");
		return this.tipo;
	}
	
	public void _persistence_set_tipo(AlarmType tipo) {
		this._persistence_checkFetchedForSet("tipo");
		// An event fires only for a different reference. Passing the same object is silent; an
		// equal but distinct value still fires.
		this._persistence_propertyChange("tipo", this.tipo, tipo);
		this.tipo = tipo;
	}
	
	public String _persistence_get_ciclo() {
		this._persistence_checkFetched("ciclo");
		return this.ciclo;
	}
	
	public void _persistence_set_ciclo(String ciclo) {
		this._persistence_checkFetchedForSet("ciclo");
		this._persistence_propertyChange("ciclo", this.ciclo, ciclo);
		this.ciclo = ciclo;
	}
	
	public java.util.Date _persistence_get_rilevazione() {
		this._persistence_checkFetched("rilevazione");
		return this.rilevazione;
	}
	
	public void _persistence_set_rilevazione(java.util.Date rilevazione) {
		this._persistence_checkFetchedForSet("rilevazione");
		this._persistence_propertyChange("rilevazione", this.rilevazione, rilevazione);
		this.rilevazione = rilevazione;
	}
	
	public long _persistence_get_id() {
		this._persistence_checkFetched("id");
		return this.id;
	}
	
	public void _persistence_set_id(long id) {
		this._persistence_checkFetchedForSet("id");
		// As with inizio, new Long objects always differ, so every call raises an event.
		this._persistence_propertyChange("id", new Long(this.id), new Long(id));
		this.id = id;
	}
	
	public String _persistence_get_allarme() {
		this._persistence_checkFetched("allarme");
		return this.allarme;
	}
	
	public void _persistence_set_allarme(String allarme) {
		this._persistence_checkFetchedForSet("allarme");
		this._persistence_propertyChange("allarme", this.allarme, allarme);
		this.allarme = allarme;
	}
	
	/**
	 * INTERNAL:
	 * Return the property change listener for this object.
	 */
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}
	
	/**
	 * INTERNAL:
	 * Set the property change listener for this object.
	 */
	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}
	
	/**
	 * INTERNAL:
	 * Call the property change listener for this object if the value is not the same reference
	 */
	public void _persistence_propertyChange(String propertyName, Object oldValue, Object newValue) {
		// With no listener the change is dropped, not queued; it is not reported later.
		if (_persistence_listener != null) {
			if ((oldValue != newValue)) {
				this._persistence_listener.propertyChange(new PropertyChangeEvent(this, propertyName, oldValue, newValue));
			}
		}
	}
	
	/**
	 * Used for change tracking.
	 */
	protected transient Session _persistence_session;
	
	/**
	 * Return the session stored on this object.
	 */
	public Session _persistence_getSession() {
		return _persistence_session;
	}
	
	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}
	
	/**
	 * The object's fetch group.
	 */
	@Transient
	protected FetchGroup _persistence_fetchGroup;
	
	/**
	 * INTERNAL:
	 * Return the fetch group associated with the entity.
	 * The fetch group may be null if the value is not set.
	 */
	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}
	/**
	 * INTERNAL:
	 * Set a fetch group on an entity.
	 */
	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		_persistence_fetchGroup = fetchGroup;
	}
	
	/**
	 * INTERNAL:
	 * Flag telling whether hollow objects should be refreshed.
	 */
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	
	/**
	 * INTERNAL:
	 * Get the flag telling whether hollow objects should be refreshed.
	 */
	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}
	
	/**
	 * INTERNAL:
	 * Set the flag telling whether hollow objects should be refreshed.
	 */
	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefreshFetchGroup) {
		_persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}
	
	/**
	 * Empty body: a reset has no effect on this entity.
	 */
	public void _persistence_resetFetchGroup() {
	}
	/**
	 * INTERNAL:
	 * Check if a given attribute been fetched.
	 * If a FetchGroup is associated with the entity then check if the attribute is included in the fetch group.
	 */
	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group means the whole entity was loaded, so every attribute counts as
		// fetched.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}
	/**
	 * INTERNAL
	 * Check if an attribute has been fetched.
	 */
	public void _persistence_checkFetched(String attr) {
		if (!_persistence_isAttributeFetched(attr)) {
			EntityManagerImpl.processUnfetchedAttribute(this, attr);
		}
	}
	/**
	 * INTERNAL
	 * Check if an attribute has been fetched and needed for a set method.
	 */
	public void _persistence_checkFetchedForSet(String attr) {
		// Uses the set variant so the entity manager can load the attribute before it is
		// overwritten.
		if (!_persistence_isAttributeFetched(attr)) {
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attr);
		}
	}
	
	/**
	 * INTERNAL:
	 * Relationship information stored for the entity.
	 */
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	
	/**
	 * INTERNAL:
	 * Return the RelationshipInfo stored for the entity.
	 */
	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}
	/**
	 * INTERNAL:
	 * Set the RelationshipInfo stored for the entity.
	 */
	public void _persistence_setRelationships(List<RelationshipInfo> list) {
		_persistence_relationshipInfo = list;
	}
	
	  /**
     * INTERNAL:
     * Holds reference to href link for the entity
     */
    protected transient Link _persistence_href;
    
    /**
     * INTERNAL:
     * Return the href link for the entity. 
     */
    public Link _persistence_getHref() {
        return _persistence_href;
    }
    
    /**
     * INTERNAL:
     * Set the href link for the entity.
     */
    public void _persistence_setHref(Link href) {
        _persistence_href = href;
    }
    
    /**
     * INTERNAL:
     * Holds reference collection-links for the entity
     */
    protected transient ItemLinks _persistence_links;
    
    /**
     * INTERNAL:
     * Return the collection-links for the entity. 
     */
    public ItemLinks _persistence_getLinks() {
        return _persistence_links;
    }
    
    /**
     * INTERNAL:
     * Set the collection-links for the entity.
     */
    public void _persistence_setLinks(ItemLinks links) {
        _persistence_links = links;
    }

    // Rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so any Throwable, checked or not, leaves here
        // unchanged and undeclared.
        throw (T) thrown;
    }
}
