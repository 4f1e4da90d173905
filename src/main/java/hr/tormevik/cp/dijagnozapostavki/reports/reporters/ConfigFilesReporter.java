package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class writes report for Configuration files settings
 *
 * @category Reporter
 *
 */
public class ConfigFilesReporter {

    /**
     * The caller's map is kept by reference, not copied, so changes made to it before toTxt or
     * toHTML show up in the report. takeDataForReport must be called first, or the loops throw
     * NullPointerException.
     */
    private LinkedHashMap<String, String> cfgLHMapData;
    private StringBuffer stringBufferTXT = new StringBuffer();
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Method get collected data
     *
     * @param cfgData
     */
    public void takeDataForReport(LinkedHashMap<String, String> cfgData) {
        cfgLHMapData = cfgData;
    }
    
    private void makeTXTReport(){
        // Clearing first lets toTxt be called again and again without the output piling up.
        stringBufferTXT.setLength(0);

        // Read LinkedHashMap<String, String> object to Iterator
        Iterator keyValuePairs = cfgLHMapData.entrySet().iterator();


        // The loop runs size() times and advances the iterator once per pass, so each entry is
        // written once, in the map's insertion order. An empty map gives an empty string.
        for(int i=0; i<cfgLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get config file path from the key
            Object key = entry.getKey();
            // Get config file atributes from the value(collected data)
            Object value = entry.getValue();
            // Store data in the buffer
            stringBufferTXT.append("\u00c8itanje datoteke: " + key + "\n");
            stringBufferTXT.append("------------------Pocetak datoteke-----------------------\n");
            stringBufferTXT.append(value + "\n");
            stringBufferTXT.append("-------------------Kraj datoteke-------------------------\n\n\n");
   
        }
        
    }

    private void makeHTMLReport(){
        stringBufferHTML.setLength(0);

        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        // HTML contant for HTML document table's header
        String naslov = htmlWrapper.makePartOfTableRow("ISPIS KONFIGURACIJSKIH DATOTEKA", "naslov");
        String menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");

        // New white-transparent-background-table for HTML report
        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">" + naslov + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        // Read LinkedHashMap<String, String> object to Iterator
        Iterator keyValuePairs = cfgLHMapData.entrySet().iterator();

        // The same loop rule applies here. An empty map still yields the title, spacer and menu
        // rows.
        for(int i=0; i<cfgLHMapData.size(); i++)
        {
            // Get key value pair object in the loop
            Map.Entry entry = (Map.Entry) keyValuePairs.next();
            // Get config file path from the key
            Object key = entry.getKey();
            // Get config file atributes from the value(collected data)
            Object value = entry.getValue();

            // HTML contant for new document table's row with config file path
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("Datoteka: <b>" + key + "</b>", "ispisCFG1"));

            // HTML contant for new document table's row with config file contant converted to entity names
            String redak = htmlWrapper.makePartOfTableRow("<pre>" + HtmlWrappper.replaceChartToEntityName((String)value) + "</pre>" + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>","ispisCFG1");
            // Only the file contents go through replaceChartToEntityName; the key is inserted as
            // it is. The trailing spacer row is part of the string passed to makePartOfTableRow.
            privremeniBuffer.append(redak);
        }

        // write footer of HTML table to privremeniBuffer StringBuffer
        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>" + htmlWrapper.makePartOfTableRow(menu) +"</table>");

        // stringBufferHTML was cleared at the start, so it holds only this result. The first
        // argument must be spelled exactly like the class used in the rows above.
        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
    }

    /**
     * String representation for Config Files Settings report in TXT format
     *
     * @return
     */
    public String toTxt() {
        // Compose TXT representation
        makeTXTReport();
        return stringBufferTXT.toString();
    }

    /**
     * String representation for Config Files Settings report in HTML format
     *
     * @return
     */
    public String toHTML() {
        // Compose HTML representation
        makeHTMLReport();
        return stringBufferHTML.toString();
    }

}
