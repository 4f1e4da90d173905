/*
 * Maps names to directory nodes in insertion order and lists them as "key = folder path" lines;
 * getData returns the stored map itself, so callers fill it directly.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class FileStructureData
{
	private LinkedHashMap<String, FileStructureDataDirektorij> fileStructureLHMapData = new LinkedHashMap<String, FileStructureDataDirektorij>();

	public LinkedHashMap<String, FileStructureDataDirektorij> getData()
	{
		return fileStructureLHMapData;
	}

	@Override
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();

		String stringMap = null;

		for( Iterator<String> iterator = fileStructureLHMapData.keySet().iterator(); iterator.hasNext(); )
		{
			stringMap = iterator.next();
			// Each value must be non-null, since getPathOfFolder is called on it.
			stringBuffer.append( stringMap + " = " + fileStructureLHMapData.get( stringMap ).getPathOfFolder() + "\n" );
		}

		return stringBuffer.toString();
	}
}
