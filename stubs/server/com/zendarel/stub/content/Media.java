package com.zendarel.stub.content;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Stand-in media of the content stand-in server: the audio, cover art, lyrics and payment QR image
 * that the real content service's CDN would serve, generated from catalogue entries.
 */
final class Media {
    static final int SAMPLE_RATE = 16000;

    private Media() {
    }

    /**
     * A 16-bit mono PCM WAV of the given length: a tone whose pitch follows the key, pulsing twice
     * a second, fading in and out.
     */
    static byte[] wav(String key, int seconds) {
        int samples = SAMPLE_RATE * seconds;
        ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        double freq = 220 * Math.pow(2, (hash(key) & 0xff) % 24 / 12.0);
        for (int i = 0; i < samples; i++) {
            double t = (double) i / SAMPLE_RATE;
            double fade = Math.min(1, Math.min(t, seconds - t) / 0.5);
            double pulse = 0.6 + 0.4 * Math.cos(2 * Math.PI * 2 * t);
            buf.putShort((short) (Math.sin(2 * Math.PI * freq * t) * pulse * fade * 12000));
        }
        return buf.array();
    }

    /**
     * LRC text with the lines spread evenly over the song, e.g. 4 lines over 25 s start at 5, 10,
     * 15 and 20 s.
     */
    static String lrc(String title, String artist, List<String> lines, int seconds) {
        StringBuilder sb = new StringBuilder("[ti:" + title + "]\n[ar:" + artist + "]\n");
        for (int i = 0; i < lines.size(); i++) {
            int centis = seconds * 100 * (i + 1) / (lines.size() + 1);
            sb.append(String.format("[%02d:%02d.%02d]%s\n", centis / 6000, centis / 100 % 60, centis % 100, lines.get(i)));
        }
        return sb.toString();
    }

    /**
     * A plain cover: one solid colour picked by the key.
     */
    static byte[] cover(String key) {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((hash(key) & 0xffff) / 65536f, 0.45f, 0.8f));
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        return png(image);
    }

    /**
     * A QR-like square of 21 x 21 modules drawn from the digest of the text. It carries no
     * readable code: the billing behind it is a stand-in.
     */
    static byte[] qr(String text) {
        int module = 8, size = 21;
        BufferedImage image = new BufferedImage((size + 2) * module, (size + 2) * module, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        byte[] bits = digest(text);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean finder = (x < 7 || x >= size - 7) && y < 7 || x < 7 && y >= size - 7;
                int n = y * size + x;
                boolean on = finder ? finderModule(x < 7 ? x : x - (size - 7), y < 7 ? y : y - (size - 7))
                        : (bits[n / 8 % bits.length] >> (n % 8) & 1) == 1;
                if (on) {
                    g.fillRect((x + 1) * module, (y + 1) * module, module, module);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    /**
     * Corner marker: dark outer ring, light ring, dark 3 x 3 centre.
     */
    private static boolean finderModule(int x, int y) {
        int ring = Math.max(Math.abs(x - 3), Math.abs(y - 3));
        return ring != 2;
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int hash(String key) {
        byte[] d = digest(key);
        return (d[0] & 0xff) << 8 | d[1] & 0xff;
    }
}
