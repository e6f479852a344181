/*
 * Runs network and system commands through Runtime.exec and appends each one's standard output,
 * wrapped in start and end banners, to a log file under the app cache directory. The constructor
 * fixes the file path once from the current time, so every call on one instance appends to the
 * same file. runAll runs six commands in turn on the calling thread, each blocking until its
 * output ends.
 */
package com.customer.feedback.sdk.diagnostics;

import android.content.Context;

import com.customer.feedback.sdk.util.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

public class NetworkDiagnostics {
    private Context mContext;

    /**
     * 网络诊断信息输出目录
     */
    private String logDir;

    /**
     * 网络诊断信息输出文件
     */
    private String logFilePath;

    public NetworkDiagnostics(Context context) {
        mContext = context;

        // log保存在apk的cache目录
        logDir = mContext.getCacheDir().getAbsolutePath() + "/logs/";
        // mkdir creates only the last folder and relies on the cache directory existing; a failure
        // is only logged, and later writes then fail inside appendCommandOutput's catch.
        File dir = new File(logDir);
        if (!dir.exists()) {
            boolean ret = dir.mkdir();
            Logger2.logInfo("feedback", "make cache dir " + ret);
        }

        // 日志文件以时间戳命名
        logFilePath = logDir + currentTimestamp();
    }

    /**
     * 获取时间戳
     * yyyyMMddHHmmss格式
     */
    public static String currentTimestamp() {
        StringBuilder sb = new StringBuilder();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        sb.append(year);
        // Calendar.MONTH counts from 0, so +1 gives months 1 to 12; the year is written unpadded.
        int month = c.get(Calendar.MONTH) + 1;
        sb.append(twoDigits(month));
        int date = c.get(Calendar.DATE);
        sb.append(twoDigits(date));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        sb.append(twoDigits(hour));
        int min = c.get(Calendar.MINUTE);
        sb.append(twoDigits(min));
        int sec = c.get(Calendar.SECOND);
        sb.append(twoDigits(sec));
        return sb.toString();
    }

    public static String twoDigits(int num) {
        // Pads to two digits: 7 becomes "07", 12 stays "12".
        return num < 10 ? "0" + num : "" + num;
    }

    private void appendCommandOutput(String title, String cmd) {
        Process process = null;
        BufferedReader reader = null;
        FileWriter writer = null;
        try {
            File logFile = new File(logFilePath);
            // exec(String) splits the command on whitespace without a shell, so a domain
            // containing spaces becomes extra arguments.
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            char[] buffer = new char[4096];
            StringBuffer sb = new StringBuffer();
            int read;
            // Collects the whole standard output before writing, so one command's banners and
            // output stay together; read returns -1 at end of stream, ending the loop.
            while ((read = reader.read(buffer)) > 0) {
                sb.append(buffer, 0, read);
            }
            reader.close();

            // Append mode keeps earlier commands' sections in the file.
            writer = new FileWriter(logFile, true);
            writer.write(">>>>>>>>>>>>>   " + title + " start  >>>>>>>>>>>>>\n");
            writer.write("\n");
            writer.write(sb.toString());
            writer.write("\n");
            writer.write(">>>>>>>>>>>>>   " + title + " end   >>>>>>>>>>>>>>\n");
            writer.write("\n");
            writer.write("\n");
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
            // Ends the child process if it is still running, for example after a read error.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public void ping(String domain) {
        // -c 6 limits ping to six echo requests so the call returns on its own.
        String cmd = "ping -c 6 " + domain;
        appendCommandOutput("ping", cmd);
    }

    public void netstat() {
        String cmd = "netstat -an";
        appendCommandOutput("netstat -an", cmd);
    }

    public void traceroute(String domain) {
        String cmd = "traceroute " + domain;
        appendCommandOutput("traceroute", cmd);
    }

    public void nslookup(String domain) {
        String cmd = "nslookup " + domain;
        appendCommandOutput("nslookup", cmd);
    }

    public void getprop() {
        String cmd = "getprop";
        appendCommandOutput("getprop", cmd);
    }

    public void ifconfig() {
        String cmd = "ifconfig";
        appendCommandOutput("ifconfig", cmd);
    }

    public void runAll(String domain) {
        ping(domain);
        netstat();
        traceroute(domain);
        nslookup(domain);
        getprop();
        ifconfig();
    }
}
