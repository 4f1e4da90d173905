// Stand-in for the ip-check site (https://www.ip-check.example/ip), which no machine here can reach.
// Its page /ip gives the caller's address and that address's host name, in the spans that
// HtmlParser.getValueBetweenSpanTags reads. Start: java stubs/IpCheckServer.java PORT (bound to 127.0.0.1),
// then run the program with -Dipcheck.url=http://127.0.0.1:PORT/ip

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class IpCheckServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/ip", exchange -> {
			InetAddress caller = exchange.getRemoteAddress().getAddress();
			String page = "<html><body>\n"
					+ "<span class=\"bold\" id=\"ipadresa\">" + caller.getHostAddress() + "</span>\n"
					+ "<span class=\"bold\" id=\"hostname\">" + caller.getCanonicalHostName() + "</span>\n"
					+ "</body></html>\n";
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("IpCheckServer: http://127.0.0.1:" + args[0] + "/ip");
	}
}
