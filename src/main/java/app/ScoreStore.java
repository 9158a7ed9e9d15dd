package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Reads name and score records from the record store into static parallel arrays ordered by score.
 */
public final class ScoreStore {
	RecordStore recordStore; // declaring RecordStore Object

	public static int ids[];
	String storeName = "GemsNJewels"; // name of the record store
	public static String[] names;// Array to keep the name fetched from the
									// record store
	public static int scores[];// Array to keep the score fetched from the
								// record store

	public ScoreStore() {
		try {
			// true creates the store when it does not exist yet.
			recordStore = RecordStore.openRecordStore(storeName, true);// dflt
			// store
			// used.
			recordStore.closeRecordStore();
		} catch (Exception exp) {
			System.out.println("Exception in Open RecordStore.");
		} // catch end

	}

	public final void loadRecords() {
		try {// fetching records from RMS
			// Arrays are sized from the current record count before enumerating, so each record
			// fills one slot in enumeration order.
			int numOfRecords = getRecordCount();// calling function to get no.
												// of records in the array
												// intialization.
			recordStore = RecordStore.openRecordStore(storeName, true);
			RecordEnumeration recordEnum = recordStore.enumerateRecords(null,
					null, true);
			
			names = null;
			scores = null;
			ids = null;

			ids = new int[numOfRecords];
			names = new String[numOfRecords];

			scores = new int[numOfRecords];
			int index = 0;
			while (recordEnum.hasNextElement()) {
				int recordId = recordEnum.nextRecordId();

				// Each record holds a UTF name followed by an int score, read in that order.
				ByteArrayInputStream bais = new ByteArrayInputStream(
						recordStore.getRecord(recordId));
				DataInputStream dis = new DataInputStream(bais);

				ids[index] = recordId;
				// setting the name in the array
				names[index] = dis.readUTF();
				// setting the score in the array
				scores[index] = dis.readInt();
				index++;
			} // while end
			sortScores();

		} catch (Exception exp) {
			// On failure the arrays keep what was filled so far; unread slots stay null or 0.
			System.out.println("Exception in reading record into RMS." + exp);
		} finally {
			try {
				recordStore.closeRecordStore();
			} catch (Exception exp) {
			}
		} // catch end
	}

	// calling below function to sort the scores array

	public static void sortScores() {
		// Exchange sort into descending score order, moving names and ids with their scores; e.g.
		// 10, 30, 20 becomes 30, 20, 10. Needs names, scores and ids allocated with equal length.
		for (int i = 0; i < names.length; i++)// sorting the array and
		{
			// also its parallel names array
			for (int j = i + 1; j < names.length; j++) {
				if (scores[j] > scores[i]) {
					int temp = scores[j];
					scores[j] = scores[i];
					scores[i] = temp;

					String tempName = names[j];
					names[j] = names[i];
					names[i] = tempName;

					int tempId = ids[j];
					ids[j] = ids[i];
					ids[i] = tempId;
				}
			}
		}
	}

	// function to get the number of records in the store

	public final int getRecordCount() {
		int numOfRecords = 0;
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			numOfRecords = recordStore.getNumRecords();
			recordStore.closeRecordStore();

		} catch (Exception ex) {

		}

		// Returns 0 when the store cannot be opened.
		return numOfRecords;

	}
	
} // class ScoreStore
