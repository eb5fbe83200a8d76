// Stand-in for the spread, reward and config servers: one HTTP server on 127.0.0.1 that points
// Constance at itself and answers each request from the JSON file named after its action (or,
// without one, after the last part of its path), kept beside this class; the server time is
// filled in live. Anything else is 404. Each request is recorded.
package servers;

import com.g6677.spread.constance.Constance;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpreadServers implements HttpHandler {

	/** Answers by file name; a run may change them. */
	public final Map<String, String> answers = new ConcurrentHashMap<String, String>();
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	public SpreadServers() throws IOException {
		for (File file : new File("stubs/host/servers").listFiles()) {
			if (file.getName().endsWith(".json")) {
				answers.put(file.getName(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Constance.SPREAD_SERVER_ADDRESS = base + "/GameManage/mobile.shtml?";
		Constance.SPREAD_SERVER_BACKUP_ADDRESS = base + "/GameManage/mobile.shtml?";
		Constance.SPREAD_SERVER_REWARD_ADDRESS = base + "/GameManage3/rewardCoin.shtml?";
		Constance.SPREAD_SERVER_REWARD_UPLOAD_ADDRESS = base + "/GameManage3/userAppInstall.shtml?";
		Constance.HTML5_SPREAD_CONFIG_URL = base + "/projconfig/china/";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		requests.add(uri.toString());
		String path = uri.getPath();
		String name = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
		Matcher action = Pattern.compile("(^|&)action=([^&]*)").matcher(uri.getQuery() == null ? "" : uri.getQuery());
		if (action.find()) {
			name = action.group(2);
		}
		String answer = answers.get(name + ".json");
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			String serverTime = new SimpleDateFormat(Constance.DATE_FORMAT_STRING).format(new Date());
			byte[] body = answer.replace("SERVER_TIME", serverTime).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	public void stop() {
		server.stop(0);
	}
}
