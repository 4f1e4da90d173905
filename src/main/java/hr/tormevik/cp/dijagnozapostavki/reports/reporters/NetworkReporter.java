/*
 * Turns network diagnostic results into a plain text report and an HTML table. takeDataForReport
 * stores the maps of local interfaces and remote connection attempts plus the host visibility
 * data, and it must be called before toTxt or toHTML, because both read those fields without a
 * null check. Each output method rebuilds its own buffer from scratch on every call, so repeated
 * calls do not accumulate output. Both reports have three sections in the same order: local
 * interfaces, remote connection attempts, then the host's address and FQDN.
 */
package hr.tormevik.cp.dijagnozapostavki.reports.reporters;

import hr.tormevik.cp.dijagnozapostavki.diag.data.HostVisibilityData;
import hr.tormevik.cp.dijagnozapostavki.diag.data.LocalNetworkInterfaceInfo;
import hr.tormevik.cp.dijagnozapostavki.diag.data.RemoteMashineAccessInfo;
import hr.tormevik.cp.dijagnozapostavki.html.tools.HtmlWrappper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkReporter {

    // podatci o mreznim sucelјima lokalnog racunala
    private LinkedHashMap<String, LocalNetworkInterfaceInfo> localNetInterfaceInfo;

    // podatci o dostupnosti udaljenih racunala
    private LinkedHashMap<String, RemoteMashineAccessInfo> remoteNetInterfaceInfo;

    // podatci o loklanoj masini
    private HostVisibilityData hostVisibilityData;

    // Formatirani ispis u txt
    private StringBuffer stringBufferTXT = new StringBuffer();

    // Formatirani ispis u html-u
    private StringBuffer stringBufferHTML = new StringBuffer();

    /**
     * Ucitava podatke vezane uz mrezne postavke
     *
     * @param localNetInterfaceInfo ucitava podatke o lokalnim mrezama na
     * lokalnom racunalu
     * @param remoteNetInterfaceInfo ucitava podatke o testiranim udaljenim
     * mrezama
     * @param hostVisibilityData ucitava podatke o masini gdje je pokrenuta
     * skripta
     */
    public void takeDataForReport(LinkedHashMap<String, LocalNetworkInterfaceInfo> localNetInterfaceInfo,
            LinkedHashMap<String, RemoteMashineAccessInfo> remoteNetInterfaceInfo,
            HostVisibilityData hostVisibilityData) {

        // Only references are kept, so changes the caller makes to these maps before a report is
        // built will show up in that report.
        this.localNetInterfaceInfo = localNetInterfaceInfo;
        this.remoteNetInterfaceInfo = remoteNetInterfaceInfo;
        this.hostVisibilityData = hostVisibilityData;
    }

    /**
     * Priprema tekst datoteku za ispis podataka vezanih uz mrezne postavke
     */
    private void makeTXTReport() {
        // Clearing first makes each toTxt call return only the current data, not text appended by
        // earlier calls.
        stringBufferTXT.setLength(0);

        Map.Entry valueReader;

        // Informacije o lokalnim mrezama
        LocalNetworkInterfaceInfo lclNetInteraceInfo;

        // Informacije o udaljenim mrezama
        RemoteMashineAccessInfo remoteMashineAccessInfo;

        // ispis mreznih postavki (lokalno racunalo)

        stringBufferTXT.append("Mrezni podaci o lokalnom racunalu\n");

        // prolazim kroz HashMap i ispisujem atribute na TXT format
        Iterator keyValuePairsLocal = localNetInterfaceInfo.
                entrySet().iterator();


        // The loop runs size() times and calls next() once per pass, so entries come out in the
        // LinkedHashMap's iteration order; the keys are never printed, only the values.
        for (int i = 0; i < localNetInterfaceInfo.size(); i++) {

            valueReader = (Map.Entry) keyValuePairsLocal.next();
            lclNetInteraceInfo = (LocalNetworkInterfaceInfo) valueReader.getValue();

            // For an interface with display name "eth0 adapter" and name "eth0" this produces the
            // header line "  # eth0 adapter ## eth0 #" after two blank lines.
            stringBufferTXT.append("\n\n  # " + lclNetInteraceInfo.getNetworkInterfaceDisplayName() + " ## " + lclNetInteraceInfo.getNetworkInterfaceName() + " #");
            stringBufferTXT.append("\n  ------------------------------------------------------------\n");
            // The four flags are printed as raw booleans, for example "[loop back=false] - [local
            // link=true] - [local address=true] - [local any=false]".
            stringBufferTXT.append("    InetAddress:" + lclNetInteraceInfo.getNetworkInterfaceInetAddress()
                    + "\n     - [loop back=" + lclNetInteraceInfo.isLoopBack() + "] - [local link=" + lclNetInteraceInfo.isLinkLocal()
                    + "] - [local address=" + lclNetInteraceInfo.isLocalAddress() + "] - [local any=" + lclNetInteraceInfo.isLocalAny() + "]");

            // The loopback and local address notes are checked independently, so an interface with
            // both flags set gets both lines.
            if (lclNetInteraceInfo.isLoopBack()) {

                stringBufferTXT.append("\n     - Sa loopback adrese ne mozete se spojiti na internet");
            }

            if (lclNetInteraceInfo.isLocalAddress()) {

                stringBufferTXT.append("\n     - Ova adresa nije vidljiva sa interneta, aplikacija ce raditi ukoliko se nije potrebno autentificirati adresom.");
            }
        }

        stringBufferTXT.append("\n\n\n\nMrezni podaci o udaljenom/im racunalu/ima\n\n");

        // prolazim kroz HashMap i ispisujem atribute na TXT format
        Iterator keyValuePairsRemote = remoteNetInterfaceInfo.
                entrySet().iterator();


        // An empty remote map still prints the section header, just with no connection lines under
        // it.
        for (int i = 0; i < remoteNetInterfaceInfo.size(); i++) {

            valueReader = (Map.Entry) keyValuePairsRemote.next();
            remoteMashineAccessInfo = (RemoteMashineAccessInfo) valueReader.getValue();

            stringBufferTXT.append("Spajanje na " + remoteMashineAccessInfo.getIpAddress() + ":" + remoteMashineAccessInfo.getPortNumber() + "\n");

            // The access flag picks the outcome line: success text when set, otherwise the stored
            // socket exception message.
            if (remoteMashineAccessInfo.isCanBeAccessed()) {

                stringBufferTXT.append("\tVeza uspješno uspostavljena!\n\n");
            } else {

                stringBufferTXT.append("\tSocket exception: " + remoteMashineAccessInfo.getSocketExceptionMessage() + "\n\n");
            }
        }


        // hostVisibilityData is dereferenced here without a check, so it must be non-null when the
        // report is built.
        stringBufferTXT.append("\n\n\n\nPodaci o korisnickom racunalu (pristup na https://www.isvu.hr/ip)\n\n");

        stringBufferTXT.append("\n     -IP adresa s koje je došao zahtjev: " + hostVisibilityData.getIpAdresa());
        stringBufferTXT.append("\n     -Puno ime raèunala na domeni (FQDN): " + hostVisibilityData.getHostName());
    }

    /**
     * Priprema HTML datoteku za ispis podataka vezanih za postavke mrežnih
     * sučelja
     */
    private void makeHTMLReport() {
        // Clearing first makes each toHTML call return only the current data, not HTML appended by
        // earlier calls.
        stringBufferHTML.setLength(0);

        // The rows are first collected in privremeniBuffer and only copied into stringBufferHTML
        // at the end, after promjenaStilaRetkaParNepar has processed the whole table.
        HtmlWrappper htmlWrapper = new HtmlWrappper();
        StringBuffer privremeniBuffer = new StringBuffer();

        Map.Entry valueReader;

        String naslov;
        String menu;

        // Informacije o lokalnim mrezama
        LocalNetworkInterfaceInfo lclNetInteraceInfo;

        // Informacije o udaljenim mrezama
        RemoteMashineAccessInfo remoteMashineAccessInfo;


        // pravim naslov za ispis
        naslov = htmlWrapper.makePartOfTableRow("MRE&#381;NE POSTAVKE", "naslov");

        // postavljam link za povratak na menu
        menu = htmlWrapper.makePartOfTableRow("<a href=\"#menu\">Povratak na izbornik</a>", "menuVerticalRow");

        // Every row is tagged with the class name stilKojiMoraBitiPomjenjen, which is passed again
        // to promjenaStilaRetkaParNepar at the end, so new rows should use the same class name.
        privremeniBuffer.append("<table class=\"ispisWhiteBgd\" align=\"center\" width=\"50%\" border=\"0\">"
                + naslov
                + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>");

        //Ispis mreznih postavki (lokalno racunalo)
        privremeniBuffer.append(htmlWrapper.makePartOfTableRow("<b><i><u>Mrezni podaci o lokalnom racunalu</u></i></b>", "stilKojiMoraBitiPomjenjen"));

        //Prolazim kroz LinkedHashMap i ispisujem atribute na HTML format
        Iterator keyValuePairsLocal = localNetInterfaceInfo.
                entrySet().iterator();


        for (int i = 0; i < localNetInterfaceInfo.size(); i++) {

            valueReader = (Map.Entry) keyValuePairsLocal.next();

            lclNetInteraceInfo = (LocalNetworkInterfaceInfo) valueReader.getValue();

            // Unlike the text report, the HTML header for an interface shows only the display
            // name, not the interface name.
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;#&nbsp;"
                    + lclNetInteraceInfo.getNetworkInterfaceDisplayName()
                    + "&nbsp;#", "stilKojiMoraBitiPomjenjen"));

            // The bold tag opened before the address is closed at the start of the next fragment,
            // and the cell opened here is closed after the local any flag. These calls must stay
            // together and in this order.
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;&nbsp;&nbsp;&nbsp;InetAddress:<b>"
                    + lclNetInteraceInfo.getNetworkInterfaceInetAddress(), "stilKojiMoraBitiPomjenjen"));

            // The ternaries give the same "true" or "false" text that plain string concatenation
            // of the boolean would give.
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- [loop back="
                    + (lclNetInteraceInfo.isLoopBack() ? "true" : "false")
                    + "] ", "stilKojiMoraBitiPomjenjen"));

            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- [local link="
                    + (lclNetInteraceInfo.isLinkLocal() ? "true" : "false")
                    + "] ", "stilKojiMoraBitiPomjenjen"));

            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- [local address="
                    + (lclNetInteraceInfo.isLocalAddress() ? "true" : "false"), "stilKojiMoraBitiPomjenjen"));

            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- [local any="
                    + (lclNetInteraceInfo.isLocalAny() ? "true" : "false")
                    + "]</td></tr>", "stilKojiMoraBitiPomjenjen"));

            // Each note appends its own blank spacer row, so an interface with both flags set gets
            // two spacer rows.
            if (lclNetInteraceInfo.isLoopBack()) {

                privremeniBuffer.append(
                        htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Sa loopback adrese ne mozete se spojiti na internet" + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>", "stilKojiMoraBitiPomjenjen"));
            }

            if (lclNetInteraceInfo.isLocalAddress()) {

                privremeniBuffer.append(
                        htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Ova adresa nije vidljiva sa interneta, aplikacija ce raditi ukoliko se nije potrebno autentificirati adresom."
                        + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>", "stilKojiMoraBitiPomjenjen"));
            }
        }

        // The spacer row and the remote section heading are appended even when no remote entries
        // exist.
        privremeniBuffer.append("<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>"
                + htmlWrapper.makePartOfTableRow("<b><i><u>Mrezni podaci o udaljenom/im racunalu/ima</u></i></b>", "stilKojiMoraBitiPomjenjen"));

        // prolazim kroz HashMap i ispisujem atribute na HTML format
        Iterator keyValuePairsRemote = remoteNetInterfaceInfo.
                entrySet().iterator();


        for (int i = 0; i < remoteNetInterfaceInfo.size(); i++) {

            valueReader = (Map.Entry) keyValuePairsRemote.next();

            remoteMashineAccessInfo = (RemoteMashineAccessInfo) valueReader.getValue();

            // The address is written inside an open bold tag. On the success branch, the fragment
            // below closes that tag before it writes its own bold text.
            privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;Spajam se na&nbsp;<b>"
                    + remoteMashineAccessInfo.getIpAddress() + ":" + remoteMashineAccessInfo.getPortNumber(), "stilKojiMoraBitiPomjenjen"));

            if (remoteMashineAccessInfo.isCanBeAccessed()) {

                privremeniBuffer.append(htmlWrapper.makePartOfTableRow("</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>-Uspjesno uspostavljena veza!</b>"
                        + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>", "stilKojiMoraBitiPomjenjen"));

            } else {

                // The exception message is inserted exactly as stored, between bold tags, and is
                // followed by a blank spacer row.
                privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>-Socket exception:&nbsp;"
                        + remoteMashineAccessInfo.getSocketExceptionMessage() + "</b>"
                        + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>", "stilKojiMoraBitiPomjenjen"));
            }
        }

        // The host's IP address and FQDN come straight from hostVisibilityData, so it must be set
        // before toHTML is called.
        privremeniBuffer.append(htmlWrapper.makePartOfTableRow("<b><i><u>Podaci o korisnickom racunalu (pristup na https://www.isvu.hr/ip)</u></i></b>", "stilKojiMoraBitiPomjenjen"));
        privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;IP adresa s koje je došao zahtjev:&nbsp;<b>" + hostVisibilityData.getIpAdresa() + "</b>", "stilKojiMoraBitiPomjenjen"));
        privremeniBuffer.append(htmlWrapper.makePartOfTableRow("&nbsp;&nbsp;Puno ime raèunala na domeni (FQDN):&nbsp;<b>" + hostVisibilityData.getHostName() + "</b>"
                + "<tr class=\"stilKojiMoraBitiPomjenjen\"><td>&nbsp;</td></tr>", "stilKojiMoraBitiPomjenjen"));

        // postavljam link za povratak na menu
        privremeniBuffer.append(htmlWrapper.makePartOfTableRow(menu)
                + "</table>");

        // The assembled table is passed to promjenaStilaRetkaParNepar with the placeholder class
        // name and the two class names ispisPar and ispisNepar, and its result becomes the HTML
        // output.
        stringBufferHTML.append(htmlWrapper.promjenaStilaRetkaParNepar("stilKojiMoraBitiPomjenjen", "ispisPar", "ispisNepar", privremeniBuffer));
    }

    /**
     * Formatira podatke za tekstulani ispis
     *
     * @return tekstualni string sa formatiranim podacima
     */
    public String toTxt() {

        // The report is rebuilt on every call, so the text reflects whatever the stored maps hold
        // at this moment.
        makeTXTReport();

        return stringBufferTXT.toString();

    }

    /**
     * Formatira podatke za html ispis
     *
     * @return html string sa formatiranim podacima
     */
    public String toHTML() {

        // The HTML is regenerated on each call from the currently stored data and returned without
        // further changes.
        makeHTMLReport();

        return stringBufferHTML.toString();

    }
}
