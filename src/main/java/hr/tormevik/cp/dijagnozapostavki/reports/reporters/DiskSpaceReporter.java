package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class writes report for disk partition size/usage
 *
 * @category Reporter
 *
 */
public class DiskSpaceReporter {

    private LinkedHashMap<String, String> dskLHMapData;
    private StringBuffer stringBufferTXT = new StringBuffer();
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Method get collected data
     *
     * @param dskData
     */
    public void takeDataForReport(LinkedHashMap<String, String> dskData) {
        // The map is kept by reference, not copied. It must be set before toTxt or toHTML, or the
        // loops throw NullPointerException.
        dskLHMapData = dskData;
    }

    private void makeTXTReport(){
        // Clearing first keeps repeated calls from piling up output.
        stringBufferTXT.setLength(0);

        // Read LinkedHashMap<String, String> object to Iterator
        Iterator keyValuePairs = dskLHMapData.entrySet().iterator();

        // Store data in the buffer
        stringBufferTXT.append("Particija - Ukupno / slobodno \n");

        // The heading line is always written, even for an empty map. Each entry then becomes "key
        // - value"; for example, key "C:" with value "100 / 20" gives "C: - 100 / 20".
        for(int i=0; i<dskLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get hard disk partition name from the key
            Object key = entry.getKey();
            // Get hard disk partition size and used space from the value(collected data)
            Object value = entry.getValue();

            // Store data in the buffer
            stringBufferTXT.append(key + " - " + value + "\n");
        }
    }

    private void makeHTMLReport(){
        stringBufferHTML.setLength(0);

        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        // HTML contant for HTML document table's header
        String naslov = htmlWrapper.makePartOfTableRow("ZAPUNJENOST DISKOVA", "naslov");
        String menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");

        // New white-transparent-background-table for HTML report
        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">" + naslov + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        // HTML contant for new document table's row with header
        String redak = htmlWrapper.makePartOfTableRow("<b>Particija - Ukupno / slobodno </b><br>","stilKojiMoraBitiPomjenjen");
        // The column heading row is added before the loop. An empty map still yields a table with
        // the title, heading and menu rows.
        privremeniBuffer.append(redak);

        // Read LinkedHashMap<String, String> object to Iterator
        Iterator keyValuePairs = dskLHMapData.entrySet().iterator();

        for(int i=0; i<dskLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get hard disk partition name from the key
            Object key = entry.getKey();
            // Get hard disk partition size and used space from the value(collected data)
            Object value = entry.getValue();

            // HTML contant for new document table's row with partition data
            redak = htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + key + " - " + value + "<br>","stilKojiMoraBitiPomjenjen");
            // Key and value go into the HTML unescaped. The six &nbsp; indent them under the
            // heading.
            privremeniBuffer.append(redak);
        }

        // write footer of HTML table to privremeniBuffer StringBuffer
        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>" + htmlWrapper.makePartOfTableRow(menu) + "</table>");

        // The class name passed first must match the one used in every row above.
        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
    }

    /**
     * String representation for Disk space report in TXT format
     *
     * @return
     */
    public String toTxt() {
        // Compose TXT representation
        makeTXTReport();
        return stringBufferTXT.toString();
    }

    /**
     * String representation for Disk space report in HTML format
     *
     * @return
     */
    public String toHTML() {
        // Compose HTML representation
        makeHTMLReport();
        return stringBufferHTML.toString();
    }

}
