/*
 * Static helpers for an Android app that render HTML text, open a video link in another app, ask
 * for read access to external storage, copy the quizzes database between the app's private
 * databases folder and a fixed folder on external storage, and store avatar bitmaps as PNG files
 * under the app's data directory. Backup and restore both go through copyFile, with getDBFullName
 * giving the private path. The avatar methods share getAvatarFileName, so saving, checking and
 * loading use one path.
 */
package com.fenrera.catdog.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class Utils {
  public static Spanned convertToHtml(String source) {
    // From API 24 the compact-mode flag is passed; older platforms only have the one-argument
    // fromHtml.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html
        .fromHtml(source, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(source);
  }

  public static void watchOnYoutube(Context context, String videoUrl) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
                               Uri.parse(videoUrl));
    // NEW_TASK lets a non-Activity context, such as the application context, start the viewer.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // When no installed app handles the URI, the call does nothing instead of throwing
    // ActivityNotFoundException.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
  }

  public static void askForPermissions(Activity activity) {
    boolean hasPermission = (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                                                               Manifest.permission.READ_EXTERNAL_STORAGE)
                             == PackageManager.PERMISSION_GRANTED);
    // The request is asynchronous; the answer arrives in the activity's onRequestPermissionsResult
    // under request code 112.
    if (!hasPermission) {
      ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        112);
    }
  }

  public static boolean restoreFromBackup(Context context) {
    File externalStorageDirectory = Environment.getExternalStorageDirectory();
    // This path matches getBackupFileName and the one saveDBToExternalStorage writes, so a restore
    // overwrites the private database with the last backup.
    File backupFile = new File(externalStorageDirectory + "/engvidquizzes/quizzes");

    if (backupFile.exists()) {
      return copyFile(backupFile, getDBFullName(context));

    } else return false;
  }

  public static String getBackupFileName() {
    File externalStorageDirectory = Environment.getExternalStorageDirectory();
    return externalStorageDirectory.getAbsolutePath() + "/engvidquizzes/quizzes";
  }

  public static boolean saveDBToExternalStorage(Context context) {
    File externalStorageDirectory = Environment.getExternalStorageDirectory();
    File backupFolder = new File(externalStorageDirectory.getAbsolutePath() + "/engvidquizzes");
    boolean isCreated;
    if (!backupFolder.exists()) {
      // mkdir creates only the last folder level; on failure nothing is copied and false is
      // returned.
      isCreated = backupFolder.mkdir();
      if (!isCreated) {
        return false;
      }
    }
    boolean fileCopied = false;
    // fileCopied stays false when the folder is not writable or the app has no database file yet.
    if (backupFolder.canWrite()) {
      File quizzesFile = getDBFullName(context);
      String backupDBPath = backupFolder + "/quizzes";
      if (quizzesFile.exists()) {
        File backupFile = new File(backupDBPath);
        fileCopied = copyFile(quizzesFile, backupFile);
      }
    }

    return fileCopied;
  }

  private static boolean copyFile(File sourceFile, File destinationFile) {
    boolean fileCopied = false;
    // The streams, and with them their channels, are closed also when the copy fails.
    try (FileInputStream inputStream = new FileInputStream(sourceFile);
         FileOutputStream outputStream = new FileOutputStream(destinationFile)) {

      FileChannel inChannel = inputStream.getChannel();
      FileChannel outChannel = outputStream.getChannel();

      // FileOutputStream truncates the destination on open, so the whole source, from offset 0 to
      // its size, replaces any older backup.
      inChannel.transferTo(0, inChannel.size(), outChannel);

      inputStream.close();
      outputStream.close();
      inChannel.close();
      outChannel.close();
      fileCopied = true;
    } catch (IOException e) {
      // Copy failed; the caller gets false
    }
    return fileCopied;
  }

  private static File getDBFullName(Context context) {
    String data = context.getApplicationInfo().dataDir;
    return new File(data + "/databases/quizzes");
  }

  public static boolean checkWhetherAvatarExists(Context context, String gravatar) {
    File avatar = new File(getAvatarFileName(context, gravatar));
    return avatar.exists();
  }

  public static Bitmap getAvatarByName(Context context, String gravatar) {
    // decodeFile returns null when the file is missing or cannot be decoded.
    return BitmapFactory.decodeFile(getAvatarFileName(context, gravatar));
  }

  private static String getAvatarFileName(Context context, String gravatar) {
    String data = context.getApplicationInfo().dataDir;
    // The name is appended unchanged, so save, check and load must get the same string.
    return data + "/avatars/" + gravatar;
  }

  public static boolean saveAvatarToFile(Context context, Bitmap bmp, String gravatar) {
    FileOutputStream out = null;
    boolean success = false;
    String data = context.getApplicationInfo().dataDir;
    File avatars = new File(data + "/avatars/");

    if (!avatars.exists()) {
      // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
      // throws and the method returns false.
      avatars.mkdirs();
    }
    try {
      out = new FileOutputStream(avatars.getAbsolutePath() + "/" + gravatar);
      // PNG is lossless, so the quality of 100 has no effect; success is whatever compress
      // reports.
      success = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (Exception e) {
      // Writing failed; the caller gets false
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        // A failed close also counts as a failed save
        success = false;
      }
    }
    return success;
  }
}
