/*
 * Keeps the highest unlocked level for the easy mode and the hard mode in a record store, as one
 * record of two ints, and mirrors them in two static fields that other classes read and assign.
 * The constructor loads the stored pair, or writes 1 and 1 when the store has no records.
 * saveLevels overwrites the existing record or adds the first one, and loadLevels copies a record
 * back into the fields. Store errors are printed and swallowed, so the fields keep their previous
 * values.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameStorage {

    /**
     * Both start at 1, and that value stays in effect if loading fails.
     */
    public static int maxLevelEasy = 1, maxLevelHard = 1;

    public GameStorage() {
        if (hasSavedRecords()) {
            loadLevels();
        } else {
            saveLevels(1, 1);
        }

    }

    private static boolean hasSavedRecords() {
        RecordStore recordStore;
        try {
            // Opening with create set to true makes the store when it is absent, so a first run
            // gives zero records and false rather than an exception.
            recordStore = RecordStore.openRecordStore("GemsNJewels360", true);
            int recordsCount = recordStore.getNumRecords();
            recordStore.closeRecordStore();

            if (recordsCount <= 0) {
                return false;
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    protected static void saveLevels(int easy, int hard) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(
                    "GemsNJewels360", true);
            ByteArrayOutputStream baos =
                    new ByteArrayOutputStream();
            DataOutputStream dos =
                    new DataOutputStream(baos);
            // Each int takes four bytes, so the record is eight bytes: easy first, then hard, the
            // order loadLevels reads them back in.
            dos.writeInt(easy);


            dos.writeInt(hard);


            dos.flush();
            byte[] rec = baos.toByteArray();
            int numRecords = recordStore.getNumRecords();

            if (numRecords > 0) {
                RecordEnumeration re =
                        recordStore.enumerateRecords(null, null, true);
                int id = 1;
                // The enumeration has no filter or comparator, so id ends as whichever record it
                // returns last; with the single record this class writes, that is the only one.
                while (re.hasNextElement()) {
                    id = re.nextRecordId();
                }
                recordStore.setRecord(id, rec, 0, rec.length);
            } else {
                recordStore.addRecord(rec, 0, rec.length);
            }
            baos.reset();


            baos.close();
            dos.close();
            recordStore.closeRecordStore();



        } catch (Exception ex) {

            System.out.println("Problen in writeInBuyAppOptionDB=" + ex);

        }


    }

    protected static void loadLevels() {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(
                    "GemsNJewels360", true);
            byte buffer[] = new byte[1000];
            ByteArrayInputStream bais =
                    new ByteArrayInputStream(buffer);
            DataInputStream dis =
                    new DataInputStream(bais);
            // Reads record ids 1 through the record count into the same 1000-byte buffer, and
            // reset() rewinds the stream to its start, so each record yields its first two ints
            // and the last record read wins.
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                recordStore.getRecord(i, buffer, 0);
                maxLevelEasy = dis.readInt();
                maxLevelHard = dis.readInt();
                bais.reset();

            }
            bais.close();
            dis.close();
            recordStore.closeRecordStore();

        } catch (Exception ex) {

            System.out.println("Problen in readBuyAppOptionDB=" + ex);

        }

        System.out.println("MAX_LEVEL_EASY" + maxLevelEasy);
        System.out.println("MAX_LEVEL_HARD " + maxLevelHard);
    }
}
