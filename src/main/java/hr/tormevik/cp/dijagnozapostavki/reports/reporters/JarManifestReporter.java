package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Klasa koja formatira podatke vezane uz MANIFEST.MF datoteke u zeljenom formatu
 *
 */
public class JarManifestReporter {

    // sadrzaj MANIFEST.MF datoteka po nazivu datoteke
    private LinkedHashMap<String, String> mfcLHMapData;

    // Formatirani ispis u txt
    private StringBuffer stringBufferTXT = new StringBuffer();

    // Formatirani ispis u html-u
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Ucitava podatke iz MANIFEST.MF-a koje ce biti prikazane u izvjesxtaju
     *
     * @param mfcData podatci za ispis
     */
    public void takeDataForReport(LinkedHashMap<String, String> mfcData) {

        // Keeps the caller's map itself, not a copy, so entries added or changed before the next
        // toTxt or toHTML call show up in that report. Must be called with a non-null map before
        // either, or entrySet() throws NullPointerException.
        mfcLHMapData = mfcData;
    }

    /**
     * Priprema tekst datoteku za ispis podataka vezanih uz MANIFEST.MF
     */
    private void makeTXTReport() {
        // Cleared first so repeated calls rebuild the text rather than append to it.
        stringBufferTXT.setLength(0);

        Map.Entry valueReader;
        String key;
        String sadrzajManifesta;



        // prolazim kroz LinkedHashMap i ispisujem atribute na TXT format
        Iterator keyValuePairs = mfcLHMapData.
                entrySet().iterator();


        // The iterator is advanced exactly size() times, so the map must not change while the loop
        // runs. An empty map gives an empty report with no separators.
        for (int i = 0; i < mfcLHMapData.size(); i++) {

            valueReader = (Map.Entry) keyValuePairs.next();
            key = (String) valueReader.getKey();
            sadrzajManifesta = (String) valueReader.getValue();

            // Naziv ispisa
            stringBufferTXT.append("Ispis sadržaja datoteke MANIFEST.MF unutar datoteke " + key + ":\n");
            stringBufferTXT.append("------------------Pocetak datoteke-----------------------\n");                            
            stringBufferTXT.append(sadrzajManifesta + "\n");
            stringBufferTXT.append("-------------------Kraj datoteke-------------------------\n\n\n");

        }
    }

    /**
     * Priprema html ispis podataka vezanih uz MANIFEST.MF
     */
    private void makeHTMLReport() {
        stringBufferHTML.setLength(0);

        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        Map.Entry valueReader;
        String key;
        String sadrzajManifesta;

        String naslov;
        String menu;
        String nazivDatoteke;
        String opis;
        String redak;
        
        // pravim naslov za ispis
        naslov = htmlWrapper.makePartOfTableRow("ISPIS SADRZAJA MANIFESTA", "naslov");

        // postavljam link za povratak na menu
        menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");


        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">"
                + naslov
                + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        // prolazim kroz LinkedHashMap i ispisujem atribute na HTML format
        Iterator keyValuePairs = mfcLHMapData.
                entrySet().iterator();


        for (int i = 0; i < mfcLHMapData.size(); i++) {

            valueReader = (Map.Entry) keyValuePairs.next();

            key = (String) valueReader.getKey();
            sadrzajManifesta = (String) valueReader.getValue();

            // The heading always names MANIFEST.MF. The archive it came from is the key, shown in
            // the next row.
            nazivDatoteke = htmlWrapper.makePartOfTableRow("Datoteka: <b>MANIFEST.MF</b>", "ispisCFG1");
            opis = htmlWrapper.makePartOfTableRow("<i><u>Ispis sadržaja datoteke MANIFEST.MF unutar datoteke <b>" + key + "</b>:</u></i>", "ispisCFG1");
            redak = htmlWrapper.makePartOfTableRow("<pre>" + sadrzajManifesta + "</pre>", "ispisCFG1");

            privremeniBuffer.append(nazivDatoteke);
            privremeniBuffer.append(opis);
            privremeniBuffer.append(redak);
        }

        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>"
                + htmlWrapper.makePartOfTableRow(menu)
                + "</table>");

        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));



    }

    /**
     * Formatira podatke za tekstulani ispis
     *
     * @return tekstualni string sa formatiranim podacima
     */
    public String toTxt() {

        makeTXTReport();

        return stringBufferTXT.toString();

    }

    /**
     * Formatira podatke za html ispis
     *
     * @return html string sa formatiranim podacima
     */
    public String toHTML() {

        makeHTMLReport();
        // Every dollar sign in the finished HTML, including any from manifest text, becomes the
        // numeric entity &#36;. A browser still shows '$', but the returned string holds no
        // literal '$'. toTxt leaves them unchanged.
        return stringBufferHTML.toString().replace("$", "&#36;");

    }
}
