/*
 * Keeps six connection and run settings in the Eclipse instance-scope preference node. Each getter
 * calls load, which reads all six values from the node once. After that the getters return the
 * cached fields until save or setDirty clears the loaded flag. Setters only change fields, and
 * save writes every field back and flushes.
 */
package com.pelladex.sputtering.data.pub;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class SputteringMgrPreferences extends APreferences {
	
	private final Preferences backend = InstanceScope.INSTANCE.getNode("com.pelladex.sputtering.data");
	private String plcServer;
	private String vacuumPath;
	private int plcRack;
	private int plcSlot;
	private int stickNo;
	private boolean storeProd;
	
	@Override
	protected void load() {
		// The early return keeps repeated getter calls from reading the backend again. A missing
		// key yields its default: stickNo 10, the strings null, the ints 0, storeProd false.
		if (loaded) return;
		synchronized (this) {
			this.plcServer = this.backend.get("plcServer", null);
			this.setVacuumPath(this.backend.get("vacuumPath", null));
			this.plcRack = this.backend.getInt("plcRack", 0);
			this.plcSlot = this.backend.getInt("plcSlot", 0);
			this.stickNo = this.backend.getInt("stickNo", 10);
			this.storeProd = this.backend.getBoolean("storeProd", false);
		}
		super.load();
	}

	@Override
	public void save() throws BackingStoreException {
		this.backend.put("plcServer", this.plcServer);
		this.backend.put("vacuumPath", this.vacuumPath);
		this.backend.putInt("plcRack", this.plcRack);
		this.backend.putInt("plcSlot", this.plcSlot);
		this.backend.putInt("stickNo", this.stickNo);
		this.backend.putBoolean("storeProd", this.storeProd);
		// flush pushes the node to persistent storage. Clearing loaded afterwards makes the next
		// getter read back what was just written.
		this.backend.flush();
		this.loaded = false;
	}

	public String getPlcServer() {
		this.load();
		return plcServer;
	}

	/**
	 * Setters skip load. A value set before any getter has run is overwritten when the first
	 * getter calls load.
	 */
	public void setPlcServer(String plcServer) {
		this.plcServer = plcServer;
	}

	public int getPlcRack() {
		this.load();
		return plcRack;
	}

	public void setPlcRack(int plcRack) {
		this.plcRack = plcRack;
	}

	public int getPlcSlot() {
		this.load();
		return plcSlot;
	}

	public void setPlcSlot(int plcSlot) {
		this.plcSlot = plcSlot;
	}

	public boolean isStoreProd() {
		this.load();
		return storeProd;
	}

	public void setStoreProd(boolean storeProd) {
		this.storeProd = storeProd;
	}

	public String getVacuumPath() {
		this.load();
		return vacuumPath;
	}

	public void setVacuumPath(String vacuumPath) {
		this.vacuumPath = vacuumPath;
	}

	public int getStickNo() {
		this.load();
		return stickNo;
	}

	public void setStickNo(int stickNo) {
		this.stickNo = stickNo;
	}
	
}
