/*
 * Builds one production snapshot from two PLC data blocks and stores it as a row of the
 * "produzione" table through JPA. The constructor reads S7IntData into the transient fields
 * (ciclo, ordineManuale, forno1, forno2, allarmi), which are never written to the table. It reads
 * S7ProdData into the persisted fields, using cvtDate for the start and end timestamps. Either
 * argument may be null, and the fields it would fill then keep their Java defaults. rilevazione is
 * set from the clock when the object is built, in both constructors.
 */
package com.pelladex.sputtering.data.model;

import com.pelladex.sputtering.data.inner.s7.S7IntData;
import com.pelladex.sputtering.data.inner.s7.S7ProdData;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Entity
@Table(name = "produzione")
public class PLCIntProdData {

    /**
     * The provider assigns the id on persist, and neither constructor touches it, so a new object
     * reports 0 until it has been saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private long id; // chiave artificiale di questa tabella, usata solo per gestione interna al database

    /**
     * Transient fields are filled only by the two-argument constructor or the setters, so an
     * entity loaded from the table has them at null, false or 0.
     */
    @Transient
    private Cycle ciclo; // vedi enumerativo sotto
    @Transient
    private boolean ordineManuale;
    @Transient
    private float forno1;
    @Transient
    private float forno2;
    @Transient
    private List<Alarm> allarmi;
    @Column(length = 8)
    private String ordine; // numero ordine lavorazione
    @Column(length = 15)
    private String codArt; // 15 lettere
    private int rotDeio1;
    private int rotFlamm;
    private int rot1Cab1;
    private int rot2Cab1;
    private int rot1Cab2;
    private int rot2Cab2;
    private int rot1UV1;
    private int rot2UV1;
    private int rot3UV1;
    private int rotDeio2;
    private int rot1Cab3;
    private int rot2Cab3;
    private int rot1UV2;
    private int rot2UV2;
    private int rot3UV2;
    /**
     * Holds the PLC value divided by ten (see the constructor), not the raw reading.
     */
    private float velTrasp;
    private float stecche; // totale stecche lavorate
    private float bil1Cab1;
    private float bil1Cab2;
    private float bil2Cab2;
    private float bil1Cab3;
    private float bil2Cab3;
    @Column(length = 5)
    private String pezziStecca;
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar inizio;
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar fine;

    public enum Cycle {
        ACCESO, SPENTO, ALLARME
    }

    /**
     * Set when the object is created, and the no-argument constructor the provider uses also runs
     * this initializer.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar rilevazione = Calendar.getInstance(); // valore preso dall'orologio del PC che ha effettuato la lettura sul PLC

    // costruttori

    public PLCIntProdData() {

    }

    /**
     * Each argument is optional: a null s7id leaves ciclo and allarmi null, and a null s7pd leaves
     * the strings and timestamps null and the numbers at 0.
     */
    public PLCIntProdData(S7IntData s7id, S7ProdData s7pd) {
        if (s7id != null) {
            // Code 1 maps to ACCESO and 2 to ALLARME; every other value, including 0 or negatives,
            // falls to SPENTO.
            switch (s7id.getCiclo()) {
                case 1:
                    this.ciclo = Cycle.ACCESO;
                    break;
                case 2:
                    this.ciclo = Cycle.ALLARME;
                    break;
                default:
                    this.ciclo = Cycle.SPENTO;
            }
            // Only the exact value 1 marks the order as manual, so 0, 2 or any other value gives
            // false.
            this.ordineManuale = (s7id.flagGestionale == 1);
            this.forno1 = s7id.st100;
            this.forno2 = s7id.st101;
            // A new list is built on each construction, so two snapshots never share their alarm
            // list.
            this.allarmi = initAllarmi(s7id);
        }
        if (s7pd != null) {
            this.ordine = s7pd.ordine;
            this.codArt = s7pd.codArt;
            this.rotDeio1 = s7pd.rotDeio1;
            this.rotFlamm = s7pd.rotFlamm;
            this.rot1Cab1 = s7pd.rot1Cab1;
            this.rot2Cab1 = s7pd.rot2Cab1;
            this.rot1Cab2 = s7pd.rot1Cab2;
            this.rot2Cab2 = s7pd.rot2Cab2;
            this.rot1UV1 = s7pd.rot1UV1;
            this.rot2UV1 = s7pd.rot2UV1;
            this.rot3UV1 = s7pd.rot3UV1;
            this.rotDeio2 = s7pd.rotDeio2;
            this.rot1Cab3 = s7pd.rot1Cab3;
            this.rot2Cab3 = s7pd.rot2Cab3;
            this.rot1UV2 = s7pd.rot1UV2;
            this.rot2UV2 = s7pd.rot2UV2;
            this.rot3UV2 = s7pd.rot3UV2;
            // Float division keeps one decimal place: a raw 125 becomes 12.5, and a raw 7 becomes
            // 0.7.
            this.velTrasp = s7pd.velTrasp / 10.0F;
            this.stecche = s7pd.stecche;
            this.bil1Cab1 = s7pd.bil1Cab1;
            this.bil1Cab2 = s7pd.bil1Cab2;
            this.bil2Cab2 = s7pd.bil2Cab2;
            this.bil1Cab3 = s7pd.bil1Cab3;
            this.bil2Cab3 = s7pd.bil2Cab3;
            this.pezziStecca = s7pd.pezziStecca;
            // inizio and fine become null when the PLC date string is null or empty, and that null
            // is what the timestamp column stores.
            this.inizio = cvtDate(s7pd.getDataIni(), s7pd.getOraIni());
            this.fine = cvtDate(s7pd.getDataFine(), s7pd.getOraFine());
        }
    }

