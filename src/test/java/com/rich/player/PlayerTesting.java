package com.rich.player;

import android.os.Looper;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.sdk.IPlayEventListener6;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the player tests: a WAV over HTTP, songs, a listener that records events, and a wait
 * that runs the main looper.
 */
public final class PlayerTesting {
    private PlayerTesting() {
    }

    /** One second of a 440 Hz tone, 44.1 kHz, stereo, 16 bit. */
    public static byte[] wav() {
        int rate = 44100, frames = rate, dataSize = frames * 4;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
                .putInt(rate).putInt(rate * 4).putShort((short) 4).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataSize);
        for (int i = 0; i < frames; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
            b.putShort(s).putShort(s);
        }
        return b.array();
    }

    /** Serves the WAV on every path and records the paths asked for. */
    public static class WavServer implements AutoCloseable {
        public final List<String> paths = new CopyOnWriteArrayList<>();
        private final HttpServer server;

        public WavServer() throws IOException {
            byte[] wav = wav();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                paths.add(exchange.getRequestURI().getPath());
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                exchange.sendResponseHeaders(200, wav.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(wav);
                }
            });
            server.start();
        }

        public String url(String path) {
            return "http://localhost:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            server.stop(0);
        }
    }

    public static ContentSection localSong(String id, String path) {
        ContentSection song = new ContentSection();
        song.setContentId(id);
        song.setContentName("song " + id);
        song.setLocal(true);
        song.setLocalPath(path);
        return song;
    }

    /**
     * Runs the main looper, moving the clock of all loopers on with real time, until the condition
     * holds or the time is up; returns the condition.
     */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Records each event as its name, with the argument after a colon where there is one. */
    public static class Events implements IPlayEventListener6 {
        public final List<String> list = new CopyOnWriteArrayList<>();

        @Override public void onPlaying() { list.add("playing"); }
        @Override public void onPlayPause() { list.add("pause"); }
        @Override public void onPlayChange() { list.add("change"); }
        @Override public void onPlayError(String code, String msg) { list.add("error:" + msg); }
        @Override public void onOtherMessage(String code, String msg) { list.add("other:" + msg); }
        @Override public void onBufferChange(String percent) { }
        @Override public void onStopPlay() { list.add("stop"); }
        @Override public void onResumePlay() { list.add("resume"); }
        @Override public void onPlayListEnd() { list.add("listEnd"); }
        @Override public void onPlayModeCustom(int code) { list.add("custom:" + code); }
        @Override public void onPlayListReSet(String msg) { }
        @Override public void onSeekComplete(String msg) { }
        @Override public void onPreChange() { }
        @Override public void onStopAndClear() { list.add("stopAndClear"); }
    }
}
