/*
 * Maps a 60-byte PLC data block onto public fields for the s7connector serializer, with each
 * annotation giving an absolute byte offset and type. Offsets 0 to 51 are single bytes: a run of
 * 40, a run of 4, a run of 6, then two standalone bytes. Offsets 52 and 56 hold two 4-byte REAL
 * values, so the block ends at byte 59. The getters, setters and toString only pass these fields
 * through; the whole layout lives in the annotations. Offsets are absolute, so moving one field
 * leaves the others in place but can make two fields overlap.
 */
package com.pelladex.sputtering.data.inner.s7;

import com.github.s7connector.api.annotation.Datablock;
import com.github.s7connector.api.annotation.S7Variable;
import com.github.s7connector.impl.utils.S7Type;

@Datablock
public class S7IntData {

	/**
	 * Java bytes are signed, so a PLC value from 128 to 255 arrives as a negative number; masking
	 * with 0xFF gives 0 to 255. The 40 all fields fill offsets 0 to 39, one byte each, with no
	 * gaps.
	 */
	@S7Variable(byteOffset = 0, type = S7Type.BYTE)
	public byte all0;

	@S7Variable(byteOffset = 1, type = S7Type.BYTE)
	public byte all1;

	@S7Variable(byteOffset = 2, type = S7Type.BYTE)
	public byte all2;

	@S7Variable(byteOffset = 3, type = S7Type.BYTE)
	public byte all3;

	@S7Variable(byteOffset = 4, type = S7Type.BYTE)
	public byte all4;

	@S7Variable(byteOffset = 5, type = S7Type.BYTE)
	public byte all5;

	@S7Variable(byteOffset = 6, type = S7Type.BYTE)
	public byte all6;
	
	@S7Variable(byteOffset = 7, type = S7Type.BYTE)
	public byte all7;

	@S7Variable(byteOffset = 8, type = S7Type.BYTE)
	public byte all8;

	@S7Variable(byteOffset = 9, type = S7Type.BYTE)
	public byte all9;

	@S7Variable(byteOffset = 10, type = S7Type.BYTE)
	public byte all10;

	@S7Variable(byteOffset = 11, type = S7Type.BYTE)
	public byte all11;

	@S7Variable(byteOffset = 12, type = S7Type.BYTE)
	public byte all12;

	@S7Variable(byteOffset = 13, type = S7Type.BYTE)
	public byte all13;
	
	@S7Variable(byteOffset = 14, type = S7Type.BYTE)
	public byte all14;

	@S7Variable(byteOffset = 15, type = S7Type.BYTE)
	public byte all15;

	@S7Variable(byteOffset = 16, type = S7Type.BYTE)
	public byte all16;

	@S7Variable(byteOffset = 17, type = S7Type.BYTE)
	public byte all17;

	@S7Variable(byteOffset = 18, type = S7Type.BYTE)
	public byte all18;

	@S7Variable(byteOffset = 19, type = S7Type.BYTE)
	public byte all19;

	@S7Variable(byteOffset = 20, type = S7Type.BYTE)
	public byte all20;
	
	@S7Variable(byteOffset = 21, type = S7Type.BYTE)
	public byte all21;

	@S7Variable(byteOffset = 22, type = S7Type.BYTE)
	public byte all22;

	@S7Variable(byteOffset = 23, type = S7Type.BYTE)
	public byte all23;

	@S7Variable(byteOffset = 24, type = S7Type.BYTE)
	public byte all24;

	@S7Variable(byteOffset = 25, type = S7Type.BYTE)
	public byte all25;

	@S7Variable(byteOffset = 26, type = S7Type.BYTE)
	public byte all26;

	@S7Variable(byteOffset = 27, type = S7Type.BYTE)
	public byte all27;

	@S7Variable(byteOffset = 28, type = S7Type.BYTE)
	public byte all28;
	
	@S7Variable(byteOffset = 29, type = S7Type.BYTE)
	public byte all29;

	@S7Variable(byteOffset = 30, type = S7Type.BYTE)
	public byte all30;

	@S7Variable(byteOffset = 31, type = S7Type.BYTE)
	public byte all31;