    // converte data "gg/mm/aaaa" e ora "hh:mm:ss" in Calendar; ora mancante o non valida = mezzanotte
    private Calendar cvtDate(String d, String o) {
        // With no date the time string is ignored as well, even if it is present.
        if ((d == null) || (d.isEmpty())) {
            return null;
        }
        // getInstance starts at the current moment in the default time zone. Every field below is
        // then overwritten, so the result does not depend on when it ran.
        Calendar c = Calendar.getInstance();
        String[] tmp;
        tmp = d.split("/");
        // The day comes first, then the month, then the year. The month is reduced by one because
        // Calendar months count from zero. A part that is not numeric throws NumberFormatException
        // out of the constructor. Calendar is lenient by default, so a day of 32 rolls into the
        // following month.
        if (tmp.length == 3) {
            c.set(Integer.parseInt(tmp[2]), Integer.parseInt(tmp[1]) - 1, Integer.parseInt(tmp[0]));
        } else {
            // Any date that does not split into exactly three parts falls back to this fixed day;
            // the time is still applied below.
            c.set(2000, Calendar.JANUARY, 1);  // imposta la data a 01/01/2000
        }
        // tmp is reused inside the condition. The time must split into exactly three parts, so
        // "7:05" has two parts and gives midnight, while "07:05:09" sets 7, 5 and 9.
        if ((o != null) && (!o.isEmpty()) && ((tmp = o.split(":")).length == 3)) {
            // HOUR_OF_DAY takes the 0–23 clock, so "14" means the afternoon and no AM/PM field is
            // needed.
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tmp[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(tmp[1]));
            c.set(Calendar.SECOND, Integer.parseInt(tmp[2]));
            // Without this, the milliseconds of the moment getInstance ran would stay in the
            // stored timestamp.
            c.set(Calendar.MILLISECOND, 0);
        } else {
            // A missing or malformed time is read as midnight, as the comment above the method
            // states.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return c;
    }

    /**
     * Each Alarm.get call gets a group index and one PLC word. The index runs from 0 to 39 for
     * all0–all39, 40 to 45 for alPp0–alPp5, and 46 to 49 for pall0–pall3, so the list holds each
     * group's results in index order. Adding or moving a word means keeping these indices in step.
     */
    private List<Alarm> initAllarmi(S7IntData s7id) {
        List<Alarm> tmp = new ArrayList<>();
        tmp.addAll(Alarm.get(0, s7id.all0));
        tmp.addAll(Alarm.get(1, s7id.all1));
        tmp.addAll(Alarm.get(2, s7id.all2));
        tmp.addAll(Alarm.get(3, s7id.all3));
        tmp.addAll(Alarm.get(4, s7id.all4));
        tmp.addAll(Alarm.get(5, s7id.all5));
        tmp.addAll(Alarm.get(6, s7id.all6));
        tmp.addAll(Alarm.get(7, s7id.all7));
        tmp.addAll(Alarm.get(8, s7id.all8));
        tmp.addAll(Alarm.get(9, s7id.all9));
        tmp.addAll(Alarm.get(10, s7id.all10));
        tmp.addAll(Alarm.get(11, s7id.all11));
        tmp.addAll(Alarm.get(12, s7id.all12));
        tmp.addAll(Alarm.get(13, s7id.all13));
        tmp.addAll(Alarm.get(14, s7id.all14));
        tmp.addAll(Alarm.get(15, s7id.all15));
        tmp.addAll(Alarm.get(16, s7id.all16));
        tmp.addAll(Alarm.get(17, s7id.all17));
        tmp.addAll(Alarm.get(18, s7id.all18));
        tmp.addAll(Alarm.get(19, s7id.all19));
        tmp.addAll(Alarm.get(20, s7id.all20));
        tmp.addAll(Alarm.get(21, s7id.all21));
        tmp.addAll(Alarm.get(22, s7id.all22));
        tmp.addAll(Alarm.get(23, s7id.all23));
        tmp.addAll(Alarm.get(24, s7id.all24));
        tmp.addAll(Alarm.get(25, s7id.all25));
        tmp.addAll(Alarm.get(26, s7id.all26));
        tmp.addAll(Alarm.get(27, s7id.all27));
        tmp.addAll(Alarm.get(28, s7id.all28));
        tmp.addAll(Alarm.get(29, s7id.all29));
        tmp.addAll(Alarm.get(30, s7id.all30));
        tmp.addAll(Alarm.get(31, s7id.all31));
        tmp.addAll(Alarm.get(32, s7id.all32));
        tmp.addAll(Alarm.get(33, s7id.all33));
        tmp.addAll(Alarm.get(34, s7id.all34));
        tmp.addAll(Alarm.get(35, s7id.all35));
        tmp.addAll(Alarm.get(36, s7id.all36));
        tmp.addAll(Alarm.get(37, s7id.all37));
        tmp.addAll(Alarm.get(38, s7id.all38));
        tmp.addAll(Alarm.get(39, s7id.all39));
        tmp.addAll(Alarm.get(40, s7id.alPp0));
        tmp.addAll(Alarm.get(41, s7id.alPp1));
        tmp.addAll(Alarm.get(42, s7id.alPp2));
        tmp.addAll(Alarm.get(43, s7id.alPp3));
        tmp.addAll(Alarm.get(44, s7id.alPp4));
        tmp.addAll(Alarm.get(45, s7id.alPp5));
        tmp.addAll(Alarm.get(46, s7id.pall0));
        tmp.addAll(Alarm.get(47, s7id.pall1));
        tmp.addAll(Alarm.get(48, s7id.pall2));
        tmp.addAll(Alarm.get(49, s7id.pall3));
        return tmp;
    }

    /**
     * Null for entities loaded from the table, or when the constructor got a null s7id.
     */
    public Cycle getCiclo() {
        return ciclo;
    }

    public boolean isOrdineManuale() {
        return ordineManuale;
    }

    public float getForno1() {
        return forno1;
    }

    public float getForno2() {
        return forno2;
    }

    /**
     * Returns the list itself, so changes made by a caller show up in this object.
     */
    public List<Alarm> getAllarmi() {
        return allarmi;
    }

    public String getOrdine() {
        return ordine;
    }

    public String getCodArt() {
        return codArt;
    }

    public int getRotDeio1() {
        return rotDeio1;
    }

    public int getRotFlamm() {
        return rotFlamm;
    }

    public int getRot1Cab1() {
        return rot1Cab1;
    }

    public int getRot2Cab1() {
        return rot2Cab1;
    }

    public int getRot1Cab2() {
        return rot1Cab2;
    }

    public int getRot2Cab2() {
        return rot2Cab2;
    }

    public int getRot1UV1() {
        return rot1UV1;
    }

    public int getRot2UV1() {
        return rot2UV1;
    }

    public int getRot3UV1() {
        return rot3UV1;
    }

    public int getRotDeio2() {
        return rotDeio2;
    }

    public int getRot1Cab3() {
        return rot1Cab3;
    }

    public int getRot2Cab3() {
        return rot2Cab3;
    }

    public int getRot1UV2() {
        return rot1UV2;
    }

    public int getRot2UV2() {
        return rot2UV2;
    }

    public int getRot3UV2() {
        return rot3UV2;
    }

    /**
     * Already scaled by the constructor, so callers must not divide by ten again.
     */
    public float getVelTrasp() {
        return velTrasp;
    }

    /**
     * Copied without scaling, unlike velTrasp.
     */
    public float getStecche() {
        return stecche;
    }

    public float getBil1Cab1() {
        return bil1Cab1;
    }

    public float getBil1Cab2() {
        return bil1Cab2;
    }

    public float getBil2Cab2() {
        return bil2Cab2;
    }

    public float getBil1Cab3() {
        return bil1Cab3;
    }

    public float getBil2Cab3() {
        return bil2Cab3;
    }

    /**
     * May be null: see cvtDate for when the date string is empty.
     */
    public Calendar getInizio() {
        return inizio;
    }

    /**
     * Same conversion as inizio, from the end date and time strings.
     */
    public Calendar getFine() {
        return fine;
    }

    /**
     * ciclo is transient, so setting it has no effect on the stored row.
     */
    public void setCiclo(Cycle ciclo) {
        this.ciclo = ciclo;
    }

    public void setOrdineManuale(boolean ordineManuale) {
        this.ordineManuale = ordineManuale;
    }

    public void setForno1(float forno1) {
        this.forno1 = forno1;
    }

    public void setForno2(float forno2) {
        this.forno2 = forno2;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setAllarmi(List<Alarm> allarmi) {
        this.allarmi = allarmi;
    }

    public void setOrdine(String ordine) {
        this.ordine = ordine;
    }

    public void setCodArt(String codArt) {
        this.codArt = codArt;
    }

    public void setRotDeio1(int rotDeio1) {
        this.rotDeio1 = rotDeio1;
    }

    public void setRotFlamm(int rotFlamm) {
        this.rotFlamm = rotFlamm;
    }

    public void setRot1Cab1(int rot1Cab1) {
        this.rot1Cab1 = rot1Cab1;
    }

    public void setRot2Cab1(int rot2Cab1) {
        this.rot2Cab1 = rot2Cab1;
    }

    public void setRot1Cab2(int rot1Cab2) {
        this.rot1Cab2 = rot1Cab2;
    }

    public void setRot2Cab2(int rot2Cab2) {
        this.rot2Cab2 = rot2Cab2;
    }

    public void setRot1UV1(int rot1UV1) {
        this.rot1UV1 = rot1UV1;
    }

    public void setRot2UV1(int rot2UV1) {
        this.rot2UV1 = rot2UV1;
    }

    public void setRot3UV1(int rot3UV1) {
        this.rot3UV1 = rot3UV1;
    }

    public void setRotDeio2(int rotDeio2) {
        this.rotDeio2 = rotDeio2;
    }

    public void setRot1Cab3(int rot1Cab3) {
        this.rot1Cab3 = rot1Cab3;
    }

    public void setRot2Cab3(int rot2Cab3) {
        this.rot2Cab3 = rot2Cab3;
    }

    public void setRot1UV2(int rot1UV2) {
        this.rot1UV2 = rot1UV2;
    }

    public void setRot2UV2(int rot2UV2) {
        this.rot2UV2 = rot2UV2;
    }

    public void setRot3UV2(int rot3UV2) {
        this.rot3UV2 = rot3UV2;
    }

    /**
     * Expects a value already on the scaled unit used by the constructor.
     */
    public void setVelTrasp(float velTrasp) {
        this.velTrasp = velTrasp;
    }

    public void setStecche(float stecche) {
        this.stecche = stecche;
    }

    public void setBil1Cab1(float bil1Cab1) {
        this.bil1Cab1 = bil1Cab1;
    }

    public void setBil1Cab2(float bil1Cab2) {
        this.bil1Cab2 = bil1Cab2;
    }

    public void setBil2Cab2(float bil2Cab2) {
        this.bil2Cab2 = bil2Cab2;
    }

    public void setBil1Cab3(float bil1Cab3) {
        this.bil1Cab3 = bil1Cab3;
    }

    public void setBil2Cab3(float bil2Cab3) {
        this.bil2Cab3 = bil2Cab3;
    }

    /**
     * Replaces the converted start timestamp; null is accepted and stored as null.
     */
    public void setInizio(Calendar inizio) {
        this.inizio = inizio;
    }

    public void setFine(Calendar fine) {
        this.fine = fine;
    }

    public Calendar getRilevazione() {
        return rilevazione;
    }

    /**
     * Replaces the construction time, which is otherwise the moment the object was built.
     */
    public void setRilevazione(Calendar rilevazione) {
        this.rilevazione = rilevazione;
    }

    public long getId() {
        return id;
    }

    /**
     * Changing the id of a persisted entity changes which row it refers to, so this should
     * normally be left to the provider.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Copied from the PLC as a string into a column five characters long.
     */
    public String getPezziStecca() {
        return pezziStecca;
    }

    /**
     * No length check here; the value goes into the five-character column when the row is saved.
     */
    public void setPezziStecca(String pezziStecca) {
        this.pezziStecca = pezziStecca;
    }

}
