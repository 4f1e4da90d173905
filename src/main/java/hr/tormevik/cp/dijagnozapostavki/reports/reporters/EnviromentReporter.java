package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class writes report for enviroment settings
 *
 * @category Reporter
 *
 */
public class EnviromentReporter {

    private LinkedHashMap<String, String> envLHMapData;
    private StringBuffer stringBufferTXT = new StringBuffer();
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Method get collected data
     *
     * @param envData
     */
    public void takeDataForReport(LinkedHashMap<String, String> envData) {
        // The map is kept by reference, not copied. It must be set before toTxt or toHTML, or the
        // loops throw NullPointerException.
        envLHMapData = envData;
    }

    private void makeTXTReport(){
        stringBufferTXT.setLength(0);

        // Read LinkedHashMap<String, String> object to Iterator
        Iterator keyValuePairs = envLHMapData.entrySet().iterator();

        // The TXT output keeps values exactly as collected. The "; " spacing and the backslash
        // entities apply only to the HTML output.
        for(int i=0; i<envLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get enviroment atribute name from the key representation from the key
            Object key = entry.getKey();
            // Get enviroment atribute value from the value representation
            Object value = entry.getValue();

            // Store data in the buffer
            stringBufferTXT.append(key + " = " + value + "\n");
        }

    }

    private void makeHTMLReport(){
        stringBufferHTML.setLength(0);

        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        // HTML contant for HTML document table's header
        String naslov = htmlWrapper.makePartOfTableRow("POSTAVKE ENVIROMENT VARIJABLA", "naslov");
        // The warning row below tells the reader that ";" is shown as "; ". It must stay in step
        // with the replaceAll in the loop.
        String menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");
        // Warning text explaining that every ";" in the values is followed by an added space
        String upozorenje = htmlWrapper.makePartOfTableRow(" VAZNO UPOZORENJE:<br><br>U vrijednostima u tablici dolje nakon znaka &#34;&#61;&#34; svi znakovi &#34;&#59;&#34; zamijenjeni su sa &#34;&#59;&#32;&#34; zbog oku ugodnijeg prikaza u tablici.<br><br>", "ispisUpozorenje");

        // New white-transparent-background-table for HTML report
        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">" + naslov + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>" + upozorenje + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        // Read LinkedHashMap<String, String> object to Iterator
        Iterator keyValuePairs = envLHMapData.entrySet().iterator();

        // Entries come in insertion order. An empty map leaves only the title, warning and menu
        // rows.
        for(int i=0; i<envLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get enviroment atribute name from the key representation from the key
            Object key = entry.getKey();
            // Get enviroment atribute value from the value representation
            Object value = entry.getValue();

            // Add a space after every ";" so long values can wrap in the table's cell
            String valueWithSpace = ((String)value).replaceAll(";", "; ");

            // Replace backslashes with the &#92; entity
            Pattern p = Pattern.compile("\\x5C");
            // The space is added before backslashes are replaced, and neither step touches the
            // key. Example: "C:\a;C:\b" becomes "C:\a; C:\b" and then "C:&#92;a; C:&#92;b".
            Matcher m = p.matcher(valueWithSpace);
            // value now holds the escaped String, so the row below shows the HTML form, not the
            // collected one.
            value = m.replaceAll("&#92;");

            // HTML contant for new document table's row
            String redak = htmlWrapper.makePartOfTableRow(key + " = " + value + "<br>","stilKojiMoraBitiPomjenjen");
            privremeniBuffer.append(redak);
        }

        // write footer of HTML table to privremeniBuffer StringBuffer
        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>" + htmlWrapper.makePartOfTableRow(menu) + "</table>");

        // The class name passed first must match the one used in every row above.
        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
    }

    /**
     * String representation for Enviroment setting report in TXT format
     *
     * @return
     */
    public String toTxt() {
        // Compose TXT representation
        makeTXTReport();
        return stringBufferTXT.toString();
    }

    /**
     * String representation for Enviroment setting report in HTML format
     *
     * @return
     */
    public String toHTML() {
        // Compose HTML representation
        makeHTMLReport();
        return stringBufferHTML.toString();
    }

}
