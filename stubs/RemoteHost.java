// Stand-in for the app's remote hosts config-server.example and icons.example, which can't be had
// here. Serves the files under stubs/remote on http://127.0.0.1:80: a request's path, less its
// query, names the file. stubs/hosts points both names at this machine.
// Run from the project root: java stubs/RemoteHost.java
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RemoteHost {
    public static void main(String[] args) throws Exception {
        Path root = Paths.get("stubs", "remote").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Serving " + root + " on http://127.0.0.1:80");
    }
}
