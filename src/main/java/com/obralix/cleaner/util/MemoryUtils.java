/*
 * Reports memory sizes in bytes: the free figure from ActivityManager.MemoryInfo, and the total
 * from the first line of /proc/meminfo.
 */
package com.obralix.cleaner.util;

import android.app.ActivityManager;
import android.content.Context;


import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtils {
    public static long getAvailableMemory(Context context){
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo.availMem;
    }
    
    public static long getTotalMemory(Context context){
        long totalMemory = 0;
        try {
              FileReader fileReader = new FileReader("/proc/meminfo");
              BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
              // Only the first line is read, and its second whitespace-separated field is the kB
              // count: "MemTotal: 3891204 kB" gives 3891204 × 1024 bytes. Any failure prints the
              // stack trace and returns 0.
              String meminfoLine = bufferedReader.readLine();
              String[] meminfoParts = meminfoLine.split("\\s+");
              for (String aMeminfoPart : meminfoParts) {
                  // Logs every token of that line at info level.
                  TagLogger.logInfo(MemoryUtils.class, aMeminfoPart + "\t");
              }
              totalMemory = Integer.valueOf(meminfoParts[1]);
              bufferedReader.close(); // Also closes fileReader
          } catch (Exception ex) {
			ex.printStackTrace();
          }
        return totalMemory*1024;
    }
}