	@S7Variable(byteOffset = 32, type = S7Type.BYTE)
	public byte all32;

	@S7Variable(byteOffset = 33, type = S7Type.BYTE)
	public byte all33;

	@S7Variable(byteOffset = 34, type = S7Type.BYTE)
	public byte all34;

	@S7Variable(byteOffset = 35, type = S7Type.BYTE)
	public byte all35;
	
	@S7Variable(byteOffset = 36, type = S7Type.BYTE)
	public byte all36;

	@S7Variable(byteOffset = 37, type = S7Type.BYTE)
	public byte all37;

	@S7Variable(byteOffset = 38, type = S7Type.BYTE)
	public byte all38;

	/**
	 * all39 closes the first run at offset 39, and the next field starts directly at 40.
	 */
	@S7Variable(byteOffset = 39, type = S7Type.BYTE)
	public byte all39;
	
	/**
	 * The four pall bytes fill offsets 40 to 43.
	 */
	@S7Variable(byteOffset = 40, type = S7Type.BYTE)
	public byte pall0;

	@S7Variable(byteOffset = 41, type = S7Type.BYTE)
	public byte pall1;

	@S7Variable(byteOffset = 42, type = S7Type.BYTE)
	public byte pall2;

	@S7Variable(byteOffset = 43, type = S7Type.BYTE)
	public byte pall3;

	/**
	 * The six alPp bytes fill offsets 44 to 49.
	 */
	@S7Variable(byteOffset = 44, type = S7Type.BYTE)
	public byte alPp0;

	@S7Variable(byteOffset = 45, type = S7Type.BYTE)
	public byte alPp1;

	@S7Variable(byteOffset = 46, type = S7Type.BYTE)
	public byte alPp2;

	@S7Variable(byteOffset = 47, type = S7Type.BYTE)
	public byte alPp3;
	
	@S7Variable(byteOffset = 48, type = S7Type.BYTE)
	public byte alPp4;

	@S7Variable(byteOffset = 49, type = S7Type.BYTE)
	public byte alPp5;

	/**
	 * ciclo and flagGestionale are the last single bytes, at 50 and 51, so the floats can begin at
	 * 52.
	 */
	@S7Variable(byteOffset = 50, type = S7Type.BYTE)
	public byte ciclo;

	@S7Variable(byteOffset = 51, type = S7Type.BYTE)
	public byte flagGestionale;

	/**
	 * A REAL takes four bytes, so st100 spans offsets 52 to 55. Since 52 is a multiple of four, no
	 * gap follows byte 51.
	 */
	@S7Variable(byteOffset = 52, type = S7Type.REAL)
	public float st100;

	/**
	 * st101 spans offsets 56 to 59, the end of the block; a field added after it would start at
	 * 60.
	 */
	@S7Variable(byteOffset = 56, type = S7Type.REAL)
	public float st101;
	
	
	/**
	 * The accessors do no conversion, so a byte getter returns exactly the signed value that the
	 * serializer stored in the field.
	 */
	public byte getAll0() {
		return all0;
	}

	public void setAll0(byte all0) {
		this.all0 = all0;
	}

	public byte getAll1() {
		return all1;
	}

	public void setAll1(byte all1) {
		this.all1 = all1;
	}

	public byte getAll2() {
		return all2;
	}

	public void setAll2(byte all2) {
		this.all2 = all2;
	}

	public byte getAll3() {
		return all3;
	}

	public void setAll3(byte all3) {
		this.all3 = all3;
	}

	public byte getAll4() {
		return all4;
	}

	public void setAll4(byte all4) {
		this.all4 = all4;
	}

	public byte getAll5() {
		return all5;
	}

	public void setAll5(byte all5) {
		this.all5 = all5;
	}

	public byte getAll6() {
		return all6;
	}

	public void setAll6(byte all6) {
		this.all6 = all6;
	}
	
	public byte getAll7() {
		return all7;
	}

	public void setAll7(byte all7) {
		this.all7 = all7;
	}

	public byte getAll8() {
		return all8;
	}

