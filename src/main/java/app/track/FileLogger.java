/*
 * Writes debug messages to logcat and appends them to daily log files under the app's external
 * files directory, one folder per caller class. debug re-reads the log switch on every call, then
 * logs to the console and to a file through writeLog. The shared SimpleDateFormat instances are
 * used only inside synchronized blocks because that class is not thread-safe.
 */
package app.track;

import android.util.Log;

import com.dorvero.lib_track.TrackManager;
import com.dorvero.lib_track.TrackPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FileLogger {

       /**
        * Level 0 lets debug messages through, while Log.ASSERT blocks them, since debug only logs
        * when the level is below Log.DEBUG.
        */
       public static int consoleLevel = TrackPreferences.isLogEnabled() ? 0 : Log.ASSERT;
        public static int fileLevel = TrackPreferences.isLogEnabled() ? 0 : Log.ASSERT;
        public static final SimpleDateFormat DATE_FORMAT =  new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        public static final SimpleDateFormat DATE_TIME_FORMAT =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static String currentDate() {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date());
        }
    }

 private static final String TAG = "Lib_Track";
 public static final HashMap<String, OutputStream> openStreams = new HashMap<>();
 /**
  * For a caller of class Foo this gives "<log dir>Foo/<yyyy-MM-dd>.log", so each class starts a
  * new file each day.
  */
 public static String logFilePath(Object obj) {
  return getLogDirectory() +  obj.getClass().getSimpleName() + File.separator + currentDate() + ".log";
 }

public static void writeLog(int level,Object obj, String message) {
 try {
  String filePath = logFilePath(obj);
  File logFile = new File(filePath);
  String timestamp;
  synchronized (DATE_TIME_FORMAT) {
   timestamp = DATE_TIME_FORMAT.format(new Date());
  }
  // With Log.DEBUG (3) a line looks like "[3]", a tab, the timestamp, a full-width colon, the
  // message and a newline.
  String logMessage = "[" + level + "]\t"  + timestamp + "\uff1a" + message + "\n";
  // On the first write of the day the class folder and the file are created.
  if (!logFile.exists()) {
   logFile.getParentFile().mkdirs();
   logFile.createNewFile();
  }
  if (logFile.canWrite()) {
   OutputStream out;
   // The stream is opened in append mode, then written and closed while holding the openStreams
   // lock, so concurrent writers cannot interleave lines.
   synchronized (openStreams) {
    OutputStream os = openStreams.get(logFile.getName());
    out = os == null ? new FileOutputStream(logFile, true) : os;
    try {
     openStreams.put(filePath, out);
     out.write(logMessage.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
     e.printStackTrace();
    } finally {
     out.close();
    }
   }
  }
 } catch (Exception e) {
  // Failures are only printed; logging never throws to the caller.
  e.printStackTrace();
 }
}

 public static void debug(Object obj,String message) {
  // Refreshing both levels on each call makes a change of the log switch take effect without
  // restarting.
  consoleLevel = fileLevel = TrackPreferences.isLogEnabled() ? 0 : Log.ASSERT;
  if (consoleLevel < Log.DEBUG) {
   Log.d(TAG, obj.getClass().getSimpleName() + "\uff1a" +message);
  }
  if (fileLevel < Log.DEBUG) {
   writeLog(Log.DEBUG, obj,message);
  }
 }

 public static String logDirectory;
 /**
  * Computed once and cached; TrackManager must already hold the application before the first log
  * call.
  */
 public static String getLogDirectory() {
  if (logDirectory == null) {
   logDirectory = TrackManager.getInstance()
  .getApplication()
           .getExternalFilesDir(null)
   .getAbsolutePath() + File.separator + "cache" + File.separator + "Track_Log" + File.separator;
  }
  return logDirectory;
 }
}
