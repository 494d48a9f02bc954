// Stand-in for the app's results server, which no registry here serves: a small program on the
// JDK's own HTTP server. GET /results answers the draws of a data file (by default results.csv
// beside this file) as a JSON array, newest first, with the database's field names.
// Start it with: java stubs/server/resultsserver/ResultsServer.java PORT [DATA_FILE]
package resultsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;

public class ResultsServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/resultsserver/results.csv");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Serving " + data + " at http://localhost:" + server.getAddress().getPort() + "/results");
    }

    /**
     * Serves the data file on this machine's loopback address; port 0 takes a free port.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/results", exchange -> {
            byte[] body;
            int code = 200;
            try {
                body = toJson(Files.readAllLines(data)).getBytes(StandardCharsets.UTF_8);
            } catch (IOException | RuntimeException e) {
                body = e.toString().getBytes(StandardCharsets.UTF_8);
                code = 500;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Each line of the data file is one draw: id,n1,n2,n3,n4,n5,date (ISO, so it sorts as text).
     */
    static String toJson(List<String> lines) {
        List<String[]> draws = new ArrayList<>();
        for (String line : lines) {
            if (!line.isBlank()) {
                draws.add(line.trim().split(","));
            }
        }
        draws.sort(Comparator.comparing((String[] draw) -> draw[6]).reversed());
        StringJoiner json = new StringJoiner(",", "[", "]");
        for (String[] draw : draws) {
            StringJoiner row = new StringJoiner(",", "{", "}");
            row.add("\"result_id\":" + Integer.parseInt(draw[0]));
            for (int i = 1; i <= 5; i++) {
                row.add("\"result_num_" + i + "\":" + Integer.parseInt(draw[i]));
            }
            row.add("\"result_time\":\"" + draw[6] + "\"");
            json.add(row.toString());
        }
        return json.toString();
    }

} // End of class
