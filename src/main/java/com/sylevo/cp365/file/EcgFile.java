package com.sylevo.cp365.file;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes ECG recordings as text files (.ecg): the start time in ms on the first line, the sample
 * rate on the second, then one sample per line. Files go to "tianzeyiyuan" on the external storage,
 * the folder the measuring screen uses.
 */
public class EcgFile {

    /** Length of each part made by createReports, in seconds. */
    static final int REPORT_SECONDS = 60;

    /**
     * Writes the whole recording to file; false when there are no samples to write.
     */
    public static boolean save(File file, EcgDataSource source) throws IOException {
        int[] samples = source.getSamples();
        if (samples.length == 0) {
            return false;
        }
        write(file, source.getStartTime(), source.getSampleRate(), samples, 0, samples.length);
        return true;
    }

    /**
     * Splits the recording into parts of REPORT_SECONDS each (the last one may be shorter), each
     * written as its own .ecg file that starts at its own time, for upload and analysis. Returns
     * their paths in order; empty when there are no samples.
     */
    public static List<String> createReports(EcgDataSource source) throws IOException {
        int[] samples = source.getSamples();
        int rate = source.getSampleRate();
        List<String> paths = new ArrayList<>();
        if (samples.length == 0) {
            return paths;
        }
        int partLength = rate > 0 ? rate * REPORT_SECONDS : samples.length;
        File dir = directory();
        for (int from = 0, part = 1; from < samples.length; from += partLength, part++) {
            int to = Math.min(samples.length, from + partLength);
            long partStart = rate > 0 ? source.getStartTime() + from * 1000L / rate : source.getStartTime();
            File file = new File(dir, source.getStartTime() + "_" + part + ".ecg");
            write(file, partStart, rate, samples, from, to);
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Writes the addresses of the uploaded parts, one per line, to a new .txt file and returns
     * its path.
     */
    public static String writeUrlListFile(List<String> urls) throws IOException {
        File file = new File(directory(), System.currentTimeMillis() + ".txt");
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        try {
            for (String url : urls) {
                writer.write(url);
                writer.newLine();
            }
        } finally {
            writer.close();
        }
        return file.getAbsolutePath();
    }

    private static File directory() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "tianzeyiyuan");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private static void write(File file, long startTime, int sampleRate, int[] samples, int from, int to) throws IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        try {
            writer.write(Long.toString(startTime));
            writer.newLine();
            writer.write(Integer.toString(sampleRate));
            writer.newLine();
            for (int i = from; i < to; i++) {
                writer.write(Integer.toString(samples[i]));
                writer.newLine();
            }
        } finally {
            writer.close();
        }
    }
}
