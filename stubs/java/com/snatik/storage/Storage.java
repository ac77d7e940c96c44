/*
 * Stand-in for snatik Storage (com.snatik:storage), which no registry serves: written for this
 * app from its callers (utils/LocalLog). Appends to, reads and deletes text files by path.
 */
package com.snatik.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Storage {

  public Storage(Context context) {
  }

  /** Adds the content and a line break at the end of the file; false if it can't be written. */
  public boolean appendFile(String path, String content) {
    try (FileOutputStream out = new FileOutputStream(path, true)) {
      out.write((content + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** The whole file as text, or null if it can't be read. */
  public String readTextFile(String path) {
    try {
      return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    } catch (IOException e) {
      return null;
    }
  }

  public boolean deleteFile(String path) {
    return new File(path).delete();
  }
}
