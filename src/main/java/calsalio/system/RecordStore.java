/*
 * Keeps a single record per named RMS store. openInput copies the stored record into an in-memory
 * stream, or returns null when the store or record is missing or reading fails. openOutput starts
 * an in-memory buffer. close writes that buffer as the store's record, either replacing or adding
 * it, and then drops the buffer. Writes therefore take effect only when openOutput, then writing,
 * then close are called in that order.
 */
package calsalio.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

// Magazyn RMS z jednym rekordem czytanym i zapisywanym jako strumien danych
public final class RecordStore
{
	private String name;
	private ByteArrayOutputStream output;

	private RecordStore(String name)
	{
		this.name = name;
	}

	public static RecordStore open(String name)
	{
		return new RecordStore(name);
	}

	public static RecordStore create(String name)
	{
		return new RecordStore(name);
	}

	// Strumien zapisanego rekordu albo null, gdy go nie ma
	public final DataInputStream openInput()
	{
		try
		{
			// false: a missing store throws here and yields null instead of being created.
			javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
			byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return data != null ? new DataInputStream(new ByteArrayInputStream(data)) : null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public final DataOutputStream openOutput()
	{
		output = new ByteArrayOutputStream();
		return new DataOutputStream(output);
	}

	// Zapisuje rekord, jesli byl pisany
	public final void close()
	{
		// close without openOutput writes nothing.
		if (output == null) return;
		javax.microedition.rms.RecordStore store = null;
		try
		{
			// true creates the store on the first save.
			store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
			byte[] data = output.toByteArray();
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			// The data of a failed save is lost; the buffer is still dropped below.
			System.out.println("Record store " + name + " not saved");
			try
			{
				if (store != null) store.closeRecordStore();
			}
			catch (Exception closed)
			{
			}
		}
		output = null;
	}
}
