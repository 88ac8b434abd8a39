/*
 * Command-line tool that runs the jetifier processor with its default config over the jar named by
 * the first argument. It writes the result to jetified.jar beside the input, then moves that file
 * over the input, so the jar is rewritten in place.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/** Rewrites a support-library jar to AndroidX in place, with jetifier's own mapping (see android.sh). */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // A missing argument fails here with ArrayIndexOutOfBoundsException.
        File jar = new File(args[0]);
        File out = new File(jar.getParentFile(), "jetified.jar");
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Collections.singleton(new FileMapping(jar, out)), true, false);
        // REPLACE_EXISTING is required because the input jar still exists at this point.
        Files.move(out.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
