/*
 * Maps one order row to a JPA entity, with ORDIN07F as the main table and ORDIN01F joined to it on
 * three key columns, and implements the EclipseLink persistence interfaces directly. Public
 * getters and setters go through the _persistence_get_ and _persistence_set_ methods. These first
 * check the fetch group so that EntityManagerImpl handles an attribute that was not loaded, and
 * the setters then report the old and new values to any attached change listener before storing.
 * The generic _persistence_get and _persistence_set pair gives name-based access to the same
 * fields without those checks. The getOrder query returns only active, open rows whose rowType is
 * 2 or 3.
 */
package com.pelladex.sputtering.data.model;

import com.pelladex.sputtering.data.model.converters.SystemBooleanConverter;
import com.pelladex.sputtering.data.model.converters.SystemStatusConverter;
import com.pelladex.sputtering.data.model.converters.XcondaDateConverter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.SecondaryTable;
import jakarta.persistence.SecondaryTables;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;
import org.eclipse.persistence.config.CacheIsolationType;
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
 * Entity implementation class for Entity: Ordin07F
 *
 */

@Entity
@Table(name = "ORDIN07F")
@SecondaryTables({
		// Each ORDIN01F row is matched to this table's OTIPOR, OANNO and ONUMOR columns, so
		// tagRFID is read from the ORDIN01F row that shares this row's three key values.
		@SecondaryTable(name = "ORDIN01F", pkJoinColumns = { @PrimaryKeyJoinColumn(name = "OTIPOR", referencedColumnName = "OTIPOR"),
				@PrimaryKeyJoinColumn(name = "OANNO", referencedColumnName = "OANNO"),
				@PrimaryKeyJoinColumn(name = "ONUMOR", referencedColumnName = "ONUMOR") }) })
@NamedQueries({
		// All three key parts must match, and the row must also have status true, closed false and
		// rowType 2 or 3. A row with rowType 1 or closed true is not returned even when its key
		// matches. The boolean tests apply to the values produced by the converters, not to the
		// raw column contents.
		@NamedQuery(name = "getOrder", query = "SELECT o from OrderDetail o where o.key.type=:type and o.key.year=:year and o.key.num=:num and o.status=true and o.closed=false and o.rowType between 2 and 3") })
@Cache(type = CacheType.SOFT_WEAK, isolation = CacheIsolationType.ISOLATED)
public class OrderDetail implements Cloneable, PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {
	
	// Composite key whose type, year and num parts are the parameters that getOrder compares.
	@EmbeddedId
	private OrderPk key;
	
	// With precision 11 and scale 2, a quantity holds up to nine integer digits and two decimals,
	// as in 123456789.99; shipped below uses the same bounds.
	@Column(name = "OQTORD", precision = 11, scale = 2)
	private BigDecimal ordered;
	
	@Column(name = "OQTCON", precision = 11, scale = 2)
	private BigDecimal shipped;
	
	// The only field mapped to the ORDIN01F secondary table; all other columns belong to ORDIN07F.
	@Column(name = "ONURIC", table = "ORDIN01F")
	private int tagRFID;
	
    @Column(name = "OTPRIG")
    private byte rowType;
    
	// The converter, not the JPA default, turns the stored column value into a Calendar, and the
	// DATE temporal type keeps only the date part.
	@Column(name = "ODATCS")
	@Convert(converter = XcondaDateConverter.class)
	@Temporal(TemporalType.DATE)
	private Calendar	dueDate;
	
	@Column(name = "OSALSN")
	@Convert(converter = SystemBooleanConverter.class)
	private boolean		closed;

	@Column(name = "OSTATO")
	@Convert(converter = SystemStatusConverter.class)
	private boolean 	status;
	
	// many-to-one association to Item
	@ManyToOne
	@JoinColumn(name = "OCDART")
	@JoinFetch(JoinFetchType.OUTER)
	private Item 		item;

