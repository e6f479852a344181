/*
 * Collects CPU facts from /proc/cpuinfo and sysfs once per process and serves them through a
 * lazily created singleton. The private constructor reads /proc/cpuinfo line by line and passes
 * each line through a fixed chain of regular expressions. That chain fills in the processor name,
 * the logical CPU count, BogoMIPS, a feature bitmask, the architecture number and the hardware
 * name. The constructor then falls back to Build.HARDWARE and measures the maximum clock. The
 * static core-count and frequency helpers read sysfs without any instance state. The accessors
 * only return values fixed during construction.
 */
package com.sohu.player;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpuInfo {
    /**
     * Values for mCPUFamily; setFamily only ever assigns ARM, so a non-ARM processor leaves the
     * family at its default of 0.
     */
    public static final int ARM    = 0x00000001;
    public static final int X86    = 0x00000002;

    /**
     * Returned by the core-count and number-parsing helpers when a count or value cannot be read.
     */
    public static final int CPUINFO_UNKNOWN = -1;

    // Standard ARM flags.
    private static final int SWP    = 0x00000001;
    /**
     * Bits OR-ed into mFeatures by setFeatures; each is set when its keyword appears anywhere in a
     * Features line.
     */
    private static final int HALF   = 0x00000002;
    private static final int THUMB  = 0x00000004;
    private static final int FASTMULT = 0x00000008;
    private static final int VFP    = 0x00000010;
    private static final int EDSP   = 0x00000020;  // Enhanced DSP add/mul instructions.
    private static final int JAVA   = 0x00000400;
    // Extra ARM flags.
    private static final int VFPV3 = 0x00000040;
    private static final int VFPV3D16 = 0x00000080;  // VFP v3 with 16 D-registers.
    private static final int VFPV3D32 = 0x00000100;  // VFP v3 with 32 D-registers.
    // Neon instruction set. Only be assigned if true.
    private static final int NEON   = 0x00000200;

    /**
     * Architecture numbers compared against mArch; ARM_V8 is also assigned directly when the
     * architecture field reads AArch64.
     */
    private static final int ARM_V6 = 6;
    private static final int ARM_V7 = 7;
    private static final int ARM_V8 = 8;
    /**
     * Shared by getCoresFromCPUFileList to count the per-core directories.
     */
    private static final FileFilter CPU_FILTER = new CpuDirFilter();

    /**
     * Created on the first getInstance call, under that method's class lock.
     */
    private static CpuInfo instance = null;
    private int mCPUFamily;
    /**
     * Incremented once per lowercase "processor" line, so it counts the logical CPUs listed in
     * /proc/cpuinfo.
     */
    private int mProcessorNumber;
    private int mArch;
    private String mBogoMIPS;
    /**
     * Maximum clock in kHz, or -1 when neither sysfs nor a cpu MHz line yields a value.
     */
    private int mFrequence;
    private int mFeatures;
    private String mHardware;
    private boolean mFakeArmV7;
    private String mProcessor;
    /**
     * Text of the processor name up to its first space; used as the first part of getInfomation.
     */
    private String mProcessorShort;

    /**
     * Runs the whole detection synchronously, so the first getInstance call pays for reading
     * /proc/cpuinfo and the per-core frequency files.
     */
    private CpuInfo() {
        ////////////////// detect family and ARM architecture
        mProcessor = null;
        mProcessorNumber = 0;
        mArch = 0;
        mFeatures = 0;
        mHardware = null;
        mFakeArmV7 = false;
        mProcessorShort = null;
        mFrequence = 0;

        /* Parse cpuinfo */
        File cpuInfo = new File("/proc/cpuinfo");

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        String line;
        try {
            fis = new FileInputStream(cpuInfo);
            isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);
            // The patterns are case-sensitive and applied with find, so the capitalised Processor
            // line (the name) and the lowercase processor lines (one per CPU) go to different
            // branches.
            Pattern pProcessor = Pattern.compile("Processor\\s*:\\s*(.*)");
            Pattern pModelName = Pattern.compile("model name\\s*:\\s*(.*)");
            Pattern pProcessorNumber = Pattern.compile("processor\\s*:\\s*\\d*");
            Pattern pBogoMIPS = Pattern.compile("BogoMIPS\\s*:\\s*(.*)");
            Pattern pFeatures = Pattern.compile("Features\\s*:\\s*(.*)");
            // pCPUArch captures a single digit right after the colon: "CPU architecture: 7" gives
            // 7. A non-numeric value such as AArch64 fails it and falls through to pCPUArch1.
            Pattern pCPUArch = Pattern.compile("CPU architecture\\s*:\\s*(\\d)");
            Pattern pCPUArch1 = Pattern.compile("CPU architecture\\s*:\\s*(.*)");
            Pattern pHardware = Pattern.compile("Hardware\\s*:\\s*(.*)");
            // Each line is tried against the patterns in a fixed order and only the first match is
            // used; a line matching none is ignored.
            while ((line = reader.readLine()) != null) {
                // Determine the type of ARM device
                DebugLog.v("CPUInfo", "/proc/cpuinfo    " + line);
                Matcher m = pProcessor.matcher(line);
                // A later Processor or model name line overwrites an earlier one, so the last name
                // seen wins.
                if (m.find()) {
                    mProcessor = m.group(1);
                    setFamily(mProcessor);
                } else {
                    m = pModelName.matcher(line);
                    if (m.find()) {
                        mProcessor = m.group(1);
                        setFamily(mProcessor);
                    } else {
                        m = pProcessorNumber.matcher(line);
                        if (m.find()) {
                            mProcessorNumber += 1;
                        } else {
                            m = pBogoMIPS.matcher(line);
                            if (m.find()) {
                                mBogoMIPS = m.group(1);
                            } else {
                                m = pFeatures.matcher(line);
                                if (m.find()) {
                                    setFeatures(m.group(1));
                                } else {
                                    m = pCPUArch.matcher(line);
                                    if (m.find()) {
                                        String str = m.group(1);
                                        try {
                                            mArch = Integer.valueOf(str);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        DebugLog.v("CPUInfo:pCPUArch1");
                                        m = pCPUArch1.matcher(line);
                                        if (m.find()) {
                                            String str = m.group(1);
                                            try {
                                                // "AArch64" means ARMv8
                                                DebugLog.v("CPUInfo", "str:" + str);
                                                // Only AArch64, in any letter case, sets ARMv8;
                                                // other non-digit values leave mArch unchanged.
                                                if (str.equalsIgnoreCase("AArch64") == true) {
                                                    mArch = ARM_V8;
                                                }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            m = pHardware.matcher(line);
                                            if (m.find()) {
                                                mHardware = m.group(1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            // The closes are in finally so the streams are released even when reading stops part
            // way with an IOException.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // When /proc/cpuinfo has no Hardware line, the build's hardware name is used instead.
        if (TextUtils.isEmpty(mHardware)) {
            mHardware = Build.HARDWARE;
        }
        // Depends only on sysfs and /proc/cpuinfo, not on the fields parsed above.
        mFrequence = getCPUMaxFreqKHz();

    }

    /**
     * Synchronized so that two first callers cannot both construct and parse.
     */
    public static synchronized CpuInfo getInstance() {
        if (instance == null) {
            instance = new CpuInfo();
        }
        return instance;
    }

    public int getFamily() {
        return mCPUFamily;
    }

    public int getProcessorNumber() {
        return mProcessorNumber;
    }

    public int getArch() {
        return mArch;
    }

    public String getBogoMIPS() {
        return mBogoMIPS;
    }

    public int getmFrequence() {
        return mFrequence;
    }

    public boolean isARMv6() {
        // Higher architectures satisfy the lower checks: mArch 8 makes both isARMv6 and isARMv7
        // true, provided the family was detected as ARM.
        return mCPUFamily == ARM && mArch >= ARM_V6;
    }

    public boolean isARMv7() {
        return mCPUFamily == ARM && mArch >= ARM_V7;
    }

    public boolean isARMv8() {
        // Checks only mArch, so it returns true for AArch64 even when mCPUFamily was never set to
        // ARM.
        return mArch >= ARM_V8;
    }

    public boolean isSupportNEON() {
        // False when no Features line was seen, since mFeatures then stays 0.
        return (mFeatures & NEON) != 0;
    }

    public boolean isSupportVFPV3()
    {
        return (mFeatures & VFPV3) !=0;
    }

    public String getHardware() {
        return mHardware;
    }

    /**
     * Joins the short processor name, the decimal feature mask and the hardware name with
     * underscores, using empty text for nulls. For example, ARMv7, mask 639 and hardware X give
     * "ARMv7_639_X".
     */
    public String getInfomation() {
        return notNullString(mProcessorShort) + "_"
                + notNullString(String.valueOf(mFeatures)) + "_"
                + notNullString(mHardware);
    }

    /**
     * Keeps the text before the first space as the short name: "ARMv7 Processor rev 3 (v7l)" gives
     * "ARMv7" and sets the family to ARM. With no space, or a space at index 0, the whole string
     * is kept.
     */
    private void setFamily(String pProcessor) {
        if (pProcessor != null) {
            int index = pProcessor.indexOf(" ");
            if (index > 0) {
                mProcessorShort = pProcessor.substring(0, index);
            } else {
                mProcessorShort = pProcessor;
            }
        }

        // The family only ever moves to ARM; a name without "ARM" or "arm" leaves the previous
        // value.
        if (pProcessor.contains("ARM") || pProcessor.contains("arm")) {
            mCPUFamily = ARM;
        }
    }

    /**
     * Matching is by substring, so a keyword that contains another sets both bits: vfpv3d16 also
     * sets VFP and VFPV3. Bits accumulate across Features lines. For "swp half thumb fastmult vfp
     * edsp neon vfpv3" the mask becomes 1+2+4+8+16+32+512+64 = 639.
     */
    private void setFeatures(String featurestring) {
        if (featurestring.contains("swp")) {
            mFeatures |= SWP;
        }
        if (featurestring.contains("half")) {
            mFeatures |= HALF;
        }
        if (featurestring.contains("thumb")) {
            mFeatures |= THUMB;
        }
        if (featurestring.contains("fastmult")) {
            mFeatures |= FASTMULT;
        }
        if (featurestring.contains("vfp")) {
            mFeatures |= VFP;
        }
        if (featurestring.contains("edsp")) {
            mFeatures |= EDSP;
        }
        if (featurestring.contains("vfpv3")) {
            mFeatures |= VFPV3;
        }
        if (featurestring.contains("vfpv3d16")) {
            mFeatures |= VFPV3D16;
        }
        if (featurestring.contains("vfpv3d32")) {
            mFeatures |= VFPV3D32;
        }
        if (featurestring.contains("neon")) {
            mFeatures |= NEON;
        }
        if (featurestring.contains("java")) {
            mFeatures |= JAVA;
        }
        DebugLog.v("CPUInfo","mFeatures:"+mFeatures);
    }

    /**
     * Tries the sysfs range files first (possible, then present), then counts cpuN directories.
     * Returns CPUINFO_UNKNOWN when access is denied or the directory listing comes back null.
     */
    public static int getNumberOfCPUCores() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Gingerbread and earlier are treated as single core.
            return 1;
        }

        int cores;
        try {
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
            if (cores == CPUINFO_UNKNOWN) {
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
            }
            if (cores == CPUINFO_UNKNOWN) {
                cores = getCoresFromCPUFileList();
            }
        } catch (SecurityException e) {
            cores = CPUINFO_UNKNOWN;
        } catch (NullPointerException e) {
            cores = CPUINFO_UNKNOWN;
        }

        return cores;
    }

    /**
     * Reads only the first line of the file and hands it to getCoresFromFileString; a missing or
     * unreadable file yields CPUINFO_UNKNOWN.
     */
    private static int getCoresFromFileInfo(String fileLocation) {
        InputStream is = null;
        try {
            is = new FileInputStream(fileLocation);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            String fileContents = buf.readLine();
            buf.close();
            return getCoresFromFileString(fileContents);
        } catch (IOException e) {
            return CPUINFO_UNKNOWN;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /* Return the number of cores (int), or CPUINFO_UNKNOWN when unknown.
     * The input argument must be in a valid format from the file.
     */
    static int getCoresFromFileString(String str) {
        // Only a single range starting at 0 is accepted: "0-7" gives 7 + 1 = 8 cores, while "0",
        // "1-3" or "0-3,5" give CPUINFO_UNKNOWN.
        if (str == null || !str.matches("0-[\\d]+$")) {
            return CPUINFO_UNKNOWN;
        }
        return Integer.valueOf(str.substring(2)) + 1;
    }

    /* Return the number of cores based on the device file list (int). */
    private static int getCoresFromCPUFileList() {
        // Counts entries such as cpu0 and cpu1 and skips cpufreq and cpuidle. listFiles returns
        // null when the directory cannot be listed, and the resulting NullPointerException is
        // caught in getNumberOfCPUCores.
        return new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
    }

    //获取CPU最大频率，单位为kHz，未知时返回-1
    private static int getCPUMaxFreqKHz() {
        int result = -1;
        try {
            int maxFreq = -1;
            // The core count is re-read on each loop test. If it is CPUINFO_UNKNOWN the loop runs
            // zero times and the /proc/cpuinfo fallback below is used.
            for (int i = 0; i < getNumberOfCPUCores(); i++) {
                String filename =
                        "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                // Cores whose file is absent or unreadable are skipped, and the largest value
                // across the readable cores is kept.
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        stream.read(buffer);
                        int endIndex = 0;
                        // Trim the first number out of the byte buffer.
                        while (Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                            endIndex++;
                        }
                        // For file contents "1800000\n" the digit run ends at index 7, giving
                        // 1800000 kHz.
                        String str = new String(buffer, 0, endIndex);
                        // A file with no leading digit gives an empty string; the parse failure is
                        // swallowed and the next core is tried.
                        Integer freqBound = Integer.parseInt(str);
                        if (freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                    } finally {
                        stream.close();
                    }
                }
            }

            // Runs when no core reported a frequency: the first cpu MHz value is scaled to kHz, so
            // 1995 becomes 1995000. If none is found, -1 × 1000 = -1000 is not above -1, so the
            // result stays -1.
            if (maxFreq == -1) {
                FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                try {
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    freqBound *= 1000;  // MHz -> kHz
                    if (freqBound > maxFreq) {
                        maxFreq = freqBound;
                    }
                } finally {
                    stream.close();
                }
            }
            // An IOException anywhere above skips this assignment and leaves result at -1.
            result = maxFreq;
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Attempt to parse CPU clock rate lines from a file.
     *
     * @param textToMatch Text on the line before the desired data.
     */
    private static int parseFileForValue(String textToMatch, FileInputStream stream) {
        // Only the first read is scanned, at most 1024 bytes, so a matching line beyond that is
        // not found.
        byte[] buffer = new byte[1024];
        try {
            int length = stream.read(buffer);
            for (int i = 0; i < length; i++) {
                // Candidate starts are offset 0 and the byte after each newline; the inner loop
                // then compares bytes to the query characters one by one.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < length; j++) {
                        int textIndex = j - i;
                        //Text doesn't match query at some point.
                        if (buffer[j] != textToMatch.charAt(textIndex)) {
                            break;
                        }
                        //Text matches query here.
                        if (textIndex == textToMatch.length() - 1) {
                            // On a full match, j is the last byte of the query, and the number is
                            // taken from the rest of that line.
                            return extractValue(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException e) {
        } catch (NumberFormatException e) {
        }
        return CPUINFO_UNKNOWN;
    }

    // Parses the first run of digits on the line starting at pos and returns it as an int.
    private static int extractValue(byte[] buffer, int pos) {
        // Returns CPUINFO_UNKNOWN when the line ends before any digit. For ": 1995.000" it returns
        // 1995, because the digit run stops at the dot.
        while (pos < buffer.length && buffer[pos] != '\n') {
            if (Character.isDigit(buffer[pos])) {
                int start = pos;
                pos++;
                while (pos < buffer.length &&
                        (Character.isDigit(buffer[pos]))) pos++;
                // Uses the byte-to-char constructor with a high byte of 0, which turns each ASCII
                // digit byte into its character.
                String str = new String(buffer, 0, start, pos - start);
                return Integer.parseInt(str);
            }
            pos++;
        }
        return CPUINFO_UNKNOWN;
    }

    private String notNullString(String src)
    {
        if (src == null) {
            return "";
        }
        return src;
    }

    /**
     * Accepts the per-core directories such as cpu0 or cpu12, not cpufreq or cpuidle.
     */
    private static final class CpuDirFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            return Pattern.matches("cpu[0-9]+", pathname.getName());
        }
    }
}
