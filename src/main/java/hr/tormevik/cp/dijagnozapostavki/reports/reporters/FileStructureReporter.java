package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDatoteka;
import hr.tormevik.cp.dijagnozapostavki.diag.data.FileStructureDataDirektorij;
import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.text.DateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class writes report for file structure settings
 *
 * @category Reporter
 *
 */
public class FileStructureReporter {

    /**
     * Each value is the root of a folder tree that the helpers below walk recursively.
     */
    private LinkedHashMap<String, FileStructureDataDirektorij> fsLHMapData;
    private StringBuffer stringBufferTXT = new StringBuffer();
    private StringBuffer stringBufferHTML = new StringBuffer();
    /**
     * privremeniBuffer and htmlWrapper are fields because the recursive HTML walk appends through
     * them. makeHTMLReport clears privremeniBuffer before each run.
     */
    private StringBuffer privremeniBuffer = new StringBuffer();
    private HtmlWrappper htmlWrapper = new HtmlWrappper();

    /**
     * Both flags are only ever set to true, by either walk, and nothing resets them. Once a run
     * has seen prnserv.jar or srunner.exe, later toTxt and toHTML calls on this object still count
     * it.
     */
    private boolean isPrintserver = false;
    private boolean isExistsSrunner = false;

    /**
     * toTxt puts the TXT warning in front of the whole text. The HTML warning goes under the
     * title, at pozicijaUpozorenja.
     */
    private String UPOZORENJE_PRINTSERVER_NEMA_SRUNNER_TXT = "Nedostaje datoteka srunner.exe, nuzna za ispravno funkcioniranje ISVU Printserver servisa.";
    private String UPOZORENJE_PRINTSERVER_NEMA_SRUNNER_HTML = "<b>Nedostaje</b> datoteka <b>srunner.exe</b>, nuzna za ispravno funkcioniranje ISVU Printserver servisa.";

    /**
     * Method get collected data
     *
     * @param fsData
     */
    public void takeDataForReport(LinkedHashMap<String, FileStructureDataDirektorij> fsData) {
        fsLHMapData = fsData;
    }
    
    private void makeTXTReport(){
        stringBufferTXT.setLength(0);

        // Read LinkedHashMap<String, FileStructureDataDirektorij> object to Iterator
        Iterator keyValuePairs = fsLHMapData.entrySet().iterator();

        // The loop runs size() times with one next() per pass, in insertion order.
        // takeDataForReport must be called first, or this throws NullPointerException.
        for(int i=0; i<fsLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get folder atributes from the value(collected data)
            FileStructureDataDirektorij direktorij = (FileStructureDataDirektorij)entry.getValue();

            // Store folder path in the buffer
            stringBufferTXT.append("\n  Dozvole u direktoriju " + direktorij.getPathOfFolder() + ": ");
            // The permission booleans print as "true" or "false".
            stringBufferTXT.append("\n    - pisanje: " + direktorij.isDirCanWrite());
            stringBufferTXT.append("\n    - citanje: " + direktorij.isDirCanRead() + "\n");

            stringBufferTXT.append("\n  Ispis sadrzaja direktorija i poddirektorija:");
            // Reads subfolders recursively and stores them in the buffer
            readSubfoldersAndFilesTXT(direktorij);
        }

    }

