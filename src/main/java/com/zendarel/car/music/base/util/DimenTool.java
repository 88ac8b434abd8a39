/*
 * Runs from main as a plain Java program that reads the base values/dimen.xml and writes one
 * scaled copy into each of 24 screen-size resource folders. gen streams the source line by line
 * into 24 StringBuilders. Each line holding a closing dimen tag has its number multiplied by that
 * folder's factor and rounded to two decimals. Every other line is copied unchanged, so each
 * output keeps the source's order and XML wrapper. Only after the whole file is read does gen call
 * writeFile once per buffer; writeFile creates missing folders and overwrites the target.
 */
package com.zendarel.car.music.base.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;

public class DimenTool {
    /**
     * Paths are relative to the JVM working directory, so the source is found only when gen starts
     * in the folder that contains app. Otherwise FileReader throws, the stack trace is printed,
     * and nothing is written.
     */
    public static void gen() {
        File f = new File("./app/src/main/res/values/dimen.xml");
        // There is one buffer per output folder. Buffers whose names end in _port or _land go to
        // matching folders. The sw392dp and sw640dp buffers go to -port folders, and all other
        // unsuffixed buffers go to -land folders.
        StringBuilder dimen_sw210dp = new StringBuilder();
        StringBuilder dimen_sw300dp = new StringBuilder();
        StringBuilder dimen_sw308dp = new StringBuilder();
        StringBuilder dimen_sw360dp = new StringBuilder();
        StringBuilder dimen_sw375dp = new StringBuilder();
        StringBuilder dimen_sw392dp = new StringBuilder();
        StringBuilder dimen_sw420dp = new StringBuilder();
        StringBuilder dimen_sw457dp = new StringBuilder();
        StringBuilder dimen_sw480dp = new StringBuilder();
        StringBuilder dimen_sw540dp = new StringBuilder();
        StringBuilder dimen_sw561dp = new StringBuilder();
        StringBuilder dimen_sw598dp = new StringBuilder();
        StringBuilder dimen_sw600dp = new StringBuilder();
        StringBuilder dimen_sw640dp = new StringBuilder();
        StringBuilder dimen_sw720dp = new StringBuilder();
        StringBuilder dimen_sw800dp = new StringBuilder();
        StringBuilder dimen_sw914dp = new StringBuilder();
        StringBuilder dimen_sw1080dp_port = new StringBuilder();
        StringBuilder dimen_sw960dp_port = new StringBuilder();
        StringBuilder dimen_sw720dp_port = new StringBuilder();
        StringBuilder dimen_sw540dp_port = new StringBuilder();
        StringBuilder dimen_sw576dp_land = new StringBuilder();
        StringBuilder dimen_sw1380dp_port = new StringBuilder();
        StringBuilder dimen_sw1380dp_land = new StringBuilder();

        BufferedReader reader = null;
        try {
            System.out.println("生成不同分辨率：");
            reader = new BufferedReader(new FileReader(f));
            String tempString = null;
            // readLine drops the line terminator, and every branch appends "\n" back, so each
            // output has exactly as many lines as the source.
            while ((tempString = reader.readLine()) != null) {
                // Detection works by substring, so each dimen element must sit on one line. The
                // XML declaration, the resources tags and comments take the verbatim copy branch
                // further down.
                if (tempString.contains("</dimen>")) {
                    // s keeps everything up to the first '>', including indentation and the name
                    // attribute. For <dimen name="dp_10">10dp</dimen> it is <dimen name="dp_10">.
                    String s = tempString.substring(0, tempString.indexOf(">") + 1);
                    // e starts two characters before the last '<', which captures the unit and the
                    // closing tag, here dp</dimen>. The value parse also cuts two characters
                    // before the closing tag, giving "10". Both steps expect a unit of exactly two
                    // characters, such as dp or sp.
                    String e = tempString.substring(tempString.lastIndexOf("<") - 2);
                    // 去掉单位后的数值
                    float vf = Float.valueOf(tempString.substring(
                            tempString.indexOf(">") + 1, tempString.indexOf("</dimen>") - 2
                    ));
                    // Each buffer receives s, the scaled value, e and a newline, so 10dp with
                    // factor 0.58 becomes 5.80dp. vf is a float widened to double, and new
                    // BigDecimal keeps the exact binary product, so setScale(2, ROUND_HALF_UP) is
                    // what trims the result to two decimals. Value text that is not a number makes
                    // Float.valueOf throw NumberFormatException, which the IOException handler
                    // does not catch, so gen stops with no file written.
                    dimen_sw210dp.append(s);
                    dimen_sw210dp.append(new BigDecimal(vf * 0.58).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw210dp.append(e);
                    dimen_sw210dp.append("\n");

                    dimen_sw300dp.append(s);
                    dimen_sw300dp.append(new BigDecimal(vf * 0.83).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw300dp.append(e);
                    dimen_sw300dp.append("\n");

                    dimen_sw308dp.append(s);
                    dimen_sw308dp.append(new BigDecimal(vf * 0.7).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw308dp.append(e);
                    dimen_sw308dp.append("\n");

                    // A factor of 1.0 keeps the size but still reformats it, so 10dp becomes
                    // 10.00dp.
                    dimen_sw360dp.append(s);
                    dimen_sw360dp.append(new BigDecimal(vf * 1.0).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw360dp.append(e);
                    dimen_sw360dp.append("\n");

                    dimen_sw375dp.append(s);
                    dimen_sw375dp.append(new BigDecimal(vf * 1.04).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw375dp.append(e);
                    dimen_sw375dp.append("\n");

                    dimen_sw392dp.append(s);
                    // With factor 0.45, 10dp becomes 4.50dp; this buffer is written to the
                    // sw392dp-port folder.
                    dimen_sw392dp.append(new BigDecimal(vf * 0.45).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw392dp.append(e);
                    dimen_sw392dp.append("\n");

                    dimen_sw420dp.append(s);
                    dimen_sw420dp.append(new BigDecimal(vf * 1.17).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw420dp.append(e);
                    dimen_sw420dp.append("\n");

                    dimen_sw457dp.append(s);
                    dimen_sw457dp.append(new BigDecimal(vf * 1.27).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw457dp.append(e);
                    dimen_sw457dp.append("\n");

                    dimen_sw480dp.append(s);
                    dimen_sw480dp.append(new BigDecimal(vf * 1.33).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw480dp.append(e);
                    dimen_sw480dp.append("\n");

                    dimen_sw540dp.append(s);
                    dimen_sw540dp.append(new BigDecimal(vf * 1.1).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw540dp.append(e);
                    dimen_sw540dp.append("\n");

                    dimen_sw561dp.append(s);
                    dimen_sw561dp.append(new BigDecimal(vf * 1.33).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw561dp.append(e);
                    dimen_sw561dp.append("\n");

                    dimen_sw598dp.append(s);
                    dimen_sw598dp.append(new BigDecimal(vf * 1.15).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw598dp.append(e);
                    dimen_sw598dp.append("\n");

                    dimen_sw600dp.append(s);
                    dimen_sw600dp.append(new BigDecimal(vf * 1.5).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw600dp.append(e);
                    dimen_sw600dp.append("\n");

                    dimen_sw640dp.append(s);
                    // Factor 1.0 again, here for the sw640dp-port folder, so 10dp becomes 10.00dp.
                    dimen_sw640dp.append(new BigDecimal(vf * 1.0).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw640dp.append(e);
                    dimen_sw640dp.append("\n");

                    dimen_sw720dp.append(s);
                    // Doubles each value, so 10dp becomes 20.00dp.
                    dimen_sw720dp.append(new BigDecimal(vf * 2.0).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw720dp.append(e);
                    dimen_sw720dp.append("\n");

                    dimen_sw800dp.append(s);
                    dimen_sw800dp.append(new BigDecimal(vf * 1.5).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw800dp.append(e);
                    dimen_sw800dp.append("\n");

                    dimen_sw914dp.append(s);
                    dimen_sw914dp.append(new BigDecimal(vf * 1.33).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw914dp.append(e);
                    dimen_sw914dp.append("\n");

                    // The -port buffers use their own factors; 0.77 turns 10dp into 7.70dp.
                    dimen_sw540dp_port.append(s);
                    dimen_sw540dp_port.append(new BigDecimal(vf * 0.77).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw540dp_port.append(e);
                    dimen_sw540dp_port.append("\n");

                    dimen_sw720dp_port.append(s);
                    dimen_sw720dp_port.append(new BigDecimal(vf * 1.2).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw720dp_port.append(e);
                    dimen_sw720dp_port.append("\n");

                    dimen_sw960dp_port.append(s);
                    dimen_sw960dp_port.append(new BigDecimal(vf * 1.67).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw960dp_port.append(e);
                    dimen_sw960dp_port.append("\n");

                    dimen_sw1080dp_port.append(s);
                    dimen_sw1080dp_port.append(new BigDecimal(vf * 1.33).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw1080dp_port.append(e);
                    dimen_sw1080dp_port.append("\n");

                    dimen_sw576dp_land.append(s);
                    dimen_sw576dp_land.append(new BigDecimal(vf * 1.6).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw576dp_land.append(e);
                    dimen_sw576dp_land.append("\n");

                    dimen_sw1380dp_port.append(s);
                    dimen_sw1380dp_port.append(new BigDecimal(vf * 1.0).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw1380dp_port.append(e);
                    dimen_sw1380dp_port.append("\n");

                    dimen_sw1380dp_land.append(s);
                    // This is the largest factor, so 10dp becomes 40.00dp.
                    dimen_sw1380dp_land.append(new BigDecimal(vf * 4.0).setScale(2, BigDecimal.ROUND_HALF_UP));
                    dimen_sw1380dp_land.append(e);
                    dimen_sw1380dp_land.append("\n");
                    // Skips the verbatim copy below so a scaled line is not written twice.
                    continue;
                }
                // Lines without a dimen value go unchanged into every buffer, which keeps the XML
                // declaration and the resources wrapper in each output.
                dimen_sw210dp.append(tempString);
                dimen_sw210dp.append("\n");

                dimen_sw300dp.append(tempString);
                dimen_sw300dp.append("\n");

                dimen_sw308dp.append(tempString);
                dimen_sw308dp.append("\n");

                dimen_sw360dp.append(tempString);
                dimen_sw360dp.append("\n");

                dimen_sw375dp.append(tempString);
                dimen_sw375dp.append("\n");

                dimen_sw392dp.append(tempString);
                dimen_sw392dp.append("\n");

                dimen_sw420dp.append(tempString);
                dimen_sw420dp.append("\n");

                dimen_sw457dp.append(tempString);
                dimen_sw457dp.append("\n");

                dimen_sw480dp.append(tempString);
                dimen_sw480dp.append("\n");

                dimen_sw540dp.append(tempString);
                dimen_sw540dp.append("\n");

                dimen_sw561dp.append(tempString);
                dimen_sw561dp.append("\n");

                dimen_sw598dp.append(tempString);
                dimen_sw598dp.append("\n");

                dimen_sw600dp.append(tempString);
                dimen_sw600dp.append("\n");

                dimen_sw640dp.append(tempString);
                dimen_sw640dp.append("\n");

                dimen_sw720dp.append(tempString);
                dimen_sw720dp.append("\n");

                dimen_sw800dp.append(tempString);
                dimen_sw800dp.append("\n");

                dimen_sw914dp.append(tempString);
                dimen_sw914dp.append("\n");

                dimen_sw540dp_port.append(tempString);
                dimen_sw540dp_port.append("\n");

                dimen_sw720dp_port.append(tempString);
                dimen_sw720dp_port.append("\n");

                dimen_sw960dp_port.append(tempString);
                dimen_sw960dp_port.append("\n");

                dimen_sw1080dp_port.append(tempString);
                dimen_sw1080dp_port.append("\n");

                dimen_sw576dp_land.append(tempString);
                dimen_sw576dp_land.append("\n");

                dimen_sw1380dp_port.append(tempString);
                dimen_sw1380dp_port.append("\n");

                dimen_sw1380dp_land.append(tempString);
                dimen_sw1380dp_land.append("\n");
            }
            // Writing starts only after the full read, so an exception partway through the file
            // leaves every target folder untouched.
            reader.close();
            // Each call overwrites its target. If one write fails, writeFile prints the trace and
            // returns, and the remaining folders are still written.
            writeFile("./app/src/main/res/values-sw210dp-land/dimen.xml", dimen_sw210dp.toString());
            writeFile("./app/src/main/res/values-sw300dp-land/dimen.xml", dimen_sw300dp.toString());
            writeFile("./app/src/main/res/values-sw308dp-land/dimen.xml", dimen_sw308dp.toString());
            writeFile("./app/src/main/res/values-sw360dp-land/dimen.xml", dimen_sw360dp.toString());
            writeFile("./app/src/main/res/values-sw375dp-land/dimen.xml", dimen_sw375dp.toString());
            writeFile("./app/src/main/res/values-sw392dp-port/dimen.xml", dimen_sw392dp.toString());
            writeFile("./app/src/main/res/values-sw420dp-land/dimen.xml", dimen_sw420dp.toString());
            writeFile("./app/src/main/res/values-sw457dp-land/dimen.xml", dimen_sw457dp.toString());
            writeFile("./app/src/main/res/values-sw480dp-land/dimen.xml", dimen_sw480dp.toString());
            writeFile("./app/src/main/res/values-sw540dp-land/dimen.xml", dimen_sw540dp.toString());
            writeFile("./app/src/main/res/values-sw561dp-land/dimen.xml", dimen_sw561dp.toString());
            writeFile("./app/src/main/res/values-sw598dp-land/dimen.xml", dimen_sw598dp.toString());
            writeFile("./app/src/main/res/values-sw600dp-land/dimen.xml", dimen_sw600dp.toString());
            writeFile("./app/src/main/res/values-sw640dp-port/dimen.xml", dimen_sw640dp.toString());
            writeFile("./app/src/main/res/values-sw720dp-land/dimen.xml", dimen_sw720dp.toString());
            writeFile("./app/src/main/res/values-sw800dp-land/dimen.xml", dimen_sw800dp.toString());
            writeFile("./app/src/main/res/values-sw914dp-land/dimen.xml", dimen_sw914dp.toString());

            writeFile("./app/src/main/res/values-sw540dp-port/dimen.xml", dimen_sw540dp_port.toString());
            writeFile("./app/src/main/res/values-sw720dp-port/dimen.xml", dimen_sw720dp_port.toString());
            writeFile("./app/src/main/res/values-sw960dp-port/dimen.xml", dimen_sw960dp_port.toString());
            writeFile("./app/src/main/res/values-sw1080dp-port/dimen.xml", dimen_sw1080dp_port.toString());

            writeFile("./app/src/main/res/values-sw576dp-land/dimen.xml", dimen_sw576dp_land.toString());
            writeFile("./app/src/main/res/values-sw1380dp-port/dimen.xml", dimen_sw1380dp_port.toString());
            writeFile("./app/src/main/res/values-sw1380dp-land/dimen.xml", dimen_sw1380dp_land.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader when the loop exits by exception. After a normal run it was
            // already closed above, and closing a BufferedReader a second time has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the parent folders if the target does not exist yet, then replaces any existing
     * content because FileWriter truncates on open. println adds a line separator after the
     * buffer's own trailing newline, so each file ends with a blank line.
     */
    public static void writeFile(String fileName, String writeStr) {
        PrintWriter pw = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                // 创建所在的目录
                File parent = file.getParentFile();
                // getParentFile returns null for a bare file name, and such a file is created in
                // the working directory.
                if (parent != null) {
                    parent.mkdirs();
                }
            }
            pw = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
            // Errors while writing set PrintWriter's error flag instead of throwing, so only
            // opening the file can raise the IOException caught below.
            pw.println(writeStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // close flushes the BufferedWriter. Without it, the content could remain in the buffer and
        // the file would end up empty or cut short.
        if (pw != null) {
            pw.close();
        }
    }

    /**
     * Runs the generator directly with no arguments; args is not read.
     */
    public static void main(String[] args) {
        DimenTool.gen();
    }
}
