/*
 * Part of the stand-in content server (see StandInServer): the image hosts (cdn, origin, oss) that
 * the data's image URLs name. Each image is a plain placeholder: one solid colour, taken from the
 * path, so different images tell apart.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class ImageRoutes {

    static void register(StandInServer server) {
        // Every path under these prefixes gets status 200 with a PNG, even one a real image host
        // would have no file for and answer with an error; the path changes only the colour,
        // through its hashCode.
        StandInServer.Route image = request -> new StandInServer.Raw(200, "image/png", png(request.path.hashCode()));
        server.routePrefix("cdn/", image);
        server.routePrefix("origin/", image);
        server.routePrefix("oss/", image);
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int seed) {
        int size = 64;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb >> 16 & 0xFF);
                        z.write(rgb >> 8 & 0xFF);
                        z.write(rgb & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", pixels.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
