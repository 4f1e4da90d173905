/*
 * Represents one directory as a tree node: its path is fixed at construction, child directories
 * and files are appended through the overloaded add methods, and read and write flags are recorded
 * separately. Both lists are returned as the stored instances, so changes made through the getters
 * change the node itself.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.util.ArrayList;
import java.util.List;

public class FileStructureDataDirektorij
{
	private String pathOfFolder;
	private List<FileStructureDataDirektorij> subfolders = new ArrayList<FileStructureDataDirektorij>();
	private List<FileStructureDataDatoteka> files = new ArrayList<FileStructureDataDatoteka>();
	/**
	 * Both permission flags stay false until their setters are called.
	 */
	private boolean dirCanWrite;
	private boolean dirCanRead;

  public FileStructureDataDirektorij(String path)
  { pathOfFolder = path; }


	public void add(FileStructureDataDirektorij elementDirektorij)
	{
		subfolders.add(elementDirektorij);
	}

	public void add(FileStructureDataDatoteka elementDatoteka)
	{
		files.add(elementDatoteka);
	}

  public List<FileStructureDataDirektorij> getSubfolders()
  {
    return subfolders;
  }

  public List<FileStructureDataDatoteka> getFiles()
  {
    return files;
  }

  public String getFilesToString()
  {
    // Uses the list's own formatting, a bracketed, comma-separated list of each file's toString.
    return files.toString();
  }

	public int getSubfolderSize()
	{
		return subfolders.size();
	}

  public int getFilesSize()
  {
    return files.size();
  }

	public String getPathOfFolder()
	{
		return pathOfFolder;
	}

	public boolean isDirCanWrite()
	{
		return dirCanWrite;
	}

	public void setDirCanWrite(boolean dirCanWrite)
	{
		this.dirCanWrite = dirCanWrite;
	}

	public boolean isDirCanRead()
	{
		return dirCanRead;
	}

	public void setDirCanRead(boolean dirCanRead)
	{
		this.dirCanRead = dirCanRead;
	}
}
