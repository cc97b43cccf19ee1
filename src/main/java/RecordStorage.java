/*
 * Stores and reads back strings in a MIDP record store, one string per record, written with
 * DataOutputStream.writeUTF and read with readUTF. open must be called first, since every other
 * method goes through the store field. Each method catches all exceptions and prints a message
 * instead of throwing, so a failure shows only as console output, a -1 count, or null slots in the
 * array returned by readRecords.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class RecordStorage {

  /**
   * Null until open succeeds; a call made before that fails inside its own try block and only
   * prints its message.
   */
  private RecordStore store = null;
  RecordEnumeration enu = null;

  //Open a recordstore indicated by url
  public void open(String url) {
    try {
      // Passing true creates the store if it does not exist yet.
      store = RecordStore.openRecordStore(url, true);
    } catch (Exception e) {
      System.out.println("cannot open record");
    }
  }

//Read a certain amount of records
  public String[] readRecords(int arraysize) {
    // Slots that are never filled stay null, for example when the loop stops early.
    String[] result = new String[arraysize];
    int i = 0;
    try {
      RecordEnumeration enumeration = store.enumerateRecords(null, null, true);
      while (enumeration.hasNextElement()) {
        enumeration.nextRecord();
        // Reads by record ID i + 1, not from the enumeration, so entry i comes from ID i + 1; the
        // enumeration only sets how many records are read. IDs start at 1 in a freshly created
        // store, which matches the way YogaCoach.saveSettings rebuilds the store.
        ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(i + 1));
        DataInputStream dis = new DataInputStream(bais);
        result[i] = dis.readUTF();
        i++;
      }
      enumeration.destroy();
    } catch (Exception e) {
      System.out.println("getData");
    }
    return result;
  }

  //Write a string into the recordstore
  public void writeRecord(String str) {
    byte[] rec;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      dos.writeUTF(str);
      rec = baos.toByteArray();
      store.addRecord(rec, 0, rec.length);
      baos.close();
      dos.flush();
    } catch (Exception e) {
      System.out.println("setData problem");
    }
  }

   //Return the number of records in recordstore
  public int recordCount() {
    int noOfRecords = 0;
    try {
      noOfRecords = store.getNumRecords();
    } catch (Exception e) {
      System.out.println("can not open ");
      // -1 tells the caller that the count could not be read, for example because the store was
      // never opened.
      noOfRecords = -1;
    }
    return noOfRecords;
  }

 //Delete the recordstore with the named url only when the url is existing
  public void delete(String url) {
    try {

      // deleteRecordStore throws if the named store does not exist or is still open; that
      // exception is caught here.
      store.deleteRecordStore(url);
    } catch (Exception e) {
      System.out.println("can not  deleted");
    }
  }

   //Close recordstore
  public void close() {
    try {
      store.closeRecordStore();
    } catch (Exception e) {
      System.out.println("cannot close record");
    }
  }
}