	// read-only many-to-one association to ItemAdd on the same item code
	@ManyToOne
	@JoinColumn(name = "OCDART", insertable = false, updatable = false)
	@JoinFetch(JoinFetchType.OUTER)
	private ItemAdd 	itemAdd;

	static final long serialVersionUID = 2950742000696388636L;

	// EclipseLink weaving state
	protected transient Object _persistence_primaryKey;
	protected transient CacheKey _persistence_cacheKey;
	protected transient PropertyChangeListener _persistence_listener;
	// @Transient keeps the fetch group out of the table mapping, but unlike the fields around it
	// the field is not Java-transient, so it takes part in serialization.
	@Transient
	protected FetchGroup _persistence_fetchGroup;
	protected transient boolean _persistence_shouldRefreshFetchGroup;
	protected transient Session _persistence_session;
	protected transient List<RelationshipInfo> _persistence_relationshipInfo;
	protected transient Link _persistence_href;
	protected transient ItemLinks _persistence_links;

	// No-argument constructor required so that JPA can create instances when loading rows.
	public OrderDetail() {
	}

	public ItemAdd getItemAdd() {
		return _persistence_get_itemAdd();
	}

	public void setItemAdd(ItemAdd itemAdd) {
		_persistence_set_itemAdd(itemAdd);
	}

	public OrderPk getKey() {
		return _persistence_get_key();
	}

	public void setKey(OrderPk key) {
		_persistence_set_key(key);
	}

	public Calendar getDueDate() {
		return _persistence_get_dueDate();
	}

	public void setDueDate(Calendar dueDate) {
		_persistence_set_dueDate(dueDate);
	}

	public Item getItem() {
		return _persistence_get_item();
	}

	public void setItem(Item item) {
		_persistence_set_item(item);
	}

	public BigDecimal getOrdered() {
		return _persistence_get_ordered();
	}

	public void setOrdered(BigDecimal ordered) {
		_persistence_set_ordered(ordered);
	}

	public BigDecimal getShipped() {
		return _persistence_get_shipped();
	}

	public void setShipped(BigDecimal shipped) {
		_persistence_set_shipped(shipped);
	}

	public boolean isClosed() {
		return _persistence_get_closed();
	}

	public void setClosed(boolean orderClosed) {
		_persistence_set_closed(orderClosed);
	}

	public boolean isStatus() {
		return _persistence_get_status();
	}

	public void setStatus(boolean status) {
		_persistence_set_status(status);
	}

	/**
	 * @return the ordered quantity minus the shipped quantity
	 */
	public BigDecimal getToProductQty() {
		// For example, ordered 10.00 and shipped 3.50 give 6.50, and the result is negative when
		// more was shipped than ordered. A null quantity raises NullPointerException, and both
		// reads pass through the fetch-group checks.
		return getOrdered().subtract(getShipped());
	}

	/**
	 * @return the tagRFID
	 */
	public int getTagRFID() {
		return _persistence_get_tagRFID();
	}

	/**
	 * @param tagRFID the tagRFID to set
	 */
	public void setTagRFID(int tagRFID) {
		_persistence_set_tagRFID(tagRFID);
	}

