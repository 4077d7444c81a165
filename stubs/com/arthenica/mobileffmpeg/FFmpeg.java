// Stands in for mobile-ffmpeg's FFmpeg: runs Debian's ffmpeg program with the given arguments.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {

    // Runs synchronously on the calling thread and returns ffmpeg's exit code.
    public static int execute(String arguments) {
        List<String> command = new ArrayList<>();
        command.add("/usr/bin/ffmpeg");
        command.addAll(parseArguments(arguments));
        try {
            // Starts a separate program, whereas the library runs ffmpeg in-process through its
            // native library.
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Config.output(line);
            }
            return process.waitFor();
        } catch (Exception e) {
            Config.output(e.toString());
            return 1;
        }
    }

    // Splits on spaces; a double-quoted part is one argument, without its quotes.
    static List<String> parseArguments(String arguments) {
        List<String> list = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : arguments.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) {
                    list.add(current.toString());
                }
                current.setLength(0);
                any = false;
            } else {
                current.append(c);
                any = true;
            }
        }
        if (any) {
            list.add(current.toString());
        }
        return list;
    }
}
