/*
 * Reads device figures: CPU core count, hardware name, maximum frequency and model line, RAM and
 * internal storage sizes, and screen resolution. Sources are sysfs and procfs files, Build,
 * ActivityManager, StatFs and DisplayMetrics. Memory and storage results are byte counts divided
 * by unit_size and returned as strings. Most readers turn failures into 0 or "" instead of
 * throwing.
 */
package com.eltator.gamesdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class MobileInfoUtil {

    /**
     * API 24 及以下按 1024 换算，之后按 1000 换算
     */
    private static final int unit_size = (Build.VERSION.SDK_INT <= 24) ? 1024 : 1000;

    /**
     * 获取CPU核数
     *
     * @return
     */
    public static int getCpuCores() {
        int cores;
        try {
            // A null from listFiles on an unreadable directory throws, is caught, and gives 0.
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (Exception e) {
            cores = 0;
        }
        return cores;
    }

    /**
     * 获取硬件
     *
     * @return
     */
    public static String getCpuHardWare() {
        return Build.HARDWARE;
    }

    /**
     * 获取CPU最高频率（单位： mhz）
     */
    public static String getCpuMaxFrep() {
        String cpuMaxFrep = "";
        try {
            String cpuMaxFile = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
            ProcessBuilder cmd;

            // The frequency file is read through a child cat process; its stdout is read in
            // 24-byte chunks.
            String[] args = {"/system/bin/cat", cpuMaxFile};
            cmd = new ProcessBuilder(args);

            java.lang.Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                cpuMaxFrep = cpuMaxFrep + (new String(re));
            }
            in.close();

            if (!TextUtils.isEmpty(cpuMaxFrep)) {
                // The file holds kHz. For example, "2208000" becomes 2208.0 and then "2208". A
                // parse failure yields "".
                double maxFreq = Double.parseDouble(cpuMaxFrep);
                maxFreq = maxFreq / 1000;
                cpuMaxFrep = (int) maxFreq + "";
            }

        } catch (Exception e) {
            cpuMaxFrep = "";
        }
        return cpuMaxFrep.trim();
    }

    /**
     * 获取CPU型号
     *
     * @return
     */
    public static String getCpuName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader in = new BufferedReader(fr);
            String text = in.readLine();
            in.close();
            // Splits the first line at the first colon plus whitespace and returns the part after
            // it. For example, "Processor\t: X rev 4" gives "X rev 4".
            String[] array = text.split(":\\s+", 2);
            return array[1];
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 获取可用运行内存
     *
     * @param context
     * @return
     */
    public static String getRamAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
        // If the service is unavailable, the MemoryInfo keeps its default availMem of 0, giving
        // "0".
        if (am != null) {
            am.getMemoryInfo(mMemoryInfo);
        }
        return String.valueOf(mMemoryInfo.availMem / unit_size);
    }

    /**
     * 设备总内存（单位：KB）
     *
     * @return
     */
    public static String getRamTotalMemory() {
        String path = "/proc/meminfo";
        String firstLine = null;
        long totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            firstLine = br.readLine();
            for (String num : firstLine.split("\\s+")) {
            }
            // The first line looks like "MemTotal: 3809316 kB". Field 1 is in kB and is scaled to
            // bytes before the unit_size division. Any failure leaves 0.
            totalRam = Long.valueOf(firstLine.split("\\s+")[1]) * 1024;
            br.close();
        } catch (Exception e) {
        }
        return String.valueOf(totalRam / unit_size);
    }

    /**
     * 获取可用存储空间（单位：KB）
     *
     * @return
     */
    public static String getRomAvailableMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();
        long availableSize = 0;
        // The long getter exists only from API 18; older levels use the int variant.
        if (Build.VERSION.SDK_INT >= 18) {
            availableSize = stat.getAvailableBlocksLong();
        } else {
            availableSize = stat.getAvailableBlocks();
        }
        return String.valueOf((availableSize * blockSize) / unit_size);
    }

    /**
     * 设备总存储（单位：KB）
     *
     * @return
     */
    public static String getRomTotalMemory() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalSize = stat.getBlockCount();
        // The product is taken in long because both operands are long.
        return String.valueOf((totalSize * blockSize) / unit_size);
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context
     * @return
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, "1080x2340".
        return String.valueOf(dm.widthPixels) + "x" + String.valueOf(dm.heightPixels);
    }

    /**
     * 匹配 cpu0 到 cpu9 的核心目录
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return Pattern.matches("cpu[0-9]", pathname.getName());
        }
    };
}