	// Clears the listener, fetch group, session and id that the shallow clone copied, so the copy
	// is not tied to the original's tracking. The cache key, refresh flag, relationship info and
	// links are left as copied.
	public Object _persistence_post_clone() {
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	// Object.clone succeeds because the class implements Cloneable. Any Throwable is rethrown
	// unchecked through sneakyThrow, so the method needs no throws clause.
	public Object _persistence_shallow_clone() {
		try {
			return super.clone();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public Object _persistence_getId() {
		return _persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		_persistence_primaryKey = id;
	}

	public CacheKey _persistence_getCacheKey() {
		return _persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey key) {
		_persistence_cacheKey = key;
	}

	// The constructor used here ignores its argument, so the result is an empty instance with
	// every field at its default.
	public Object _persistence_new(PersistenceObject object) {
		return new OrderDetail(object);
	}

	public OrderDetail(PersistenceObject object) {
	}

	// attribute names are interned constants supplied by EclipseLink, hence identity comparison
	public Object _persistence_get(String attribute) {
		// Primitive fields come back boxed, and an unknown name returns null. Unlike the typed
		// accessors, this method makes no fetch check.
		if (attribute == "ordered") {
			return ordered;
		}
		if (attribute == "rowType") {
			return rowType;
		}
		if (attribute == "item") {
			return item;
		}
		if (attribute == "shipped") {
			return shipped;
		}
		if (attribute == "tagRFID") {
			return tagRFID;
		}
		if (attribute == "dueDate") {
			return dueDate;
		}
		if (attribute == "closed") {
			return closed;
		}
		if (attribute == "itemAdd") {
			return itemAdd;
		}
		if (attribute == "key") {
			return key;
		}
		if (attribute == "status") {
			return status;
		}
		return null;
	}

	// Unknown names are silently ignored. Primitive fields are unboxed by cast, so the value for
	// rowType, tagRFID, closed or status must be a Byte, Integer or Boolean respectively. No fetch
	// check runs and no change event fires.
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "ordered") {
			ordered = (BigDecimal) value;
			return;
		}
		if (attribute == "rowType") {
			rowType = (Byte) value;
			return;
		}
		if (attribute == "item") {
			item = (Item) value;
			return;
		}
		if (attribute == "shipped") {
			shipped = (BigDecimal) value;
			return;
		}
		if (attribute == "tagRFID") {
			tagRFID = (Integer) value;
			return;
		}
		if (attribute == "dueDate") {
			dueDate = (Calendar) value;
			return;
		}
		if (attribute == "closed") {
			closed = (Boolean) value;
			return;
		}
		if (attribute == "itemAdd") {
			itemAdd = (ItemAdd) value;
			return;
		}
		if (attribute == "key") {
			key = (OrderPk) value;
			return;
		}
		if (attribute == "status") {
			status = (Boolean) value;
			return;
		}
	}

	public BigDecimal _persistence_get_ordered() {
		// Gets an attribute that the current fetch group left out loaded before the field is read.
		_persistence_checkFetched("ordered");
		return ordered;
	}

	public void _persistence_set_ordered(BigDecimal ordered) {
		// The fetch check runs before the event so that the old value sent to the listener is the
		// loaded one. The event precedes the assignment so that this.ordered still holds the old
		// value when it is reported.
		_persistence_checkFetchedForSet("ordered");
		_persistence_propertyChange("ordered", this.ordered, ordered);
		this.ordered = ordered;
	}

	public byte _persistence_get_rowType() {
		_persistence_checkFetched("rowType");
		return rowType;
	}

	public void _persistence_set_rowType(byte rowType) {
		_persistence_checkFetchedForSet("rowType");
		// Old and new bytes are boxed into separate objects, so the identity test in
		// _persistence_propertyChange treats them as different and sends an event even when the
		// value is unchanged; the int and boolean setters behave the same way.
		_persistence_propertyChange("rowType", new Byte(this.rowType), new Byte(rowType));
		this.rowType = rowType;
	}

	public Item _persistence_get_item() {
		_persistence_checkFetched("item");
		return item;
	}

	public void _persistence_set_item(Item item) {
		_persistence_checkFetchedForSet("item");
		_persistence_propertyChange("item", this.item, item);
		this.item = item;
	}

	public BigDecimal _persistence_get_shipped() {
		_persistence_checkFetched("shipped");
		return shipped;
	}

	public void _persistence_set_shipped(BigDecimal shipped) {
		_persistence_checkFetchedForSet("shipped");
		_persistence_propertyChange("shipped", this.shipped, shipped);
		this.shipped = shipped;
	}

	public int _persistence_get_tagRFID() {
		_persistence_checkFetched("tagRFID");
		return tagRFID;
	}

	public void _persistence_set_tagRFID(int tagRFID) {
		_persistence_checkFetchedForSet("tagRFID");
		_persistence_propertyChange("tagRFID", new Integer(this.tagRFID), new Integer(tagRFID));
		this.tagRFID = tagRFID;
	}

	public Calendar _persistence_get_dueDate() {
		_persistence_checkFetched("dueDate");
		return dueDate;
	}

	public void _persistence_set_dueDate(Calendar dueDate) {
		_persistence_checkFetchedForSet("dueDate");
		_persistence_propertyChange("dueDate", this.dueDate, dueDate);
		this.dueDate = dueDate;
	}

	public boolean _persistence_get_closed() {
		_persistence_checkFetched("closed");
		return closed;
	}

	public void _persistence_set_closed(boolean closed) {
		_persistence_checkFetchedForSet("closed");
		_persistence_propertyChange("closed", new Boolean(this.closed), new Boolean(closed));
		this.closed = closed;
	}

	public ItemAdd _persistence_get_itemAdd() {
		_persistence_checkFetched("itemAdd");
		return itemAdd;
	}

	public void _persistence_set_itemAdd(ItemAdd itemAdd) {
		_persistence_checkFetchedForSet("itemAdd");
		_persistence_propertyChange("itemAdd", this.itemAdd, itemAdd);
		this.itemAdd = itemAdd;
	}

	public OrderPk _persistence_get_key() {
		// The embedded key also passes through the fetch check and the change event, just like the
		// plain columns.
		_persistence_checkFetched("key");
		return key;
	}

	public void _persistence_set_key(OrderPk key) {
		_persistence_checkFetchedForSet("key");
		_persistence_propertyChange("key", this.key, key);
		this.key = key;
	}

	public boolean _persistence_get_status() {
		_persistence_checkFetched("status");
		return status;
	}

	public void _persistence_set_status(boolean status) {
		_persistence_checkFetchedForSet("status");
		_persistence_propertyChange("status", new Boolean(this.status), new Boolean(status));
		this.status = status;
	}

	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return _persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(PropertyChangeListener listener) {
		_persistence_listener = listener;
	}

	public void _persistence_propertyChange(String property, Object oldValue, Object newValue) {
		// Compares by identity: no event is sent when no listener is attached or the very same
		// object is set again, while equal but distinct objects still produce an event.
		if (_persistence_listener != null && oldValue != newValue) {
			_persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
		}
	}

	public Session _persistence_getSession() {
		return _persistence_session;
	}

	public void _persistence_setSession(Session session) {
		_persistence_session = session;
	}

	public FetchGroup _persistence_getFetchGroup() {
		return _persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup group) {
		_persistence_fetchGroup = group;
	}

	public boolean _persistence_shouldRefreshFetchGroup() {
		return _persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(boolean shouldRefresh) {
		_persistence_shouldRefreshFetchGroup = shouldRefresh;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group means the entity was fully loaded, so every attribute counts as
		// fetched; otherwise the attribute must be named in the group.
		return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attribute);
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Leaves the loading of the missing attribute to EntityManagerImpl; the calling getter
			// then returns the field as it stands afterwards.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// The setter-side variant, called before the change event so that the listener
			// compares against the loaded value rather than a default.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	public List<RelationshipInfo> _persistence_getRelationships() {
		return _persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List<RelationshipInfo> relationships) {
		_persistence_relationshipInfo = relationships;
	}

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link link) {
		_persistence_href = link;
	}

	public ItemLinks _persistence_getLinks() {
		return _persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		_persistence_links = links;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged.
		// The declared RuntimeException return type lets a caller write throw sneakyThrow(e) to
		// satisfy the compiler's flow checks.
		throw (T) thrown;
	}
}