	public void setAll8(byte all8) {
		this.all8 = all8;
	}

	public byte getAll9() {
		return all9;
	}

	public void setAll9(byte all9) {
		this.all9 = all9;
	}

	public byte getAll10() {
		return all10;
	}

	public void setAll10(byte all10) {
		this.all10 = all10;
	}

	public byte getAll11() {
		return all11;
	}

	public void setAll11(byte all11) {
		this.all11 = all11;
	}

	public byte getAll12() {
		return all12;
	}

	public void setAll12(byte all12) {
		this.all12 = all12;
	}
	
	public byte getAll13() {
		return all13;
	}

	public void setAll13(byte all13) {
		this.all13 = all13;
	}

	public byte getAll14() {
		return all14;
	}

	public void setAll14(byte all14) {
		this.all14 = all14;
	}

	public byte getAll15() {
		return all15;
	}

	public void setAll15(byte all15) {
		this.all15 = all15;
	}

	public byte getAll16() {
		return all16;
	}

	public void setAll16(byte all16) {
		this.all16 = all16;
	}

	public byte getAll17() {
		return all17;
	}

	public void setAll17(byte all17) {
		this.all17 = all17;
	}

	public byte getAll18() {
		return all18;
	}

	public void setAll18(byte all18) {
		this.all18 = all18;
	}

	public byte getAll19() {
		return all19;
	}

	public void setAll19(byte all19) {
		this.all19 = all19;
	}
	
	public byte getAll20() {
		return all20;
	}

	public void setAll20(byte all20) {
		this.all20 = all20;
	}

	public byte getAll21() {
		return all21;
	}

	public void setAll21(byte all21) {
		this.all21 = all21;
	}

	public byte getAll22() {
		return all22;
	}

	public void setAll22(byte all22) {
		this.all22 = all22;
	}

	public byte getAll23() {
		return all23;
	}

	public void setAll23(byte all23) {
		this.all23 = all23;
	}

	public byte getAll24() {
		return all24;
	}

	public void setAll24(byte all24) {
		this.all24 = all24;
	}

	public byte getAll25() {
		return all25;
	}

	public void setAll25(byte all25) {
		this.all25 = all25;
	}

	public byte getAll26() {
		return all26;
	}

	public void setAll26(byte all26) {
		this.all26 = all26;
	}

	public byte getAll27() {
		return all27;
	}

	public void setAll27(byte all27) {
		this.all27 = all27;
	}
	
	public byte getAll28() {
		return all28;
	}

	public void setAll28(byte all28) {
		this.all28 = all28;
	}

	public byte getAll29() {
		return all29;
	}

	public void setAll29(byte all29) {
		this.all29 = all29;
	}

	public byte getAll30() {
		return all30;
	}

	public void setAll30(byte all30) {
		this.all30 = all30;
	}

	public byte getAll31() {
		return all31;
	}

	public void setAll31(byte all31) {
		this.all31 = all31;
	}

	public byte getAll32() {
		return all32;
	}

	public void setAll32(byte all32) {
		this.all32 = all32;
	}

	public byte getAll33() {
		return all33;
	}

	public void setAll33(byte all33) {
		this.all33 = all33;
	}

	public byte getAll34() {
		return all34;
	}

	public void setAll34(byte all34) {
		this.all34 = all34;
	}
	
	public byte getAll35() {
		return all35;
	}

	public void setAll35(byte all35) {
		this.all35 = all35;
	}

	public byte getAll36() {
		return all36;
	}

	public void setAll36(byte all36) {
		this.all36 = all36;
	}

	public byte getAll37() {
		return all37;
	}

	public void setAll37(byte all37) {
		this.all37 = all37;
	}

	public byte getAll38() {
		return all38;
	}

	public void setAll38(byte all38) {
		this.all38 = all38;
	}

	public byte getAll39() {
		return all39;
	}

	public void setAll39(byte all39) {
		this.all39 = all39;
	}
	
	/**
	 * Changing a setter's parameter type would not change the layout, which depends only on the
	 * field annotations.
	 */
	public byte getPall0() {
		return pall0;
	}

	public void setPall0(byte pall0) {
		this.pall0 = pall0;
	}

