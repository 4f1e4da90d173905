/*
 * Holds one file's name, path, last-modified date and read/write flags. The setters are private,
 * so the constructor is the only place values are set. getFileLastModified returns the stored Date
 * reference itself.
 */
package hr.tormevik.cp.dijagnozapostavki.diag.data;

import java.util.Date;

public class FileStructureDataDatoteka
{
	private String pathToFile;
  private String fileName;
  private Date 	  fileLastModified;
	private boolean fileCanWrite;
	private boolean fileCanRead;

	/**
	 * Name comes before path here. Both are strings, so swapping them at a call site compiles and
	 * silently exchanges the two values.
	 */
	public FileStructureDataDatoteka(String fileName, String pathToFile, Date fileLastModified,
                                	   boolean fileCanWrite, boolean fileCanRead)
	{
		setFileName(fileName);
		setPathToFile(pathToFile);
		setFileLastModified(fileLastModified);
		setFileCanWrite(fileCanWrite);
		setFileCanRead(fileCanRead);
	}

  public String getFileName()
  {
    return fileName;
  }

	public String getPathToFile()
	{
		return pathToFile;
	}

  public Date getFileLastModified()
  {
    return fileLastModified;
  }

	public boolean isFileCanWrite()
	{
		return fileCanWrite;
	}

	public boolean isFileCanRead()
	{
		return fileCanRead;
	}


  private void setFileName(String fileName)
  {
    this.fileName = fileName;
  }
  private void setFileLastModified(Date fileLastModified)
  {
    this.fileLastModified = fileLastModified;
  }
  private void setFileCanWrite(boolean fileCanWrite)
  {
    this.fileCanWrite = fileCanWrite;
  }
  private void setFileCanRead(boolean fileCanRead)
  {
    this.fileCanRead = fileCanRead;
  }
	private void setPathToFile(String pathToFile)
	{
		this.pathToFile = pathToFile;
	}

}