    private void makeHTMLReport(){
        stringBufferHTML.setLength(0);
        privremeniBuffer.setLength(0);

        // This local shadows the field. Header, per-folder and footer rows use this local, while
        // readSubfoldersAndFilesHTML uses the field.
        HtmlWrappper htmlWrapper = new HtmlWrappper();

        // HTML contant for HTML document table's header
        String naslov = htmlWrapper.makePartOfTableRow("POSTAVKE DATOTE&#268;NE STUKTURE", "naslov");
        String menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");

        // New white-transparent-background-table for HTML report
        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">" + naslov + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");
        // This is the offset right after the title and spacer row. The warning can be decided only
        // after the walk, so it is inserted here afterwards. The offset stays valid because every
        // other row is appended after it.
        int pozicijaUpozorenja = privremeniBuffer.length();

        // Read LinkedHashMap<String, FileStructureDataDirektorij> object to Iterator
        Iterator keyValuePairs = fsLHMapData.entrySet().iterator();

        for(int i=0; i<fsLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get folder atributes from the value(collected data)
            FileStructureDataDirektorij direktorij = (FileStructureDataDirektorij)entry.getValue();

            // Store folder path in the buffer
            String redak = htmlWrapper.makePartOfTableRow("  Dozvole u direktoriju <b>" + direktorij.getPathOfFolder().replaceAll("\\\\", "&#92;") + "</b>: ", "stilKojiMoraBitiPomjenjen");
            privremeniBuffer.append(redak);
            redak = htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;     - pisanje: " + direktorij.isDirCanWrite(),"stilKojiMoraBitiPomjenjen" );
            privremeniBuffer.append(redak);
            redak = htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;     - citanje: " + direktorij.isDirCanRead(),"stilKojiMoraBitiPomjenjen");
            privremeniBuffer.append(redak + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>"
                                          + htmlWrapper.makePartOfTableRow("Ispis sadrzaja direktorija i poddirektorija:", "stilKojiMoraBitiPomjenjen") );

            // Reads subfolders recursively and stores them in the buffer
            readSubfoldersAndFilesHTML(direktorij);
        }

        // Add warning under the header when printserver exists and srunner.exe does not exist
        if(isPrintserver && (isExistsSrunner == false)){
            // This fires when prnserv.jar was found anywhere in any walked tree and srunner.exe
            // nowhere. The two files need not be in the same folder.
            privremeniBuffer.insert(pozicijaUpozorenja, htmlWrapper.makePartOfTableRow(UPOZORENJE_PRINTSERVER_NEMA_SRUNNER_HTML, "ispisUpozorenje") + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");
        }

        // write footer of HTML table to privremeniBuffer StringBuffer
        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>" + htmlWrapper.makePartOfTableRow(menu) + "</table>");

        // The class name passed first must match the one used in every row above.
        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
    }

    /**
     * Writes files and subfolders of the folder recursively to the TXT buffer
     *
     * @param direktorij
     */
    private void readSubfoldersAndFilesTXT(FileStructureDataDirektorij direktorij){

        // Dates use the default locale and are date only, with no time of day.
        DateFormat dateFormat = DateFormat.getDateInstance();


        // A folder's files are written before its subfolders, depth first, so each subfolder's
        // contents follow its DIR line directly.
        Iterator<FileStructureDataDatoteka> iterDatoteka = direktorij.getFiles().iterator();

        // loop through file list in actual direktorij
        while (iterDatoteka.hasNext()) {
            // capture data for file attributes
            FileStructureDataDatoteka datoteka = iterDatoteka.next();
            // add datoteka contant in StringBuffer
            stringBufferTXT.append("\n      > " + formatWithSpaces(datoteka.getFileName(), 30) + dateFormat.format(datoteka.getFileLastModified()));
            if(datoteka.isFileCanWrite() == false){
                stringBufferTXT.append(" - NOWRITE");
            }
            if(datoteka.isFileCanRead() == false){
                stringBufferTXT.append(" - NOREAD");
            }
            // The match is exact and case-sensitive; "SRUNNER.EXE" does not set the flag.
            if(datoteka.getFileName().equals("srunner.exe")){
                isExistsSrunner = true;
            }
            if(datoteka.getFileName().equals("prnserv.jar")){
                isPrintserver = true;
            }
        }

        Iterator<FileStructureDataDirektorij> iterDirektorij = direktorij.getSubfolders().iterator();

        // loop through subfolder list in actual direktorij
        while (iterDirektorij.hasNext()) {
            // capture data for folder attributes
            FileStructureDataDirektorij dir = iterDirektorij.next();
            // add direktorij contant in StringBuffer
            stringBufferTXT.append("\n    DIR: " + dir.getPathOfFolder());
            // Only subfolders get this note here. A top folder's permissions are written by
            // makeTXTReport.
            if(dir.isDirCanWrite() == false)
                stringBufferTXT.append("\n    - direktorij nema dozvolu pisanja.");

            // call this method recursive to write subfolder data
            readSubfoldersAndFilesTXT(dir);
        }

    }

    /**
     * Writes files and subfolders of the folder recursively to the HTML buffer
     *
     * @param direktorij
     */
    private void readSubfoldersAndFilesHTML(FileStructureDataDirektorij direktorij){

        // Unlike the TXT walk, each call writes its own folder's path first. A top folder's path
        // therefore appears again right after its permission rows.
        DateFormat dateFormat = DateFormat.getDateInstance();

        // Add folder path contant in StringBuffer
        privremeniBuffer.append(htmlWrapper.makePartOfTableRow("<b>" + direktorij.getPathOfFolder().replaceAll("\\\\", "&#92;") + "</b>", "stilKojiMoraBitiPomjenjen"));
        if(direktorij.isDirCanWrite() == false)
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("<b><i> - direktorij nema dozvolu pisanja.</i></b>" + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>","stilKojiMoraBitiPomjenjen"));

        // Read files from actual direktorij
        Iterator<FileStructureDataDatoteka> iterDatoteka = direktorij.getFiles().iterator();

        // loop through file list in actual direktorij
        while (iterDatoteka.hasNext()) {
            // capture data for file attributes
            FileStructureDataDatoteka datoteka = iterDatoteka.next();
            // Both markers can be present. An empty string means the file is both readable and
            // writable.
            String tempPremissionVar = "";

            if(datoteka.isFileCanWrite() == false){
                tempPremissionVar = "-NOWRITE&nbsp;&nbsp;&nbsp;";
            }
            if(datoteka.isFileCanRead() == false){
                tempPremissionVar += "-NOREAD&nbsp;&nbsp;&nbsp;";
            }
            // Both walks set the same shared flags, with case-sensitive names.
            if(datoteka.getFileName().equals("srunner.exe"))
                isExistsSrunner = true;
            if(datoteka.getFileName().equals("prnserv.jar"))
                isPrintserver = true;

            // Add datoteka contant in privremeniBuffer StringBuffer
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&raquo;&nbsp;&nbsp;" + formatWithSpaces4HTML(datoteka.getFileName(),35) + dateFormat.format(datoteka.getFileLastModified()) + "<b><i>&nbsp;&nbsp;&nbsp;" + tempPremissionVar + "</i></b>", "stilKojiMoraBitiPomjenjen"));
        }

        // Read subfolders from actual direktorij
        Iterator<FileStructureDataDirektorij> iterDirektorij = direktorij.getSubfolders().iterator();

        // loop through subfolder list in actual direktorij
        while (iterDirektorij.hasNext()) {
            // capture data for folder attributes
            FileStructureDataDirektorij dir = iterDirektorij.next();
            // call this method recursive to write subfolder data
            readSubfoldersAndFilesHTML(dir);
        }
    }

    /**
     * Used to format direktory name feachure the same length
     *
     * @param source String
     * @param length int
     * @return String
     */
    private static String formatWithSpaces(String source, int length) {

            StringBuffer sb = new StringBuffer();
            sb.append(source);

            // Pads to length + 1 characters, because the loop runs from source.length() through
            // length inclusive. "a.txt" (5) with 30 gets 26 spaces, 31 characters in all. A name
            // of 31 or more characters gets none and runs straight into the date.
            for (int i = source.length(); i <= length; i++) {
                sb.append(" ");
            }

            return sb.toString();
        }

    /**
     * Used to format direktory name feachure the same length in HTML
     *
     * @param source String
     * @param length int
     * @return String
     */
    private static String formatWithSpaces4HTML(String source, int length) {

            StringBuffer sb = new StringBuffer();
            sb.append(source);

            // The same rule applies with &nbsp;: a 5-character name with 35 gets 31 entities. How
            // well the columns line up also depends on the browser font.
            for (int i = source.length(); i <= length; i++) {
                sb.append("&nbsp;");
            }

            return sb.toString();
        }

    /**
     * String representation for TXT report at the class
     *
     * @return
     */
    public String toTxt() {
        // Compose TXT representation
        makeTXTReport();
        // Testing for warning at the top of the text representation
        if(isPrintserver && (isExistsSrunner == false)){
            // Insert warning
            stringBufferTXT.insert(0, UPOZORENJE_PRINTSERVER_NEMA_SRUNNER_TXT + "\n");
            // Return TXT representation
            return stringBufferTXT.toString();
        }else{
            // Return TXT representation
            return stringBufferTXT.toString();
        }
    }

    /**
     * String representation for HTML report at the class
     *
     * @return
     */
    public String toHTML() {
        // Compose HTML representation
        makeHTMLReport();
        // The HTML is rebuilt on every call, but the warning flags may already be set by an
        // earlier toTxt walk.
        return stringBufferHTML.toString();
    }

}
