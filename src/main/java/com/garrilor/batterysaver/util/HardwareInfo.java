package com.garrilor.batterysaver.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU readings from this device's /proc and /sys files; a reading the device lacks is "N/A" or 0.
 */
public class HardwareInfo {

    private static final String CPU_DIR = "/sys/devices/system/cpu/";
    private static String cpuModel = "N/A";

    /** Reads the model from /proc/cpuinfo: its "Hardware", else "model name", else "Processor". */
    public static void loadCpuInfo() {
        String[] found = new String[3];
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] pair = line.split(":", 2);
                int i = pair[0].trim().equals("Hardware") ? 0 : pair[0].trim().equals("model name") ? 1
                        : pair[0].trim().equals("Processor") ? 2 : -1;
                if (i >= 0 && pair.length == 2 && found[i] == null && !pair[1].trim().isEmpty()) found[i] = pair[1].trim();
            }
        } catch (IOException e) {
            // unreadable: the model stays unknown
        }
        cpuModel = found[0] != null ? found[0] : found[1] != null ? found[1] : found[2] != null ? found[2] : "N/A";
    }

    public static String getCpuModel() {
        return cpuModel;
    }

    /** The cpuN directories under /sys/devices/system/cpu, else the processors Java sees. */
    public static int getCoreCount() {
        File[] cores = new File(CPU_DIR).listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        return cores != null && cores.length > 0 ? cores.length : Runtime.getRuntime().availableProcessors();
    }

    /** For example "300 MHz - 2000 MHz", from core 0's limits. */
    public static String getClockRange() {
        long min = readLong(CPU_DIR + "cpu0/cpufreq/cpuinfo_min_freq");
        long max = readLong(CPU_DIR + "cpu0/cpufreq/cpuinfo_max_freq");
        return min < 0 || max < 0 ? "N/A" : min / 1000 + " MHz - " + max / 1000 + " MHz";
    }

    /** For example "1200 MHz"; "N/A" also while the core is offline. */
    public static String getCurrentClock(int core) {
        long khz = readLong(CPU_DIR + "cpu" + core + "/cpufreq/scaling_cur_freq");
        return khz < 0 ? "N/A" : khz / 1000 + " MHz";
    }

    /** The first thermal zone's reading in tenths of a degree Celsius (zones give 45000 or 45). */
    public static int getCpuTemperature() {
        for (int zone = 0; new File("/sys/class/thermal/thermal_zone" + zone).exists(); zone++) {
            long temp = readLong("/sys/class/thermal/thermal_zone" + zone + "/temp");
            if (temp > 0) return (int) (temp > 1000 ? temp / 100 : temp * 10);
        }
        return 0;
    }

    /** The busy share of all CPUs in percent over 100 ms, from /proc/stat. */
    public static float getCpuUsage() {
        long[] first = readCpuTimes();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            return 0;
        }
        long[] second = readCpuTimes();
        if (first == null || second == null || second[0] <= first[0]) return 0;
        return 100f * ((second[0] - first[0]) - (second[1] - first[1])) / (second[0] - first[0]);
    }

    /** Total and idle (idle + iowait) time of /proc/stat's "cpu" line, or null. */
    private static long[] readCpuTimes() {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/stat"))) {
            String[] fields = in.readLine().trim().split("\\s+");
            long total = 0;
            // user nice system idle iowait irq softirq steal; guest time is inside user
            for (int i = 1; i <= 8 && i < fields.length; i++) total += Long.parseLong(fields[i]);
            return new long[]{total, Long.parseLong(fields[4]) + Long.parseLong(fields[5])};
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The number a one-line file holds, or -1. */
    private static long readLong(String path) {
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            return Long.parseLong(in.readLine().trim());
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