	public byte getPall1() {
		return pall1;
	}

	public void setPall1(byte pall1) {
		this.pall1 = pall1;
	}

	public byte getPall2() {
		return pall2;
	}

	public void setPall2(byte pall2) {
		this.pall2 = pall2;
	}

	public byte getPall3() {
		return pall3;
	}

	public void setPall3(byte pall3) {
		this.pall3 = pall3;
	}

	public byte getAlPp0() {
		return alPp0;
	}

	public void setAlPp0(byte alPp0) {
		this.alPp0 = alPp0;
	}

	public byte getAlPp1() {
		return alPp1;
	}

	public void setAlPp1(byte alPp1) {
		this.alPp1 = alPp1;
	}

	public byte getAlPp2() {
		return alPp2;
	}

	public void setAlPp2(byte alPp2) {
		this.alPp2 = alPp2;
	}

	public byte getAlPp3() {
		return alPp3;
	}

	public void setAlPp3(byte alPp3) {
		this.alPp3 = alPp3;
	}
	
	public byte getAlPp4() {
		return alPp4;
	}

	public void setAlPp4(byte alPp4) {
		this.alPp4 = alPp4;
	}

	public byte getAlPp5() {
		return alPp5;
	}

	public void setAlPp5(byte alPp5) {
		this.alPp5 = alPp5;
	}
	
	/**
	 * These accessors follow a different order from the byte offsets; method order has no effect
	 * on how the block is read.
	 */
	public byte getCiclo() {
		return ciclo;
	}

	public void setCiclo(byte ciclo) {
		this.ciclo = ciclo;
	}

	/**
	 * The float getters return the REAL as a Java float, keeping single precision; widening it to
	 * double later adds no accuracy.
	 */
	public float getSt100() {
		return st100;
	}

	public void setSt100(float st100) {
		this.st100 = st100;
	}

	public float getSt101() {
		return st101;
	}

	public void setSt101(float st101) {
		this.st101 = st101;
	}

	public byte getFlagGestionale() {
		return flagGestionale;
	}

	public void setFlagGestionale(byte flagGestionale) {
		this.flagGestionale = flagGestionale;
	}
	
	/**
	 * Lists every field in offset order as name=value pairs. Bytes print as signed decimals, so
	 * 0xFF shows as -1, and floats use Java's default float text.
	 */
	@Override
	public String toString() {
		return "S7IntData [all0=" + all0 + ", all1=" + all1 + ", all2=" + all2 + ", all3=" + all3 + ", all4=" + all4
				+ ", all5=" + all5 + ", all6=" + all6 + ", all7=" + all7 + ", all8=" + all8 + ", all9=" + all9
				+ ", all10=" + all10 + ", all11=" + all11 + ", all12=" + all12 + ", all13=" + all13 + ", all14=" + all14
				+ ", all15=" + all15 + ", all16=" + all16 + ", all17=" + all17 + ", all18=" + all18 + ", all19=" + all19
				+ ", all20=" + all20 + ", all21=" + all21 + ", all22=" + all22 + ", all23=" + all23 + ", all24=" + all24
				+ ", all25=" + all25 + ", all26=" + all26 + ", all27=" + all27 + ", all28=" + all28 + ", all29=" + all29
				+ ", all30=" + all30 + ", all31=" + all31 + ", all32=" + all32 + ", all33=" + all33 + ", all34=" + all34
				+ ", all35=" + all35 + ", all36=" + all36 + ", all37=" + all37 + ", all38=" + all38 + ", all39=" + all39
				+ ", pall0=" + pall0 + ", pall1=" + pall1 + ", pall2=" + pall2 + ", pall3=" + pall3 + ", alPp0=" + alPp0
				+ ", alPp1=" + alPp1 + ", alPp2=" + alPp2 + ", alPp3=" + alPp3 + ", alPp4=" + alPp4 + ", alPp5=" + alPp5
				+ ", ciclo=" + ciclo + ", flagGestionale=" + flagGestionale + ", st100=" + st100 + ", st101=" + st101
				+ "]";
	}
	
}
