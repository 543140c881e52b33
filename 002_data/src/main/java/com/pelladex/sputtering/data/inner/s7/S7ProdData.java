package com.pelladex.sputtering.data.inner.s7;

import com.github.s7connector.api.annotation.Datablock;
import com.github.s7connector.api.annotation.S7Variable;
import com.github.s7connector.impl.utils.S7Type;

/**
 * One production record as the PLC keeps it, 136 bytes: DB200 from byte 60 (the record to store)
 * and DB202 from byte 128 (the current production). An S7 STRING of size n takes n+2 bytes and
 * multi-byte values start on even offsets. ordine (8) takes 0-9 and codArt (15) 10-26; the fifteen
 * rot* speeds are WORDs from 28 to 57, velTrasp (tenths of m/min) a WORD at 58; stecche and the
 * five bil* weights are REALs from 60 to 83; pezziStecca (5) takes 84-90, and from the even offset
 * 92 come dataIni (10, "gg/mm/aaaa") 92-103, oraIni (8, "hh:mm:ss") 104-113, dataFine 114-125 and
 * oraFine 126-135.
 */
@Datablock
public class S7ProdData {

	@S7Variable(byteOffset = 0, type = S7Type.STRING, size = 8)
	public String ordine;

	@S7Variable(byteOffset = 10, type = S7Type.STRING, size = 15)
	public String codArt;

	@S7Variable(byteOffset = 28, type = S7Type.WORD)
	public int rotDeio1;

	@S7Variable(byteOffset = 30, type = S7Type.WORD)
	public int rotFlamm;

	@S7Variable(byteOffset = 32, type = S7Type.WORD)
	public int rot1Cab1;

	@S7Variable(byteOffset = 34, type = S7Type.WORD)
	public int rot2Cab1;

	@S7Variable(byteOffset = 36, type = S7Type.WORD)
	public int rot1Cab2;

	@S7Variable(byteOffset = 38, type = S7Type.WORD)
	public int rot2Cab2;

	@S7Variable(byteOffset = 40, type = S7Type.WORD)
	public int rot1UV1;

	@S7Variable(byteOffset = 42, type = S7Type.WORD)
	public int rot2UV1;

	@S7Variable(byteOffset = 44, type = S7Type.WORD)
	public int rot3UV1;

	@S7Variable(byteOffset = 46, type = S7Type.WORD)
	public int rotDeio2;

	@S7Variable(byteOffset = 48, type = S7Type.WORD)
	public int rot1Cab3;

	@S7Variable(byteOffset = 50, type = S7Type.WORD)
	public int rot2Cab3;

	@S7Variable(byteOffset = 52, type = S7Type.WORD)
	public int rot1UV2;

	@S7Variable(byteOffset = 54, type = S7Type.WORD)
	public int rot2UV2;

	@S7Variable(byteOffset = 56, type = S7Type.WORD)
	public int rot3UV2;

	@S7Variable(byteOffset = 58, type = S7Type.WORD)
	public int velTrasp;

	@S7Variable(byteOffset = 60, type = S7Type.REAL)
	public float stecche;

	@S7Variable(byteOffset = 64, type = S7Type.REAL)
	public float bil1Cab1;

	@S7Variable(byteOffset = 68, type = S7Type.REAL)
	public float bil1Cab2;

	@S7Variable(byteOffset = 72, type = S7Type.REAL)
	public float bil2Cab2;

	@S7Variable(byteOffset = 76, type = S7Type.REAL)
	public float bil1Cab3;

	@S7Variable(byteOffset = 80, type = S7Type.REAL)
	public float bil2Cab3;

	@S7Variable(byteOffset = 84, type = S7Type.STRING, size = 5)
	public String pezziStecca;

	@S7Variable(byteOffset = 92, type = S7Type.STRING, size = 10)
	public String dataIni;

	@S7Variable(byteOffset = 104, type = S7Type.STRING, size = 8)
	public String oraIni;

	@S7Variable(byteOffset = 114, type = S7Type.STRING, size = 10)
	public String dataFine;

	@S7Variable(byteOffset = 126, type = S7Type.STRING, size = 8)
	public String oraFine;

	public String getOrdine() {
		return ordine;
	}

	public void setOrdine(String ordine) {
		this.ordine = ordine;
	}

	public String getCodArt() {
		return codArt;
	}

	public void setCodArt(String codArt) {
		this.codArt = codArt;
	}

	public void setPezziStecca(String pezziStecca) {
		this.pezziStecca = pezziStecca;
	}

	public String getDataIni() {
		return dataIni;
	}

	public void setDataIni(String dataIni) {
		this.dataIni = dataIni;
	}

	public String getOraIni() {
		return oraIni;
	}

	public void setOraIni(String oraIni) {
		this.oraIni = oraIni;
	}

	public String getDataFine() {
		return dataFine;
	}

	public void setDataFine(String dataFine) {
		this.dataFine = dataFine;
	}

	public String getOraFine() {
		return oraFine;
	}

	public void setOraFine(String oraFine) {
		this.oraFine = oraFine;
	}

}
